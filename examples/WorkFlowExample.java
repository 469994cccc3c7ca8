/*
 * Example host for the designer's controls: a line-mode toolbar and a layout chooser along the
 * top, a palette at the side and a chart in the middle. Start it after the build with
 * java -cp target/classes examples/WorkFlowExample.java
 */
import com.ep.WorkFlowChart;
import com.ep.WorkFlowLines;
import com.ep.WorkFlowShowType;
import com.ep.workflow.NodeEnd;
import com.ep.workflow.NodeGroup;
import com.ep.workflow.NodeLeaf;
import com.ep.workflow.NodeStart;
import com.ep.workflow.NodeWithImageButton;
import com.ep.workflow.NodeWithImageLabel;
import com.ep.workflow.Task;
import com.ep.workflow.TreeNodeWithImage;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class WorkFlowExample {

    public static void main(String[] args) {
        // The start and end nodes are placed on one row at y 60 before they are handed to the
        // chart's constructor.
        NodeStart nodeStart = new NodeStart();
        nodeStart.set_x(30);
        nodeStart.set_y(60);
        NodeEnd nodeEnd = new NodeEnd();
        nodeEnd.set_x(560);
        nodeEnd.set_y(60);
        // Final because the archive button's anonymous listener below uses it.
        final WorkFlowChart chart = new WorkFlowChart(nodeStart, nodeEnd);

        ArrayList<Task> tasks = new ArrayList<Task>();
        tasks.add(new Task("T01", "Check stock", false));
        tasks.add(new Task("T02", "Send invoice", false));
        tasks.add(new Task("T03", "Call customer", false));
        // These are the tasks that the Add Tasks dialog offers for planning on a leaf.
        chart.setTasks(tasks);

        JPanel top = new JPanel(new BorderLayout());
        // The line-mode buttons go on the left and the layout choice on the right; both work
        // through shared static settings, so neither needs a reference to the chart.
        top.add(new WorkFlowLines(), BorderLayout.WEST);
        top.add(new WorkFlowShowType(), BorderLayout.EAST);

        JPanel palette = new JPanel();
        palette.setLayout(new BoxLayout(palette, BoxLayout.Y_AXIS));
        // A height of 0 does no harm, because the west region of BorderLayout uses only the
        // preferred width and stretches the height.
        palette.setPreferredSize(new Dimension(160, 0));
        NodeGroup group = new NodeGroup("ORDER", "Order steps");
        group.addNode(new TreeNodeWithImage("RECEIVE", "Receive order"));
        group.addNode(new TreeNodeWithImage("APPROVE", "Approve order"));
        group.addNode(new TreeNodeWithImage("SHIP", "Ship goods"));
        palette.add(new JLabel(group.getGroupName()));
        // Each entry reports to the chart, which adds a leaf with the entry's code and name when
        // the entry is pressed and the pointer then enters the chart.
        for (TreeNodeWithImage entry : group.getNodeList()) {
            entry.addAddNodeLeafListener(chart);
            palette.add(entry);
        }
        NodeWithImageLabel label = new NodeWithImageLabel("REVIEW", "Review");
        label.addAddNodeLeafListener(chart);
        palette.add(label);
        // The button is wired with a plain ActionListener rather than to the chart, so its leaf is
        // built in the listener.
        final NodeWithImageButton button = new NodeWithImageButton("ARCHIVE", "Archive order");
        button.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                NodeLeaf nodeLeaf = new NodeLeaf();
                nodeLeaf.setNodeCode(button.getNodeCode());
                nodeLeaf.setNodeName(button.getNodeText());
                // Every click puts another leaf at the same point, (150, 150).
                nodeLeaf.set_x(150);
                nodeLeaf.set_y(150);
                chart.addLeaf(nodeLeaf);
                chart.repaint();
            }
        });
        palette.add(button);

        JFrame frame = new JFrame("Workflow example");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.add(top, BorderLayout.NORTH);
        frame.add(palette, BorderLayout.WEST);
        frame.add(chart, BorderLayout.CENTER);
        frame.setSize(900, 600);
        frame.setVisible(true);
    }
}
