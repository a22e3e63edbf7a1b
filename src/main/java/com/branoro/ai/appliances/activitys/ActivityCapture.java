/*
 * Scans a code from the camera preview with ZXing's MultiFormatReader. Once the surface exists,
 * openCamera asks for a single preview frame, onPreviewFrame passes that frame to a HandlerThread,
 * and handleMessage decodes it there. Both handlers use this activity as their callback, so
 * handleMessage runs on the decode thread for R.id.decode and on the main thread for the two
 * outcomes. A failed decode asks for the next frame, so only one frame is in flight at a time. A
 * success beeps, sets the result and finishes.
 */
package com.branoro.ai.appliances.activitys;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.branoro.ai.appliances.R;
import com.branoro.ai.appliances.scancode.FinishListener;
import com.branoro.ai.appliances.scancode.ViewfinderResultPointCallback;
import com.branoro.ai.appliances.scancode.ViewfinderView;
import com.branoro.ai.appliances.utility.HelperLog;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

/**
 * The code scanner started by CaptureCapability: decodes the camera's preview frames on its own
 * thread until one holds a code, then beeps and returns its text.
 */
public class ActivityCapture extends Activity implements SurfaceHolder.Callback,
		Camera.PreviewCallback, Handler.Callback {
	private static final String TAG = "ActivityCapture";

	/** The result intent's extra holding the decoded text (RESULT_OK); back gives RESULT_CANCELED. */
	public static final String EXTRA_RESULT = "result";

	/**
	 * Non-null only between a successful openCamera and onPause; the decode_failed branch checks
	 * it because a late failure can arrive after the camera is released.
	 */
	Camera mCamera;
	private SurfaceHolder mSurfaceHolder;
	/**
	 * Guards openCamera: it is set in surfaceCreated and cleared in surfaceDestroyed, so onResume
	 * opens the camera only when the surface survived the pause.
	 */
	private boolean mHasSurface;
	private ViewfinderView mViewfinderView;
	private MediaPlayer mBeep;
	/**
	 * Main-thread handler; it receives decode_succeeded and decode_failed from the decode thread.
	 */
	private Handler mHandler;
	private HandlerThread mDecodeThread;
	/**
	 * Runs on mDecodeThread's looper, so the decoding never blocks the UI thread.
	 */
	private Handler mDecodeHandler;
	/**
	 * Shared by every decode, which is safe because one frame at a time reaches it; its state is
	 * reset after each attempt.
	 */
	private final MultiFormatReader mReader = new MultiFormatReader();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_capture);
		mViewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
		mSurfaceHolder = ((SurfaceView) findViewById(R.id.preview_view)).getHolder();
		mSurfaceHolder.addCallback(this);

		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		// Found points are passed to the viewfinder while a frame is decoded, so it can draw them.
		hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, new ViewfinderResultPointCallback(mViewfinderView));
		mReader.setHints(hints);
		mHandler = new Handler(this);
		mDecodeThread = new HandlerThread(TAG);
		mDecodeThread.start();
		// Uses the same callback as mHandler; handleMessage tells the threads apart by msg.what.
		mDecodeHandler = new Handler(mDecodeThread.getLooper(), this);

		mBeep = MediaPlayer.create(this, R.raw.beep);
		// create can return null, for example when the sound cannot be loaded, so every use of
		// mBeep checks for null.
		if (mBeep != null)
			mBeep.setOnCompletionListener(new PlaybackRestartListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// On first start the surface does not exist yet, so surfaceCreated opens the camera
		// instead.
		if (mHasSurface)
			openCamera();
	}

	@Override
	protected void onPause() {
		// Releases the camera on pause so it is free while the screen is hidden; nulling it makes
		// a late decode_failed a no-op.
		if (mCamera != null) {
			mCamera.stopPreview();
			mCamera.release();
			mCamera = null;
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		mDecodeThread.quit();
		// Drops results that are still queued, so none can call setResult or finish after
		// destruction.
		mHandler.removeCallbacksAndMessages(null);
		if (mBeep != null)
			mBeep.release();
		super.onDestroy();
	}

	private void openCamera() {
		try {
			mCamera = Camera.open();
			// The display must be set before startPreview, or no frames are shown.
			mCamera.setPreviewDisplay(mSurfaceHolder);
			Camera.Size size = mCamera.getParameters().getPreviewSize();
			// The viewfinder is told the preview's dimensions, for example 640 by 480, which are
			// the same ones onPreviewFrame later reads.
			mViewfinderView.setPreviewSize(size.width, size.height);
			mCamera.startPreview();
			// One-shot: exactly one frame is delivered, and the callback is set again only after a
			// decode fails.
			mCamera.setOneShotPreviewCallback(this);
		} catch (Exception e) {
			// No camera, or one in use: say so and leave.
			HelperLog.log(TAG, "openCamera", e);
			// The same listener handles both the OK button and a cancel, so the activity is left
			// either way.
			FinishListener finish = new FinishListener(this);
			new AlertDialog.Builder(this).setMessage(R.string.opfailed_message)
					.setPositiveButton(R.string.ok, finish).setOnCancelListener(finish).show();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The flag keeps a second surfaceCreated from opening the camera again.
		if (!mHasSurface) {
			mHasSurface = true;
			openCamera();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// The camera itself is released in onPause, not here.
		mHasSurface = false;
	}

	/** Main thread: hands the frame to the decode thread. */
	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		// The size is read for each frame, because the raw bytes carry no dimensions.
		Camera.Size size = camera.getParameters().getPreviewSize();
		// arg1 is the width and arg2 the height; the byte array travels as the message's obj.
		mDecodeHandler.obtainMessage(R.id.decode, size.width, size.height, data).sendToTarget();
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Decode thread. The crop covers the whole frame: with a 640 by 480 preview, the first
		// 307200 bytes are read as luminance.
		if (msg.what == R.id.decode) {
			// Decode thread: the Y plane of the NV21 frame is its luminance.
			PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource((byte[]) msg.obj,
					msg.arg1, msg.arg2, 0, 0, msg.arg1, msg.arg2, false);
			try {
				// decodeWithState keeps the hints set in onCreate instead of replacing them on
				// each call.
				Result result = mReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
				mHandler.obtainMessage(R.id.decode_succeeded, result).sendToTarget();
			} catch (ReaderException e) {
				// Only ReaderException, meaning no code was found or it was unreadable, leads to
				// another frame.
				mHandler.sendEmptyMessage(R.id.decode_failed);
			} finally {
				// Clears the reader's per-frame state before the next frame.
				mReader.reset();
			}
		} else if (msg.what == R.id.decode_failed) {
			// Main thread: asks for a new frame if the camera is still open.
			if (mCamera != null)
				mCamera.setOneShotPreviewCallback(this);
		} else if (msg.what == R.id.decode_succeeded) {
			if (mBeep != null)
				mBeep.start();
			// The caller reads the decoded text from EXTRA_RESULT.
			setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT, ((Result) msg.obj).getText()));
			finish();
		}
		return true;
	}
}
