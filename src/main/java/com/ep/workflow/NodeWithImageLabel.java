/*
 * Shows a labelled node with a drawn rounded-bar icon, and turns mouse presses and double-clicks
 * into events that ask registered listeners to add a new NodeLeaf. The constructor builds the
 * label and attaches a mouse adapter. The hover handlers flip bHighLight and rebuild the icon,
 * because createImageIcon reads that flag to pick its colour. The press and double-click handlers
 * both build a NodeLeaf from the tooltip text at a fixed position and pass it through
 * fireAddNodeLeafEvent to every listener, in registration order.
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
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class NodeWithImageLabel extends JLabel {

    /**
     * Listeners are called in the order they were added; one added twice is called twice, and
     * remove drops only the first match.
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

    /**
     * createImageIcon reads this to choose between FORE_COLOR and HIGHLIGHT_COLOR, so it must be
     * set before the icon is rebuilt.
     */
    private boolean bHighLight = false;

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

    public NodeWithImageLabel() {
    }

    public NodeWithImageLabel(String nodeCode, String nodeText) {
        this.nodeCode = nodeCode;
        this.nodeText = nodeText;
        setFont(WorkFlowChart.font);
        setIconTextGap(0);
        setText(nodeText);
        setVerticalAlignment(SwingConstants.TOP);
        setVerticalTextPosition(SwingConstants.TOP);
        setPreferredSize(new Dimension(80,60));
        setHorizontalAlignment(SwingConstants.LEFT);

        // The first icon is drawn unhighlighted because bHighLight starts false.
        setIcon(new ImageIcon(createImageIcon(null, 35)));

        setToolTipText(nodeText);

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
        setIcon(new ImageIcon(createImageIcon(null, 35)));
    }

    public void nodeMouseEntered(MouseEvent evt) {
        this.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        // Flag first, then icon: createImageIcon reads bHighLight, so swapping these two lines
        // would redraw with the old colour.
        bHighLight = true;
        setIcon(new ImageIcon(createImageIcon(null, 35)));
    }

    public void nodeMouseClicked(MouseEvent evt) {
        // Only the second and later clicks of a sequence fire here. AWT delivers mousePressed
        // before mouseClicked, so each press of a double-click has already fired a drag event
        // through nodeMousePressed.
        if (evt.getClickCount() >= 2) {
            // The leaf text is the tooltip, which only the constructor sets to nodeText;
            // setNodeText does not change it.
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
     * Every press, of any button, fires an event marked as a drag, carrying a fresh NodeLeaf
     * placed at 150, 150.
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
     * Draws a 30 by 15 rounded bar at y 10 inside a transparent size-by-size image. The bar is
     * filled with a vertical gradient of the chosen colour, overlaid with a translucent white lit
     * area and outlined in dark gray. A size below 30 would clip the bar.
     */
    public Image createImageIcon(Image phantom, int size) {
        BufferedImage bi = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g2d = bi.createGraphics();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        int _x = 0;
        int _y = 10;
        int _w = 30;
        int _h = 15;

        Color color = WorkFlowChart.FORE_COLOR;
        if(bHighLight){
            color = WorkFlowChart.HIGHLIGHT_COLOR;
        }
        // paint body
        RoundRectangle2D body =
                new RoundRectangle2D.Float(_x, _y, _w, _h, _w / 3, _h / 3);

        // The ramp runs from y 10 to y 40 (_y + _w), so the bar's bottom edge at y 25 reaches only
        // halfway along it, from darker toward twice-brightened.
        GradientPaint paint = new GradientPaint(_x, _y, color.darker(), _x, _y + _w, color.brighter().brighter());


        g2d.setPaint(paint);
        g2d.fill(body);
        g2d.setClip(body);


        // now paint lit areas
        g2d.setClip(null);
        int highlight = 20;
        // With size 20 the lit circle has diameter 80 and box corner (-46, -54), so its centre is
        // (-6, -14). Corner (0, 10) lies about 25 from the centre and is lit, while (30, 25) lies
        // about 53 away and is not, so the bar's left part is lit.
        Shape highlightArea = createHighlightShape(_x, _y, highlight, body);

        // Alpha 150 of 255 lets the gradient show through the white.
        g2d.setColor(new Color(255, 255, 255, 150));
        g2d.fill(highlightArea);
        g2d.setColor(Color.darkGray);
        g2d.draw(body);


        g2d.dispose();

        return bi;
    }

    /**
     * Builds a circle of diameter size*4 whose bounding box starts 2.3*size left of and 3.2*size
     * above the given point. It returns only the circle's overlap with body, so the lit patch
     * never leaves the shape.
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
