/*
 * Lets the user build and edit a set of workspace files, and zips the contents of such a set. The
 * constructor seeds a shared HashSet, and the table created in createDialogArea shows that set.
 * The add button merges files picked in a ResourceSelectionDialog into the set, and the remove
 * button drops the selected rows. After each change the OK button is enabled only if the set is
 * non-empty. okPressed stores the set as a list result, and getModelLocations turns that result
 * back into a set. The static getModelContent packs the files' contents into an in-memory zip
 * stream.
 */
package com.gs.vd.eclipse.core.dialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.eclipse.core.filesystem.URIUtil;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ResourceSelectionDialog;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * Dialog to let the user select the model files of the workspace.
 * 
 *
 */
public class ModelAccessResourceDialog extends ResizableDialog {

	/**
	 * List Label Provider
	 *
	 */
	private class FileLabelProvider extends LabelProvider {
		/**
		 * Supplies the workbench icons for the rows and is disposed together with this provider.
		 */
		private final WorkbenchLabelProvider wlp = new WorkbenchLabelProvider();
		
		@Override
		public void dispose() {
			this.wlp.dispose();
			super.dispose();
		}
		
		@Override
		public String getText(Object element) {
			if (IFile.class.isInstance(element)) {
				return IFile.class.cast(element).getFullPath().toString();
			}
			
			return super.getText(element);
		}
		
		@Override
		public Image getImage(Object element) {
			return this.wlp.getImage(element);
		}
	}
	
	/**
	 * The working set of chosen files, which is also the table's input. Because it is a HashSet,
	 * adding a file that is already listed has no effect.
	 */
	private final Set<IFile> currentSelection;
	/**
	 * Stays null until createDialogArea builds the table.
	 */
	private TableViewer fileList;
	
	public ModelAccessResourceDialog(Shell parentShell, Set<IFile> modelLocations) {
		super(parentShell);
		
		this.currentSelection = new HashSet<IFile>();
		this.fileList = null;
		
		// A null or empty argument leaves the set empty, so the OK button starts out disabled.
		if (modelLocations != null && !modelLocations.isEmpty()) {
			this.currentSelection.addAll(modelLocations);
		}
		
		this.setTitle(Messages.ModelAccessResourceDialog_0);
	}
	
