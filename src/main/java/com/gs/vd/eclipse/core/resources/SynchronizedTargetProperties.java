/*
 * Keeps the state of one generated target: its URI and workspace file, the latest target info and
 * transformation result, the request flags for the next transformation, a watch flag, a cache time
 * and a stored file state. Queries that read the result or the target status return false or 0
 * while that part is null. clear() resets this state but keeps the target, the file and the
 * request flags. Equality and hashing use only the target URI. The object adapts to the file's
 * project or to the file itself.
 */
package com.gs.vd.eclipse.core.resources;

import com.gs.vd.eclipse.core.marker.TransformationErrorMarker;
import com.vd.communication.data.TargetInfo;
import com.vd.communication.data.TransformationRequest;
import com.vd.communication.data.TransformationResult;

import java.net.URI;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFileState;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;

public class SynchronizedTargetProperties implements IAdaptable {
	private URI target;
	private final IFile targetFile;
	private TargetInfo targetInfo = null;
	private IFileState generatedVersion = null;
	private boolean watchModifications = false;
	/**
	 * Long.MIN_VALUE is the starting value, and clear() sets it back to that.
	 */
	private long cacheTime = Long.MIN_VALUE; 
	private final TransformationRequest request;
	private TransformationResult result = null;
	
	/**
	 * targetInfo may be null, which makes every status query return false; the request starts with
	 * both modified and new set to false.
	 */
	public SynchronizedTargetProperties(URI target, IFile targetFile, TargetInfo targetInfo) {	 
		super();
		
		if (target == null) {
			throw new NullPointerException("The target reference may not be null");
		}
		
		if(targetFile == null) {
			throw new NullPointerException("The target file may not be null");
		}
		
		this.target = target;
		this.targetFile = targetFile;
		this.targetInfo = targetInfo;

		this.request = new TransformationRequest();
		this.request.setModified(false);
		this.request.setNew(false);
	}
	
	/**
	 * The request object and its modified and new flags are left untouched, so a pending
	 * modification mark survives a clear.
	 */
	public void clear() {
		this.targetInfo = null;
		this.generatedVersion = null;
		this.watchModifications = false;
		this.cacheTime = Long.MIN_VALUE;
		this.result = null;
	}
	
	public void setResponse(TransformationResult result) {
		this.result = result;
	}
	
	public boolean hasError() {
		try {
			// Only markers of exactly this type on the file itself count: subtypes are excluded
			// and the depth is zero. A CoreException from findMarkers is treated as no error.
			if(this.targetFile != null && this.targetFile.findMarkers(TransformationErrorMarker.ID, false, IResource.DEPTH_ZERO).length > 0) {
				return true;
			}
		} catch (CoreException e) {
			// noop
		}
		return false;
	}
	
	public boolean isContentEmpty() {
		// Once a result is set, its getResponse() is dereferenced without a null check.
		if (result != null && result.getResponse().isContentEmpty()) {
			return true;
		} 
		return false;
	}
	
	public boolean isContentEquals() {
		if (result != null && result.getResponse().isContentEquals()) {
			return true;
		} 
		return false;
	}
	
	public boolean isDoNotWrite() {
		if (result != null && result.getResponse().isDoNotWrite() ) {
			return true;
		} 
		return false;
	}

	public Integer getInfo() {
		// With no result this returns 0, the same value as a result that reports zero infos; this
		// also holds for getWarning and getError.
		return result != null ? result.getInfo() : 0;
	}
	
	public Integer getWarning() {
		return result != null ? result.getWarning() : 0;
	}
	
	public Integer getError() {
		return result != null ? result.getError() : 0;
	}
	
	public boolean isOneOff() {
		return this.targetInfo != null ? this.targetInfo.getStatus().isOneOff() : false;
	}
	
	
	
	public boolean isStateTransformed() {
		return this.targetInfo != null ? this.targetInfo.getStatus().isTransformed() : false;
	}
	
	public boolean isStateNew() {
		return this.targetInfo != null ? this.targetInfo.getStatus().isNew() : false;
	}
	
	public boolean isText() {
		return this.targetInfo != null ? this.targetInfo.getStatus().isText() : false;
	}
	
	/**
	 * The live request object is returned, so the caller's changes to it alter the flags that the
	 * mark and unmark methods manage.
	 */
	public final TransformationRequest getRequestParams() {
		return this.request;
	}
	
	public void markContentModified() {
		this.request.setModified(true);
	}
	
	public void unmarkContentModified() {
		this.request.setModified(false);
	}
	
	public boolean isContentModified() {
		return this.request.isModified();
	}
	
	public void markContentNew() {
		this.request.setNew(true);
	}
	
	public void unmarkContentNew() {
		this.request.setNew(false);
	}
	
	public boolean isContentNew() {
		return this.request.isNew();
	}
	
	public void activateResourceWatch() {
		this.watchModifications = true;
	}
	
	public void deactivateResourceWatch() {
		this.watchModifications = false;
	}
	
	public boolean isResourceWatch() {
		return this.watchModifications;
	}
	
	
	public final IFileState getGeneratedVersion() {
		return this.generatedVersion;
	}

	public final void setGeneratedVersion(IFileState generatedVersion) {
		this.generatedVersion = generatedVersion;
	}

	public final TargetInfo getTargetInfo() {
		return this.targetInfo;
	}

	public final void setTargetInfo(TargetInfo targetInfo) {
		this.targetInfo = targetInfo;
	}

	public final URI getTarget() {
		return this.target;
	}

	public final void setTarget(URI target) {
		this.target = target;
	}

	public final IFile getTargetFile() {
		return this.targetFile;
	}

	@Override
	public int hashCode() {
		// The hash comes only from target, matching equals; setTarget changes both, so don't
		// change the target while this object is a key in a hash-based collection.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((this.target == null) ? 0 : this.target.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		
		final SynchronizedTargetProperties other = (SynchronizedTargetProperties) obj;
		if (this.target == null) {
			if (other.target != null) {
				return false;
			}
		} else if (!this.target.equals(other.target)) {
			return false;
		}
		return true;
	}

	public final long getCacheTime() {
		return cacheTime;
	}

	public final void setCacheTime(long cacheTime) {
		this.cacheTime = cacheTime;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Object getAdapter(Class adapter) {
		if (adapter == null) {
			throw new NullPointerException();
		}
		// IProject is itself an IResource, so it has to be checked first
		if (IProject.class.isAssignableFrom(adapter)) {
			return getTargetFile().getProject();
		}
		else if (IResource.class.isAssignableFrom(adapter) && adapter.isInstance(getTargetFile())) {
			return getTargetFile();
		}
		return null;
	}
}
