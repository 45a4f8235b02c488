/*
 * A marker quick fix that does not generate: run deletes the chosen marker and logs any failure.
 * findOtherMarkers picks which of the offered markers the same fix may be applied to together. The
 * label and description are fixed German strings.
 */
package com.gs.vd.eclipse.core.marker;

import com.gs.vd.eclipse.core.Activator;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.views.markers.WorkbenchMarkerResolution;

/**
 * {@link IMarkerResolution} to only delete to marker
 * 
 *
 */
public class DoNotTransformationResolution extends WorkbenchMarkerResolution {
	/**
	 * The marker this resolution was created for. It is used only to exclude that marker in
	 * findOtherMarkers.
	 */
	private final IMarker myMarker;
	
	public DoNotTransformationResolution(final IMarker myMarker) {
		this.myMarker = myMarker;
	}

	@Override
	public String getLabel() {
		return "Nicht Generieren und Hinweis löschen";
	}
	
	@Override
	public void run(IMarker marker) {
		if (marker != null) {
			// Any Throwable from the delete is caught and logged as an error naming the resource,
			// so it never propagates to the caller.
			try {
				marker.delete();
			} catch (Throwable e) {
				Activator.getDefault().getLog()
				.log(new Status(IStatus.ERROR, "com.vd.jenerateit-eclipse-core", 
						"Error while try to start generation for resource '" + 
						marker.getResource().getName() + "' for marker '" + marker + "'"));
			}
		}
	}
	
	@Override
	public String getDescription() {
		return "Löscht den Hinweis von der Datei";
	}
	
	@Override
	public Image getImage() {
		return Activator.getDefault().getImageRegistry().get(Activator.IMAGE_VD_ICON);
	}
	
	@Override
	public IMarker[] findOtherMarkers(IMarker[] markers) {
		List<IMarker> others = new ArrayList<IMarker>();
		
		if (markers != null && markers.length > 0) {
			for (IMarker marker : markers) {
				try {
					// Because of the grouping, a manual-created or modified marker qualifies only
					// if it is a different object than myMarker. A transformation-error marker
					// always qualifies, even when it is myMarker itself.
					if ((myMarker != marker &&  (ManualCreatedFileMarker.ID.compareTo(marker.getType()) == 0 
							|| ModifiedFileMarker.ID.compareTo(marker.getType()) == 0))
							|| TransformationErrorMarker.ID.compareTo(marker.getType()) == 0) {
						others.add(marker);
					}
				} catch (CoreException e) {
					Activator.getDefault().getLog().log(
							new Status(Status.ERROR, "com.vd.jenerateit-eclipse-core", "Error while check for other markers", e));
				}
			}
		}
		
		// A null or empty input array yields an empty array, never null.
		return others.toArray(new IMarker[others.size()]);
	}
}
