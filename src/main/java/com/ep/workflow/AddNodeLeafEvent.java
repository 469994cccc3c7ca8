/*
 * Event object that carries a NodeLeaf from its source to AddNodeLeafListener callbacks, plus a
 * drag flag that starts false and is set separately.
 */
package com.ep.workflow;

import java.util.EventObject;

public class AddNodeLeafEvent extends EventObject {

	private boolean bDrag = false;

	public boolean isBDrag() {
		return bDrag;
	}

	public void setBDrag(boolean drag) {
		bDrag = drag;
	}

	private NodeLeaf nodeLeaf;

	public NodeLeaf getNodeLeaf() {
		return nodeLeaf;
	}

	public void setNodeLeaf(NodeLeaf nodeLeaf) {
		this.nodeLeaf = nodeLeaf;
	}

	public AddNodeLeafEvent(Object source, NodeLeaf nodeLeaf) {
		super(source);
		this.nodeLeaf = nodeLeaf;
	}
}
