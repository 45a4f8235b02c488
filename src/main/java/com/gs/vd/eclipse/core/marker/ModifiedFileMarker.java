package com.gs.vd.eclipse.core.marker;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;

/**
 * {@link BaseMarker} for creation of a {@link ModifiedFileMarker}
 */
public class ModifiedFileMarker extends BaseMarker {
	/**
	 * Marker type id; DoNotTransformationResolution matches markers against it, so it must equal
	 * the marker type declared for this plugin.
	 */
	public final static String ID = "com.vd.jenerateit-eclipse-core.modified_file";
	
	/**
	 * Delete a specific {@link IMarker} from a resource
	 *
	 * @param file the file
	 * @throws CoreException
	 */
	public static void deleteMarker(final IFile file) throws CoreException {
		BaseMarker.deleteMarker(file, ModifiedFileMarker.ID);
	}
	
	/**
	 * Create the {@code ModifiedFileMarker}
	 *
	 * @param file the file for the marker
	 * @return the {@code IMarker}
	 * @throws CoreException
	 */
	public static IMarker createMarker(final IFile file) throws CoreException {
		final IMarker marker = file.createMarker(ID);
		marker.setAttribute(IMarker.MESSAGE, 
				"This file was was modified since the last generation and would be overriden by the virtual developer generation task");
		// Warning severity, unlike the error used for manually created files.
		marker.setAttribute(IMarker.SEVERITY, IMarker.SEVERITY_WARNING);
		marker.setAttribute(IMarker.PRIORITY, IMarker.PRIORITY_HIGH);
		// Location uses the platform path separator.
		marker.setAttribute(IMarker.LOCATION, file.getFullPath().toOSString());
		
		return marker;
	}
}
