/*
 * Stand-in for the outside communication library's target status, which no registry serves: the
 * flags this plug-in reads from a TargetInfo.
 */
package com.vd.communication.data;

public class TargetStatus {
	private final boolean oneOff;
	private final boolean transformed;
	private final boolean isNew;
	private final boolean text;
	
	public TargetStatus(boolean oneOff, boolean transformed, boolean isNew, boolean text) {
		this.oneOff = oneOff;
		this.transformed = transformed;
		this.isNew = isNew;
		this.text = text;
	}
	
	public boolean isOneOff() {
		return this.oneOff;
	}
	
	public boolean isTransformed() {
		return this.transformed;
	}
	
	public boolean isNew() {
		return this.isNew;
	}
	
	public boolean isText() {
		return this.text;
	}
}
