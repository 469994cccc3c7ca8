/*
 * Event carrying the selected workflow node and its source for NodeSelectListener callbacks.
 */
package com.ep.workflow;

import java.util.EventObject;

public class NodeSelectEvent extends EventObject {

	private AbstractNode node;
	
	public AbstractNode getNode() {
		return node;
	}

	public void setNode(AbstractNode node) {
		this.node = node;
	}

	public NodeSelectEvent(Object source,AbstractNode  node) {
		super(source);
		this.node=node;
	}

}
