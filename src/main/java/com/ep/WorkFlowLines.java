/*
 * Builds a borderless toolbar of four grouped radio buttons that choose how the chart is edited:
 * dragging nodes, or drawing a yes, no or other line. Each click handler writes all three static
 * line flags on WorkFlowChart together, so at most one is true and Drag Node clears them all. The
 * panel keeps no mode state of its own; the chosen mode lives only in those shared flags.
 */
package com.ep;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JToolBar;


public class WorkFlowLines extends JPanel {

	public WorkFlowLines() {
		initComponents();
	}

	/**
	 * The ButtonGroup makes the four buttons mutually exclusive. Drag Node starts selected, but
	 * setSelected fires no action event, so the WorkFlowChart flags are left untouched here and
	 * change only when the user clicks a button.
	 */
	private void initComponents() {
		buttonGroup1 = new ButtonGroup();
		jToolBar1 = new JToolBar();
		rbDragNode = new JRadioButton();
		rbYesLine = new JRadioButton();
		rbNoLine = new JRadioButton();
		rbOtherLine = new JRadioButton();

		setBorder(BorderFactory.createLineBorder(new java.awt.Color(0, 0, 255)));
		setPreferredSize(new java.awt.Dimension(318, 37));
		jToolBar1.setBorderPainted(false);
		buttonGroup1.add(rbDragNode);
		rbDragNode.setSelected(true);
		rbDragNode.setText("Drag Node");
		rbDragNode.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				rbDragNodeActionPerformed(evt);
			}
		});

		jToolBar1.add(rbDragNode);

		buttonGroup1.add(rbYesLine);
		rbYesLine.setText("Yes Line");
		rbYesLine.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				rbYesLineActionPerformed(evt);
			}
		});

		jToolBar1.add(rbYesLine);

		buttonGroup1.add(rbNoLine);
		rbNoLine.setText("No Line");
		rbNoLine.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				rbNoLineActionPerformed(evt);
			}
		});

		jToolBar1.add(rbNoLine);

		buttonGroup1.add(rbOtherLine);
		rbOtherLine.setText("Other Line");
		rbOtherLine.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				rbOtherLineActionPerformed(evt);
			}
		});

		jToolBar1.add(rbOtherLine);

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// Setting minimum and maximum to PREFERRED_SIZE pins the toolbar at a fixed 331 by 25
		// pixels, so it does not stretch with the panel, whose own preferred size is 318 by 37.
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jToolBar1, GroupLayout.PREFERRED_SIZE, 331, GroupLayout.PREFERRED_SIZE));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jToolBar1, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE));
	}

	/**
	 * Clicking a grouped radio button selects it, so the check normally passes. All three flags
	 * are written together so that an earlier line mode never stays set alongside the new one.
	 */
	private void rbYesLineActionPerformed(java.awt.event.ActionEvent evt) {
		if (rbYesLine.isSelected()) {
			WorkFlowChart.bYesLine = true;
			WorkFlowChart.bNoLine = false;
			WorkFlowChart.bOtherLine = false;
		}
	}

	private void rbNoLineActionPerformed(java.awt.event.ActionEvent evt) {
		if (rbNoLine.isSelected()) {
			WorkFlowChart.bYesLine = false;
			WorkFlowChart.bNoLine = true;
			WorkFlowChart.bOtherLine = false;
		}
	}

	private void rbOtherLineActionPerformed(java.awt.event.ActionEvent evt) {
		if (rbOtherLine.isSelected()) {
			WorkFlowChart.bYesLine = false;
			WorkFlowChart.bNoLine = false;
			WorkFlowChart.bOtherLine = true;
		}
	}

	/**
	 * Drag mode has no flag of its own; it is represented by all three line flags being false.
	 */
	private void rbDragNodeActionPerformed(java.awt.event.ActionEvent evt) {
		if (rbDragNode.isSelected()) {
			WorkFlowChart.bYesLine = false;
			WorkFlowChart.bNoLine = false;
			WorkFlowChart.bOtherLine = false;
		}
	}

	private javax.swing.ButtonGroup buttonGroup1;
	private javax.swing.JToolBar jToolBar1;
	private javax.swing.JRadioButton rbDragNode;
	private javax.swing.JRadioButton rbNoLine;
	private javax.swing.JRadioButton rbOtherLine;
	private javax.swing.JRadioButton rbYesLine;

}
