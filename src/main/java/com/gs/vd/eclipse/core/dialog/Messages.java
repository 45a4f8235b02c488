/*
 * Holds the localized strings for the dialogs in this package. The static initializer has NLS fill
 * each public static String field from the properties bundle named by BUNDLE_NAME, with each field
 * name used as the key.
 */
package com.gs.vd.eclipse.core.dialog;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.gs.vd.eclipse.core.dialog.messages"; //$NON-NLS-1$
	
	public static String CredentialsDialog_0;
	public static String CredentialsDialog_1;
	public static String CredentialsDialog_2;
	public static String CredentialsDialog_9;
	public static String CredentialsDialog_10;
	public static String CredentialsDialog_11;
	public static String ModelAccessResourceDialog_0;
	public static String ModelAccessResourceDialog_1;
	public static String ModelAccessResourceDialog_2;
	public static String ModelAccessResourceDialog_3;
	public static String ModelAccessResourceDialog_5;
	public static String ModelAccessResourceDialog_6;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * A private constructor means the class is never instantiated and only serves as a holder of
	 * static fields.
	 */
	private Messages() {
	}
}
