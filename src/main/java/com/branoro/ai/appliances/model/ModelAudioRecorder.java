/*
 * Records, stops and deletes voice clips in answer to request notices. doDisposeNotice runs on the
 * dispatch side: it checks each request and either replies at once or hands the request to the
 * shared runner. asyncDisposeNotice then drives the AudioRecorder and posts the reply with the
 * modules reversed. filePath serves as the busy flag: it is set only while a recording is under
 * way, and a start arriving while it is set gets RESULT_DEVICE_BUSY.
 */
package com.branoro.ai.appliances.model;

import com.branoro.ai.appliances.common.INoticeAsyncDisposer;
import com.branoro.ai.appliances.common.Notice;
import com.branoro.ai.appliances.common.NoticeMatcher;
import com.branoro.ai.appliances.utility.HelperLog;
import com.branoro.ai.appliances.utility.MideaApplication;

import java.io.File;
import java.io.IOException;

public class ModelAudioRecorder extends ModelFileBase implements INoticeAsyncDisposer {
	
	/**
	 * Holds the full path of the recording in progress, and is null when idle.
	 */
	private String filePath = null;
	private AudioRecorder recorder = null;
	
	public ModelAudioRecorder() {
		
		super();
		// record, cancel and delete requests
		addNoticeMatcher(new NoticeMatcher(ID_AUDIO_RECOUD_START, STATUS_REQUEST));
		addNoticeMatcher(new NoticeMatcher(ID_AUDIO_RECOUD_STOP, STATUS_REQUEST));
		addNoticeMatcher(new NoticeMatcher(ID_AUDIO_RECOUD_DELETE, STATUS_REQUEST));
	}
	
	/**
	 * Returns 0 once recording has started, or 52 on I/O or state errors. On failure the recorder
	 * is released and recorder and filePath are cleared, so a new record request is taken.
	 */
	private int startRecording() {
		
		// The result starts as a failure, so any path that does not reach result = 0 ends in the
		// release below.
		int result = RESULT_DEVICE_EXCEPTION;
		
		try {
			
			recorder = new AudioRecorder();
			// The path comes from the account id and the current time; for example, account 12 at
			// 1000 ms gives AUDIO_DIR + "12-1000.amr" with the default suffix.
			filePath = Audio.getAudioPath(MideaApplication.getAcountID());
			recorder.init(filePath);
			recorder.prepare();
			recorder.start();
			result = 0;
		} catch (IOException e) {
			
			e.printStackTrace();
			result = RESULT_DEVICE_EXCEPTION;
		} catch (IllegalStateException e) {
			
			e.printStackTrace();
			result = RESULT_DEVICE_EXCEPTION;
		}
		
		if (0 != result) {
			recorder.release();
			recorder = null;
			filePath = null;
		}
		return result;
	}
	
