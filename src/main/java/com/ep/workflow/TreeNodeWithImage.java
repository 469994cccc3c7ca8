/*
 * Shows a labelled node with a small drawn icon in a 500 by 20 row, and turns mouse presses and
 * double-clicks into events asking listeners to add a new NodeLeaf. At construction
 * WorkFlowChart.bShowStyle selects either a flat two-band rectangle icon or a rounded gradient
 * bar. The hover handlers set bHighLight and, in the rounded style, redraw the bar, whose colour
 * depends on that flag. The press and double-click handlers both build a NodeLeaf from the
 * tooltip text at 150, 150 and hand it to every listener through fireAddNodeLeafEvent, with press
 * events marked as drags.
 */
package com.ep.workflow;

import com.ep.WorkFlowChart;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class TreeNodeWithImage extends JLabel {

    /**
     * Listeners are called in registration order; one added twice is called once per add.
     */
    private java.util.List<AddNodeLeafListener> addNodeLeafListeners = new ArrayList<AddNodeLeafListener>();

    public void addAddNodeLeafListener(AddNodeLeafListener addNodeLeafListener) {
        addNodeLeafListeners.add(addNodeLeafListener);

    }

    public void removeAddNodeLeafListener(AddNodeLeafListener addNodeLeafListener) {
        addNodeLeafListeners.remove(addNodeLeafListener);
    }

    private void fireAddNodeLeafEvent(AddNodeLeafEvent addEvt) {
        for (AddNodeLeafListener addNodeLeafListener : addNodeLeafListeners) {
            addNodeLeafListener.addNodeLeaf(addEvt);
        }
    }

    private boolean bHighLight = false;

    public boolean isBHighLight() {
        return bHighLight;
    }

    /**
     * Changes only the flag; the icon keeps its look until createImageIcon is called again, as the
     * hover handlers do.
     */
    public void setBHighLight(boolean bHighLight) {
        this.bHighLight = bHighLight;
    }

    public String getNodeCode() {
        return nodeCode;
    }

    public void setNodeCode(String nodeCode) {
        this.nodeCode = nodeCode;
    }
    private String nodeCode;
    private String nodeText;
    private NodeLeaf nodeLeaf;

    public String getNodeText() {
        return nodeText;
    }

    public TreeNodeWithImage() {
    }

    public TreeNodeWithImage(String nodeCode, String nodeText) {
        this.nodeCode = nodeCode;
        this.nodeText = nodeText;
        setFont(WorkFlowChart.font);
        setIconTextGap(0);
        setText(nodeText);
        if (WorkFlowChart.bShowStyle) {
            // The classic style draws no highlight, so bHighLight has no effect on this first
            // icon.
            setIcon(new ImageIcon(createClassicRectImage()));
        } else {
            setIcon(new ImageIcon(createImageIcon(null, 35)));
        }

        setToolTipText(nodeText);
        setPreferredSize(new Dimension(500, 20));
        this.addMouseListener(new MouseAdapter() {

            public void mouseClicked(MouseEvent evt) {
                nodeMouseClicked(evt);
            }

            public void mousePressed(MouseEvent evt) {
                nodeMousePressed(evt);
            }

            public void mouseEntered(MouseEvent evt) {
                nodeMouseEntered(evt);
            }

            public void mouseExited(MouseEvent evt) {
                nodeMouseExited(evt);
            }
        });
    }

    public void nodeMouseExited(MouseEvent evt) {
        bHighLight = false;
        // Only the rounded icon shows the highlight; the classic one is kept.
        if (!WorkFlowChart.bShowStyle) {
            setIcon(new ImageIcon(createImageIcon(null, 35)));
        }

    }

    public void nodeMouseEntered(MouseEvent evt) {
        this.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        bHighLight = true;
        if (!WorkFlowChart.bShowStyle) {
            setIcon(new ImageIcon(createImageIcon(null, 35)));
        }
    }

    public void nodeMouseClicked(MouseEvent evt) {
        // By the time a double-click arrives, each of its presses has fired a drag event through
        // nodeMousePressed, since AWT delivers mousePressed before mouseClicked.
        if (evt.getClickCount() >= 2) {
            // The tooltip text is the constructor's nodeText; setNodeText leaves it unchanged.
            String[] arrText = {this.getToolTipText()};
            nodeLeaf = new NodeLeaf();
            nodeLeaf.set_arrText(arrText);
            nodeLeaf.setNodeCode(nodeCode);
            nodeLeaf.setNodeName(this.getToolTipText());
            nodeLeaf.set_x(150);
            nodeLeaf.set_y(150);
            AddNodeLeafEvent anle = new AddNodeLeafEvent(this, nodeLeaf);
            anle.setBDrag(false);
            this.fireAddNodeLeafEvent(anle);
        }
    }

    /**
     * Every press, of any button, fires a drag-marked event with a fresh NodeLeaf.
     */
    public void nodeMousePressed(MouseEvent evt) {
        String[] arrText = {this.getToolTipText()};
        nodeLeaf = new NodeLeaf();
        nodeLeaf.set_arrText(arrText);
        nodeLeaf.setNodeCode(nodeCode);
        nodeLeaf.setNodeName(this.getToolTipText());
        nodeLeaf.set_x(150);
        nodeLeaf.set_y(150);
        AddNodeLeafEvent anle = new AddNodeLeafEvent(this, nodeLeaf);
        anle.setBDrag(true);
        this.fireAddNodeLeafEvent(anle);
    }

    public void setSize(int width, int height) {
        super.setSize(width, height);
    }

    public void setNodeText(String nodeText) {

        this.nodeText = nodeText;
    }

    /**
     * Draws an 18 by 10 box at y 2 in a 20 by 16 transparent image. The top 3 pixels (10/3 in
     * integer maths) are light blue and the other 7 are beige, with a black outline and a divider
     * line at y 5. It does not read bHighLight.
     */
    public Image createClassicRectImage() {
        BufferedImage bi = new BufferedImage(20, 16, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g2d = bi.createGraphics();
        int _x = 0;
        int _y = 2;
        int _w = 18;
        int _h = 10;

        Rectangle2D body = new Rectangle2D.Float(_x, _y, _w, _h);

        g2d.setColor(new Color(196, 217, 249));
        g2d.fill(new Rectangle2D.Float(_x, _y, _w, _h / 3));

        g2d.setColor(new Color(236, 233, 216));
        g2d.fill(new Rectangle2D.Float(_x, _y + _h / 3, _w, _h - _h / 3));

        g2d.setColor(Color.BLACK);

        g2d.draw(body);
        g2d.drawLine(_x, _y + _h / 3, _x + _w, _y + _h / 3);
        g2d.dispose();

        return bi;

    }

    /**
     * Draws a 20 by 10 rounded bar at y 10, with corner arcs 6 and 3 from integer division. The
     * gradient runs from y 10 to y 30, so the bar's bottom at y 20 reaches only halfway along it.
     * A translucent white lit area and a dark gray outline follow, and the colour comes from
     * bHighLight.
     */
    public Image createImageIcon(Image phantom, int size) {
        BufferedImage bi = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g2d = bi.createGraphics();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        int _x = 0;
        int _y = 10;
        int _w = 20;
        int _h = 10;

        Color color = WorkFlowChart.FORE_COLOR;
        if (bHighLight) {
            color = WorkFlowChart.HIGHLIGHT_COLOR;
        }
        // paint body
        RoundRectangle2D body =
                new RoundRectangle2D.Float(_x, _y, _w, _h, _w / 3, _h / 3);

        GradientPaint paint = new GradientPaint(_x, _y, color.darker(), _x, _y + _w, color.brighter().brighter());


        g2d.setPaint(paint);
        g2d.fill(body);
        g2d.setClip(body);


        // now paint lit areas
        g2d.setClip(null);
        int highlight = 15;
        // With size 15 the circle has diameter 60 and box corner (-34.5, -38), so its centre is
        // (-4.5, -8). Corner (0, 10) lies about 19 from the centre and is lit, while (20, 20) lies
        // about 37 away and is not.
        Shape highlightArea = createHighlightShape(_x, _y, highlight, body);

        g2d.setColor(new Color(255, 255, 255, 150));
        g2d.fill(highlightArea);
        g2d.setColor(Color.darkGray);
        g2d.draw(body);


        g2d.dispose();

        return bi;
    }

    /**
     * Returns the overlap with body of a circle of diameter 4*size, offset 2.3*size left and
     * 3.2*size up from the point, so the lit patch stays inside the bar.
     */
    public static Shape createHighlightShape(int centerX, int centerY, int size, Shape body) {
        double diameter = size * 4;
        double x = centerX - size * 2.3;
        double y = centerY - size * 3.2;
        Ellipse2D.Double circle = new Ellipse2D.Double(x, y, diameter, diameter);
        Area area = new Area(circle);
        area.intersect(new Area(body));
        return area;
    }
}
