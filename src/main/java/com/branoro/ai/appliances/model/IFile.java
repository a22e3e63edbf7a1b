/*
 * Holds the path pieces; FILE_DIR, the internal files directory, is read when the interface
 * initializes.
 */
package com.branoro.ai.appliances.model;

import com.branoro.ai.appliances.utility.MideaApplication;

public interface IFile {
	
	public static final String POINT = ".";	
	public static final String SLASH = "/";
	public static final String FILE_DIR = MideaApplication.getApplication().getFilesDir().getAbsolutePath();
}
