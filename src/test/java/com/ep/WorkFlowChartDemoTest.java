/*
 * Runs the chart's own main and finds the frame it opens by looking for a desktop pane. Pressing
 * the first button in that frame is expected to open exactly one internal frame. That frame holds
 * a demo chart with start and end nodes and two leafs, beside a button labelled test that must not
 * overlap the chart. The frame is disposed whether the checks pass or fail.
 */
package com.ep;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;

import org.junit.jupiter.api.Test;

class WorkFlowChartDemoTest {

    /**
     * Depth-first search in component order; it returns the first match, or null when nothing
     * matches.
     */
    static <T> T find(Container root, Class<T> type) {
        for (Component c : root.getComponents()) {
            if (type.isInstance(c)) {
                return type.cast(c);
            }
            if (c instanceof Container) {
                T found = find((Container) c, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    void mainShowsTheChartWhenItsButtonIsPressed() throws Exception {
        WorkFlowChart.main(new String[0]);
        // Frames left over from other tests may also exist, so only a showing frame with a desktop
        // pane is used.
        for (Frame frame : Frame.getFrames()) {
            JDesktopPane desktopPane = find(frame, JDesktopPane.class);
            if (frame.isShowing() && desktopPane != null) {
                try {
                    find(((JFrame) frame).getContentPane(), JButton.class).doClick();
                    JInternalFrame[] internalFrames = desktopPane.getAllFrames();
                    assertEquals(1, internalFrames.length);
                    WorkFlowChart demo = find(internalFrames[0], WorkFlowChart.class);
                    assertNotNull(demo.getNodeStart());
                    assertNotNull(demo.getNodeEnd());
                    assertEquals(2, demo.getNodeLeafs().size());
                    // Validating lays out the internal frame, so the bounds compared below are
                    // real ones.
                    internalFrames[0].validate();
                    Container content = internalFrames[0].getContentPane();
                    JButton test = find(content, JButton.class);
                    assertEquals("test", test.getText());
                    assertFalse(demo.getBounds().intersects(test.getBounds()));
                    return;
                } finally {
                    frame.dispose();
                }
            }
        }
        // Reached only if no showing frame with a desktop pane turned up.
        throw new AssertionError("main opened no frame");
    }
}
