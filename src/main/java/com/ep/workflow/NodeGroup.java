/*
 * Holds a code, a name and an ordered list of TreeNodeWithImage entries.
 */
package com.ep.workflow;

import java.util.ArrayList;

/**
 * 节点组
 * 
 */
public class NodeGroup {
	/**
	 * 代码和名称
	 */
	private String groupCode;
	private String groupName;

	/**
	 * 组内节点
	 */
	private ArrayList<TreeNodeWithImage> nodeList = new ArrayList<TreeNodeWithImage>();

	public NodeGroup(String groupCode, String groupName) {
		this.groupCode = groupCode;
		this.groupName = groupName;
	}

	public String getGroupCode() {
		return groupCode;
	}

	public void setGroupCode(String groupCode) {
		this.groupCode = groupCode;
	}

	public String getGroupName() {
		return groupName;
	}

	public NodeGroup() {
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	/**
	 * Returns the live list, so changes made through it also change the group.
	 */
	public ArrayList<TreeNodeWithImage> getNodeList() {
		return nodeList;
	}

	public void setNodeList(ArrayList<TreeNodeWithImage> nodeList) {
		this.nodeList = nodeList;
	}

	/**
	 * 增加结点
	 * 
	 * @param node
	 */
	public void addNode(TreeNodeWithImage node) {
		// Duplicates are allowed. removeNode drops only the first element equal to its argument.
		this.nodeList.add(node);
	}

	public void removeNode(TreeNodeWithImage node) {
		this.nodeList.remove(node);
	}

}