	/**
	 * Returns 1 when not recording, 0 after stopping, and 52 if stop() throws. In the last two
	 * cases the recorder is released and filePath cleared, which allows a new recording.
	 */
	private int stopRecording() {
		
		int result = 1;
		
		try {
			
			if (null != recorder) {
				
				recorder.stop();
				recorder.release();
				recorder = null;
				filePath = null;
				result = 0;
				popSelfDisposer();
			}
		} catch (IllegalStateException e) {
			
			e.printStackTrace();
			recorder.release();
			recorder = null;
			filePath = null;
			result = RESULT_DEVICE_EXCEPTION;
		}
		
		return result;
	}
	
	
	@Override
	protected int doDisposeNotice(Notice notice) {
		
		int result = RESULT_MIS;
		
		switch (notice.mId) {

		case ID_AUDIO_RECOUD_START:
			
			if (STATUS_REQUEST == notice.mStatus) {
				
				// The busy check reads filePath, so a start during a recording is refused here and
				// never reaches the runner.
				if (null == filePath) 
					postNotice(notice, this);
				else 
					postNotice(new Notice(notice).reverseModule().feedbackStatus().setResult(RESULT_DEVICE_BUSY));
				result = 0;
			}
			break;
		
		case ID_AUDIO_RECOUD_STOP:
			
			if (STATUS_REQUEST == notice.mStatus) {
				
				int argResult = RESULT_PARAM_INVALID;
				
				if (TYPE_STRING == notice.mType && null != notice.mData) {
					
					// The request can name the clip by any part of its path, usually the bare name
					// from the start reply; for example, "12-1000" matches AUDIO_DIR +
					// "12-1000.amr".
					if (null != filePath && filePath.contains((String) notice.mData)) {
						
						postNotice(notice, this);
						// On a match the sender gets an immediate reply with result 1, and the
						// runner later sends the stop's own result. Bad data or a mismatch gets
						// only RESULT_PARAM_INVALID.
						argResult = 1;
					} else 
						HelperLog.log("ModelAudioRecorder", "asyncDisposeNotice", 
								3, "file mismatch:" + filePath + "!=" + (String) notice.mData);
				}
				postNotice(new Notice(notice).reverseModule().feedbackStatus().setResult(argResult));
				result = 0;
			}
			break;
			
		case ID_AUDIO_RECOUD_DELETE:
			
			if (STATUS_REQUEST == notice.mStatus) {
				
				// Only a string name is checked here; whether the file exists is left to the
				// delete itself.
				if (TYPE_STRING == notice.mType && null != notice.mData) 
					postNotice(notice, this);
				else 
					postNotice(new Notice(notice).reverseModule().feedbackStatus().setResult(RESULT_PARAM_INVALID));
				result = 0;
			}
			break;
			
		default:
			
			result = super.doDisposeNotice(notice);
			break;
		}
		
		return result;
	}

	
	@Override
	public int asyncDisposeNotice(Notice notice) {
		
		int result = RESULT_MIS;
		
		switch (notice.mId) {
		
		case ID_AUDIO_RECOUD_START:
			
			if (STATUS_REQUEST == notice.mStatus) {
				
				int startResult = startRecording();
				// The reply data is the bare name with directory and suffix stripped, e.g.
				// "12-1000"; a recording that did not start has none.
				postNotice(new Notice(notice).reverseModule().feedbackStatus().setResult(startResult)
						.setType(TYPE_STRING).setData(null == filePath ? null : filePath.replace(AudioRecorder.AUDIO_DIR, "").replace(Audio.getAudioSuffix(), "")));
				result = 0;
			}
			break;
			
		case ID_AUDIO_RECOUD_DELETE:
			
			if (STATUS_REQUEST == notice.mStatus) {
				
				int resultCode = RESULT_PARAM_INVALID; 
				if (TYPE_STRING == notice.mType && null != notice.mData) {
					
					String fileName = (String) notice.mData;
					// The bare name becomes the full path, so "12-1000" gives AUDIO_DIR +
					// "12-1000" + suffix.
					fileName = Audio.getAudioPath(fileName);
					
					// delete returns false for a missing file or one that cannot be removed, which
					// gives result 1.
					boolean done = new File(fileName).delete();
					if (done) 
						resultCode = 0;
					else 
						resultCode = 1;
				}
				
				postNotice(new Notice(notice).reverseModule().feedbackStatus().setResult(resultCode));
				popSelfDisposer();
				result = 0;
			}
			break;
			
		case ID_AUDIO_RECOUD_STOP:
			
			if (STATUS_REQUEST == notice.mStatus) {
				
				// The stop result (0, 1 or the device exception) is sent as it is, while this
				// method itself returns 0.
				result = stopRecording();
				postNotice(new Notice(notice).reverseModule().feedbackStatus().setResult(result));
				popSelfDisposer();
				result = 0;
			}
			break;
			
		default:
			return super.doDisposeNotice(notice);
		}
		
		return result;
	}
}
