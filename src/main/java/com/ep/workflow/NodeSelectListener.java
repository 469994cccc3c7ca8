/*
 * Callback interface that receives a NodeSelectEvent through selectNode.
 */
package com.ep.workflow;

import java.util.EventListener;

public interface NodeSelectListener extends EventListener{
	public void selectNode(NodeSelectEvent e);
}
