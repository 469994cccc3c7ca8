/*
 * Shows a titled box with a Horizontal and a Vertical radio button and mirrors the choice into one
 * static boolean: true for Horizontal, false for Vertical. Other code reads that boolean through
 * isBShowType. Because the flag is static, every instance of the panel shares it, and the last
 * click on any instance wins.
 */
package com.ep;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle;
import javax.swing.border.LineBorder;


public class WorkFlowShowType extends JPanel {

	/**
	 * Shared by all instances; true means Horizontal.
	 */
	private static boolean bShowType = true;

	public static boolean isBShowType() {
		return bShowType;
	}

	public WorkFlowShowType() {
		initComponents();

		// Syncs the flag with the initial selection. Since initComponents always selects
		// Horizontal, building a new panel resets the shared flag to true, even if another
		// instance had set it to false.
		if (rbHorizontal.isSelected())
			bShowType = true;
		if (rbVertical.isSelected())
			bShowType = false;
	}

	private void initComponents() {
		buttonGroup1 = new ButtonGroup();
		rbHorizontal = new JRadioButton();
		rbVertical = new JRadioButton();

		setBorder(BorderFactory.createTitledBorder(new LineBorder(new java.awt.Color(0, 0, 255), 1, true), "ShowType"));
		setPreferredSize(new java.awt.Dimension(150, 120));
		buttonGroup1.add(rbHorizontal);
		rbHorizontal.setSelected(true);
		rbHorizontal.setText("Horizontal");
		rbHorizontal.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				rbHorizontalActionPerformed(evt);
			}
		});

		buttonGroup1.add(rbVertical);
		rbVertical.setText("Vertical");
		rbVertical.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				rbVerticalActionPerformed(evt);
			}
		});

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// The trailing gap of 49, which can grow to Short.MAX_VALUE, absorbs any extra width so
		// the buttons stay against the left edge.
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(rbVertical).addComponent(rbHorizontal,GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addContainerGap(49, Short.MAX_VALUE)));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(rbHorizontal).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(rbVertical).addContainerGap(45, Short.MAX_VALUE)));
	}

	/**
	 * Both handlers derive the flag from their own button's state, so whichever one runs leaves
	 * the flag matching the current selection.
	 */
	private void rbHorizontalActionPerformed(java.awt.event.ActionEvent evt) {
		if (rbHorizontal.isSelected()) {
			bShowType = true;
		} else {
			bShowType = false;
		}
	}

	private void rbVerticalActionPerformed(java.awt.event.ActionEvent evt) {
		if (rbVertical.isSelected()) {
			bShowType = false;
		} else {
			bShowType = true;
		}
	}

	private javax.swing.ButtonGroup buttonGroup1;
	private javax.swing.JRadioButton rbHorizontal;
	private javax.swing.JRadioButton rbVertical;

}
