/*
 * Shows a workflow task as an icon label whose text is the task name, cut to 16 characters (the
 * tooltip keeps it whole). For planned tasks it offers a right-click Delete menu that notifies
 * TaskListeners. The three-argument constructor sets up the icon, menu and mouse handling.
 * checkPop shows the menu on a right-button click, and actionMenu turns the Delete choice into a
 * TaskEvent passed to every listener's removeTask.
 */
package com.ep.workflow;

import com.ep.WorkFlowChart;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;

public class Task extends JLabel {

    /**
     * Holds the Delete item only for planned tasks; for other tasks it stays empty.
     */
    private JPopupMenu rightClickMenu = new JPopupMenu("Operations");
    private JMenuItem menuDelete;
    private String recKey;

    public String getRecKey() {
        return recKey;
    }

    public void setRecKey(String recKey) {
        this.recKey = recKey;
    }

    /**
     * fireTaskEvent notifies these in the order they were added, and calls only removeTask on
     * them.
     */
    private List<TaskListener> taskListeners = new ArrayList<TaskListener>();

    public void addTaskListener(TaskListener taskListener) {
        this.taskListeners.add(taskListener);
    }

    public void removeAddNodeLeafListener(TaskListener taskListener) {
        this.taskListeners.remove(taskListener);
    }

    private void fireTaskEvent(TaskEvent te) {

        for (TaskListener taskListener : taskListeners) {
            taskListener.removeTask(te);
        }
    }

    /**
     * Set once by the constructor; it picks the icon and menu, and makes hovering turn the text
     * red.
     */
    private boolean bPlaned = false;
    private String taskCode;
    private String taskName;

    @Deprecated
    public Task() {
    }

    @Deprecated
    public Task(String taskCode, String taskName) {
        this(taskCode, taskName, false);
    }

    /**
     * taskName must be non-null, because its length is read at once. The icons load from /res on
     * the classpath.
     */
    public Task(String taskCode, String taskName, boolean bPlanned) {

        this.taskCode = taskCode;
        this.taskName = taskName;
        this.bPlaned = bPlanned;
        if (taskName.length() > 16)
            this.setText(taskName.substring(0, 16));
        else
            this.setText(taskName);
        setFont(WorkFlowChart.font);
        setHorizontalAlignment(SwingConstants.LEFT);
        if (bPlanned) {
            setIcon(new ImageIcon(getClass().getResource("/res/planed_task.png")));

            menuDelete = new JMenuItem("Delete", new ImageIcon(getClass().getResource("/res/task_delete.png")));
            menuDelete.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    actionMenu(e);
                }
            });
            rightClickMenu.add(menuDelete);
            add(rightClickMenu);
        } else {
            setIcon(new ImageIcon(getClass().getResource("/res/task.png")));
        }


        setToolTipText(taskName);
        setVerticalAlignment(JLabel.TOP);
        setIconTextGap(0);
        setPreferredSize(new Dimension(100, 60));
        setVerticalTextPosition(SwingConstants.TOP);

        this.addMouseListener(new MouseAdapter() {

            public void mouseClicked(MouseEvent evt) {
                checkPop(evt);
            }

            public void mouseExited(MouseEvent e) {
                taskMouseExited(e);
            }

            public void mouseEntered(MouseEvent e) {
                taskMouseEntered(e);
            }
        });
    }

    public void actionMenu(ActionEvent e) {
        // A JMenuItem's default action command is its text, so this matches the Delete item built
        // in the constructor.
        if (e.getActionCommand().equals("Delete")) {
            TaskEvent te = new TaskEvent(this, this);
            fireTaskEvent(te);
        }
    }

    /**
     * Forwards an event received from elsewhere, unchanged, to this task's own listeners.
     */
    public void removeTask(TaskEvent te) {

        fireTaskEvent(te);
    }

    private void taskMouseExited(MouseEvent e) {
        this.setForeground(Color.BLACK);

    }

    private void taskMouseEntered(MouseEvent e) {
        // Only planned tasks turn red on hover, while mouseExited sets black for every task.
        if (bPlaned) {
            this.setForeground(Color.RED);
        }
        this.setBackground(Color.WHITE);
    }

    private void checkPop(MouseEvent evt) {
        int mods = evt.getModifiers();
        // The right button shows the popup at the click point; any other button clears the border.
        if ((mods & MouseEvent.BUTTON3_MASK) != 0) {
            rightClickMenu.show(this, evt.getX(), evt.getY());
            this.setBackground(Color.WHITE);
        } else {
            this.setBorder(null);
        }
    }

    public String getTaskCode() {
        return taskCode;
    }

    public void setTaskCode(String taskCode) {
        this.taskCode = taskCode;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }
}
