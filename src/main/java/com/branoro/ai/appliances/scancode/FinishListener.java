/*
 * Finishes one activity from any of three triggers, a dialog button click, a dialog cancel, or
 * being run as a Runnable, so a dialog or a posted task can close that screen.
 */
package com.branoro.ai.appliances.scancode;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Listener that finishes the given activity.
 */
public final class FinishListener
    implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener, Runnable {

  private final Activity activityToFinish;

  public FinishListener(Activity activityToFinish) {
    this.activityToFinish = activityToFinish;
  }

  public final void onCancel(DialogInterface dialogInterface) {
    activityToFinish.finish();
  }

  public final void onClick(DialogInterface dialogInterface, int i) {
    activityToFinish.finish();
  }

  public final void run() {
    activityToFinish.finish();
  }

}
