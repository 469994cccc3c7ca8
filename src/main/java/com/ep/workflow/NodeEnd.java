/*
 * Draws and hit-tests the end node of a workflow chart as a labelled ellipse. Each setter writes
 * its value both to its own field and to the inherited X/Y/W/H/LEVEL, so the two copies stay
 * equal. contains and draw read the node's own fields. connectorContains finds which inherited
 * connector point lies under the mouse and records that side in POINT_POSTION.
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

public class NodeEnd extends AbstractNode {

	public void highlight(Graphics g) {

		super.HighLight(g);

	}

	private int _h = 40;

	private int _w = 80;

	private int _x = 0;

	private int _y = 0;

	private int _level;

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
		this.H = _h;
		this._h = _h;
	}

	public int get_w() {
		return _w;
	}

	public void set_w(int _w) {
		this.W = _w;
		this._w = _w;
	}

	public int get_x() {
		return _x;
	}

	public void set_x(int _x) {
		this.X = _x;
		this._x = _x;
	}

	public int get_y() {
		return _y;
	}

	public void set_y(int _y) {
		this.Y = _y;
		this._y = _y;
	}

	/**
	 * Copies the 80 by 40 default size into the inherited H and W before any setter runs.
	 */
	public NodeEnd() {
		this.H = _h;
		this.W = _w;

	}

	@Override
	public boolean contains(int x, int y) {

		// The bounds are padded by 5 px on every side. For example, the defaults at (0,0) give
		// Rectangle(-5,-5,90,50).
		Rectangle rect = new Rectangle(_x - 5, _y - 5, _w + 10, _h + 10);

		if (rect.contains(x, y)) {

			return true;

		} else {
			return false;

		}
	}

	@Override
	public Point connectorContains(int x, int y) {
		// Each connector gets a 10 by 10 box centred on it. The sides are tried in the order LEFT,
		// RIGHT, UP, DOWN, the first match wins, and null means no match.
		Rectangle rect = new Rectangle(super.getLEFT_POINT().x - 5, super
				.getLEFT_POINT().y - 5, 10, 10);

		if (rect.contains(x, y)) {
			POINT_POSTION = "LEFT";
			return super.getLEFT_POINT();
		}

		rect = new Rectangle(super.getRIGHT_POINT().x - 5, super
				.getRIGHT_POINT().y - 5, 10, 10);

		if (rect.contains(x, y)) {
			POINT_POSTION = "RIGHT";
			return super.getRIGHT_POINT();
		}

		rect = new Rectangle(super.getUP_POINT().x - 5,
				super.getUP_POINT().y - 5, 10, 10);

		if (rect.contains(x, y)) {
			POINT_POSTION = "UP";
			return super.getUP_POINT();
		}

		rect = new Rectangle(super.getDOWN_POINT().x - 5, super
				.getDOWN_POINT().y - 5, 10, 10);

		if (rect.contains(x, y)) {
			POINT_POSTION = "DOWN";
			return super.getDOWN_POINT();
		}
		return null;
	}

	@Override
	public void draw(Graphics g) {

		Graphics2D g2d = (Graphics2D) g;

		if (!WorkFlowChart.bShowStyle) {

			Ellipse2D body = new Ellipse2D.Float(_x, _y, _w, _h);

			// 填充颜色
			Color color = g2d.getColor();

			// The gradient runs from a darker form of the current color at _y to a brighter one at
			// _y + _w.
			GradientPaint paint = new GradientPaint(_x, _y, color.darker(), _x,
					_y + _w, color.brighter().brighter());

			// 渐变处理
			g2d.setPaint(paint);
			g2d.fill(body);

			// 设置高亮区域并增加高亮效果
			g2d.setClip(body);

			g2d.setClip(null);

			// 高亮显示的区域
			Shape highlightArea = createHighlightShape(_x, _y, 50, body);

			// 设置透明度
			g2d.setColor(new Color(255, 255, 255, 150));

			// Translucent white (alpha 150) over the highlight shape.
			g2d.fill(highlightArea);

			// 边框
			g2d.setColor(Color.BLACK);

			g2d.draw(body);

			// 外轮廓
			g2d.drawOval(_x, _y, _w, _h);
		} else {
			Ellipse2D ellipse = new Ellipse2D.Float(_x, _y, _w, _h);
			// Flat pale-blue fill, with a slightly different shade while the node is highlighted.
			if (super.isBHighLight()) {
				g2d.setColor(new Color(214, 231, 255));
			} else {
				g2d.setColor(new Color(218, 233, 255));
			}
			g2d.fill(ellipse);
			g2d.setColor(Color.BLACK);
			g2d.draw(ellipse);
		}
		g2d.setFont(WorkFlowChart.font);
		// The baseline uses integer division. For example, with _h 40, 40/3 = 13 and 13 + 12 = 25
		// px below the top.
		g2d.drawString("End", _x + 10, _y + (_h / 3) + 12);

		// 画出节点的四个点
		if (super.isBHighLight()
				&& (WorkFlowChart.bNoLine ^ WorkFlowChart.bOtherLine ^ WorkFlowChart.bYesLine)) {
			g2d.setColor(Color.RED);

			Stroke stroke = new BasicStroke(2.0f);

			g2d.setStroke(stroke);

			g2d.drawRect(super.getLEFT_POINT().x - 5,
					super.getLEFT_POINT().y - 5, 10, 10);
			g2d.drawRect(super.getRIGHT_POINT().x - 5,
					super.getRIGHT_POINT().y - 5, 10, 10);
			g2d.drawRect(super.getUP_POINT().x - 5,
					super.getUP_POINT().y - 5, 10, 10);
			g2d.drawRect(super.getDOWN_POINT().x - 5,
					super.getDOWN_POINT().y - 5, 10, 10);

			g2d.setStroke(new BasicStroke());
		}

		super.drawX(g2d);

		// Resets the color so that later drawing starts from the chart's foreground color.
		g2d.setColor(WorkFlowChart.FORE_COLOR);

	}

	@Override
	public void draw(Graphics g, int x, int y, int w, int h) {

	}
}
