/*
 * Draws a connector between two workflow nodes as a right-angled path: a short stub leaves the
 * begin node's chosen side, another enters the end node's side, and one or two straight segments
 * join the two stubs. A small triangle marks the end. Each drawn segment is also saved as a child
 * Line with ordered endpoints, so that contains can hit-test the path using narrow rectangles. The
 * type string picks the color and the "Yes"/"No" label. highlight sets a flag that makes draw keep
 * the caller's color.
 */
package com.ep.workflow;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.util.ArrayList;
import java.util.List;

public class Line implements INode {

	// 连接线的起止点
	private Point beginPoint;

	private Point endPoint;

	/**
	 * Setting the flag first makes draw skip its own red/black choice, so the blue stays. The flag
	 * is cleared again at the end, so the next plain draw picks its own colour.
	 */
	public void highlight(Graphics g) {

		bHighLight = true;
		g.setColor(Color.BLUE);

		draw(g);
		g.setColor(Color.BLACK);

		bHighLight = false;

	}

	public Point getBeginPoint() {
		return beginPoint;
	}

	public void setBeginPoint(Point beginPoint) {
		this.beginPoint = beginPoint;
	}

	public Point getEndPoint() {
		return endPoint;
	}

	public void setEndPoint(Point endPoint) {
		this.endPoint = endPoint;
	}

	// 线的类型（YES 或 NO）
	private String type = "YES";

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	// 起点节点
	private AbstractNode beginNode;

	// 终点节点
	private AbstractNode endNode;

	// 起点位置（左右上下）
	private String beginPosition = "RIGHT";

	// 终点位置（左右上下）
	private String endPosition = "LEFT";

	public String getBeginPosition() {
		return beginPosition;
	}

	public void setBeginPosition(String beginPosition) {
		this.beginPosition = beginPosition;
	}

	public String getEndPosition() {
		return endPosition;
	}

	public void setEndPosition(String endPosition) {
		this.endPosition = endPosition;
	}

	public AbstractNode getBeginNode() {
		return beginNode;
	}

	public void setBeginNode(AbstractNode beginNode) {
		this.beginNode = beginNode;
	}

	public AbstractNode getEndNode() {
		return endNode;
	}

	public void setEndNode(AbstractNode endNode) {
		this.endNode = endNode;
	}

	// 偏移量
	private int iOffset = 20;

	/**
	 * When true, draw leaves the current Graphics color alone instead of choosing red for "NO" and
	 * black otherwise.
	 */
	private boolean bHighLight = false;

	/**
	 * Segments saved by the last draw, which first drops those of the one before. contains tests
	 * only these, so a line that has never been drawn reports no hit.
	 */
	private List<Line> childLines = new ArrayList<Line>();

