/*
 * Stand-in for the outside communication library's TransformationRequest, which no registry
 * serves: the request flags this plug-in sets and reads.
 */
package com.vd.communication.data;

public class TransformationRequest {
	private boolean modified;
	private boolean isNew;
	
	public boolean isModified() {
		return this.modified;
	}
	
	public void setModified(boolean modified) {
		this.modified = modified;
	}
	
	public boolean isNew() {
		return this.isNew;
	}
	
	public void setNew(boolean isNew) {
		this.isNew = isNew;
	}
}
