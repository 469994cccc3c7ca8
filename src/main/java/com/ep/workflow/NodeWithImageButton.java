/*
 * Swing button standing for a workflow node. It keeps a code and text, shows at most 16 characters
 * of the text beside a generated glossy rounded-rectangle icon, and puts the full text in the
 * tooltip. createImageIcon paints that icon into an ARGB image and gets its gloss from the static
 * createHighlightShape.
 */
package com.ep.workflow;

import com.ep.WorkFlowChart;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.event.ActionListener;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.SwingConstants;

public class NodeWithImageButton extends JButton{
	private String nodeCode;
	private String nodeText;
	
	public String getNodeCode() {
		return nodeCode;
	}

	public void setNodeCode(String nodeCode) {
		this.nodeCode = nodeCode;
	}

	public String getNodeText() {
		return nodeText;
	}

	public NodeWithImageButton(String nodecode,String nodetext){
		this.nodeCode=nodecode;
		this.nodeText=nodetext;
		// Labels longer than 16 characters are cut: a 20-character text shows its first 16, while
		// the tooltip keeps all 20. A null text throws NullPointerException here.
		if(nodetext.length()>16){
			this.setText(nodetext.substring(0, 16));
		}else{
			this.setText(nodetext);
		}
		
		this.setPreferredSize(new Dimension(130,40));
		this.setHorizontalAlignment(SwingConstants.LEFT);
		// The 40x40 canvas leaves room for the 30x15 shape below its 10 px top offset.
		this.setIcon(new ImageIcon(createImageIcon(null, 40)));
		this.setToolTipText(nodetext);
	}
	public void setSize(int x, int h) {
	    super.setSize(x, h);
	}
	public void setNodeText(String nodeText) {
		this.nodeText = nodeText;
	}
	/**
	 * These accessors read and write the actionListener field that JButton inherits from
	 * AbstractButton.
	 */
	public ActionListener getActionListener() {
		return actionListener;
	}

	public void setActionListener(ActionListener actionListener) {
		this.actionListener = actionListener;
	}

	public Image createImageIcon(Image phantom,int size) {
        // size sets only the canvas size; the 30x15 shape is fixed, so a size below 30 crops it.
        BufferedImage bi = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g2d = bi.createGraphics();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,     		RenderingHints.VALUE_ANTIALIAS_ON);
        int _x = 0;
        int _y = 10;
        int _w = 30;
        int _h = 15;
		Color startColor = WorkFlowChart.FORE_COLOR;
		RoundRectangle2D rect = new RoundRectangle2D.Float(_x, _y, _w, _h, _w/3, _h/3);
        // The gradient runs from a darker to a twice-brightened WorkFlowChart.FORE_COLOR, which is
        // read at each call.
        GradientPaint p = new GradientPaint(_x, _y, startColor.darker(), _x, _y+_w, startColor.brighter().brighter());
		g2d.setPaint(p);
		g2d.fill(rect);
		g2d.setClip(rect);
		g2d.setClip(null);
		Shape s= createHighlightShape(_x, _y, 30, rect);
		g2d.setColor(new Color(255,255,255,150));
        g2d.fill(s);
		g2d.setColor(Color.darkGray);
		g2d.draw(rect);
        // Disposing frees the Graphics once painting ends, and the finished image is returned for
        // use as the icon.
        g2d.dispose();
        return bi;
    }
	
	// Glossy highlight: a large circle offset up and to the left, clipped to the body shape.
	public static Shape createHighlightShape(int centerX,
            int centerY, int size, Shape body) {
		 // With size 30 and point (0,10) from createImageIcon, the circle is 120 px across with
		 // its top-left at (-69,-86). The Area intersection then keeps only the part of the body
		 // that lies inside it.
		 double diameter = size * 4;
	        double x = centerX - size * 2.3;
	        double y = centerY - size * 3.2;
	        Ellipse2D.Double circle = new Ellipse2D.Double(x,
	                y, diameter, diameter);
	        Area area = new Area(circle);
	        Area bodyArea = new Area(body);
	        area.intersect(bodyArea);
	        return area;
	}
}
