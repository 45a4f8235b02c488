/*
 * Checks that the core preference page is contributed to the workbench preference tree and opens
 * in a dialog bound to the plug-in's preference store.
 */
package com.gs.vd.eclipse.core.preferences.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gs.vd.eclipse.core.Activator;

import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.junit.jupiter.api.Test;

public class JenerateITCorePreferencesDefaultPageTest {
	/**
	 * The page is contributed under its fully qualified class name as its id.
	 */
	private static final String ID = JenerateITCorePreferencesDefaultPage.class.getName();
	
	@Test
	public void isContributedAndOpens() {
		assertNotNull(PlatformUI.getWorkbench().getPreferenceManager().find(ID));
		
		// The id is also the only entry in the display filter, so the dialog shows and selects
		// just this page.
		final PreferenceDialog dialog = PreferencesUtil.createPreferenceDialogOn(null, ID, new String[] { ID }, null);
		dialog.setBlockOnOpen(false);
		dialog.open();
		// The finally block closes the non-blocking dialog, so its shell does not stay open after
		// the test.
		try {
			final JenerateITCorePreferencesDefaultPage page = (JenerateITCorePreferencesDefaultPage) dialog.getSelectedPage();
			assertEquals("Default Info Page", page.getDescription());
			assertSame(Activator.getDefault().getPreferenceStore(), page.getPreferenceStore());
			// performOk must accept the page with its default values.
			assertTrue(page.performOk());
		} finally {
			dialog.close();
		}
	}
}
