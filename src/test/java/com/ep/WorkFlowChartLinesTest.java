/*
 * Checks line drawing between leaf connectors in each line mode. A line is stored only when both
 * the press and the release land on connector points, such as (220, 130) beside a leaf at (100,
 * 100) and (300, 130) on the next leaf. Drawing a, b, c and the end node into a chain leaves them
 * at levels 2 to 5. A hovered line is painted blue, and a NO line turns red again once the pointer
 * leaves it.
 */
package com.ep;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ep.workflow.Line;
import com.ep.workflow.NodeLeaf;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class WorkFlowChartLinesTest extends ChartTestBase {

    @Test
    void connectorToConnectorStoresYesNoAndOtherLinesAndSetsLevels() {
        NodeLeaf a = leaf(100, 100);
        NodeLeaf b = leaf(300, 100);
        NodeLeaf c = leaf(500, 100);
        setLeafs(a, b, c);
        WorkFlowChart.bYesLine = true;
        drawLine(220, 130, 300, 130);
        WorkFlowChart.bYesLine = false;
        WorkFlowChart.bNoLine = true;
        drawLine(420, 130, 500, 130);
        WorkFlowChart.bNoLine = false;
        WorkFlowChart.bOtherLine = true;
        // This OTHER line runs from c at (500, 100) down to the end node at (700, 300); the pixel
        // checked below at (650, 280) must lie on its black path.
        drawLine(560, 160, 740, 300);
        String[] types = new String[3];
        for (int i = 0; i < 3; i++) {
            types[i] = ((Line) chart.getLines().get(i)).getType();
        }
        assertEquals(Arrays.asList("YES", "NO", "OTHER"), Arrays.asList(types));
        assertEquals(Arrays.asList(2, 3, 4, 5), Arrays.asList(a.LEVEL, b.LEVEL, c.LEVEL, nodeEnd.LEVEL));
        assertEquals(Color.BLACK, pixel(paint(), 650, 280));
    }

    @Test
    void noLineIsStoredOffTheConnectorsOrAfterAPressOnEmptySpace() {
        setLeafs(leaf(100, 100), leaf(300, 100));
        WorkFlowChart.bYesLine = true;
        // No pair here joins two connectors: one end is always empty space at (500, 500) or a
        // leaf's interior at (160, 130) or (360, 130).
        drawLine(500, 500, 300, 130);
        drawLine(160, 130, 360, 130);
        drawLine(220, 130, 360, 130);
        drawLine(220, 130, 500, 500);
        drawLine(500, 500, 300, 130);
        assertTrue(chart.getLines().isEmpty());
        paint();
    }

    @Test
    void aHoveredNoLineIsPaintedRedAgainAndIsHitOnlyWhereItIsDrawnNow() {
        setLeafs(leaf(100, 100), leaf(300, 100));
        WorkFlowChart.bNoLine = true;
        drawLine(220, 130, 300, 130);
        paint();
        mouse(MouseEvent.MOUSE_MOVED, 260, 130);
        // The hovered line is blue; after the pointer moves away, a NO line is red again.
        assertEquals(Color.BLUE, pixel(paint(), 260, 130));
        mouse(MouseEvent.MOUSE_MOVED, 500, 500);
        assertEquals(Color.RED, pixel(paint(), 260, 130));
        // Moving the second leaf down moves the line's drawn path, so after the next paint its old
        // midpoint must no longer hit it.
        chart.getNodeLeafs().get(1).set_y(300);
        paint();
        assertEquals(-1, chart.getLineIndex(260, 130));
    }
}
