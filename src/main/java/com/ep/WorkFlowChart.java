/*
 * Draws and edits a workflow diagram as a Swing panel: one start node, one end node, a list of
 * leaf nodes and the lines that link them, over a dotted grid. The mouse handlers share two
 * selection indices. mouseMoved sets them from hit tests, a press and release over two different
 * nodes stores a new line, a drag moves the selected node, and a click enables the popup items
 * whose actions (Format, Delete, Add Tasks, Clean) work on that same selection. The values 999 and
 * 1000 in currentLeafIndex stand for the start and end node, and getNode turns an index back into
 * a node. Leaves arrive through addNodeLeaf, drag-and-drop or a static buffer that mouseEntered
 * empties. Removed leaves that carry a REC_KEY are gathered in deleteNodeLeafs.
 */
package com.ep;

import com.ep.workflow.AbstractNode;
import com.ep.workflow.AddNodeLeafEvent;
import com.ep.workflow.AddNodeLeafListener;
import com.ep.workflow.Line;
import com.ep.workflow.NodeEnd;
import com.ep.workflow.NodeLeaf;
import com.ep.workflow.NodeSelectEvent;
import com.ep.workflow.NodeSelectListener;
import com.ep.workflow.NodeStart;
import com.ep.workflow.StatusToolTipNode;
import com.ep.workflow.Task;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.beans.PropertyVetoException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

public class WorkFlowChart extends JPanel implements MouseMotionListener, AddNodeLeafListener, DropTargetListener {

    /**
     * Calls the no-argument constructor first, so the popup menu and the mouse listeners exist
     * before the start and end nodes are stored.
     */
    public WorkFlowChart(NodeStart nodeStart, NodeEnd nodeEnd) {
        this();
        this.nodeStart = nodeStart;
        this.nodeEnd = nodeEnd;
    }

    /**
     * A leaf not being dragged is placed right away. A dragged leaf is only parked in the shared
     * static buffer, and mouseEntered adds it once the pointer enters a chart. Placing a leaf right
     * away empties the buffer, so the presses of a double-click leave no second leaf behind.
     */
    public void addNodeLeaf(AddNodeLeafEvent addEvt) {
        if (!addEvt.isBDrag()) {
            this.addLeaf(addEvt.getNodeLeaf());
            nodeBufFromNodeList = null;
            this.repaint();
        } else {
            nodeBufFromNodeList = addEvt.getNodeLeaf();
        }
    }
    /**
     * The display flags, fonts and line modes are static, so every chart in the process shares
     * them. Format sets bShowType from WorkFlowShowType: true lays levels out left to right, false
     * lays them out top to bottom.
     */
    static public boolean bShowType = true;
    static public boolean bShowStyle = true;
    static public Font font = new Font("SansSerif", Font.PLAIN, 12);
    static public Color FORE_COLOR = new Color(70, 250, 70);
    static public Color HIGHLIGHT_COLOR = new Color(70, 70, 230);
    /**
     * Setting one of the three line-mode flags through any chart's setter changes it for all
     * charts. mouseMoved and mouseDragged test them with XOR, which is true when exactly one or
     * all three are set.
     */
    static public boolean bYesLine = false;
    static public boolean bNoLine = false;
    static public boolean bOtherLine = false;
    /**
     * Holds a leaf dragged out of the node list until the pointer enters a chart. Being static, it
     * is taken by whichever chart's mouseEntered runs first.
     */
    static public NodeLeaf nodeBufFromNodeList;
    static public int showRatio = 1;//放大缩小比例
    /**
     * When true, mouseMoved, mouseDragged and checkPop return at once, so nodes can't be hovered,
     * moved or edited. mouseClicked then reports the node under the release point to the
     * NodeSelectListeners, and paintComponent adds a status tooltip node.
     */
    private boolean bViewOnly = false;

    static public final Color activeColor = new Color(255, 255, 147);
    static public final Color waitingColor = new Color(221, 221, 221);
    static public final Color acknowledgeColor = new Color(255, 255, 147);
    static public final Color completeColor = new Color(163, 222, 151);

    public boolean isBViewOnly() {
        return bViewOnly;
    }

    public void setBViewOnly(boolean bViewOnly) {
        this.bViewOnly = bViewOnly;
    }
    /**
     * Leaves in drawing order. getNodeIndex scans the list from the end, so where leaves overlap
     * the one drawn last is hit.
     */
    private ArrayList<NodeLeaf> nodeLeafs = new ArrayList<NodeLeaf>();
    /**
     * Gathers leaves removed by Delete or Clean whose REC_KEY is non-null. Leaves without a key
     * are dropped without trace. Nothing in this class clears the list.
     */
    private ArrayList<NodeLeaf> deleteNodeLeafs = new ArrayList<NodeLeaf>();
    private NodeEnd nodeEnd;

