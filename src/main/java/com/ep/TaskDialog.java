package com.ep;

import com.ep.workflow.AbstractNode;
import com.ep.workflow.NodeLeaf;
import com.ep.workflow.Task;
import com.ep.workflow.TaskEvent;
import com.ep.workflow.TaskListener;

import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * Modal dialog that plans tasks on one leaf. The chart's tasks are shown on top, and a
 * double-click on one plans it on the leaf. The leaf's planned tasks are shown below, and each
 * one's own Delete item removes it. Every change goes straight to the leaf.
 */
public class TaskDialog extends JDialog implements TaskListener {

    private NodeLeaf node;
    private ArrayList<Task> tasks = new ArrayList<Task>();
    private JPanel plannedPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));

    public TaskDialog(String title, AbstractNode node) {
        super((Frame) null, title, true);
        this.node = (NodeLeaf) node;
    }

    public void setTasks(ArrayList<Task> tasks) {
        this.tasks = tasks;
    }

    /**
     * Lays the dialog out and shows it; returns once the window is closed. The chart's tasks are
     * shared by every dialog, so the double-click listener is taken off them again on close.
     */
    public void initDialog() {
        MouseAdapter taskClicked = new MouseAdapter() {

            public void mouseClicked(MouseEvent evt) {
                if (evt.getClickCount() >= 2) {
                    addTask(new TaskEvent(TaskDialog.this, (Task) evt.getSource()));
                }
            }
        };
        JPanel taskPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        taskPanel.setBorder(BorderFactory.createTitledBorder("Tasks"));
        for (Task task : tasks) {
            task.addMouseListener(taskClicked);
            taskPanel.add(task);
        }
        plannedPanel.setBorder(BorderFactory.createTitledBorder("Planned Tasks"));
        for (Task task : node.getTasks()) {
            showPlannedTask(task);
        }
        getContentPane().setLayout(new GridLayout(2, 1));
        getContentPane().add(taskPanel);
        getContentPane().add(plannedPanel);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setSize(560, 320);
        setLocationRelativeTo(null);
        setVisible(true);
        for (Task task : tasks) {
            task.removeMouseListener(taskClicked);
        }
        for (Task task : node.getTasks()) {
            task.removeAddNodeLeafListener(this);
        }
    }

    public NodeLeaf returnNode() {
        return node;
    }

    public void addTask(TaskEvent te) {
        Task task = new Task(te.getTask().getTaskCode(), te.getTask().getTaskName(), true);
        node.getTasks().add(task);
        showPlannedTask(task);
    }

    /**
     * A task that was stored (it has a recKey) is queued in the leaf's deleteTasks, so the caller
     * can remove it from storage.
     */
    public void removeTask(TaskEvent te) {
        node.getTasks().remove(te.getTask());
        if (te.getTask().getRecKey() != null) {
            node.getDeleteTasks().add(te.getTask());
        }
        plannedPanel.remove(te.getTask());
        plannedPanel.revalidate();
        plannedPanel.repaint();
    }

    private void showPlannedTask(Task task) {
        task.addTaskListener(this);
        plannedPanel.add(task);
        plannedPanel.revalidate();
        plannedPanel.repaint();
    }
}
