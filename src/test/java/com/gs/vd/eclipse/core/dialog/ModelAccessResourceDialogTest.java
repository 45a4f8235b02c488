/*
 * Drives the dialog through its real SWT widgets without blocking. Helpers find controls by
 * walking the widget tree and fire selection events by hand. One test removes a table row and
 * reads the remaining file after OK. Another fills the table from a nested workspace tree dialog
 * and expects null after cancel. A third unpacks the zip stream built from a set of files.
 */
package com.gs.vd.eclipse.core.dialog;

import static com.gs.vd.eclipse.core.ActivatorTest.file;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Tree;
import org.junit.jupiter.api.Test;

public class ModelAccessResourceDialogTest {
	
	/**
	 * Depth-first walk that adds the control itself and then every descendant of the wanted type
	 * to found, and returns that same list. Callers pass a fresh list, and "the first table" means
	 * the first table in this walk order.
	 */
	private static <T extends Control> List<T> find(Control c, Class<T> type, List<T> found) {
		if (type.isInstance(c)) {
			found.add(type.cast(c));
		}
		if (c instanceof Composite) {
			for (Control child : ((Composite) c).getChildren()) {
				find(child, type, found);
			}
		}
		return found;
	}
	
	/**
	 * Matches either the button data, where JFace dialogs keep the button id, or the button text,
	 * so both IDialogConstants ids and message strings work. The first match in walk order wins.
	 */
	private static Button button(Shell shell, Object idOrText) {
		for (Button b : find(shell, Button.class, new ArrayList<Button>())) {
			if (idOrText.equals(b.getData()) || idOrText.equals(b.getText())) {
				return b;
			}
		}
		throw new AssertionError("no button " + idOrText);
	}
	
	/**
	 * Sends the selection event straight to the listeners, so unlike a real click it does not
	 * check whether the button is enabled.
	 */
	private static void click(Button b) {
		b.notifyListeners(SWT.Selection, new Event());
	}
	
	@Test
	public void removesRowAndGivesRemainingFileOnOk() throws Exception {
		final IFile a = file("dialog", "a.txt", "a");
		final IFile b = file("dialog", "b.txt", "b");
		final ModelAccessResourceDialog dialog = new ModelAccessResourceDialog(null, Set.of(a, b));
		// Without this, open would run its own event loop and not return until the dialog closed.
		dialog.setBlockOnOpen(false);
		dialog.open();
		final Shell shell = dialog.getShell();
		assertEquals(Messages.ModelAccessResourceDialog_0, shell.getText());
		final Table table = find(shell, Table.class, new ArrayList<Table>()).get(0);
		assertEquals(2, table.getItemCount());
		
		final Button remove = button(shell, Messages.ModelAccessResourceDialog_5);
		assertFalse(remove.isEnabled());
		// The row text is read before removal so the surviving location can be told apart from it;
		// the other test shows that rows hold full workspace paths such as /tree/a.txt.
		final String removed = table.getItem(0).getText();
		table.setSelection(0);
		// Setting a selection in code raises no selection event, so the listener that enables the
		// remove button is notified by hand.
		table.notifyListeners(SWT.Selection, new Event());
		assertTrue(remove.isEnabled());
		click(remove);
		assertEquals(1, table.getItemCount());
		
		// After OK, getModelLocations holds the rows left in the table: two files minus the
		// removed one leaves exactly one.
		click(button(shell, IDialogConstants.OK_ID));
		final Set<IFile> locations = dialog.getModelLocations();
		assertEquals(1, locations.size());
		assertNotEquals(removed, locations.iterator().next().getFullPath().toString());
	}
	
	@Test
	public void addsFilesOfTheTreeAndGivesNullOnCancel() throws Exception {
		file("tree", "a.txt", "a");
		file("tree", "b.txt", "b");
		// With a null initial set the table starts empty and OK stays disabled until a file is
		// added.
		final ModelAccessResourceDialog dialog = new ModelAccessResourceDialog(null, null);
		dialog.setBlockOnOpen(false);
		dialog.open();
		final Shell shell = dialog.getShell();
		final Button ok = button(shell, IDialogConstants.OK_ID);
		assertFalse(ok.isEnabled());
		
		// The workspace tree dialog is modal: it is answered from the event loop it runs, with the
		// whole workspace checked.
		final Display display = shell.getDisplay();
		display.asyncExec(() -> {
			for (Shell s : display.getShells()) {
				if (Messages.ModelAccessResourceDialog_3.equals(s.getText())) {
					final Tree tree = find(s, Tree.class, new ArrayList<Tree>()).get(0);
					final Event check = new Event();
					check.detail = SWT.CHECK;
					check.item = tree.getItem(0);
					tree.getItem(0).setChecked(true);
					tree.notifyListeners(SWT.Selection, check);
					click(button(s, IDialogConstants.OK_ID));
				}
			}
		});
		// Returns only after the queued runnable has answered the tree dialog, so the table is
		// filled by the next line.
		click(button(shell, Messages.ModelAccessResourceDialog_1));
		assertTrue(ok.isEnabled());
		final List<String> rows = new ArrayList<String>();
		for (TableItem item : find(shell, Table.class, new ArrayList<Table>()).get(0).getItems()) {
			rows.add(item.getText());
		}
		// containsAll rather than equality, because checking the whole workspace also adds files
		// that other tests created in their own projects.
		assertTrue(rows.containsAll(List.of("/tree/a.txt", "/tree/b.txt")));
		
		click(button(shell, IDialogConstants.CANCEL_ID));
		// Cancel discards the table contents, so no locations are returned even though files were
		// added.
		assertNull(dialog.getModelLocations());
	}
	
	@Test
	public void zipsEachFileUnderItsWorkspacePath() throws Exception {
		final IFile a = file("zip", "a.txt", "first");
		final IFile b = file("zip", "b.txt", "second");
		final List<String> entries = new ArrayList<String>();
		// Each entry is named by the file's full workspace path and holds its bytes. Entry order
		// is not fixed, so the pairs are sorted before comparing.
		try (ZipInputStream zip = new ZipInputStream(ModelAccessResourceDialog.getModelContent(Set.of(a, b)))) {
			for (ZipEntry e = zip.getNextEntry(); e != null; e = zip.getNextEntry()) {
				entries.add(e.getName() + "=" + new String(zip.readAllBytes()));
			}
		}
		Collections.sort(entries);
		assertEquals(List.of("/zip/a.txt=first", "/zip/b.txt=second"), entries);
		
		// An empty set still yields a readable zip stream that has no entries.
		try (InputStream empty = ModelAccessResourceDialog.getModelContent(Set.of())) {
			assertNull(new ZipInputStream(empty).getNextEntry());
		}
		
		// A handle to a file that does not exist makes getModelContent throw CoreException rather
		// than skip the file.
		final IFile missing = ResourcesPlugin.getWorkspace().getRoot().getProject("zip").getFile("missing.txt");
		assertThrows(CoreException.class, () -> ModelAccessResourceDialog.getModelContent(Set.of(missing)));
	}
}