    public ArrayList<NodeLeaf> getDeleteNodeLeafs() {
        return deleteNodeLeafs;
    }

    public ArrayList<NodeLeaf> getNodeLeafs() {
        return nodeLeafs;
    }

    /**
     * Stores the list as given rather than a copy, so later changes made by the caller show up in
     * the chart. leafCount is reset from its size.
     */
    public void setNodeLeafs(ArrayList<NodeLeaf> nodeLeafs) {
        this.nodeLeafs = nodeLeafs;
        this.leafCount = nodeLeafs.size();
    }
    /**
     * Raw list of Line objects. currentLineIndex indexes into it, and deleteRelatedLine removes
     * entries from it.
     */
    private ArrayList lines = new ArrayList();

    public ArrayList getLines() {
        return lines;
    }

    /**
     * Stores the list as given. lineCount and currentLineIndex are left as they were.
     */
    public void setLines(ArrayList lines) {
        this.lines = lines;
    }
    /**
     * leafCount bounds the hit-test loop in getNodeIndex, so it must stay equal to
     * nodeLeafs.size(). setNodeLeafs updates it too.
     */
    private int leafCount = 0;
    private int lineCount = 0;
    /**
     * Selection code: -1 means none, 0 to size-1 means a leaf, 999 means the start node and 1000
     * means the end node. mouseMoved, mousePressed and mouseReleased write it. getNode, the menu
     * actions and paintComponent read it.
     */
    private int currentLeafIndex = -1;
    /**
     * Index in lines of the hovered line, or -1. mouseMoved sets it to -1 whenever a node is under
     * the pointer, so hovering never selects a node and a line together.
     */
    private int currentLineIndex = -1;
    private Boolean bMousePressed = false;
    /**
     * Set on mouse press: the node a new line starts from and, below, the connector points at both
     * ends. A press on empty space leaves lineBeginNode null, and mouseReleased then makes no
     * line.
     */
    private AbstractNode lineBeginNode;
    private AbstractNode lineEndNode;
    private Point beginPoint = new Point();
    private Point endPoint = new Point();
    private JPopupMenu rightClickMenu = new JPopupMenu("Operations");
    private JMenuItem menuDelete;
    private JMenuItem menuFormat;
    private JMenuItem menuClean;
    private JMenuItem menuTasks;
    /**
     * Scratch coordinates worked out for one leaf at a time during Format. They are reset to 0
     * when Format ends.
     */
    private int hOffset = 0;
    private int vOffset = 0;
    /**
     * During Format, maps a LEVEL to the number of leaves of that level placed so far. That count
     * picks the leaf's row, or its column in vertical mode. It is cleared when Format ends.
     */
    private Hashtable htLevel = new Hashtable();
    /**
     * Shared task list handed to TaskDialog by Add Tasks.
     */
    private ArrayList<Task> tasks = new ArrayList<Task>();
    private List<NodeSelectListener> nodeSelectListeners = new ArrayList<NodeSelectListener>();

    public void addNodeSelectListener(NodeSelectListener nodeSelectListener) {
        nodeSelectListeners.add(nodeSelectListener);
    }

    public void removeNodeSelectListener(NodeSelectListener nodeSelectListener) {
        nodeSelectListeners.remove(nodeSelectListener);
    }

    /**
     * Calls the listeners in the order they were added, on the calling thread.
     */
    private void fireNodeSelectEvent(NodeSelectEvent nse) {
        for (NodeSelectListener nodeSelectListener : nodeSelectListeners) {
            nodeSelectListener.selectNode(nse);
        }
    }

    public ArrayList<Task> getTasks() {
        return tasks;
    }

    public void setTasks(ArrayList<Task> tasks) {
        this.tasks = tasks;
    }

