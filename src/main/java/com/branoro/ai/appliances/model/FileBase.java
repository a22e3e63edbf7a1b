/*
 * Builds file names and paths: createFileName gives "<account id>-<ms>", for example "12-1000",
 * and getFilePath("a", "/d", "png") gives "/d/a.png".
 */
package com.branoro.ai.appliances.model;

import com.branoro.ai.appliances.utility.MideaApplication;

public class FileBase implements IFile {
	
	public static String createFileName() {
		
		return new StringBuilder().append(MideaApplication.getAcountID())
				.append("-").append(System.currentTimeMillis()).toString();
	}
	
	public static String getFilePath(String name, String dir, String suffix) {
		
		return new StringBuilder().append(dir).append(SLASH)
				.append(name).append(POINT).append(suffix).toString();
	}
}
