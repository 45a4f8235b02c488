package com.gs.vd.eclipse.core.marker;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;

/**
 * {@link BaseMarker} for creation of a {@link TransformationErrorMarker}
 */
public class TransformationErrorMarker extends BaseMarker {
	/**
	 * Marker type id; DoNotTransformationResolution offers its resolution for every marker of this
	 * type.
	 */
	public final static String ID = "com.vd.jenerateit-eclipse-core.transformation_error";
	
	/**
	 * Delete a specific {@link IMarker} from a resource
	 *
	 * @param file the file
	 * @throws CoreException
	 */
	public static void deleteMarker(final IFile file) throws CoreException {
		BaseMarker.deleteMarker(file, TransformationErrorMarker.ID);
	}
	
	/**
	 * Create the {@code TransformationErrorMarker}
	 *
	 * @param file the file for the marker
	 * @return the {@code IMarker}
	 * @throws CoreException
	 */
	public static IMarker createMarker(final IFile file, final Throwable t) throws CoreException {
		final IMarker marker = file.createMarker(ID);
		// t must not be null; when it has no message the text ends in "null".
		marker.setAttribute(IMarker.MESSAGE, "Error while transform target: " + t.getMessage());
		marker.setAttribute(IMarker.SEVERITY, IMarker.SEVERITY_ERROR);
		marker.setAttribute(IMarker.PRIORITY, IMarker.PRIORITY_HIGH);
		marker.setAttribute(IMarker.LOCATION, file.getFullPath().toOSString());
		StringWriter sw = new StringWriter();
		t.printStackTrace(new PrintWriter(sw));
		// The full stack trace is kept on the marker, while MESSAGE holds only the short text.
		marker.setAttribute(IMarker.PROBLEM, sw.toString());
		
		return marker;
	}
}