    /**
     * Runs the menu item whose text matches the action command. Each branch works on the node or
     * line chosen by currentLeafIndex or currentLineIndex, which the mouse handlers set before the
     * popup opens.
     */
    public void actionMenu(ActionEvent e) {
        if (e.getActionCommand().equals("Add Tasks")) {
            // The dialog receives the selected node and the shared task list. returnNode is read
            // only after initDialog, and its result replaces the leaf at the same index.
            // mouseClicked enables this item only when the selection is a leaf, from 0 to 998.
            TaskDialog myTaskDialog = new TaskDialog("Add Tasks", this.getNode());
            myTaskDialog.setTasks(tasks);
            myTaskDialog.initDialog();
            nodeLeafs.set(currentLeafIndex, myTaskDialog.returnNode());

            repaint();
        }
        if (e.getActionCommand().equals("Delete")) {
            // Only leaves (0 to 998) can be deleted. The start and end nodes are never removed.
            // Lines go first because deleteRelatedLine compares against
            // nodeLeafs.get(currentLeafIndex), which must still be this leaf.
            if (currentLeafIndex >= 0 && currentLeafIndex < 999) {
                //删除和当前节点有关联的线
                deleteRelatedLine(lines);
                // Lowered before the removal so that it stays equal to nodeLeafs.size(), which the
                // hit test in getNodeIndex needs.
                leafCount--;
                if (this.getNode().REC_KEY != null) {
                    deleteNodeLeafs.add((NodeLeaf) this.getNode());
                }
                nodeLeafs.remove(currentLeafIndex);
                currentLeafIndex = -1;
                currentLineIndex = -1;
                repaint();
            }
            // Deletes a hovered line by its index. A leaf deletion has already set
            // currentLineIndex to -1, so a single Delete removes either a leaf or a line, never
            // both.
            if (currentLineIndex >= 0) {
                lines.remove(currentLineIndex);
                currentLineIndex = -1;
                repaint();
            }
        }
        // Places each leaf by LEVEL. In horizontal mode x = (50 + W) * (LEVEL - 1) and y = 40 +
        // (40 + H) * (k - 1), where k counts the leaves of that level seen so far. For example,
        // with W 80 and H 40, the second leaf of level 3 goes to x 260, y 120. Vertical mode swaps
        // the two formulas.
        if (e.getActionCommand().equals("Format")) {
            //获取每一个NodeLeaf的宽度和高度
            for (Iterator<NodeLeaf> iterator = nodeLeafs.iterator(); iterator.hasNext();) {
                AbstractNode node = iterator.next();
                // A null entry ends the loop, and every leaf after it keeps its position.
                if (node == null) {
                    break;
                }
                //显示方式选择
                if (WorkFlowShowType.isBShowType()) {
                    bShowType = true;
                    //重设开始和结束的位置
                    if (nodeStart != null) {
                        nodeStart.set_x(30);
                        nodeStart.set_y(60);
                    }
                    if (nodeEnd != null) {
                        nodeEnd.set_x(this.getWidth() - 50);
                        nodeEnd.set_y(60);
                    }
                    //按层次关系确定在屏幕上的位置
                    hOffset = 50 * (node.LEVEL - 1) + node.W * (node.LEVEL - 1);
                    // Counts are stored as Integer and read back through toString and parseInt.
                    // The first leaf of a level gets k = 1, so it sits at the base offset of 40.
                    if (htLevel.containsKey(node.LEVEL)) {
                        int iTemp = Integer.parseInt(htLevel.get(node.LEVEL).toString());
                        iTemp++;
                        htLevel.put(node.LEVEL, iTemp);
                    } else {
                        htLevel.put(node.LEVEL, 1);
                    }
                    vOffset = 40 + 40 * (Integer.parseInt(htLevel.get(node.LEVEL).toString()) - 1) + node.H * (Integer.parseInt(htLevel.get(node.LEVEL).toString()) - 1);
                } else {
                    bShowType = false;
                    //bShowType为false时垂直显示
                    //重设开始和结束的位置
                    if (nodeStart != null) {
                        nodeStart.set_x(this.getWidth() / 2);
                        nodeStart.set_y(20);
                    }
                    if (nodeEnd != null) {
                        nodeEnd.set_x(this.getWidth() / 2);
                        nodeEnd.set_y(this.getHeight() - 50);
                    }
                    vOffset = 50 * (node.LEVEL - 1) + node.H * (node.LEVEL - 1);
                    if (htLevel.containsKey(node.LEVEL)) {
                        int iTemp = Integer.parseInt(htLevel.get(node.LEVEL).toString());
                        iTemp++;
                        htLevel.put(node.LEVEL, iTemp);
                    } else {
                        htLevel.put(node.LEVEL, 1);
                    }
                    hOffset = 40 + 40 * (Integer.parseInt(htLevel.get(node.LEVEL).toString()) - 1) + node.W * (Integer.parseInt(htLevel.get(node.LEVEL).toString()) - 1);
                }
                NodeLeaf nodeLeaf = (NodeLeaf) node;
                // Leaves with LEVEL of zero or less keep their position. They still take up a slot
                // in htLevel for that level.
                if (node.LEVEL > 0) {
                    nodeLeaf.set_x(hOffset);
                    nodeLeaf.set_y(vOffset);
                }
            }
            // Resets the scratch state so the next Format counts every level from zero again.
            hOffset = 0;
            vOffset = 0;
            htLevel.clear();
            repaint();
        }
        // Empties the chart but keeps the start and end nodes. Keyed leaves are queued in
        // deleteNodeLeafs first. New lists replace the old ones, so lists fetched earlier through
        // getNodeLeafs or getLines keep their old contents.
        if (e.getActionCommand().equals("Clean")) {
            for (NodeLeaf nodeLeaf : nodeLeafs) {
                if (nodeLeaf.REC_KEY != null) {
                    deleteNodeLeafs.add(nodeLeaf);
                }
            }
            nodeLeafs = new ArrayList<NodeLeaf>();
            lines = new ArrayList();
            currentLeafIndex = -1;
            currentLineIndex = -1;
            lineCount = 0;
            leafCount = 0;
            repaint();
        }
    }

