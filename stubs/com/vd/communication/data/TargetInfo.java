/*
 * Stand-in for the outside communication library's TargetInfo, which no registry serves: a target
 * with its generation status, with only the members this plug-in calls.
 */
package com.vd.communication.data;

public class TargetInfo {
	private final TargetStatus status;
	
	public TargetInfo(TargetStatus status) {
		this.status = status;
	}
	
	public TargetStatus getStatus() {
		return this.status;
	}
}
