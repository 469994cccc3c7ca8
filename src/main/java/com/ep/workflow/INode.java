/*
 * Contract every chart node meets: drawing at its own or at given bounds, hit testing, and
 * highlighting.
 */
package com.ep.workflow;

import java.awt.Graphics;

public interface INode {
	public void draw(Graphics g);
	public void draw(Graphics g, int x, int y, int w, int h);
	public boolean contains(int x, int y);
	public void highlight(Graphics g);
}
