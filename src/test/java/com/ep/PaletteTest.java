/*
 * Checks how a palette entry hands a new leaf to the chart it reports to. A press on a tree entry
 * only readies the leaf. The leaf is added when the pointer then enters the chart, and it carries
 * the entry's code and name. A double-click on a label entry adds the leaf at once, and a later
 * enter on the chart must not add a second.
 */
package com.ep;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ep.workflow.NodeLeaf;
import com.ep.workflow.NodeWithImageLabel;
import com.ep.workflow.TreeNodeWithImage;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import org.junit.jupiter.api.Test;

class PaletteTest extends ChartTestBase {

    @Test
    void aPressedEntryIsAddedWithItsCodeAndNameWhenThePointerEntersTheChart() {
        TreeNodeWithImage entry = new TreeNodeWithImage("APPROVE", "Approve order");
        entry.addAddNodeLeafListener(chart);
        send(entry, MouseEvent.MOUSE_PRESSED, 5, 5, InputEvent.BUTTON1_MASK, 1);
        mouse(MouseEvent.MOUSE_ENTERED, 10, 10);
        assertEquals(1, chart.getNodeLeafs().size());
        NodeLeaf leaf = chart.getNodeLeafs().get(0);
        assertEquals("APPROVE", leaf.getNodeCode());
        assertEquals("Approve order", leaf.getNodeName());
        // Painting with the new leaf in place must run without throwing.
        paint();
        // After the pointer passes over the entry and leaves it, the entry's icon is expected to
        // be 20 pixels wide.
        send(entry, MouseEvent.MOUSE_ENTERED, 5, 5, 0, 0);
        send(entry, MouseEvent.MOUSE_EXITED, 600, 5, 0, 0);
        assertEquals(20, entry.getIcon().getIconWidth());
    }

    @Test
    void aDoubleClickedEntryAddsExactlyOneLeaf() {
        NodeWithImageLabel entry = new NodeWithImageLabel("SHIP", "Ship goods");
        entry.addAddNodeLeafListener(chart);
        // A double-click arrives as two rounds of press, release and click, with click counts 1
        // and 2; both rounds together must yield one leaf.
        for (int clicks = 1; clicks <= 2; clicks++) {
            send(entry, MouseEvent.MOUSE_PRESSED, 5, 5, InputEvent.BUTTON1_MASK, clicks);
            send(entry, MouseEvent.MOUSE_RELEASED, 5, 5, InputEvent.BUTTON1_MASK, clicks);
            send(entry, MouseEvent.MOUSE_CLICKED, 5, 5, InputEvent.BUTTON1_MASK, clicks);
        }
        assertEquals(1, chart.getNodeLeafs().size());
        mouse(MouseEvent.MOUSE_ENTERED, 10, 10);
        assertEquals(1, chart.getNodeLeafs().size());
        assertEquals("SHIP", chart.getNodeLeafs().get(0).getNodeCode());
        assertEquals("Ship goods", chart.getNodeLeafs().get(0).getNodeName());
    }
}
