package com.gs.vd.eclipse.core.preferences.ui;

import com.gs.vd.eclipse.core.Activator;

import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * This class represents a preference page that
 * is contributed to the Preferences dialog. By 
 * sub-classing <samp>FieldEditorPreferencePage</samp>, we
 * can use the field support built into JFace that allows
 * us to create a page that is small and knows how to 
 * save, restore and apply itself.
 * <p>
 * This page is used to modify preferences only. They
 * are stored in the preference store that belongs to
 * the main plug-in class. That way, preferences can
 * be accessed directly via the preference store.
 * </p>
 */

public class JenerateITCorePreferencesDefaultPage
	extends FieldEditorPreferencePage
	implements IWorkbenchPreferencePage {
		
	public JenerateITCorePreferencesDefaultPage() {
		// GRID lays out each field editor in one row of a shared column grid.
		super(FieldEditorPreferencePage.GRID);
		
		// Sharing the plug-in's own store means values saved by this page can be read back through
		// the activator without going through the page.
		setPreferenceStore(Activator.getDefault().getPreferenceStore());
		this.setDescription("Default Info Page");
	}

public void createFieldEditors() {
}

public void init(IWorkbench workbench) {
	
}
	

@Override
protected void initialize() {
	super.initialize();
}
@Override
public boolean performOk() {
	return super.performOk();
}
@Override
protected void checkState() {
	super.checkState();
	isValid();
}
@Override
public void propertyChange(PropertyChangeEvent event) {
	super.propertyChange(event);
}

  
}
