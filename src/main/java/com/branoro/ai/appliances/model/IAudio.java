/*
 * Sets the audio directory to FILE_DIR + "/Audio/"; it ends in a slash so that bare names append
 * directly.
 */
package com.branoro.ai.appliances.model;

public interface IAudio extends IFile {
	
	public final static String NAME = "Audio";
	public final static String AUDIO_DIR = new StringBuilder()
			.append(FILE_DIR).append(SLASH).append(NAME).append(SLASH).toString();
}
