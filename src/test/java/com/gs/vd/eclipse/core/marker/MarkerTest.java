/*
 * Checks the plug-in's three problem marker types on workspace files: what each create method
 * stores, that each deleteMarker removes only its own type, and that the workbench offers
 * DoNotTransformationResolution for each type. The resolution is looked up through the IDE
 * registry, so these tests also cover the resolution generator's registration.
 */
package com.gs.vd.eclipse.core.marker;

import static com.gs.vd.eclipse.core.ActivatorTest.file;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gs.vd.eclipse.core.Activator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.ui.IMarkerResolution;
import org.eclipse.ui.ide.IDE;
import org.junit.jupiter.api.Test;

public class MarkerTest {
	
	/**
	 * Every marker type must be a PROBLEM subtype with high priority and a LOCATION equal to the
	 * file's full path in OS form; only severity, type and message prefix differ by type.
	 */
	private static void assertMarker(IMarker marker, String type, int severity, String message) throws Exception {
		assertEquals(type, marker.getType());
		assertTrue(marker.isSubtypeOf(IMarker.PROBLEM));
		assertEquals(severity, marker.getAttribute(IMarker.SEVERITY));
		assertEquals(IMarker.PRIORITY_HIGH, marker.getAttribute(IMarker.PRIORITY));
		// Matches only the start of the message, since the stored message may carry more text
		// after the expected prefix.
		assertTrue(marker.getAttribute(IMarker.MESSAGE, "").startsWith(message));
		assertEquals(marker.getResource().getFullPath().toOSString(), marker.getAttribute(IMarker.LOCATION));
	}
	
	/**
	 * Returns the first resolution of this class offered by the workbench help registry, and fails
	 * if the generator is not registered for the marker's type.
	 */
	private static DoNotTransformationResolution resolution(IMarker marker) {
		for (IMarkerResolution r : IDE.getMarkerHelpRegistry().getResolutions(marker)) {
			if (r instanceof DoNotTransformationResolution) {
				return (DoNotTransformationResolution) r;
			}
		}
		throw new AssertionError("no resolution for " + marker);
	}
	
	@Test
	public void createsAndDeletesEachMarkerType() throws Exception {
		final IFile file = file("markers", "generated.txt", "x");
		
		assertMarker(ManualCreatedFileMarker.createMarker(file), ManualCreatedFileMarker.ID, IMarker.SEVERITY_ERROR, "This file was created manually");
		assertMarker(ModifiedFileMarker.createMarker(file), ModifiedFileMarker.ID, IMarker.SEVERITY_WARNING, "This file was was modified");
		final IMarker error = TransformationErrorMarker.createMarker(file, new IllegalStateException("broken"));
		assertMarker(error, TransformationErrorMarker.ID, IMarker.SEVERITY_ERROR, "Error while transform target: broken");
		// The PROBLEM attribute holds the exception's stack trace, so it contains a frame from
		// this test method.
		assertTrue(error.getAttribute(IMarker.PROBLEM, "").contains("at " + MarkerTest.class.getName()));
		
		ManualCreatedFileMarker.deleteMarker(file);
		assertEquals(0, file.findMarkers(ManualCreatedFileMarker.ID, false, IResource.DEPTH_ZERO).length);
		// Only the ManualCreatedFileMarker type is gone; the modified and error markers still
		// count as PROBLEM subtypes, leaving 2.
		assertEquals(2, file.findMarkers(IMarker.PROBLEM, true, IResource.DEPTH_ZERO).length);
		ModifiedFileMarker.deleteMarker(file);
		TransformationErrorMarker.deleteMarker(file);
		assertEquals(0, file.findMarkers(IMarker.PROBLEM, true, IResource.DEPTH_ZERO).length);
	}
	
	@Test
	public void quickFixDeletesEachMarkerType() throws Exception {
		final IFile file = file("markers", "fixed.txt", "x");
		// One marker of each type; running the fix on a marker must delete that marker.
		final IMarker[] markers = {
				ManualCreatedFileMarker.createMarker(file),
				ModifiedFileMarker.createMarker(file),
				TransformationErrorMarker.createMarker(file, new RuntimeException()) };
		for (IMarker marker : markers) {
			final DoNotTransformationResolution fix = resolution(marker);
			assertEquals("Nicht Generieren und Hinweis löschen", fix.getLabel());
			// assertSame: the fix hands out the image held in the plug-in's registry, not a new
			// image.
			assertSame(Activator.getDefault().getImageRegistry().get(Activator.IMAGE_VD_ICON), fix.getImage());
			fix.run(marker);
			assertFalse(marker.exists());
		}
	}
	
	@Test
	public void quickFixOffersItselfForOtherMarkersOfItsTypes() throws Exception {
		final IFile file = file("markers", "others.txt", "x");
		final IMarker own = ManualCreatedFileMarker.createMarker(file);
		final IMarker manual = ManualCreatedFileMarker.createMarker(file);
		final IMarker modified = ModifiedFileMarker.createMarker(file);
		final IMarker error = TransformationErrorMarker.createMarker(file, new RuntimeException());
		final IMarker task = file.createMarker(IMarker.TASK);
		final IMarker[] all = { own, manual, modified, error, task };
		
		// findOtherMarkers keeps input order, drops the marker the resolution was made for and
		// drops markers of other types, such as the task. A second marker of the same type as own
		// is kept, giving manual, modified and error.
		assertArrayEquals(new IMarker[] { manual, modified, error }, resolution(own).findOtherMarkers(all));
		assertArrayEquals(new IMarker[] { own, manual, modified, error }, resolution(error).findOtherMarkers(all));
	}
}
