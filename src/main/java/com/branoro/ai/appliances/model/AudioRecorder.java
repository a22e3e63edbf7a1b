/*
 * A MediaRecorder that sets itself up from recording settings shared by every instance. The
 * settings are read once, at class load, from the "AudioRecorder" preferences file, and the audio
 * directory is created at the same time. init applies the settings and the output file; the caller
 * then calls prepare and start.
 */
package com.branoro.ai.appliances.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaRecorder;

import com.branoro.ai.appliances.utility.MideaApplication;

import java.io.File;

public class AudioRecorder extends MediaRecorder implements IAudio {
	
	public static final String NAME = "AudioRecorder";
	public final static String AUDIO_SOURCE = "Audio_Source";	
	public final static String AUDIO_FORMAT = "Audio_Format";
	public final static String AUDIO_ENCODER = "Audio_Encoder";
	public final static String AUDIO_CHANNEL = "Audio_Channel";	
	public final static String AUDIO_RATE = "Audio_Rate";
	
	/**
	 * These defaults are microphone, AMR-NB, one channel and 8000 Hz, and the static block below
	 * overwrites them with the stored values.
	 */
	private static int audioSource = MediaRecorder.AudioSource.MIC;
	private static int audioEncoder = AudioEncoder.AMR_NB;	
	private static int audioChannels = 1;	
	private static int audioRate = 8000;
	private static int audioFormat = OutputFormat.AMR_NB;
	
	static {
		
		SharedPreferences prf = MideaApplication.getApplication().getSharedPreferences(
				NAME, Context.MODE_PRIVATE);
		audioSource = prf.getInt(AUDIO_SOURCE, MediaRecorder.AudioSource.MIC);
		audioEncoder = prf.getInt(AUDIO_ENCODER, AudioEncoder.AMR_NB);
		audioChannels = prf.getInt(AUDIO_CHANNEL, 1);
		audioRate = prf.getInt(AUDIO_RATE, 8000);
		audioFormat = prf.getInt(AUDIO_FORMAT, OutputFormat.AMR_NB);
		
		File file = new File(AUDIO_DIR);
		if (!file.exists()) 
			file.mkdirs();
	}
	
	public void init(String file) {
		
		// The source is set before the output format and the format before the encoder, which is
		// the order MediaRecorder demands; the other settings and the file follow the format.
		this.setAudioSource(audioSource);
		this.setOutputFormat(audioFormat);
		this.setAudioEncoder(audioEncoder);
		this.setAudioChannels(audioChannels);
		this.setAudioSamplingRate(audioRate);
		this.setOutputFile(file);
	}
}
