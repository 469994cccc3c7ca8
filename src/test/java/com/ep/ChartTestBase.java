/*
 * Shared fixture for the chart tests. Before each test it resets the chart's static line-mode
 * flags, drawing style and parked palette leaf, then builds a fresh chart. Helpers drive the chart
 * as a user would, by dispatching mouse events to a component, and they call its popup commands
 * straight through actionMenu, using the matching menu item as the source. The paint helper
 * renders into an off-screen image so that tests can read single pixels. Tests place leafs with
 * leaf and hand the whole list over with setLeafs.
 */
package com.ep;

import com.ep.workflow.NodeEnd;
import com.ep.workflow.NodeLeaf;
import com.ep.workflow.NodeStart;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.junit.jupiter.api.BeforeEach;

/**
 * A chart as the program builds it: start node at (20, 300), end node at (700, 300), 800 by 600,
 * driven by mouse events dispatched to it and by its popup menu's commands.
 */
abstract class ChartTestBase {

    WorkFlowChart chart;
    NodeStart nodeStart;
    NodeEnd nodeEnd;
    JPopupMenu popup;

    @BeforeEach
    void newChart() {
        // These settings are static and shared by every chart, so a value left by one test would
        // leak into the next.
        WorkFlowChart.bYesLine = false;
        WorkFlowChart.bNoLine = false;
        WorkFlowChart.bOtherLine = false;
        WorkFlowChart.bShowStyle = true;
        WorkFlowChart.nodeBufFromNodeList = null;
        new WorkFlowShowType(); // sets the shared layout choice back to Horizontal
        nodeStart = new NodeStart();
        nodeStart.set_x(20);
        nodeStart.set_y(300);
        nodeEnd = new NodeEnd();
        nodeEnd.set_x(700);
        nodeEnd.set_y(300);
        chart = new WorkFlowChart(nodeStart, nodeEnd);
        chart.setSize(800, 600);
        // The chart's first child is taken to be its popup menu; item and menu look commands up
        // there.
        popup = (JPopupMenu) chart.getComponent(0);
    }

    static NodeLeaf leaf(int x, int y) {
        NodeLeaf leaf = new NodeLeaf();
        leaf.set_x(x);
        leaf.set_y(y);
        // Code and name come from x, so leafs at different x differ, as C100 and C300 for leafs at
        // 100 and 300.
        leaf.setNodeCode("C" + x);
        leaf.setNodeName("Leaf " + x);
        return leaf;
    }

    void setLeafs(NodeLeaf... leafs) {
        chart.setNodeLeafs(new ArrayList<NodeLeaf>(Arrays.asList(leafs)));
    }

    void mouse(int id, int x, int y) {
        // Every call is a left-button event with click count 1 and time stamp 0.
        send(chart, id, x, y, InputEvent.BUTTON1_MASK, 1);
    }

    static void send(Component target, int id, int x, int y, int modifiers, int clicks) {
        target.dispatchEvent(new MouseEvent(target, id, 0, modifiers, x, y, clicks, false));
    }

    /** A press on one point and a release on another, as a line is drawn. */
    void drawLine(int x1, int y1, int x2, int y2) {
        mouse(MouseEvent.MOUSE_PRESSED, x1, y1);
        mouse(MouseEvent.MOUSE_RELEASED, x2, y2);
    }

    JMenuItem item(String text) {
        for (Component c : popup.getComponents()) {
            if (c instanceof JMenuItem && ((JMenuItem) c).getText().equals(text)) {
                return (JMenuItem) c;
            }
        }
        throw new AssertionError("no menu item " + text);
    }

    void menu(String command) {
        // The command goes straight to the handler, so no popup has to be on screen.
        chart.actionMenu(new ActionEvent(item(command), ActionEvent.ACTION_PERFORMED, command));
    }

    BufferedImage paint() {
        BufferedImage image = new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        // The image is 800 by 600, the same as the chart, so pixel coordinates are chart
        // coordinates.
        chart.paintComponent(g);
        g.dispose();
        return image;
    }

    static Color pixel(BufferedImage image, int x, int y) {
        return new Color(image.getRGB(x, y));
    }
}
