/*
 * Tests the chart without putting it on screen. They cover adding leafs directly and from the
 * palette, hover selection, dragging, the Delete, Format and Clean commands, view-only clicks and
 * fills, the line-mode and layout buttons, both drawing styles, and drops. Each test starts from
 * the fresh chart of the base class and asserts node positions, lists or painted pixels. Points
 * follow the leafs placed with leaf; for example, (160, 130) falls inside a leaf at (100, 100).
 */
package com.ep;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ep.workflow.AbstractNode;
import com.ep.workflow.AddNodeLeafEvent;
import com.ep.workflow.NodeLeaf;
import com.ep.workflow.NodeSelectEvent;
import com.ep.workflow.NodeSelectListener;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetContext;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;

import org.junit.jupiter.api.Test;

class WorkFlowChartTest extends ChartTestBase {

    @Test
    void addLeafStaggersTheFirstTenLeavesOnly() {
        // Eleven leafs are added at (0, 0). Index 9 is expected at 9 × 20 = 180 on both axes, and
        // index 10 keeps its x of 0, so only the first ten are moved.
        for (int i = 0; i < 11; i++) {
            chart.addLeaf(leaf(0, 0));
        }
        assertEquals(180, chart.getNodeLeafs().get(9).X);
        assertEquals(180, chart.getNodeLeafs().get(9).Y);
        assertEquals(0, chart.getNodeLeafs().get(10).X);
    }

    @Test
    void addNodeLeafAddsAtOnceButParksADragUntilThePointerEnters() {
        chart.addNodeLeaf(new AddNodeLeafEvent(this, leaf(0, 0)));
        AddNodeLeafEvent drag = new AddNodeLeafEvent(this, leaf(0, 0));
        // A drag event is parked instead of added: the list still holds one leaf until the pointer
        // enters the chart, which appends the parked leaf and clears the shared buffer.
        drag.setBDrag(true);
        chart.addNodeLeaf(drag);
        assertEquals(1, chart.getNodeLeafs().size());
        mouse(MouseEvent.MOUSE_ENTERED, 10, 10);
        assertEquals(Arrays.asList(chart.getNodeLeafs().get(0), drag.getNodeLeaf()), chart.getNodeLeafs());
        assertNull(WorkFlowChart.nodeBufFromNodeList);
    }

    @Test
    void hoverSelectsTheNodeOrLineUnderThePointer() {
        NodeLeaf a = leaf(100, 100);
        setLeafs(a, leaf(300, 100));
        WorkFlowChart.bYesLine = true;
        drawLine(220, 130, 300, 130);
        paint();
        // (160, 130) lies in a, (40, 320) in the start node at (20, 300), (740, 320) in the end
        // node at (700, 300), and (260, 130) on the line, where no node is selected.
        mouse(MouseEvent.MOUSE_MOVED, 160, 130);
        assertSame(a, chart.getNode());
        mouse(MouseEvent.MOUSE_MOVED, 40, 320);
        assertSame(nodeStart, chart.getNode());
        mouse(MouseEvent.MOUSE_MOVED, 740, 320);
        assertSame(nodeEnd, chart.getNode());
        mouse(MouseEvent.MOUSE_MOVED, 260, 130);
        assertNull(chart.getNode());
        // A hovered line is painted blue; once the pointer moves away, a YES line is black.
        assertEquals(Color.BLUE, pixel(paint(), 260, 130));
        mouse(MouseEvent.MOUSE_MOVED, 500, 500);
        assertNull(chart.getNode());
        assertEquals(Color.BLACK, pixel(paint(), 260, 130));
    }

    @Test
    void draggingMovesANodeCentredOnThePointerButNotInViewOnly() {
        NodeLeaf a = leaf(100, 100);
        setLeafs(a);
        mouse(MouseEvent.MOUSE_MOVED, 160, 130);
        // The move makes a the hovered node before the press.
        mouse(MouseEvent.MOUSE_PRESSED, 160, 130);
        mouse(MouseEvent.MOUSE_DRAGGED, 400, 300);
        // The expected corner is the pointer less (60, 30): 400 − 60 = 340 and 300 − 30 = 270.
        assertEquals(new Point(340, 270), new Point(a.X, a.Y));
        chart.setBViewOnly(true);
        mouse(MouseEvent.MOUSE_PRESSED, 400, 300);
        mouse(MouseEvent.MOUSE_DRAGGED, 500, 500);
        // In view-only mode the same gesture leaves a where it was.
        assertEquals(new Point(340, 270), new Point(a.X, a.Y));
    }

