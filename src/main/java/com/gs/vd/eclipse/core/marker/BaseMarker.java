package com.gs.vd.eclipse.core.marker;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

/**
 * Base of the plug-in's markers on generated files
 */
public abstract class BaseMarker {
	
	/**
	 * Delete the markers of a type from a file
	 *
	 * @param file the file
	 * @param type the marker type id
	 * @throws CoreException
	 */
	public static void deleteMarker(final IFile file, final String type) throws CoreException {
		file.deleteMarkers(type, false, IResource.DEPTH_ZERO);
	}
}
