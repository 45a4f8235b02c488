/*
 * Checks that the running plug-in instance is active and has its icon and preference store. It
 * also supplies the workspace file helper that the other tests import statically.
 */
package com.gs.vd.eclipse.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.junit.jupiter.api.Test;
import org.osgi.framework.Bundle;

public class ActivatorTest {
	
	/**
	 * A file with the given content in an open workspace project, made new
	 */
	public static IFile file(String project, String name, String content) throws CoreException {
		final IProject p = ResourcesPlugin.getWorkspace().getRoot().getProject(project);
		// Creating a project that already exists fails, so creation is skipped when tests share a
		// project name; open is still needed because a newly created project starts closed.
		if (!p.exists()) {
			p.create(null);
		}
		p.open(null);
		final IFile f = p.getFile(name);
		// Creating a file that already exists in the workspace throws, so each project and name
		// pair may be used only once per workspace run.
		f.create(new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8)), true, null);
		return f;
	}
	
	@Test
	public void startsWithIconAndPreferenceStore() {
		final Activator plugin = Activator.getDefault();
		assertNotNull(plugin);
		assertEquals(Bundle.ACTIVE, plugin.getBundle().getState());
		assertEquals("com.vd.jenerateit-eclipse-core", plugin.getBundle().getSymbolicName());
		assertNotNull(plugin.getImageRegistry().get(Activator.IMAGE_VD_ICON));
		assertNotNull(plugin.getPreferenceStore());
	}
}
