/*
 * Draws a workflow task node on a Graphics2D canvas as either a diamond or a box, and answers hit
 * tests on its body and on its four connectors. Position and size are held twice: in local fields
 * (_x, _y, _w, _h), which draw and contains read, and in the inherited X, Y, W, H, which the
 * constructor and setters keep equal. draw picks a style from bDiamond and
 * WorkFlowChart.bShowStyle, colours the body by STATUS when bViewOnly is set, and adds a task icon
 * for nodes holding tasks. It then writes the code and name labels. connectorContains records the
 * side of a hit connector in POINT_POSTION.
 */
package com.ep.workflow;

import com.ep.WorkFlowChart;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.Toolkit;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.util.ArrayList;

public class NodeLeaf extends AbstractNode {
	private Color _activefillColor = Color.GREEN;
	private String[] _arrText;
	private Color _boderColor = Color.BLACK;
	private int _boderRange = 0;
	private int _boderWidth = 1;
	private Color _fillColor = Color.GRAY;
	private Color _fontColor = Color.BLACK;
	
	private String nodeCode ;
	private String nodeName ;
	public ArrayList<Task> getDeleteTasks() {
		return deleteTasks;
	}

	public void setDeleteTasks(ArrayList<Task> deleteTasks) {
		this.deleteTasks = deleteTasks;
	}

	public ArrayList<Task> getTasks() {
		return tasks;
	}

	public void setTasks(ArrayList<Task> tasks) {
		this.tasks = tasks;
	}

	/**
	 * A non-empty tasks list is what makes draw add the task icon to the node.
	 */
	private ArrayList<Task> tasks = new ArrayList<Task>();
	private ArrayList<Task> deleteTasks = new ArrayList<Task>();

	
	public String getNodeCode() {
		return nodeCode;
	}

	public void setNodeCode(String nodeCode) {
		this.nodeCode = nodeCode;
	}

