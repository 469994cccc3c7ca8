/*
 * Gives every chart node a rectangle at X, Y with a default size of 120 by 60, and derives its
 * centre and four edge connector points from that rectangle on demand. Subclasses supply the
 * drawing and hit testing. HighLight reuses their draw with the chart's highlight colour and then
 * restores the foreground colour. The node also carries a level, a record key, a status code and a
 * view-only flag.
 */
package com.ep.workflow;

import com.ep.WorkFlowChart;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Shape;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;

public abstract class AbstractNode implements INode {
	/**
	 * Computed from the bounds on every call rather than read from the MidPointX field, so it
	 * follows moves. For example, X=10 and W=120 give 70; integer division drops the half pixel
	 * for odd widths.
	 */
	public int getMidPointX() {
		return X+W/2;
	}

	public void setMidPointX(int MidPointX) {
		this.MidPointX = MidPointX;
	}

	public int getMidPointY() {
		return Y+H/2;
	}

	public void setMidPointY(int MidPointY) {
		this.MidPointY = MidPointY;
	}

	/**
	 * W and H default to 120 and 60; X and Y start at 0.
	 */
	public int X,Y,W=120,H=60;
	/**
	 * Each getter rebuilds its point from the current bounds and overwrites the field, so a value
	 * passed to a setter is replaced on the next get.
	 */
	public Point LEFT_POINT, RIGHT_POINT, UP_POINT, DOWN_POINT;

	public int MidPointX;
	public int MidPointY;
	public int LEVEL=-1;

	private boolean bHighLight = false;

	public String POINT_POSTION;
	public String REC_KEY;
	public String STATUS="N";
	public boolean bViewOnly = false;
	public boolean isBViewOnly() {
		return bViewOnly;
	}

	public void setBViewOnly(boolean viewOnly) {
		bViewOnly = viewOnly;
	}

	public String getSTATUS() {
		return STATUS;
	}
	public void setSTATUS(String status) {
		STATUS = status;
	}
	/**
	 * Bottom-centre point: X=10 and Y=20 with the default size give (70, 80).
	 */
	public Point getDOWN_POINT() {
         DOWN_POINT = new Point(X+W/2, Y+H);
        return DOWN_POINT;
    }

    public void setDOWN_POINT(Point DOWN_POINT) {
        this.DOWN_POINT = DOWN_POINT;

    }

    public Point getLEFT_POINT() {
         LEFT_POINT = new Point(X, Y+H/2);
        return LEFT_POINT;
    }

    public void setLEFT_POINT(Point LEFT_POINT) {
        this.LEFT_POINT = LEFT_POINT;

    }

    public Point getRIGHT_POINT() {
         RIGHT_POINT = new Point(X+W, Y+H/2);
        return RIGHT_POINT;
    }

    public void setRIGHT_POINT(Point RIGHT_POINT) {
        this.RIGHT_POINT = RIGHT_POINT;
    }

    public Point getUP_POINT() {
         UP_POINT = new Point(X+W/2, Y);
        return UP_POINT;
    }

    public void setUP_POINT(Point UP_POINT) {
        this.UP_POINT = UP_POINT;

    }
	public boolean isBHighLight() {
		return bHighLight;
	}
	public void setBHighLight(boolean highLight) {
		bHighLight = highLight;
	}

	/**
	 * The flag is set before draw runs and is not cleared here. The colour is then reset to
	 * FORE_COLOR so that later drawing on the same Graphics is not tinted.
	 */
	public void HighLight(Graphics g) {
		bHighLight = true;
		g.setColor(WorkFlowChart.HIGHLIGHT_COLOR);
		draw(g);
		g.setColor(WorkFlowChart.FORE_COLOR);
	}

	public abstract void draw(Graphics g);
	public abstract void draw(Graphics g, int x, int y, int w, int h);
	public abstract boolean contains(int x, int y);
	public abstract Point connectorContains(int x, int y);

	/**
	 * Returns the part of body covered by a circle of diameter size*4 whose bounding box starts
	 * size*2.3 to the left of and size*3.2 above the given point. With size 15 that is a 60-pixel
	 * circle whose box starts 34.5 left and 48 above, so only the body's upper-left region is
	 * kept.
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

	// Marks each of the four connector points with a small cross
	public void drawX(Graphics2D g2d){
		// Each cross is made of two diagonals reaching 2 pixels either side of the point, giving a
		// 5 by 5 mark.
		g2d.setColor(new Color(70,119,191));
      	g2d.drawLine(getLEFT_POINT().x-2, getLEFT_POINT().y-2, getLEFT_POINT().x+2, getLEFT_POINT().y+2);
      	g2d.drawLine(getLEFT_POINT().x-2, getLEFT_POINT().y+2, getLEFT_POINT().x+2, getLEFT_POINT().y-2);

      	g2d.drawLine(getRIGHT_POINT().x-2, getRIGHT_POINT().y-2, getRIGHT_POINT().x+2, getRIGHT_POINT().y+2);
      	g2d.drawLine(getRIGHT_POINT().x-2, getRIGHT_POINT().y+2, getRIGHT_POINT().x+2, getRIGHT_POINT().y-2);

      	g2d.drawLine(getUP_POINT().x-2, getUP_POINT().y-2, getUP_POINT().x+2, getUP_POINT().y+2);
      	g2d.drawLine(getUP_POINT().x-2, getUP_POINT().y+2, getUP_POINT().x+2, getUP_POINT().y-2);

      	g2d.drawLine(getDOWN_POINT().x-2, getDOWN_POINT().y-2, getDOWN_POINT().x+2, getDOWN_POINT().y+2);
      	g2d.drawLine(getDOWN_POINT().x-2, getDOWN_POINT().y+2, getDOWN_POINT().x+2, getDOWN_POINT().y-2);

	}
}
