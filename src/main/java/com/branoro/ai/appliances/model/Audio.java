/*
 * Builds full paths for audio clips in AUDIO_DIR. Each path ends in a suffix read once, at class
 * load, from the "Audio" preferences file, with ".amr" as the default. A clip name is either the
 * account id joined with the current time or a bare name the caller gives.
 */
package com.branoro.ai.appliances.model;

import android.content.Context;

import com.branoro.ai.appliances.utility.MideaApplication;

public class Audio extends FileBase implements IAudio {
	
	public final static String AUDIO_SUFFIX = "Audio_Suffix";
	
	private static String audioSuffix = null;
	
	static {
		
		audioSuffix = MideaApplication.getApplication().getSharedPreferences(
				NAME, Context.MODE_PRIVATE).getString(AUDIO_SUFFIX, ".amr");
	}
	
	/**
	 * For example, account 12 at 1000 ms gives AUDIO_DIR + "12-1000.amr" with the default suffix.
	 */
	public static String getAudioPath(long acount) {
		
		return new StringBuilder().append(AUDIO_DIR).append(acount).append("-")
				.append(System.currentTimeMillis()).append(audioSuffix).toString();
	}
	
	public static String getAudioPath(String name) {
		
		return new StringBuilder().append(AUDIO_DIR).append(name).append(audioSuffix).toString();
	}
	
	public static String getAudioSuffix() {
		
		return audioSuffix;
	}
}
