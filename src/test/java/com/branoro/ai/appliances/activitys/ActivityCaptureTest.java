/*
 * Tests the capture activity under Robolectric. Each test starts it the way a caller would,
 * through CaptureCapability, and then hands it a preview surface. One test feeds hand-built NV21
 * frames through the shadow camera and checks the result text and that the camera is released. The
 * other checks that pressing back cancels.
 */
package com.branoro.ai.appliances.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceView;

import com.branoro.ai.appliances.R;
import com.branoro.ai.appliances.utility.CaptureCapability;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ActivityCaptureTest {

    /** Starts the scanner as a caller does, through CaptureCapability, and gives it a surface. */
    private ActivityController<ActivityCapture> startCapture() {
        // The beep's media is 200 ms long, so MediaPlayer.create gives a player.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        // A plain activity acts as the caller, so its shadow records the for-result intent that
        // CaptureCapability starts.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CaptureCapability.startCaptureActivity(caller, 0, 7);
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(7, started.requestCode);
        ActivityController<ActivityCapture> controller =
                Robolectric.buildActivity(ActivityCapture.class, started.intent).setup();
        ActivityCapture capture = controller.get();
        // The surface callback is called directly, and the test then expects the camera to be
        // previewing.
        capture.surfaceCreated(((SurfaceView) capture.findViewById(R.id.preview_view)).getHolder());
        return controller;
    }

    /** An NV21 frame of the camera's preview size: white, with the QR code of text if not null. */
    private static byte[] frame(Camera camera, String text) throws Exception {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // An NV21 frame is a full-size Y plane followed by a half-size interleaved VU plane. For
        // 640x480 that is 307200 + 153600 = 460800 bytes.
        byte[] data = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(data, (byte) 0xff);
        if (text != null) {
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
            for (int y = 0; y < 300; y++)
                for (int x = 0; x < 300; x++)
                    if (code.get(x, y))
                        data[(y + 90) * size.width + x + 170] = 0;
        }
        return data;
    }

    @Test
    public void frameWithoutCodeKeepsScanningAndTheNextCodeReturnsItsText() throws Exception {
        ActivityController<ActivityCapture> controller = startCapture();
        ActivityCapture capture = controller.get();
        Camera camera = capture.mCamera;
        ShadowCamera shadowCamera = shadowOf(camera);
        assertTrue(shadowCamera.isPreviewing());
        byte[] code = frame(camera, "fridge-42");

        // A blank frame holds no code, so the activity must still be scanning afterwards.
        shadowCamera.invokePreviewCallback(frame(camera, null));
        // A one-shot callback is spent: only the scanner's asking again delivers the next frame.
        camera.setPreviewCallback(null);
        // The loop gives up after 500 rounds of 10 ms, about 5 s. Each round idles the main looper
        // so posted work runs, then offers the coded frame again.
        for (int i = 0; i < 500 && !capture.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            shadowCamera.invokePreviewCallback(code);
            camera.setPreviewCallback(null);
        }

        assertTrue(capture.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        assertEquals("fridge-42", shadowOf(capture).getResultIntent().getStringExtra(ActivityCapture.EXTRA_RESULT));
        // Running the activity through destroy must release the camera.
        controller.pause().stop().destroy();
        assertTrue(shadowCamera.isReleased());
    }

    @Test
    public void backReturnsCanceled() {
        ActivityController<ActivityCapture> controller = startCapture();
        controller.get().onBackPressed();
        assertTrue(controller.get().isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(controller.get()).getResultCode());
        controller.pause().stop().destroy();
    }
}