    /**
     * Removes the lines where exactly one end is the current leaf (the test is an XOR).
     * mouseReleased never stores a line from a node to itself, so every line stored that way is
     * covered. After each removal it calls itself on the shorter list, which starts the scan again
     * at index 0 and so skips no line.
     */
    private void deleteRelatedLine(ArrayList lineList) {
        for (int i = 0; i < lineList.size(); i++) {
            // A null entry stops the scan, and any lines after it are kept.
            if (lines.get(i) == null) {
                break;
            }
            if (((Line) lines.get(i)).getBeginNode().equals(nodeLeafs.get(currentLeafIndex))
                    ^ ((Line) lines.get(i)).getEndNode().equals(nodeLeafs.get(currentLeafIndex))) {
                lines.remove(i);
                deleteRelatedLine(lines);
            }
        }
    }

    public int getLeafCount() {
        return leafCount;
    }

    public void setLeafCount(int leafCount) {
        this.leafCount = leafCount;
    }

    public int getLineCount() {
        return lineCount;
    }

    public void setLineCount(int lineCount) {
        this.lineCount = lineCount;
    }

    public boolean isBNoLine() {
        return bNoLine;
    }

    public void setBNoLine(boolean bNoLine) {
        this.bNoLine = bNoLine;
    }

    public boolean isBOtherLine() {
        return bOtherLine;
    }

    public void setBOtherLine(boolean bOtherLine) {
        this.bOtherLine = bOtherLine;
    }

    public boolean isBYesLine() {
        return bYesLine;
    }

    public void setBYesLine(boolean bYesLine) {
        this.bYesLine = bYesLine;
    }

    public NodeEnd getNodeEnd() {
        return nodeEnd;
    }

    public void setNodeEnd(NodeEnd nodeEnd) {
        this.nodeEnd = nodeEnd;
    }

    public NodeStart getNodeStart() {
        return nodeStart;
    }

    public void setNodeStart(NodeStart nodeStart) {
        this.nodeStart = nodeStart;
    }
    private NodeStart nodeStart;

    /**
     * While fewer than ten leaves are on the chart, each new leaf is shifted down and right by 20
     * px times the current count, so the leaves don't stack. The fourth leaf, added at leafCount
     * 3, moves 60 px right and 60 px down. From the eleventh leaf on, positions stay as given.
     */
    public void addLeaf(NodeLeaf nodeLeaf) {
        // 前10个新增节点依次错开20
        if (leafCount < 10) {
            nodeLeaf.set_x(nodeLeaf.get_x() + 20 * leafCount);
            nodeLeaf.set_y(nodeLeaf.get_y() + 20 * leafCount);
        }
        nodeLeafs.add(nodeLeaf);
        leafCount++;
    }

