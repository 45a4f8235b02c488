/*
 * Gives selection dialogs built on it a resizable shell by answering true to the framework's
 * resize query.
 */
package com.gs.vd.eclipse.core.dialog;

import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.SelectionDialog;

/**
 * {@link SelectionDialog} the user can resize
 */
public abstract class ResizableDialog extends SelectionDialog {
	
	public ResizableDialog(Shell parentShell) {
		super(parentShell);
	}
	
	@Override
	protected boolean isResizable() {
		return true;
	}
}
