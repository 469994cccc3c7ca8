/*
 * Drives the modal task dialog that the chart's Add Tasks command opens. Showing the dialog blocks
 * the calling thread, so a Swing Timer polls the open windows on the event thread, acts inside the
 * dialog once it shows, then closes it, which lets the menu call return. The test then checks that
 * the leaf holds only the newly planned task and that the stored task it deleted was queued for
 * removal.
 */
package com.ep;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ep.workflow.NodeLeaf;
import com.ep.workflow.Task;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.Timer;

import org.junit.jupiter.api.Test;

class TaskDialogTest extends ChartTestBase {

    @Test
    void addTasksPlansADoubleClickedTaskAndQueuesADeletedStoredOne() {
        NodeLeaf leaf = leaf(200, 100);
        final Task stored = new Task("T0", "Stored task", true);
        // A recKey marks the task as stored, so deleting it must queue it in deleteTasks.
        stored.setRecKey("7");
        leaf.getTasks().add(stored);
        setLeafs(leaf);
        final Task offered = new Task("T1", "Check stock", false);
        chart.setTasks(new ArrayList<Task>(Arrays.asList(offered)));
        final boolean[] shown = {false};
        final Timer timer = new Timer(100, null);
        timer.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                for (Window window : Window.getWindows()) {
                    if (window instanceof TaskDialog && window.isShowing()) {
                        // The timer is stopped first so that a later tick cannot act on the dialog
                        // again.
                        timer.stop();
                        shown[0] = true;
                        try {
                            // A click count of 2 is what the dialog treats as a double-click on an
                            // offered task.
                            send(offered, MouseEvent.MOUSE_CLICKED, 5, 5, InputEvent.BUTTON1_MASK, 2);
                            ((JMenuItem) ((JPopupMenu) stored.getComponent(0)).getComponent(0)).doClick();
                        } finally {
                            // Closing in finally makes the blocked menu call return even if an
                            // action above throws.
                            window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING));
                        }
                    }
                }
            }
        });
        timer.start();

        // Hovering a point inside the leaf at (200, 100) makes it the node that Add Tasks acts on.
        mouse(MouseEvent.MOUSE_MOVED, 260, 130);
        menu("Add Tasks");

        // This proves the timer found and handled the dialog rather than the menu returning
        // without one.
        assertTrue(shown[0]);
        assertSame(leaf, chart.getNodeLeafs().get(0));
        assertEquals(1, leaf.getTasks().size());
        assertEquals("T1", leaf.getTasks().get(0).getTaskCode());
        assertEquals("Check stock", leaf.getTasks().get(0).getTaskName());
        assertEquals(Arrays.asList(stored), leaf.getDeleteTasks());
        paint();
    }
}
