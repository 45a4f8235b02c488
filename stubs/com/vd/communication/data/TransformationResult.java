/*
 * Stand-in for the outside communication library's TransformationResult, which no registry
 * serves: the response and message counts of one transformation.
 */
package com.vd.communication.data;

public class TransformationResult {
	private final TransformationResponse response;
	private final int info;
	private final int warning;
	private final int error;
	
	public TransformationResult(TransformationResponse response, int info, int warning, int error) {
		this.response = response;
		this.info = info;
		this.warning = warning;
		this.error = error;
	}
	
	public TransformationResponse getResponse() {
		return this.response;
	}
	
	public int getInfo() {
		return this.info;
	}
	
	public int getWarning() {
		return this.warning;
	}
	
	public int getError() {
		return this.error;
	}
}
