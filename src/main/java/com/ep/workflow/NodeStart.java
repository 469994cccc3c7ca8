/*
 * Draws the 40x40 circular Start node and answers hit tests on its body and on its four
 * connectors. As in NodeLeaf, the setters write both the local _x, _y, _w, _h that draw reads and
 * the inherited X, Y, W, H, and the constructor fixes LEVEL at 1. draw paints either a glossy
 * gradient circle or, when WorkFlowChart.bShowStyle is set, a flat pale-blue one. It then adds the
 * label, the red connector squares and drawX.
 */
package com.ep.workflow;

import com.ep.WorkFlowChart;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.Ellipse2D;

public class NodeStart extends AbstractNode {

	private int _h = 40;
	private int _w = 40;
	private int _x = 0;
	private int _y = 0;

	
	public int get_level() {
		return _level;
	}
	public void set_level(int _level) {
		this.LEVEL = _level;
		this._level = _level;
	}
	public int get_h() {
		return _h;
	}
	public void set_h(int _h) {
		this.H=_h;
		this._h = _h;
	}
	public int get_w() {
		return _w;
	}
	public void set_w(int _w) {
		this.W=_w;
		this._w = _w;
	}
	public int get_x() {
		return _x;
	}
	public void set_x(int _x) {
		this.X=_x;
		this._x = _x;
	}
	public int get_y() {
		return _y;
	}
	public void set_y(int _y) {
		this.Y=_y;
		this._y = _y;
	}

	private int _level=1;
	public NodeStart() {
		LEVEL=1;
		this.W=_w;
		this.H=_h;
	}

	@Override
	public boolean contains(int x, int y) {
		// Accepts points up to 5 px outside the box, so x from -5 to 44 when _x is 0 and _w is 40.
		Rectangle rect = new Rectangle(this._x-5, this._y-5, this._w+10, this._h+10);
		if(rect.contains(x, y)){
			return true;
		}
		return false;
	}
	@Override
	public Point connectorContains(int x, int y) {
		// Uses the same left, right, up, down order as NodeLeaf: the first 10x10 square hit wins
		// and its side goes into POINT_POSTION. A null result means no connector was hit.
		Rectangle rect = new Rectangle(this.getLEFT_POINT().x-5, this.getLEFT_POINT().y-5, 10, 10);
		if(rect.contains(x, y)){
			this.POINT_POSTION="LEFT";
			return this.getLEFT_POINT();
		}
		rect = new Rectangle(this.getRIGHT_POINT().x-5, this.getRIGHT_POINT().y-5, 10, 10);
		if(rect.contains(x, y)){
			this.POINT_POSTION="RIGHT";
			return this.getRIGHT_POINT();
		}
		rect = new Rectangle(this.getUP_POINT().x-5, this.getUP_POINT().y-5, 10, 10);
		if(rect.contains(x, y)){
			this.POINT_POSTION="UP";
			return this.getUP_POINT();
		}
		rect = new Rectangle(this.getDOWN_POINT().x-5, this.getDOWN_POINT().y-5, 10, 10);
		if(rect.contains(x, y)){
			this.POINT_POSTION="DOWN";
			return this.getDOWN_POINT();
		}
		return null;
	}

	public void highlight(Graphics g) {
		super.HighLight(g);
	}
	@Override
	public void draw(Graphics g) {
		Graphics2D g2d = (Graphics2D)g;
		if(!WorkFlowChart.bShowStyle){
			Ellipse2D ellipse = new Ellipse2D.Float(this._x, this._y, this._w, this._h);
			
			Color startColor = g2d.getColor();
	        // The gradient runs vertically over _w pixels from a darker to a twice-brightened form
	        // of the Graphics' current colour; for the default circle _w equals the height.
	        GradientPaint p = new GradientPaint(this._x, this._y, startColor.darker(), this._x, this._y+this._w, startColor.brighter().brighter());
			g2d.setPaint(p);
			g2d.fill(ellipse);
			g2d.setClip(ellipse);
			
			g2d.setClip(null);
			Shape s = createHighlightShape(this._x, this._y, 50, ellipse);
			g2d.setColor(new Color(255,255,255,150));
	        g2d.fill(s);
			g2d.setColor(Color.BLACK);
			g2d.draw(ellipse);
			g2d.drawOval(this._x, this._y, this._w, this._h);
		}else{
			Ellipse2D ellipse = new Ellipse2D.Float(this._x, this._y, this._w, this._h);
			if (super.isBHighLight()) {
				g2d.setColor(new Color(214,231,255));
			}else{
				g2d.setColor(new Color(218,233,255));
			}
			// In view-only mode the Start node is filled with the chart's complete colour,
			// whatever its highlight state.
			if(bViewOnly){
				g2d.setColor(WorkFlowChart.completeColor);
			}
			g2d.fill(ellipse);
			
			g2d.setColor(Color.BLACK);
			g2d.draw(ellipse);
		}
		g2d.setFont(WorkFlowChart.font);
		
		// The label baseline sits at _y + _h/3 + 12, which is _y+25 for the default height because
		// 40/3 is 13 in integer division.
		g2d.drawString("Start", this._x + 10,this._y + (this._h/3) + 12);
		
		
		// Red connector squares appear only on a highlighted node when an odd number of the three
		// line-mode flags is set; the stroke is reset to 1 px afterwards.
		if(super.isBHighLight()&&WorkFlowChart.bNoLine^WorkFlowChart.bOtherLine^WorkFlowChart.bYesLine){
			g2d.setColor(Color.RED);
			Stroke st = new BasicStroke(2f);
		    g2d.setStroke(st);
			g2d.drawRect(this.getLEFT_POINT().x-5, this.getLEFT_POINT().y-5, 10, 10);
			g2d.drawRect(this.getRIGHT_POINT().x-5, this.getRIGHT_POINT().y-5, 10, 10);
			g2d.drawRect(this.getUP_POINT().x-5, this.getUP_POINT().y-5, 10, 10);
			g2d.drawRect(this.getDOWN_POINT().x-5, this.getDOWN_POINT().y-5, 10, 10);
			g2d.setStroke(new BasicStroke( ));
		}
		drawX(g2d);
		g2d.setColor(WorkFlowChart.FORE_COLOR);
	}
	@Override
	public void draw(Graphics g, int x, int y, int w, int h) {
	}

}