    @Test
    void deleteTakesALeafWithItsLinesAndQueuesOnlyAStoredOne() {
        NodeLeaf a = leaf(100, 100);
        NodeLeaf b = leaf(300, 100);
        // Only a has a REC_KEY, so only a should end up in the chart's delete list.
        a.REC_KEY = "1";
        setLeafs(a, b);
        WorkFlowChart.bYesLine = true;
        // Three lines are drawn, start to a, a to b and b to end; deleting a must take the two
        // that touch it and leave one.
        drawLine(60, 320, 100, 130);
        drawLine(220, 130, 300, 130);
        drawLine(360, 160, 740, 300);
        mouse(MouseEvent.MOUSE_MOVED, 160, 130);
        menu("Delete");
        assertEquals(Arrays.asList(b), chart.getNodeLeafs());
        assertEquals(1, chart.getLines().size());
        // (360, 130) lies inside b. Deleting b takes the last line, and b is not queued because it
        // has no REC_KEY.
        mouse(MouseEvent.MOUSE_MOVED, 360, 130);
        menu("Delete");
        assertTrue(chart.getNodeLeafs().isEmpty());
        assertTrue(chart.getLines().isEmpty());
        assertEquals(Arrays.asList(a), chart.getDeleteNodeLeafs());
    }

    @Test
    void deleteTakesAHoveredLineAloneAndNeverTheStartOrEndNode() {
        setLeafs(leaf(100, 100), leaf(300, 100));
        WorkFlowChart.bYesLine = true;
        drawLine(220, 130, 300, 130);
        paint();
        // Hovering the line selects no node, so Delete removes only the line.
        mouse(MouseEvent.MOUSE_MOVED, 260, 130);
        menu("Delete");
        assertTrue(chart.getLines().isEmpty());
        mouse(MouseEvent.MOUSE_MOVED, 40, 320);
        // Delete on the start node and then on the end node leaves both leafs, and the end node is
        // still the hovered node afterwards.
        menu("Delete");
        mouse(MouseEvent.MOUSE_MOVED, 740, 320);
        menu("Delete");
        assertEquals(2, chart.getNodeLeafs().size());
        assertSame(nodeEnd, chart.getNode());
    }

    static NodeLeaf atLevel(int x, int y, int level) {
        NodeLeaf leaf = leaf(x, y);
        leaf.set_level(level);
        return leaf;
    }

    static Point at(AbstractNode node) {
        return new Point(node.X, node.Y);
    }