	public void draw(Graphics g) {

		Graphics2D g2d = (Graphics2D) g;
		childLines.clear();

		// 设置画笔为实心
		Stroke stroke = new BasicStroke(2.0f);

		g2d.setStroke(stroke);

		if (!bHighLight) {
			// 设置线条颜色
			if (type.equals("NO")) {
				g2d.setColor(Color.RED);
			} else {
				g2d.setColor(Color.BLACK);
			}
		}

		// 起点偏移后的点
		Point beginPointAfterDeal;

		// 终点偏移后的点
		Point endPointAfterDeal;

		// 构造坐标点
		endPointAfterDeal = new Point();
		beginPointAfterDeal = new Point();

		if (beginNode != null && endNode != null) {
			// 构建箭头的x坐标和y坐标
			int xPoint[] = new int[3];
			int yPoint[] = new int[3];

			// 求取起点的坐标

			if (beginPosition.equals("LEFT")) {
				// While both nodes are set, the begin point is always re-read from the node's
				// connector, replacing any value given to setBeginPoint. For example, a RIGHT
				// connector at (100,50) gives a stub ending at (120,50).
				beginPoint = beginNode.getLEFT_POINT();
				beginPointAfterDeal = new Point(beginPoint.x - iOffset,
						beginPoint.y);
			}
			if (beginPosition.equals("RIGHT")) {
				beginPoint = beginNode.getRIGHT_POINT();
				beginPointAfterDeal = new Point(beginPoint.x + iOffset,
						beginPoint.y);
			}
			if (beginPosition.equals("UP")) {
				beginPoint = beginNode.getUP_POINT();
				beginPointAfterDeal = new Point(beginPoint.x, beginPoint.y
						- iOffset);
			}

			if (beginPosition.equals("DOWN")) {
				beginPoint = beginNode.getDOWN_POINT();
				beginPointAfterDeal = new Point(beginPoint.x, beginPoint.y
						+ iOffset);
			}

			// 画从起点到起点偏移点的线段
			g2d
					.drawLine(beginPoint.x, beginPoint.y, beginPointAfterDeal.x,
							beginPointAfterDeal.y);

			addChildLine(beginPoint, beginPointAfterDeal);

			// 求取终点的坐标
			if (endPosition.equals("LEFT")) {

				endPoint = endNode.getLEFT_POINT();
				endPointAfterDeal = new Point(endPoint.x - iOffset, endPoint.y);

				// 构建箭头
				xPoint[0] = endPoint.x;
				// The arrow's tip sits on the connector and its 4 px base lies 4 px out toward the
				// stub. For example, a LEFT connector at (200,80) gives the corners (200,80),
				// (196,82) and (196,78).
				xPoint[1] = xPoint[2] = endPoint.x - 4;
				yPoint[0] = endPoint.y;
				yPoint[1] = endPoint.y + 2;
				yPoint[2] = endPoint.y - 2;
			}
			if (endPosition.equals("RIGHT")) {
				endPoint = endNode.getRIGHT_POINT();
				endPointAfterDeal = new Point(endPoint.x + iOffset, endPoint.y);

				// 构建箭头
				xPoint[0] = endPoint.x;
				xPoint[1] = xPoint[2] = endPoint.x + 4;
				yPoint[0] = endPoint.y;
				yPoint[1] = endPoint.y + 2;
				yPoint[2] = endPoint.y - 2;
			}
			if (endPosition.equals("UP")) {
				endPoint = endNode.getUP_POINT();
				endPointAfterDeal = new Point(endPoint.x, endPoint.y - iOffset);

				// 构建箭头
				yPoint[0] = endPoint.y;
				// The same triangle, turned for the vertical sides: the base lies 4 px above the
				// connector for UP or below it for DOWN.
				yPoint[1] = yPoint[2] = endPoint.y - 4;
				xPoint[0] = endPoint.x;
				xPoint[1] = endPoint.x + 2;
				xPoint[2] = endPoint.x - 2;

			}

			if (endPosition.equals("DOWN")) {
				endPoint = endNode.getDOWN_POINT();
				endPointAfterDeal = new Point(endPoint.x, endPoint.y + iOffset);

				// 构建箭头
				yPoint[0] = endPoint.y;
				yPoint[1] = yPoint[2] = endPoint.y + 4;
				xPoint[0] = endPoint.x;
				xPoint[1] = endPoint.x + 2;
				xPoint[2] = endPoint.x - 2;
			}

			addChildLine(endPoint, endPointAfterDeal);

			g2d.drawLine(endPoint.x, endPoint.y, endPointAfterDeal.x,
					endPointAfterDeal.y);

			g2d.drawPolygon(xPoint, yPoint, 3);

			// For a LEFT end, the path goes vertically at the begin stub's x to the end stub's
			// row, then horizontally into the end stub. For example, with a begin stub at (120,50)
			// and an end stub at (180,80), it draws (120,50)-(120,80), then (120,80)-(180,80).
			if (endPosition.equals("LEFT")) {
				g2d.drawLine(beginPointAfterDeal.x, beginPointAfterDeal.y,
						beginPointAfterDeal.x, endPointAfterDeal.y);

				addChildLine(beginPointAfterDeal, new Point(
						beginPointAfterDeal.x, endPointAfterDeal.y));

				g2d.drawLine(beginPointAfterDeal.x, endPointAfterDeal.y,
						endPointAfterDeal.x, endPointAfterDeal.y);

				addChildLine(new Point(beginPointAfterDeal.x,
						endPointAfterDeal.y), endPointAfterDeal);
			}

			if (endPosition.equals("RIGHT")) {
				// For a RIGHT end, the order of the turns depends on which stub lies further left.
				// For example, with a begin stub at (120,50) and an end stub at (220,80), 120 <
				// 220, so the path runs (120,50)-(220,50)-(220,80). Otherwise it goes vertical
				// first.
				if (beginPointAfterDeal.x < endPointAfterDeal.x) {
					g2d.drawLine(beginPointAfterDeal.x, beginPointAfterDeal.y,
							endPointAfterDeal.x, beginPointAfterDeal.y);

					addChildLine(beginPointAfterDeal, new Point(
							endPointAfterDeal.x, beginPointAfterDeal.y));

					g2d.drawLine(endPointAfterDeal.x, beginPointAfterDeal.y,
							endPointAfterDeal.x, endPointAfterDeal.y);

					addChildLine(new Point(endPointAfterDeal.x,
							beginPointAfterDeal.y), endPointAfterDeal);

				} else {
					g2d.drawLine(beginPointAfterDeal.x, beginPointAfterDeal.y,
							beginPointAfterDeal.x, endPointAfterDeal.y);

					addChildLine(beginPointAfterDeal, new Point(
							beginPointAfterDeal.x, endPointAfterDeal.y));

					g2d.drawLine(beginPointAfterDeal.x, endPointAfterDeal.y,
							endPointAfterDeal.x, endPointAfterDeal.y);
					addChildLine(new Point(beginPointAfterDeal.x,
							endPointAfterDeal.y), endPointAfterDeal);
				}

			}
			// A string can't equal both "UP" and "DOWN", so this XOR works as OR. Vertical ends
			// use the same vertical-then-horizontal path as LEFT.
			if (endPosition.equals("UP") ^ endPosition.equals("DOWN")) {
				g2d.drawLine(beginPointAfterDeal.x, beginPointAfterDeal.y,
						beginPointAfterDeal.x, endPointAfterDeal.y);

				addChildLine(beginPointAfterDeal, new Point(
						beginPointAfterDeal.x, endPointAfterDeal.y));

				g2d.drawLine(beginPointAfterDeal.x, endPointAfterDeal.y,
						endPointAfterDeal.x, endPointAfterDeal.y);

				addChildLine(new Point(beginPointAfterDeal.x,
						endPointAfterDeal.y), endPointAfterDeal);
			}

		}

		g.setFont(new Font("Courier New", Font.PLAIN, 12));

		if (type.equals("YES")) {
			// The label sits 20 px above the begin stub's end for LEFT/RIGHT and 20 px to its left
			// for UP/DOWN. Any type other than "YES" or "NO" gets no label.
			if (beginPosition.equals("LEFT") ^ beginPosition.equals("RIGHT")) {
				g2d.drawString("Yes", beginPointAfterDeal.x,
						beginPointAfterDeal.y - 20);
			} else {
				g2d.drawString("Yes", beginPointAfterDeal.x - 20,
						beginPointAfterDeal.y);
			}
		}

		if (type.equals("NO")) {
			if (beginPosition.equals("LEFT") ^ beginPosition.equals("RIGHT")) {
				g2d.drawString("No", beginPointAfterDeal.x,
						beginPointAfterDeal.y - 20);
			} else {
				g2d.drawString("No", beginPointAfterDeal.x - 20,
						beginPointAfterDeal.y);
			}
		}

		// 恢复画笔原来线宽
		g2d.setStroke(new BasicStroke());

		bHighLight = false;
	}

