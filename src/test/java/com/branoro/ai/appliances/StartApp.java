package com.branoro.ai.appliances;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branoro.ai.appliances.activitys.ActivityMain;
import com.branoro.ai.appliances.utility.PropertyManager;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import standin.CloudServer;
import standin.FridgeAppliance;

/**
 * The README's start: starts the cloud stand-in with an account (a home holding a fridge), points
 * the cloud_url setting at it, launches ActivityMain through the launcher intent, as Android would,
 * logs in through its form, has the fridge stand-in report its temperatures for the fridge's card and saves a PNG of the screen to the path of the system property "screen" (screen.png by default).
 * Not a test: surefire runs it only when named with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        CloudServer cloud = new CloudServer();
        cloud.start();
        cloud.addAccount("anna@example.com", "secret1", "Anna");
        int home = cloud.addHome("anna@example.com", "Flat", "first floor");
        cloud.addAppliance(home, "0000EA31000000000000000001", 0xEA, "Fridge", "kitchen");
        PropertyManager.setConfig(PropertyManager.CLOUD_URL, cloud.getUrl());
        FridgeAppliance fridge = new FridgeAppliance();
        PropertyManager.setConfig(PropertyManager.HOME_DEVICE_IP, "127.0.0.1");
        PropertyManager.setConfig(PropertyManager.HOME_DEVICE_PORT, String.valueOf(fridge.start()));
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class, launcher).setup().get();
        ((EditText) main.findViewById(R.id.login_account)).setText("anna@example.com");
        ((EditText) main.findViewById(R.id.login_password)).setText("secret1");
        main.findViewById(R.id.login_button).performClick();
        LinearLayout homes = (LinearLayout) main.findViewById(R.id.home_list);
        for (long end = System.currentTimeMillis() + 20000; homes.getChildCount() == 0 && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // the fridge reports its rooms' temperatures once the main screen listens, and its card shows them
        for (long end = System.currentTimeMillis() + 5000; !fridge.isConnected() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        fridge.setTemperatures(5, -18);
        TextView card = (TextView) homes.findViewById(R.id.appliance_card);
        for (long end = System.currentTimeMillis() + 5000; card.getText().length() == 0 && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View root = main.getWindow().getDecorView().getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(System.getProperty("screen", "screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        cloud.stop();
        fridge.stop();
    }
}
