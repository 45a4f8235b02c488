/*
 * Stand-in for the outside communication library's transformation response, which no registry
 * serves: the content flags this plug-in reads from a TransformationResult.
 */
package com.vd.communication.data;

public class TransformationResponse {
	private final boolean contentEmpty;
	private final boolean contentEquals;
	private final boolean doNotWrite;
	
	public TransformationResponse(boolean contentEmpty, boolean contentEquals, boolean doNotWrite) {
		this.contentEmpty = contentEmpty;
		this.contentEquals = contentEquals;
		this.doNotWrite = doNotWrite;
	}
	
	public boolean isContentEmpty() {
		return this.contentEmpty;
	}
	
	public boolean isContentEquals() {
		return this.contentEquals;
	}
	
	public boolean isDoNotWrite() {
		return this.doNotWrite;
	}
}