    /**
     * Clicks a button with the given text, searching nested containers as well.
     */
    static void choose(Container panel, String text) {
        for (Component c : panel.getComponents()) {
            if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())) {
                ((AbstractButton) c).doClick();
                return;
            }
            if (c instanceof Container) {
                choose((Container) c, text);
            }
        }
    }

    @Test
    void formatPlacesLeafsByLevelAndOrderHorizontallyThenVertically() {
        NodeLeaf a = atLevel(0, 0, 2);
        NodeLeaf b = atLevel(0, 0, 2);
        NodeLeaf c = atLevel(0, 0, 3);
        NodeLeaf loose = atLevel(600, 500, -1);
        setLeafs(a, b, c, loose);
        // Horizontal layout: level 2 goes to x 170 and level 3 to x 340, leafs of one level stack
        // at y 40 and 140, and the level −1 leaf keeps (600, 500); start and end move to (30, 60)
        // and (750, 60).
        menu("Format");
        assertEquals(Arrays.asList(new Point(170, 40), new Point(170, 140), new Point(340, 40), new Point(600, 500)),
                Arrays.asList(at(a), at(b), at(c), at(loose)));
        assertEquals(Arrays.asList(new Point(30, 60), new Point(750, 60)), Arrays.asList(at(nodeStart), at(nodeEnd)));
        // After Vertical is chosen, levels become rows at y 110 and 220, leafs of one level sit at
        // x 40 and 200, and start and end go to (400, 20) and (400, 550).
        choose(new WorkFlowShowType(), "Vertical");
        menu("Format");
        assertEquals(Arrays.asList(new Point(40, 110), new Point(200, 110), new Point(40, 220), new Point(600, 500)),
                Arrays.asList(at(a), at(b), at(c), at(loose)));
        assertEquals(Arrays.asList(new Point(400, 20), new Point(400, 550)), Arrays.asList(at(nodeStart), at(nodeEnd)));
    }

    @Test
    void cleanClearsLeafsAndLinesAndQueuesStoredLeafs() {
        NodeLeaf stored = leaf(100, 100);
        // REC_KEY marks this leaf as stored, so Clean must queue it while the other leaf is just
        // dropped.
        stored.REC_KEY = "9";
        setLeafs(stored, leaf(300, 100));
        WorkFlowChart.bYesLine = true;
        drawLine(220, 130, 300, 130);
        menu("Clean");
        assertTrue(chart.getNodeLeafs().isEmpty());
        assertTrue(chart.getLines().isEmpty());
        assertEquals(Arrays.asList(stored), chart.getDeleteNodeLeafs());
        // After Clean, the old spot of a leaf selects nothing.
        mouse(MouseEvent.MOUSE_MOVED, 160, 130);
        assertNull(chart.getNode());
    }

    @Test
    void viewOnlyClickTellsEachListenerWhichNode() {
        NodeLeaf a = leaf(100, 100);
        setLeafs(a);
        final List<AbstractNode> told = new ArrayList<AbstractNode>();
        NodeSelectListener listener = new NodeSelectListener() {

            public void selectNode(NodeSelectEvent e) {
                told.add(e.getNode());
            }
        };
        // The listener is registered twice, so one click must report a twice.
        chart.addNodeSelectListener(listener);
        chart.addNodeSelectListener(listener);
        chart.setBViewOnly(true);
        // In view-only mode a full press, release and click inside a is what tells the listeners.
        mouse(MouseEvent.MOUSE_PRESSED, 160, 130);
        mouse(MouseEvent.MOUSE_RELEASED, 160, 130);
        mouse(MouseEvent.MOUSE_CLICKED, 160, 130);
        assertEquals(Arrays.asList(a, a), told);
    }

    @Test
    void viewOnlyLeafFillFollowsItsStatusAndTheLegendIsPainted() {
        NodeLeaf a = leaf(100, 100);
        a.setBViewOnly(true);
        setLeafs(a);
        chart.setBViewOnly(true);
        // Statuses A, N, B and C must give the active, waiting, acknowledge and complete fills at
        // (200, 150) inside the leaf, while the legend pixel at (15, 27) stays the waiting colour.
        String[] statuses = {"A", "N", "B", "C"};
        Color[] fills = {WorkFlowChart.activeColor, WorkFlowChart.waitingColor, WorkFlowChart.acknowledgeColor,
            WorkFlowChart.completeColor};
        for (int i = 0; i < statuses.length; i++) {
            a.setSTATUS(statuses[i]);
            BufferedImage image = paint();
            assertEquals(fills[i], pixel(image, 200, 150));
            assertEquals(WorkFlowChart.waitingColor, pixel(image, 15, 27));
        }
    }

    @Test
    void lineModeButtonsSetTheFlagsAndShowTypeFollowsItsButtons() {
        WorkFlowLines toolbar = new WorkFlowLines();
        // Each mode button must set only its own flag and clear the others; Drag Node clears all
        // three.
        String[] modes = {"Yes Line", "No Line", "Other Line", "Drag Node"};
        boolean[][] flags = {{true, false, false}, {false, true, false}, {false, false, true}, {false, false, false}};
        for (int i = 0; i < modes.length; i++) {
            choose(toolbar, modes[i]);
            assertTrue(Arrays.equals(flags[i],
                    new boolean[]{WorkFlowChart.bYesLine, WorkFlowChart.bNoLine, WorkFlowChart.bOtherLine}), modes[i]);
        }
        WorkFlowShowType showType = new WorkFlowShowType();
        choose(showType, "Vertical");
        // isBShowType is false after Vertical and true after Horizontal.
        assertFalse(WorkFlowShowType.isBShowType());
        choose(showType, "Horizontal");
        assertTrue(WorkFlowShowType.isBShowType());
    }

    @Test
    void bothStylesPaintEveryKindOfNodeAndALine() {
        NodeLeaf diamond = leaf(300, 100);
        diamond.setbDiamond(true);
        setLeafs(leaf(100, 100), diamond);
        WorkFlowChart.bNoLine = true;
        drawLine(220, 130, 300, 130);
        for (boolean style : new boolean[]{true, false}) {
            // Both drawing styles must put non-white pixels on the plain leaf at (160, 150), the
            // diamond at (360, 140) and the start node at (40, 330).
            WorkFlowChart.bShowStyle = style;
            BufferedImage image = paint();
            assertNotEquals(Color.WHITE, pixel(image, 160, 150));
            assertNotEquals(Color.WHITE, pixel(image, 360, 140));
            assertNotEquals(Color.WHITE, pixel(image, 40, 330));
        }
    }

    @Test
    void dropAddsTheLeafThatTheDragCarries() throws Exception {
        final NodeLeaf carried = leaf(50, 50);
        final Transferable transferable = new Transferable() {

            public DataFlavor[] getTransferDataFlavors() {
                return new DataFlavor[]{new DataFlavor(NodeLeaf.class, "leaf")};
            }

            public boolean isDataFlavorSupported(DataFlavor flavor) {
                return true;
            }

            public Object getTransferData(DataFlavor flavor) {
                return carried;
            }
        };
        // A DropTarget on the chart supplies a real context; the chart itself is the listener, and
        // its methods are called directly.
        DropTargetContext context = new DropTarget(chart, chart).getDropTargetContext();
        DropTargetDragEvent drag = new DropTargetDragEvent(context, new Point(60, 60), DnDConstants.ACTION_COPY,
                DnDConstants.ACTION_COPY);
        // The enter, over, action-change and exit calls must add nothing themselves, since the
        // final list holds only the dropped leaf.
        chart.dragEnter(drag);
        chart.dragOver(drag);
        chart.dropActionChanged(drag);
        chart.dragExit(new DropTargetEvent(context));
        // getTransferable is overridden so the drop hands over the carried leaf, which must become
        // the chart's only leaf.
        chart.drop(new DropTargetDropEvent(context, new Point(60, 60), DnDConstants.ACTION_COPY,
                DnDConstants.ACTION_COPY) {

            public Transferable getTransferable() {
                return transferable;
            }
        });
        assertEquals(Arrays.asList(carried), chart.getNodeLeafs());
    }
}