	public String getNodeName() {
		return nodeName;
	}

	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}

	private int _h = 60;
	private String _taskStatus;
	private int _w = 120;
	private int _x = 0;
	private int _y = 0;
	private int _level;
	
	
	
	
	
	public int get_level() {
		return _level;
	}

	/**
	 * Also writes the inherited LEVEL so both copies of the level agree.
	 */
	public void set_level(int _level) {
		this.LEVEL = _level;
		this._level = _level;
	}

	/**
	 * Copies the local 120x60 defaults into the inherited W and H, so both size copies agree from
	 * construction on.
	 */
	public NodeLeaf(){
		this.W=_w;
		this.H=_h;
	}
	public Color get_activefillColor() {
		return _activefillColor;
	}

	public void set_activefillColor(Color _activefillColor) {
		this._activefillColor = _activefillColor;
	}

	public String[] get_arrText() {
		return _arrText;
	}

	public void set_arrText(String[] _arrText) {
		this._arrText = _arrText;
	}

	public Color get_boderColor() {
		return _boderColor;
	}

	public void set_boderColor(Color _boderColor) {
		this._boderColor = _boderColor;
	}

	public int get_boderRange() {
		return _boderRange;
	}

	public void set_boderRange(int _boderRange) {
		this._boderRange = _boderRange;
	}

	public Color get_fillColor() {
		return _fillColor;
	}

	public void set_fillColor(Color _fillColor) {
		this._fillColor = _fillColor;
	}

	public Color get_fontColor() {
		return _fontColor;
	}

	public void set_fontColor(Color _fontColor) {
		this._fontColor = _fontColor;
	}

	
	public int get_h() {
		return _h;
	}

	public void set_h(int _h) {
		this.H=_h;
		this._h = _h;
	}

	public String get_taskStatus() {
		return _taskStatus;
	}

	public void set_taskStatus(String _taskStatus) {
		this._taskStatus = _taskStatus;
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

	/**
	 * Each position and size setter writes the inherited field and then the local one; changing _x
	 * any other way would leave the two copies unequal.
	 */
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
	
	private Boolean bDiamond = false;

	public Boolean getbDiamond() {
		return bDiamond;
	}

	public void setbDiamond(Boolean diamond) {
		bDiamond = diamond;
	}

	private Color DoColorByTaskStatus() {
		Color retVal = Color.BLACK;
		if (this._taskStatus == null)
			return retVal;
		if (!this._taskStatus.equals("Completed")) {
			if (!this._taskStatus.equals("InActive")) {
				if (this._taskStatus.equals("Ready")) {
					retVal = Color.GRAY;
				} else if (this._taskStatus.equals("Waiting")) {
					retVal = Color.BLACK;
				}
			} else {
				retVal = Color.BLACK;
			}
		} else {
			retVal = Color.GRAY;
		}
		return retVal;
	}

	@Override
	public boolean contains(int x, int y) {
		// The hit box reaches 5 px past every edge: with _x=0 and _w=120 it accepts x from -5 up
		// to 124, because Rectangle excludes its right and bottom edges.
		Rectangle rect = new Rectangle(this._x-5, this._y-5, this._w+10, this._h+10);
		if(rect.contains(x, y)){
			return true;
		}
		return false;
	}
	
	@Override
	public Point connectorContains(int x, int y) {
		// Tests a 10x10 square centred on each connector in the order left, right, up, down. When
		// squares overlap, the first hit wins and its side is stored in POINT_POSTION. A null
		// result means no connector was hit.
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
		// Diamond style: the polygon runs through the up, left, down and right connector points,
		// so its shape follows wherever those points are placed.
		if(this.bDiamond){
			if (super.isBHighLight()) {
				g2d.setColor(new Color(255,255,190));
			}else{
				g2d.setColor(new Color(236,233,216));
			}
			// In view-only mode the status code overrides the highlight colour: A, N, B and C pick
			// the chart's active, waiting, acknowledge and complete colours, and any other code
			// keeps the highlight or plain fill.
			if(bViewOnly){
        		if(this.STATUS.equals("A")){
        			g2d.setColor(WorkFlowChart.activeColor);
        		}else if(this.STATUS.equals("N")){
        			g2d.setColor(WorkFlowChart.waitingColor);
        		}else if(this.STATUS.equals("B")){
        			g2d.setColor(WorkFlowChart.acknowledgeColor);
        		}else if(this.STATUS.equals("C")){
        			g2d.setColor(WorkFlowChart.completeColor);
        		}
			}
			g2d.fillPolygon(new int[]{super.getUP_POINT().x,super.getLEFT_POINT().x,super.getDOWN_POINT().x,super.getRIGHT_POINT().x},new int[]{super.getUP_POINT().y,super.getLEFT_POINT().y,super.getDOWN_POINT().y,super.getRIGHT_POINT().y},4);
			g2d.setColor(Color.black);
			g2d.drawPolygon(new int[]{super.getUP_POINT().x,super.getLEFT_POINT().x,super.getDOWN_POINT().x,super.getRIGHT_POINT().x},new int[]{super.getUP_POINT().y,super.getLEFT_POINT().y,super.getDOWN_POINT().y,super.getRIGHT_POINT().y},4);
			if(this.tasks.size()>0){
				Image image = Toolkit.getDefaultToolkit().getImage(getClass().getResource("/res/taskinnode1.png"));
				g2d.drawImage(image, this._x+this._w - image.getWidth(null) - 5, this._y+this._h - image.getHeight(null) -5, null);
			}
		}else{
			if(WorkFlowChart.bShowStyle){
				// Boxed style: an 18 px pale-blue header band across the top holds the node code,
				// and the status or highlight colour fills the rest (42 px tall for the default
				// height). The line at _y+18 separates the two.
				Rectangle2D rect = new Rectangle2D.Float(this._x, this._y, this._w, this._h);
				g2d.setColor(new Color(196, 217, 249));
				g2d.fill(new Rectangle2D.Float(this._x,this._y,this._w,18));
				
					if (super.isBHighLight()) {
						g2d.setColor(new Color(255,255,190));
					}else{
						g2d.setColor(new Color(236,233,216));
					}
					if(bViewOnly){
						if(this.STATUS.equals("A")){
		        			g2d.setColor(WorkFlowChart.activeColor);
		        		}else if(this.STATUS.equals("N")){
		        			g2d.setColor(WorkFlowChart.waitingColor);
		        		}else if(this.STATUS.equals("B")){
		        			g2d.setColor(WorkFlowChart.acknowledgeColor);
		        		}else if(this.STATUS.equals("C")){
		        			g2d.setColor(WorkFlowChart.completeColor);
		        		}
					}
				g2d.fill(new Rectangle2D.Float(this._x,this._y+18,this._w,this._h-18));
				g2d.setColor(Color.BLACK);
				g2d.draw(rect);
				g2d.drawLine(this._x, this._y+18, this._x+this._w, this._y+18);
				if(this.tasks.size()>0){
					Image image = Toolkit.getDefaultToolkit().getImage(getClass().getResource("/res/taskinnode1.png"));
					g2d.drawImage(image, this._x+this._w - image.getWidth(null) - 5, this._y+this._h - image.getHeight(null) -5, null);
				}
			}else{
				// Rounded style: the corner arcs are a third of the size, 40 by 20 for the default
				// 120x60. The fill is a vertical gradient from a darker to a twice-brightened form
				// of whatever colour the Graphics already holds.
				RoundRectangle2D rect = new RoundRectangle2D.Float(this._x, this._y, this._w, this._h, this._w/3, this._h/3);
				Color startColor = g2d.getColor();
		        GradientPaint p = new GradientPaint(this._x, this._y, startColor.darker(), this._x, this._y+this._w, startColor.brighter().brighter());
				g2d.setPaint(p);
				g2d.fill(rect);
				// Clipping to the rounded outline crops the task icon to the node; the clip is
				// cleared right after so later drawing is not confined.
				g2d.setClip(rect);
				if(this.tasks.size()>0){
					Image image = Toolkit.getDefaultToolkit().getImage(getClass().getResource("/res/taskinnode.png"));
					g2d.drawImage(image, this._x+this._w - image.getWidth(null) - 10, this._y+this._h - image.getHeight(null), null);
				}
				g2d.setClip(null);
				// A translucent white (alpha 150) gloss is laid over the fill before the black
				// outline is drawn.
				Shape s = createHighlightShape(this._x, this._y, 80, rect);
				g2d.setColor(new Color(255,255,255,150));
		        g2d.fill(s);
				g2d.setColor(Color.BLACK);
				g2d.draw(rect);
		        g2d.drawRoundRect(this._x, this._y, this._w, this._h, this._w/3, this._h/3);
			}
		}
		g2d.setFont(WorkFlowChart.font);
		// Diamonds show only the name. Boxes put the code at baseline 12, inside the 18 px header,
		// and the name at baseline 36.
		if(this.bDiamond){
			g2d.drawString(this.getNodeName(), this._x+10, this._y+36);
		}else{
			g2d.drawString(this.getNodeCode(), this._x+2, this._y+12);
			g2d.drawString(this.getNodeName(), this._x+2, this._y+36);
		}
		
		// && binds looser than ^, so connector squares show only on a highlighted node when an odd
		// number of the three line-mode flags is set, that is, exactly one or all three.
		if(super.isBHighLight()&&WorkFlowChart.bNoLine^WorkFlowChart.bOtherLine^WorkFlowChart.bYesLine){
			g2d.setColor(Color.RED);
			Stroke st = new BasicStroke(2f);
		    g2d.setStroke(st);
			g2d.drawRect(this.getLEFT_POINT().x-5, this.getLEFT_POINT().y-5, 10, 10);
			g2d.drawRect(this.getRIGHT_POINT().x-5, this.getRIGHT_POINT().y-5, 10, 10);
			g2d.drawRect(this.getUP_POINT().x-5, this.getUP_POINT().y-5, 10, 10);
			g2d.drawRect(this.getDOWN_POINT().x-5, this.getDOWN_POINT().y-5, 10, 10);
			// Resets to a default 1 px stroke so the 2 px red stroke does not carry into later
			// drawing.
			g2d.setStroke(new BasicStroke( ));
		}
		drawX(g2d);
		// Leaves the Graphics on the chart foreground colour for whatever is drawn next.
		g2d.setColor(WorkFlowChart.FORE_COLOR);
	}

	@Override
	public void draw(Graphics g, int x, int y, int w, int h) {
	}
}
