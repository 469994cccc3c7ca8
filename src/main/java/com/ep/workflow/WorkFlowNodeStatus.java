/*
 * Five node statuses; ordinals follow declaration order, Active first.
 */
package com.ep.workflow;

public enum WorkFlowNodeStatus {

    Active,
    Waiting,
    Acknowledge,
    Completed,
    InActive
}
