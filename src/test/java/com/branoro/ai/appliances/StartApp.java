package com.branoro.ai.appliances;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.branoro.ai.appliances.activitys.ActivityMain;
import com.branoro.ai.appliances.utility.PropertyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import standin.FridgeServer;

/**
 * The README's start: launches ActivityMain through the launcher intent, as Android would, and
 * saves a PNG of the screen to the path of the system property "screen" (screen.png by default).
 * Not a test: surefire runs it only when named with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        FridgeServer fridge = new FridgeServer();
        PropertyManager.setConfig(PropertyManager.HOME_DEVICE_IP, "127.0.0.1");
        PropertyManager.setConfig(PropertyManager.HOME_DEVICE_PORT, String.valueOf(fridge.start()));
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class, launcher).setup().get();
        View root = main.getWindow().getDecorView().getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(System.getProperty("screen", "screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        fridge.stop();
    }
}