    /**
     * Builds the popup with its four items, each sent to actionMenu, draws a black border, and
     * registers the mouse listener and this panel as its own motion listener. The item icons are
     * loaded from classpath resources under /res.
     */
    public WorkFlowChart() {
        menuFormat = new JMenuItem("Format");
        menuFormat.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                actionMenu(e);
            }
        });
        rightClickMenu.add(menuFormat);

        menuDelete = new JMenuItem("Delete", new javax.swing.ImageIcon(getClass().getResource("/res/delete.png")));//NOI18N
        menuDelete.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                actionMenu(e);
            }
        });
        rightClickMenu.add(menuDelete);

        menuTasks = new JMenuItem("Add Tasks", new javax.swing.ImageIcon(getClass().getResource("/res/task.png")));//NOI18N
        menuTasks.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                actionMenu(e);
            }
        });
        rightClickMenu.add(menuTasks);

        menuClean = new JMenuItem("Clean", new javax.swing.ImageIcon(getClass().getResource("/res/clean.png")));//NOI18N
        menuClean.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                actionMenu(e);
            }
        });
        rightClickMenu.add(menuClean);

        // Makes the popup a child of the panel. It only shows when checkPop calls show.
        add(rightClickMenu);

        setBorder(BorderFactory.createLineBorder(Color.black));
        addMouseListener(new MouseAdapter() {

            @Override
            public void mousePressed(MouseEvent evt) {
                // Pressing a node records it and the connector point under the cursor as the start
                // of a possible line. A press on empty space clears it.
                bMousePressed = true;
                currentLeafIndex = getNodeIndex(evt.getX(), evt.getY());
                lineBeginNode = null;
                if (currentLeafIndex >= 0) {
                    lineBeginNode = getNode();
                    // The connector point under the cursor. It may be null when the press is not
                    // on a connector, in which case mouseReleased discards the line.
                    beginPoint = lineBeginNode.connectorContains(evt.getX(), evt.getY());
                }
            }

            @Override
            public void mouseReleased(MouseEvent evt) {
                bMousePressed = false;
                // Releasing over a different node creates a line from the pressed node to this
                // one. Releasing on the same node or on empty space, or after a press on empty
                // space, creates nothing.
                currentLeafIndex = getNodeIndex(evt.getX(), evt.getY());
                if (currentLeafIndex >= 0) {
                    lineEndNode = getNode();
                    endPoint = lineEndNode.connectorContains(evt.getX(), evt.getY());
                    // Needs a node under the release point, a begin node from the press and two
                    // different nodes. A release over a node still repaints, even when no line is
                    // made.
                    if (lineBeginNode != null && !lineEndNode.equals(lineBeginNode)) {
                        Line line = new Line();
                        line.setBeginPoint(beginPoint);
                        line.setEndPoint(endPoint);
                        line.setBeginNode(lineBeginNode);
                        line.setEndNode(lineEndNode);
                        line.setBeginPosition(lineBeginNode.POINT_POSTION);
                        line.setEndPosition(lineEndNode.POINT_POSTION);
                        // The line is dropped when either end lies off a connector. Only when both
                        // ends do is it kept.
                        if ((line.getBeginPoint() == null) || (line.getEndPoint() == null)) {
                            return;
                        }
                        // Normally one flag is set. Each set flag adds the same Line object to
                        // lines again, and the type from the last set flag is the one it keeps.
                        if (bYesLine) {
                            line.setType("YES");
                            lines.add(line);
                        }
                        if (bNoLine) {
                            line.setType("NO");
                            lines.add(line);
                        }
                        if (bOtherLine) {
                            line.setType("OTHER");
                            lines.add(line);
                        }
                        // With no line mode on (Drag Node) no line is stored, so no LEVEL changes.
                        if (!bYesLine && !bNoLine && !bOtherLine) {
                            return;
                        }
                        //设置线加入节点的LEVEL
                        int iBeginLevel = lineBeginNode.LEVEL;
                        if (iBeginLevel == -1) {
                            lineBeginNode.LEVEL = 2;
                        }
                        int iEndLevel = lineEndNode.LEVEL;
                        if (iEndLevel < lineBeginNode.LEVEL) {
                            lineEndNode.LEVEL = lineBeginNode.LEVEL + 1;
                        }
                    }
                    repaint();
                }
            }

            @Override
            public void mouseEntered(MouseEvent e) {
                // Adds a leaf parked by addNodeLeaf during a drag from the node list, then empties
                // the buffer so no other chart adds it again.
                if (nodeBufFromNodeList != null) {
                    addLeaf(nodeBufFromNodeList);
                    nodeBufFromNodeList = null;
                    repaint();
                }
            }

            @Override
            public void mouseClicked(MouseEvent evt) {
                // Delete and Add Tasks are first disabled, then enabled according to the current
                // hover selection. mouseMoved sets currentLeafIndex and currentLineIndex. Format
                // and Clean work on the whole chart and stay enabled.
                checkPop(evt);
                menuDelete.setEnabled(false);
                menuTasks.setEnabled(false);

                if (currentLineIndex >= 0) {
                    menuDelete.setEnabled(true);
                }
                if (currentLeafIndex >= 0 && currentLeafIndex < 999) {
                    menuDelete.setEnabled(true);
                    menuTasks.setEnabled(true);
                }

                // In view-only mode mouseMoved does nothing, so the selection here is the node
                // under the mouse release.
                if (bViewOnly && currentLeafIndex >= 0) {
                    NodeSelectEvent nse = new NodeSelectEvent(this, getNode());
                    fireNodeSelectEvent(nse);
                }
            }
        });

        addMouseMotionListener(this);
    }

    /**
     * Opens the popup at the cursor for a right-button click. Nothing opens in view-only mode.
     */
    private void checkPop(MouseEvent evt) {
        if (bViewOnly) {
            return;
        }
        int mods = evt.getModifiers();
        if ((mods & InputEvent.BUTTON3_MASK) != 0) {
            rightClickMenu.show(this, evt.getX(), evt.getY());
        }
    }

    // JPanel overrides
    @Override
    public void paintComponent(Graphics g) {
        // Draws in layers: the grid, the start node, every leaf, the selected leaf again in
        // highlight, the end node, the lines, then the hovered line in highlight. Lines therefore
        // lie on top of nodes.
        super.paintComponent(g);
        paintBackGround(g);
        setBackground(Color.WHITE);
        setForeground(FORE_COLOR);
        //状态设置
        if (currentLeafIndex > 0) {
            AbstractNode node = this.getNode();
            node.setBHighLight(true);
        }
        // Draw the nodes
        if (nodeStart != null) {
            if (currentLeafIndex == 999) {
                nodeStart.highlight(g);
            } else {
                nodeStart.setBHighLight(false);
                nodeStart.draw(g);
            }
        }
        // Each leaf's highlight flag is cleared and the leaf is drawn plainly. The selected leaf
        // is highlighted afterwards, so it is drawn last and sits on top.
        for (int i = 0; i < nodeLeafs.size(); i++) {
            nodeLeafs.get(i).setBHighLight(false);
            nodeLeafs.get(i).draw(g);
        }
        if (currentLeafIndex >= 0 && currentLeafIndex < 999) {
            nodeLeafs.get(currentLeafIndex).highlight(g);
        }
        if (nodeEnd != null) {
            if (currentLeafIndex == 1000) {
                nodeEnd.highlight(g);
            } else {
                nodeEnd.setBHighLight(false);
                nodeEnd.draw(g);
            }
        }
        for (int i = 0; i < lines.size(); i++) {
            ((Line) lines.get(i)).draw(g);
        }
        if (currentLineIndex >= 0) {
            ((Line) lines.get(currentLineIndex)).highlight(g);
        }
        if (bViewOnly) {
            StatusToolTipNode statusNode = new StatusToolTipNode();
            statusNode.draw(g);
        }
    }

    ///background
    private void paintBackGround(Graphics g) {
        // Draws dotted lines every 20 px starting at 6, using a 1-on, 1-off dash. A panel 100 px
        // high gets horizontal lines at y 6, 26, 46, 66 and 86. The default stroke and FORE_COLOR
        // are restored before the nodes are drawn.
        Graphics2D g2d = (Graphics2D) g;

        g2d.setColor(Color.BLACK);
        // Dotted stroke pattern for the grid
        float[] dash = {1f};
        BasicStroke b = new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f, dash, 0.0f);
        g2d.setStroke(b);
        //set baseLine y
        for (int i = 0; i < (super.getHeight() / 20); i++) {
            g2d.drawLine(0, 6 + 20 * i, this.getWidth(), 6 + 20 * i);
        }
        for (int i = 0; i < (super.getWidth() / 20); i++) {
            g2d.drawLine(6 + 20 * i, 0, 6 + 20 * i, this.getHeight());
        }
        g2d.setStroke(new BasicStroke());
        g2d.setColor(FORE_COLOR);
    }

    // Retrieve the index of the line containing the supplied point (if any)
    public int getLineIndex(int x, int y) {
        // The first match wins, so where lines overlap the one added earliest is picked.
        for (int i = 0; i < lines.size(); i++) {
            if (((Line) lines.get(i)).contains(x, y)) {
                return i;
            }
        }
        return -1;
    }

    // Retrieve the index of the leaf containing the supplied point (if any)
    public int getNodeIndex(int x, int y) {
        if (nodeStart != null && nodeStart.contains(x, y)) {
            return 999;
        }
        for (int i = leafCount - 1; i > -1; i--) {
            if (nodeLeafs.get(i).contains(x, y)) {
                return i;
            }
        }
        if (nodeEnd != null && nodeEnd.contains(x, y)) {
            return 1000;
        }
        return -1;
    }

    /**
     * Turns currentLeafIndex into a node: null for any negative value, the start or end node for
     * 999 or 1000, otherwise the leaf at that index.
     */
    public AbstractNode getNode() {
        if (currentLeafIndex < 0) {
            return null;
        }
        if (currentLeafIndex == 999) {
            return nodeStart;
        }
        if (currentLeafIndex == 1000) {
            return nodeEnd;
        }
        return nodeLeafs.get(currentLeafIndex);
    }

    /**
     * Same decoding as getNode(), applied to a given index rather than the current selection.
     */
    public AbstractNode getNode(int index) {
        if (index < 0) {
            return null;
        }
        if (index == 999) {
            return nodeStart;
        }
        if (index == 1000) {
            return nodeEnd;
        }
        return nodeLeafs.get(index);
    }

    // MouseMotionListener implementation
    public void mouseMoved(MouseEvent evt) {
        int x = evt.getX();
        int y = evt.getY();

        if (!this.contains(x, y)) {
            return;
        }
        if (bViewOnly) {
            return;
        }
        if (getNodeIndex(x, y) >= 0) {
            if (bYesLine ^ bNoLine ^ bOtherLine) {
                setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
            } else {
                setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            }
            currentLeafIndex = getNodeIndex(x, y);
            currentLineIndex = -1;
            repaint();
        } else {
            currentLeafIndex = -1;
            if (getLineIndex(x, y) >= 0) {
                currentLineIndex = getLineIndex(x, y);
                setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                repaint();
            } else {
                currentLineIndex = -1;
                setCursor(Cursor.getDefaultCursor());
            }
        }
    }

    /**
     * Centres the node on the pointer. With the pointer at (200, 150), W 80 and H 40, the node
     * goes to (160, 130). The first repaint covers the old area, with a 20 px margin on the right
     * and bottom. The second covers the new area, read from the node's fields after the set calls,
     * with a 10 px margin on all sides.
     */
    private void moveNode(int x, int y, AbstractNode leaf) {
        int CURR_X = leaf.X;
        int CURR_Y = leaf.Y;
        int CURR_W = leaf.W;
        int CURR_H = leaf.H;
        int OFFSET = 20;
        if (CURR_X != x || CURR_Y != y) {
            this.repaint(CURR_X, CURR_Y, CURR_W + OFFSET, CURR_H + OFFSET);
            if (leaf instanceof NodeStart) {
                nodeStart.set_x(x - leaf.W / 2);
                nodeStart.set_y(y - leaf.H / 2);
            }
            if (leaf instanceof NodeEnd) {
                nodeEnd.set_x(x - leaf.W / 2);
                nodeEnd.set_y(y - leaf.H / 2);
            }
            // Writes through nodeLeafs.get(currentLeafIndex). When called from mouseDragged, that
            // is the same node getNode returned.
            if (leaf instanceof NodeLeaf) {
                nodeLeafs.get(currentLeafIndex).set_x(x - leaf.W / 2);
                nodeLeafs.get(currentLeafIndex).set_y(y - leaf.H / 2);
            }
            setForeground(FORE_COLOR);
            this.repaint(leaf.X - 10, leaf.Y - 10, leaf.W + 20, leaf.H + 20);
        }
    }

    /**
     * In line mode a drag never moves a node. Instead it draws the node under the pointer,
     * highlighted, straight onto the panel's Graphics as a target hint. Otherwise the node
     * selected by mousePressed follows the pointer.
     */
    public void mouseDragged(MouseEvent evt) {
        if (bViewOnly) {
            return;
        }
        int x = evt.getX();
        int y = evt.getY();
        if (bYesLine ^ bNoLine ^ bOtherLine) {
            if (getNodeIndex(x, y) >= 0) {
                AbstractNode abstractNode = getNode(getNodeIndex(x, y));
                abstractNode.setBHighLight(true);
                abstractNode.draw(this.getGraphics());
                this.repaint(x, y, abstractNode.W + 10, abstractNode.H + 10);
            }
            return;
        }
        // A drag with the right button, which AWT reports as meta-down, moves nothing.
        if (evt.isMetaDown() == true) {
            return;
        }
        if (currentLeafIndex >= 0) {
            moveNode(x, y, getNode());
        }
    }

    /**
     * These drag callbacks do nothing. Only drop is handled.
     */
    public void dragEnter(DropTargetDragEvent dtde) {
    }

    public void dragOver(DropTargetDragEvent dtde) {
    }

    public void dropActionChanged(DropTargetDragEvent dtde) {
    }

    public void dragExit(DropTargetEvent dte) {
    }

    /**
     * Reads the dropped leaf using the first offered data flavor. If reading fails, the drop is
     * rejected and nothing is added.
     */
    public void drop(DropTargetDropEvent dtde) {
        Transferable tr = dtde.getTransferable();
        NodeLeaf nodeLeaf;
        try {
            nodeLeaf = (NodeLeaf) tr.getTransferData(tr.getTransferDataFlavors()[0]);
        } catch (IOException ex) {
            dtde.rejectDrop();
            return;
        } catch (UnsupportedFlavorException ex) {
            dtde.rejectDrop();
            return;
        }
        // The leaf goes to the component that owns the DropTarget, not to this instance, so one
        // listener can serve several charts.
        DropTarget dt = (DropTarget) dtde.getSource();
        WorkFlowChart wfc = (WorkFlowChart) dt.getComponent();
        wfc.addLeaf(nodeLeaf);
        wfc.repaint();
    }

    /**
     * Demo that builds a chart with start and end nodes, a diamond leaf and a plain leaf, with YES
     * line mode on. The button shows the chart in an internal frame.
     */
    public static void main(String[] args) throws PropertyVetoException {
        final WorkFlowChart workFlowChart = new WorkFlowChart();

        ArrayList<NodeLeaf> nodes = new ArrayList<NodeLeaf>();

        NodeStart nodeStart = new NodeStart();
        NodeEnd nodeEnd = new NodeEnd();

        nodeStart.set_x(60);
        nodeStart.set_y(60);
        nodeStart.set_w(40);
        nodeStart.set_h(40);


        nodeEnd.set_x(600);
        nodeEnd.set_y(60);
        nodeEnd.set_w(40);
        nodeEnd.set_h(40);

        workFlowChart.setNodeStart(nodeStart);
        workFlowChart.setNodeEnd(nodeEnd);

        NodeLeaf nodeLeaf = new NodeLeaf();
        nodeLeaf.X = 100;
        nodeLeaf.Y = 100;
        nodeLeaf.set_x(100);
        nodeLeaf.set_y(100);
        nodeLeaf.setbDiamond(true);
        nodeLeaf.setNodeCode("Diamond");
        nodeLeaf.setNodeName("Test Diamond");
        nodes.add(nodeLeaf);

        nodeLeaf = new NodeLeaf();
        nodeLeaf.X = 150;
        nodeLeaf.Y = 150;
        nodeLeaf.set_x(150);
        nodeLeaf.set_y(150);
        nodeLeaf.setbDiamond(false);
        nodeLeaf.setNodeCode("Diamond");
        nodeLeaf.setNodeName("Test Diamond");
        nodes.add(nodeLeaf);
        workFlowChart.setNodeLeafs(nodes);
        // The flag is static, so this turns on YES lines for every chart.
        workFlowChart.setBYesLine(true);
        workFlowChart.setSize(new Dimension(300, 400));

        final JFrame frame = new JFrame();
        final JDesktopPane desktopPane = new JDesktopPane();
        frame.setVisible(true);
        frame.setBounds(250, 200, 800, 400);
        frame.setResizable(true);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        JButton jb = new JButton("xxxxxxxxxxxxxxxxxxxxxx");

        frame.add(jb, BorderLayout.NORTH);
        frame.add(desktopPane);

        jb.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent event) {
                final JInternalFrame jin = new JInternalFrame("xxxxxx", true, true, true, true);
                // Each press wraps the same chart in a new internal frame. Swing removes a
                // component from its old parent when it is added to a new one, so only the latest
                // frame shows the chart.
                jin.add(workFlowChart);
                jin.setVisible(true);
                jin.setSize(150, 150);
                try {
                    jin.setSelected(true);
                } catch (PropertyVetoException e) {
                    e.printStackTrace();
                }
                JButton test = new JButton("test");
                test.addActionListener(new ActionListener() {

                    public void actionPerformed(ActionEvent e) {
                        // A modal dialog owned by a new frame that is never shown. setVisible
                        // blocks this listener until the dialog closes.
                        JDialog dialog = new JDialog(new JFrame(), true);
                        dialog.setPreferredSize(new Dimension(100, 200));
                        dialog.setVisible(true);
                    }
                });
                jin.add(test, BorderLayout.SOUTH);
                desktopPane.add(jin);
            }
        });
    }
}
