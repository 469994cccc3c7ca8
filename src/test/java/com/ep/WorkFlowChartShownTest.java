/*
 * Puts the chart in a frame on the event thread and checks what the popup offers for each kind of
 * hovered target. It also checks that Format moves a level-2 leaf to x 170, that view-only mode
 * shows no popup, and that dragging a new line over a leaf highlights it. The popup is hidden and
 * the frame disposed after each test, also on the event thread.
 */
package com.ep;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ep.workflow.NodeLeaf;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.Arrays;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * What needs the chart on screen: the popup menu and the connector boxes drawn while a line is
 * dragged. Each test runs on the event thread.
 */
class WorkFlowChartShownTest extends ChartTestBase {

    /**
     * Created with each test instance, so each test gets its own frame.
     */
    JFrame frame = new JFrame();

    /**
     * invokeAndWait blocks until the body has run on the event thread, and it passes an assertion
     * failure from the body on to JUnit wrapped in an InvocationTargetException.
     */
    void onScreen(final Runnable test) throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {

            public void run() {
                frame.add(chart);
                frame.setSize(820, 660);
                frame.setVisible(true);
                test.run();
            }
        });
    }

    @AfterEach
    void closeFrame() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {

            public void run() {
                popup.setVisible(false);
                frame.dispose();
            }
        });
    }

    void rightClick(int x, int y) {
        // The move first makes the point the hovered target; the right-button click then opens the
        // popup for that target.
        mouse(MouseEvent.MOUSE_MOVED, x, y);
        send(chart, MouseEvent.MOUSE_CLICKED, x, y, InputEvent.BUTTON3_MASK, 1);
    }

    void assertItems(boolean format, boolean delete, boolean tasks) {
        assertTrue(popup.isVisible());
        assertEquals(Arrays.asList(format, delete, tasks),
                Arrays.asList(item("Format").isEnabled(), item("Delete").isEnabled(), item("Add Tasks").isEnabled()));
        // The popup is hidden so that the next right-click starts from a closed popup.
        popup.setVisible(false);
    }

    @Test
    void thePopupEnablesItsItemsByWhatIsHoveredAndFormatLaysOutTheLeafs() throws Exception {
        final NodeLeaf a = leaf(100, 100);
        a.set_level(2);
        setLeafs(a, leaf(300, 100));
        onScreen(new Runnable() {

            public void run() {
                WorkFlowChart.bYesLine = true;
                drawLine(220, 130, 300, 130);
                WorkFlowChart.bYesLine = false;
                paint();
                // (500, 500) is empty space, (160, 130) lies in leaf a, (260, 130) is on the YES
                // line, and (40, 320) and (740, 320) lie in the start and end nodes.
                rightClick(500, 500);
                assertItems(true, false, false);
                rightClick(160, 130);
                assertItems(true, true, true);
                rightClick(260, 130);
                assertItems(true, true, false);
                rightClick(40, 320);
                assertItems(true, false, false);
                rightClick(740, 320);
                assertItems(true, false, false);
                item("Format").doClick();
                // a is at level 2, and Format places level 2 at x 170.
                assertEquals(170, a.X);
                chart.setBViewOnly(true);
                rightClick(500, 500);
                assertFalse(popup.isVisible());
            }
        });
    }

    @Test
    void draggingALineOverTheFirstLeafShowsItsConnectors() throws Exception {
        final NodeLeaf first = leaf(100, 100);
        setLeafs(first, leaf(300, 100));
        onScreen(new Runnable() {

            public void run() {
                WorkFlowChart.bYesLine = true;
                // The press at (420, 130) sits on the second leaf's connector, at the same offset
                // from x 300 as (220, 130) from x 100; the drag then ends inside the first leaf.
                mouse(MouseEvent.MOUSE_PRESSED, 420, 130);
                mouse(MouseEvent.MOUSE_DRAGGED, 160, 130);
                assertTrue(first.isBHighLight());
            }
        });
    }
}
