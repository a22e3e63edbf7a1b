/*
 * Opens the scan screen for a result. Both methods cast the context to Activity, so a non-Activity
 * context throws ClassCastException.
 */
package com.branoro.ai.appliances.utility;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.branoro.ai.appliances.activitys.ActivityCapture;

public class CaptureCapability {

    public static void startCaptureActivity(Context context, int flag, int requestCode) {
        Intent intent = new Intent(context, ActivityCapture.class);
        // setFlags replaces every flag on the intent with the given value.
        intent.setFlags(flag);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }
    
    /**
     * The context serves only as the Activity that starts the given intent; its target is whatever
     * the caller set.
     */
    public static void startCaptureActivity(Context context, int requestCode, Intent intent) {
        ((Activity) context).startActivityForResult(intent, requestCode);
    }
}