	/**
	 * Orders the endpoints so that begin has the smaller x, or the smaller y when the segment is
	 * vertical. contains depends on this to build rectangles whose width and height are never
	 * negative.
	 */
	private void addChildLine(Point beginPoint, Point endPoint) {
		Line childLine = new Line();
		// 保证哪一点是起点，哪一点是终点.
		if (beginPoint.x != endPoint.x) {
			if (beginPoint.x > endPoint.x) {
				childLine.beginPoint = endPoint;
				childLine.endPoint = beginPoint;
			} else {
				childLine.beginPoint = beginPoint;
				childLine.endPoint = endPoint;
			}
		} else {
			if (beginPoint.y > endPoint.y) {
				childLine.beginPoint = endPoint;
				childLine.endPoint = beginPoint;
			} else {
				childLine.beginPoint = beginPoint;
				childLine.endPoint = endPoint;
			}
		}

		this.childLines.add(childLine);
	}

	public void draw(Graphics g, int x, int y, int w, int h) {

	}

	/**
	 * A horizontal segment becomes a 10 px tall band centred on it, and a vertical one a 10 px
	 * wide band. For example, the segment (120,80)-(180,80) gives Rectangle(120,75,60,10):
	 * (150,84) hits and (150,85) misses. A zero-length segment gets height 0 and never matches.
	 */
	public boolean contains(int x, int y) {
		Point cbeginPoint;
		Point cendPoint;
		Rectangle rect;

		// 验证所有子线段
		for (int i = 0; i < this.childLines.size(); i++) {
			cbeginPoint = this.childLines.get(i).beginPoint;
			cendPoint = this.childLines.get(i).endPoint;
			if (cbeginPoint.x < cendPoint.x) {
				rect = new Rectangle(cbeginPoint.x, cbeginPoint.y - 5,
						cendPoint.x - cbeginPoint.x, 10);
			} else {
				rect = new Rectangle(cbeginPoint.x - 5, cbeginPoint.y, 10,
						cendPoint.y - cbeginPoint.y);
			}

			if (rect.contains(x, y)) {
				return true;
			}
		}
		return false;
	}

}
