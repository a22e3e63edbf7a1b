/*
 * Holds picture suffixes and directories: PIC_DIR is FILE_DIR + "/Picture/", and BRIEF and DETAIL
 * end in a slash so they append to PIC_DIR as subdirectories.
 */
package com.branoro.ai.appliances.model;

public interface IPicture extends IFile {
	
	public final static String NAME = "Picture";	
	public final static String PNG = "png";	
	public final static String JPEG = "jpeg";
	public final static String JPG = "jpg";
	public final static String BRIEF = "Brief/";
	public final static String DETAIL = "Detail/";
	
	public final static String PIC_DIR = new StringBuilder()
			.append(FILE_DIR).append(SLASH).append(NAME).append(SLASH).toString();
}
