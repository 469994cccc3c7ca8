/*
 * Paints a fixed legend strip of four coloured status swatches with labels. Only draw(Graphics) is
 * implemented. It fills and outlines a 500 by 30 white box, then calls drawStatusSwatch once
 * per status, stepping the shared xLoc field by 120 between calls.
 */
package com.ep.workflow;

import com.ep.WorkFlowChart;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class StatusToolTipNode extends AbstractNode {

    /**
     * This is the drawing origin, and xLoc is also the cursor that drawStatusSwatch reads for
     * each swatch.
     */
    int xLoc = 10;
    int yLoc = 20;

    @Override
    public void draw(Graphics g) {	
        // xLoc advances for each entry; it is restored so every repaint starts at the same place
        int startX = xLoc;

        g.setColor(Color.WHITE);
        // The box spans x 5 to 505 and y 10 to 40, around swatches at x 10, 130, 250 and 370.
        g.fillRect(xLoc - 5, yLoc - 10, 500, 30);
        g.setColor(Color.BLACK);
        g.drawRect(xLoc - 5, yLoc - 10, 500, 30);

        drawStatusSwatch(WorkFlowChart.waitingColor, g, "Waiting");
        xLoc += 120;
        drawStatusSwatch(WorkFlowChart.activeColor, g, "Active");
        xLoc += 120;
        drawStatusSwatch(WorkFlowChart.acknowledgeColor, g, "Acknowledge");
        xLoc += 120;
        drawStatusSwatch(WorkFlowChart.completeColor, g, "Complete");
        xLoc = startX;
    }

    @Override
    public void draw(Graphics g, int x, int y, int w, int h) {

        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean contains(int x, int y) {

        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Point connectorContains(int x, int y) {

        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void highlight(Graphics g) {

        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Draws a 20 by 10 swatch at the current xLoc. It has a 3-pixel light-blue top band (10/3 in
     * integer maths), a 7-pixel band in statusColor, a black outline and divider, and the label 30
     * pixels to the right on baseline yLoc + 10.
     */
    private void drawStatusSwatch(Color statusColor, Graphics g, String text) {    

        Graphics2D g2d = (Graphics2D) g;        
        int _w = 20;
        int _h = 10;        

        Rectangle2D body = new Rectangle2D.Float(xLoc, yLoc, _w, _h);

        g2d.setColor(new Color(196, 217, 249));
        g2d.fill(new Rectangle2D.Float(xLoc, yLoc, _w, _h / 3));

        g2d.setColor(statusColor);
        g2d.fill(new Rectangle2D.Float(xLoc, yLoc + _h / 3, _w, _h - _h / 3));

        g2d.setColor(Color.BLACK);        
        if (text != null) {
            g2d.drawString(text, xLoc + 30, yLoc + 10);
        }
        g2d.draw(body);
        g2d.drawLine(xLoc, yLoc + _h / 3, xLoc + _w, yLoc + _h / 3);        
    }
}
