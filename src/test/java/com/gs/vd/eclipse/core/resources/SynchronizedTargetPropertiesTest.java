/*
 * Checks that SynchronizedTargetProperties collects three kinds of state for one target: request
 * flags set by the mark methods, content flags and counts copied from a transformation result, and
 * status flags from a TargetInfo. The tests also cover what clear resets, that equality depends on
 * the target URI only, the adapters to the project and file, and that hasError depends on the
 * transformation error marker.
 */
package com.gs.vd.eclipse.core.resources;

import static com.gs.vd.eclipse.core.ActivatorTest.file;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gs.vd.eclipse.core.marker.ModifiedFileMarker;
import com.gs.vd.eclipse.core.marker.TransformationErrorMarker;
import com.vd.communication.data.TargetInfo;
import com.vd.communication.data.TargetStatus;
import com.vd.communication.data.TransformationResponse;
import com.vd.communication.data.TransformationResult;

import java.net.URI;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.junit.jupiter.api.Test;

public class SynchronizedTargetPropertiesTest {
	private static final URI TARGET = URI.create("file:/out/Generated.java");
	
	@Test
	public void keepsRequestResultAndStatusOfTheTarget() throws Exception {
		final IFile file = file("targets", "Generated.java", "class Generated {}");
		final SynchronizedTargetProperties props = new SynchronizedTargetProperties(TARGET, file, null);
		// A new instance has all flags false and zero counts until a response or target info is
		// set.
		assertFalse(props.isContentModified() || props.isContentNew() || props.isOneOff() || props.isContentEmpty());
		assertEquals(0, props.getError());
		
		props.markContentModified();
		props.markContentNew();
		// The mark methods write straight into the request parameters, and unmarkContentNew clears
		// only the new flag.
		assertTrue(props.getRequestParams().isModified() && props.getRequestParams().isNew());
		props.unmarkContentNew();
		assertTrue(props.isContentModified());
		assertFalse(props.isContentNew());
		
		// The response flags are empty true, equals false and do-not-write true, and the counts
		// info 1, warning 2 and error 3 show up one for one in the getters.
		props.setResponse(new TransformationResult(new TransformationResponse(true, false, true), 1, 2, 3));
		assertTrue(props.isContentEmpty() && props.isDoNotWrite());
		assertFalse(props.isContentEquals());
		assertEquals(1, props.getInfo());
		assertEquals(2, props.getWarning());
		assertEquals(3, props.getError());
		
		// The status flags are one-off true, transformed false, new true and text false.
		props.setTargetInfo(new TargetInfo(new TargetStatus(true, false, true, false)));
		assertTrue(props.isOneOff() && props.isStateNew());
		assertFalse(props.isStateTransformed() || props.isText());
		
		// clear drops the target info and the response data but keeps the request flags, so
		// modified is still true.
		props.clear();
		assertNull(props.getTargetInfo());
		assertFalse(props.isOneOff() || props.isContentEmpty());
		assertEquals(0, props.getInfo());
		assertTrue(props.isContentModified());
		
		// Equality depends only on the target URI: a different file with the same URI is equal,
		// while the same file with another URI is not.
		assertEquals(props, new SynchronizedTargetProperties(TARGET, file("targets", "Other.java", ""), null));
		assertNotEquals(props, new SynchronizedTargetProperties(URI.create("file:/out/Other.java"), file, null));
		
		assertSame(file.getProject(), props.getAdapter(IProject.class));
		assertSame(file, props.getAdapter(IFile.class));
		// The target URI and the file must not be null, but the third argument may be.
		assertThrows(NullPointerException.class, () -> new SynchronizedTargetProperties(null, file, null));
		assertThrows(NullPointerException.class, () -> new SynchronizedTargetProperties(TARGET, null, null));
	}
	
	@Test
	public void hasErrorOnlyWithATransformationErrorMarker() throws Exception {
		final IFile file = file("targets", "Failed.java", "");
		final SynchronizedTargetProperties props = new SynchronizedTargetProperties(TARGET, file, null);
		ModifiedFileMarker.createMarker(file);
		// A modified file marker alone does not count as an error; only a transformation error
		// marker on the file does.
		assertFalse(props.hasError());
		TransformationErrorMarker.createMarker(file, new RuntimeException("failed"));
		assertTrue(props.hasError());
	}
}
