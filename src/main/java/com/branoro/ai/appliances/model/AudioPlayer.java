/*
 * A MediaPlayer that also takes the audio path constants through IAudio.
 */
package com.branoro.ai.appliances.model;

import android.media.MediaPlayer;

public class AudioPlayer extends MediaPlayer implements IAudio {

	public static final String NAME = "AudioPlayer";
}
