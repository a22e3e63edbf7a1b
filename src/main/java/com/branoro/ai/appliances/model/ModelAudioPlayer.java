package com.branoro.ai.appliances.model;

import android.media.MediaPlayer;

import com.branoro.ai.appliances.common.INoticeAsyncDisposer;
import com.branoro.ai.appliances.common.Notice;
import com.branoro.ai.appliances.common.NoticeMatcher;
import com.branoro.ai.appliances.utility.HelperLog;

import java.io.IOException;

/**
 * Plays one file at a time. Play and stop requests are checked here and carried out on the shared
 * runner.
 */
public class ModelAudioPlayer extends ModelFileBase implements MediaPlayer.OnCompletionListener, INoticeAsyncDisposer {

	private String filePath = null;	
	private AudioPlayer player = null;
	
	public ModelAudioPlayer() {
		
		super();
		// play and stop requests
		addNoticeMatcher(new NoticeMatcher(ID_AUDIO_PLAY_START, STATUS_REQUEST));
		addNoticeMatcher(new NoticeMatcher(ID_AUDIO_PLAY_STOP, STATUS_REQUEST));
	}
	
	/**
	 * Returns 1 when nothing is playing, 0 after stopping, and 52 if the player is in a bad state;
	 * in the last two cases the player is released. Clearing filePath makes later stop requests
	 * mismatch.
	 */
	private int stopPlayback() {
		
		int resutl = 1;
		
		try {
			
			if (null != player) {
				
				player.stop();
				player.release();
				player = null;
				filePath = null;
				resutl = 0;
				// Not reached when stop() throws, so the disposer stays.
				popSelfDisposer();
			}
		} catch (IllegalStateException e) {
			
			e.printStackTrace();
			player.release();
			player = null;
			filePath = null;
			resutl = RESULT_DEVICE_EXCEPTION;
		}
		
		return resutl;
	}
	
	/**
	 * The name becomes a full path with the audio suffix. Returns 0, or 52 on I/O failure, which
	 * releases the player. filePath stays set even when the failure happens after it is assigned.
	 */
	private int startPlayback(String file) {
		
		int resutl = 0;
		
		try {
			
			filePath = Audio.getAudioPath(file);
			player = new AudioPlayer();
			player.setDataSource(filePath);
			player.setOnCompletionListener(this);
			player.prepare();
			player.start();
		} catch (IOException e) {
			
			e.printStackTrace();
			player.release();
			player = null;
			resutl = RESULT_DEVICE_EXCEPTION;
		}
		
		return resutl;
	}
	
	
	@Override
	protected int doDisposeNotice(Notice notice) {
		
		int result = RESULT_MIS;
		
		switch (notice.mId) {
		
		case ID_AUDIO_PLAY_START:
			
			// Only status 2 is handled; any other status returns 2 unchanged.
			if (STATUS_REQUEST == notice.mStatus) {
				
				// Play needs a type-2 payload naming the file. Without it the result is 3 and no
				// feedback is sent.
				if (TYPE_STRING == notice.mType && null != notice.mData) 
					result = postNotice(notice, this);
				else 
					result = RESULT_PARAM_INVALID;	
			}
			break;
			
		case ID_AUDIO_PLAY_STOP:
			
			if (STATUS_REQUEST == notice.mStatus) {
				
				int argResult = RESULT_PARAM_INVALID;
				
				if (TYPE_STRING == notice.mType && null != notice.mData) {
					
					// Stop is accepted only when the name is a substring of the file currently
					// playing.
					if (null != filePath && filePath.contains((String) notice.mData)) {
						
						result = postNotice(notice, this);
						break;
					} else 
						HelperLog.log("ModelAudioPlayer", "asyncDisposeNotice", 
								3, "file mismatch:" + filePath + "!=" + (String) notice.mData);
				}
				// A rejected stop gets immediate feedback with result 3.
				postNotice(new Notice(notice).reverseModule().feedbackStatus().setResult(argResult));
				result = RESULT_PARAM_INVALID;
			}
			break;
		
		default: 
			result = super.doDisposeNotice(notice);
		}
		
		return result;
	}
	
	@Override
	public int asyncDisposeNotice(Notice notice) {
		
		int result = RESULT_MIS;
		
		switch (notice.mId) {
		
		case ID_AUDIO_PLAY_START:
			
			if (STATUS_REQUEST == notice.mStatus) {
				
				// Stops any current playback first, so a new play replaces the old one. Stopping
				// pops this disposer, so it joins again to take the new one's stop.
				if (0 == stopPlayback())
					addSelfDisposer();
				result = startPlayback((String) notice.mData);
				// The reply carries the name relative to AUDIO_DIR, with the suffix kept.
				// AudioRecorder.AUDIO_DIR is the same IAudio constant.
				String fileName = filePath.replace(AudioRecorder.AUDIO_DIR, "");
				postNotice(new Notice(notice).reverseModule()
						.feedbackStatus().setResult(result).setType(TYPE_STRING).setData(fileName));
			}
			break;
			
		case ID_AUDIO_PLAY_STOP:
			
			if (STATUS_REQUEST == notice.mStatus) {
				
				// Captured before stopPlayback clears filePath.
				String fileName = filePath;
				result = stopPlayback();
				postNotice(new Notice(notice).reverseModule()
						.feedbackStatus().setResult(result).setType(TYPE_STRING).setData(fileName));
			}
			break;
		
		default: break;
		}
		
		return result;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		
		// Ignores completions from a player that has already been replaced.
		if (null != player && mp.equals(player)) {
			
			// Announces the end of playback before the player is released.
			postNotice(new Notice(MODULE_MODEL, MODULE_VIEW, ID_AUDIO_PLAY_OVER_INFORM));
			stopPlayback();
		}
	}
	
}
