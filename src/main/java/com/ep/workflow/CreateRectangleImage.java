/*
 * Paints small legend icons onto transparent ARGB images: a flat two-band rectangle with a
 * classic-style label, a two-band rectangle whose lower band takes a given status colour, and a
 * rounded gradient rectangle with a magic-style label. All three draw a 20 by 10 rectangle at the
 * xLoc, yLoc offset, so setting those values first moves the shape inside the image. Each method
 * creates and disposes its own Graphics2D.
 */
package com.ep.workflow;

import com.ep.WorkFlowChart;

import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;

public class CreateRectangleImage {
	private boolean bClassic = true;
	private int xLoc=0;
	private int yLoc=2;
	private String text ="";

	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
	public int getXLoc() {
		return xLoc;
	}
	public void setXLoc(int loc) {
		xLoc = loc;
	}
	public int getYLoc() {
		return yLoc;
	}
	public void setYLoc(int loc) {
		yLoc = loc;
	}
	public Image createClassicRectImage() {
		BufferedImage bi = new BufferedImage(80, 16,BufferedImage.TYPE_INT_ARGB);
         Graphics2D g2d = bi.createGraphics();

		// Integer division makes _h/3 equal 3, so the top band is 3 pixels tall and the lower band
		// 7. With yLoc=2, the divider line sits at y=5.
		int _w = 20, _h = 10;
		Rectangle2D body = new Rectangle2D.Float(xLoc, yLoc, _w, _h);
		g2d.setColor(new Color( 196,217,249));
		g2d.fill(new Rectangle2D.Float(xLoc, yLoc, _w, _h/3));
		g2d.setColor(new Color( 236,233,216));
		g2d.fill(new Rectangle2D.Float(xLoc, yLoc+_h/3, _w, _h-_h/3));
		g2d.setColor(Color.BLACK);
		g2d.draw(body);
		g2d.drawLine(xLoc, yLoc+_h/3, xLoc+_w, yLoc+_h/3);
		g2d.setFont(new Font(
			    "Tahoma",
			    Font.PLAIN,
			    11
			    ));
		// The label is placed at a fixed x of 25, past the 20-pixel rectangle, with its baseline
		// at 12 in the 16-pixel-high image, whatever xLoc is.
		g2d.drawString("classic style",25, 12);
        g2d.dispose();

		return bi;
	}
	/**
	 * The image is 80 pixels wide, as the other two are, so the label beside the rectangle fits.
	 */
	public Image createCommonRectImage(Color statusColor) {
		BufferedImage bi = new BufferedImage(80, 16,BufferedImage.TYPE_INT_ARGB);
		Graphics2D g2d = bi.createGraphics();

		int _w = 20, _h = 10;
		Rectangle2D body = new Rectangle2D.Float(xLoc, yLoc, _w, _h);
		g2d.setColor(new Color( 196,217,249));
		g2d.fill(new Rectangle2D.Float(xLoc, yLoc, _w, _h/3));
		g2d.setColor(statusColor);
		g2d.fill(new Rectangle2D.Float(xLoc, yLoc+_h/3, _w, _h-_h/3));
		g2d.setColor(Color.BLACK);
		// A null text skips the label; otherwise the text starts 25 pixels right of xLoc, with its
		// baseline on the rectangle's bottom edge.
		if (text!=null) {
			g2d.drawString(text, xLoc+25, yLoc+_h);
		}
		g2d.draw(body);
		g2d.drawLine(xLoc, yLoc+_h/3, xLoc+_w, yLoc+_h/3);
		g2d.dispose();

		return bi;
	}

	public Image createMagicRectImage(Image phantom) {
		BufferedImage bi = new BufferedImage(80,16,BufferedImage.TYPE_INT_ARGB);
		Graphics2D g2d = bi.createGraphics();
		g2d.setRenderingHint(
				RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);

		int _w = 20, _h = 10;
		Color color = WorkFlowChart.FORE_COLOR;

		// The corner arcs are _w/3 by _h/3, which is 6 by 3 pixels in integer arithmetic.
		RoundRectangle2D body = new RoundRectangle2D.Float(
				xLoc,
				yLoc,
				_w,
				_h,
				_w/3,
				_h/3);
		// The gradient runs from a darker foreground at yLoc to a twice-brightened foreground 20
		// pixels lower, so the 10-pixel-tall body shows mostly the darker half of the ramp.
		GradientPaint paint = new GradientPaint(
				xLoc,yLoc,color.darker(),
				xLoc,
				yLoc+_w,
				color.brighter().brighter());
		g2d.setPaint(paint);
		g2d.fill(body);
		g2d.setClip(body);
		g2d.setClip(null);

		// A 60-pixel circle centred 4.5 pixels left of and 18 above the rectangle's corner is
		// intersected with the body. The translucent white fill then lights only the part of the
		// rounded rectangle that the circle overlaps.
		Shape highlightArea = createHighlightShape(xLoc, yLoc, 15, body);
		g2d.setColor(new Color(255, 255, 255, 150));
		g2d.fill(highlightArea);
		g2d.setColor(Color.darkGray);
		g2d.draw(body);
        g2d.setColor(Color.BLACK);
		g2d.setFont(new Font(
			    "Tahoma",
			    Font.PLAIN,
			    11
			    ));
		g2d.drawString("magic style",25, 12);


        g2d.dispose();

		return bi;
	}

	/**
	 * Same geometry as AbstractNode.createHighlightShape: keeps the part of the body that overlaps
	 * a circle of diameter size*4 whose bounding box starts size*2.3 to the left of and size*3.2
	 * above the given point.
	 */
	public static Shape createHighlightShape(
		    int centerX,int centerY,
		    int size,
		    Shape body)
		  {
		    double diameter = size*4;
		    double x = centerX - (size*2.3);
		    double y = centerY - (size*3.2);
		    Ellipse2D.Double circle =
		      new Ellipse2D.Double(x, y, diameter, diameter);
		    Area area = new Area(circle);
		    area.intersect(new Area(body));
		    return area;
		  }
}
