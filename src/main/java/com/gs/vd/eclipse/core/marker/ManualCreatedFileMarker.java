package com.gs.vd.eclipse.core.marker;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;

/**
 * {@link BaseMarker} for creation of a {@link ManualCreatedFileMarker}
 */
public class ManualCreatedFileMarker extends BaseMarker {
	/**
	 * Marker type id; DoNotTransformationResolution matches markers against it, so it must equal
	 * the marker type declared for this plugin.
	 */
	public final static String ID = "com.vd.jenerateit-eclipse-core.manual_created_file";
	
	/**
	 * Delete a specific {@link IMarker} from a resource
	 *
	 * @param file the file
	 * @throws CoreException
	 */
	public static void deleteMarker(final IFile file) throws CoreException {
		BaseMarker.deleteMarker(file, ManualCreatedFileMarker.ID);
	}
	
	/**
	 * Create the {@code ManualCreatedFileMarker}
	 *
	 * @param file the file for the marker
	 * @return the {@code IMarker}
	 * @throws CoreException
	 */
	public static IMarker createMarker(final IFile file) throws CoreException {
		final IMarker marker = file.createMarker(ID);
		marker.setAttribute(IMarker.MESSAGE, 
				"This file was created manually and would be overriden by the virtual developer generation task");
		// Error severity, unlike the warning used for modified files.
		marker.setAttribute(IMarker.SEVERITY, IMarker.SEVERITY_ERROR);
		marker.setAttribute(IMarker.PRIORITY, IMarker.PRIORITY_HIGH);
		// Location uses the platform path separator.
		marker.setAttribute(IMarker.LOCATION, file.getFullPath().toOSString());
		
		return marker;
	}
}
