/*
 * Callback interface that receives each AddNodeLeafEvent through addNodeLeaf.
 */
package com.ep.workflow;

import java.util.EventListener;

public interface AddNodeLeafListener extends EventListener {
	public void addNodeLeaf(AddNodeLeafEvent newNodeLeaf);
}