   @Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
	}
   
	@Override
	protected Control createDialogArea(Composite parent) {
		// Uses two equal-width columns, so the table can span the full width with the two buttons
		// side by side beneath it.
		final Composite container = new Composite((Composite)super.createDialogArea(parent), SWT.NONE);
		container.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		GridLayout layout = new GridLayout(2, true);
		container.setLayout(layout);
		
		// SWT.MULTI lets the user select several rows and remove them in one click.
		this.fileList = new TableViewer(container, SWT.MULTI);
		GridData gd = new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1);
		this.fileList.getTable().setLayoutData(gd);
		this.fileList.setContentProvider(new ArrayContentProvider());
		this.fileList.setLabelProvider(new FileLabelProvider());
		this.fileList.setInput(this.currentSelection);
		
		Button addButton = new Button(container, SWT.PUSH);
		gd = new GridData(SWT.DEFAULT, 30);
		addButton.setLayoutData(gd);
		addButton.setText(Messages.ModelAccessResourceDialog_1);
		addButton.setToolTipText(Messages.ModelAccessResourceDialog_2);
		addButton.setLayoutData(new GridData(GridData.END));
		addButton.addSelectionListener(new SelectionListener() {
			@Override
			public void widgetSelected(SelectionEvent se) {
				// Opens a modal picker rooted at the workspace root, with the current files
				// pre-checked.
				final ResourceSelectionDialog rsd =
					new ResourceSelectionDialog(
							getShell(), 
							ResourcesPlugin.getWorkspace().getRoot(),
							Messages.ModelAccessResourceDialog_3);
				rsd.setBlockOnOpen(true);
				rsd.setTitle(Messages.ModelAccessResourceDialog_3);
				rsd.setInitialElementSelections(new ArrayList<IFile>(currentSelection));
				rsd.open();
				
				// Runs only when the picker returns OK. Results that are not files, such as
				// folders or projects, are skipped.
				if (rsd.getReturnCode() == ResourceSelectionDialog.OK) {
					final Object[] result = rsd.getResult();
					if (result != null) {
						for (Object o : result) {
							if (IFile.class.isInstance(o)) {
								final IFile res = IFile.class.cast(o);
								currentSelection.add(res);
								fileList.setInput(currentSelection);
							}
						}
					}
					
					// Rechecks the OK button, because the set may have gone from empty to
					// non-empty.
					getButton(IDialogConstants.OK_ID).setEnabled(!currentSelection.isEmpty());
				}				
			}
			
			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
		
		final Button removeButton = new Button(container, SWT.PUSH);
		gd = new GridData(SWT.DEFAULT, 30);
		removeButton.setLayoutData(gd);
		removeButton.setText(Messages.ModelAccessResourceDialog_5);
		removeButton.setToolTipText(Messages.ModelAccessResourceDialog_6);
		removeButton.setLayoutData(new GridData(GridData.END));
		// Stays disabled until a row is selected; the listener at the end of createDialogArea
		// toggles it.
		removeButton.setEnabled(false);
		removeButton.addSelectionListener(new SelectionAdapter() {
			
			@Override
			public void widgetSelected(SelectionEvent e) {
				if (IStructuredSelection.class.isInstance(fileList.getSelection())) {
					final IStructuredSelection ss =
							IStructuredSelection.class.cast(fileList.getSelection());
					// Each element is treated as an IFile, which holds because the table input
					// holds only IFile objects.
					final Iterator<IFile> i = ss.iterator();
					while (i.hasNext()) {
						final IFile f = i.next();
						currentSelection.remove(f);
					}
					
					fileList.setInput(currentSelection);
					getButton(IDialogConstants.OK_ID).setEnabled(!currentSelection.isEmpty());
				}
			}
		});
		
		this.fileList.addSelectionChangedListener(new ISelectionChangedListener() {
			
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				removeButton.setEnabled(!event.getSelection().isEmpty());
			}
		});
		
		return container;
	}
	
	@Override
	protected Control createContents(Composite parent) {
		// The OK button exists only after super.createContents has built the button bar, so its
		// enabled state can be set only after that call. The null check covers a button bar
		// without an OK button.
		Control c = super.createContents(parent);
		
		if (this.getButton(IDialogConstants.OK_ID) != null) {
			this.getButton(IDialogConstants.OK_ID).setEnabled(!this.currentSelection.isEmpty());
		}
		
		return c;
	}
	
	@Override
	protected void okPressed() {
		// Copies the set into a list, so the order follows the HashSet's iteration order rather
		// than the order of selection.
		this.setResult(new ArrayList<IFile>(this.currentSelection));
		super.okPressed();
	}
	
	/**
	 * Get the model locations
	 *
	 * @return the list of model locations
	 */
	public Set<IFile> getModelLocations() {
		final Object[] result = this.getResult();
		// Returns null rather than an empty set when no result, or an empty result, has been
		// stored.
		if (result != null && result.length > 0) {
			final Set<IFile> locations = new HashSet<IFile>();
			for (Object o : result) {
				locations.add(IFile.class.cast(o));
			}
			
			return locations;
		}
		
		return null;
	}
	
	/**
	 * Get the content
	 *
	 * @return the <code>InputStream</code> containing the content
	 * @throws IOException 
	 * @throws CoreException 
	 */
	public static InputStream getModelContent(Set<IFile> resources) throws IOException, CoreException {
		// Each file becomes one zip entry. An empty set yields a valid zip with no entries.
		final ByteArrayOutputStream baos = new ByteArrayOutputStream();
		final ZipOutputStream zos = new ZipOutputStream(baos);
		
		final byte[] buffer = new byte[1024];
		int len = -1;
		
		for (IFile file : resources) {
			// The entry name is the path part of the URI built from the file's workspace path. For
			// example, /proj/a.xml becomes the entry /proj/a.xml.
			zos.putNextEntry(new ZipEntry(URIUtil.toURI(file.getFullPath()).getPath()));
			// With force set to false, a file that is out of sync with the file system makes this
			// call throw a CoreException.
			final InputStream input = file.getContents(/*force*/false);
			// Copies the file in chunks of up to 1024 bytes. read returns -1 at the end of the
			// stream, which ends the loop.
			while ((len = input.read(buffer)) > 0) {
				zos.write(buffer, 0, len);
			}
			
			input.close();
			zos.closeEntry();
		}
		
		zos.flush();
		// Closing writes the zip central directory, so it must come before toByteArray or the
		// returned bytes would be an incomplete archive.
		zos.close();
		
		return new ByteArrayInputStream(baos.toByteArray());
	}
}
