/*
 * Builds a title-less dialog entirely in code: a horizontal row holding a default spinning
 * progress bar followed by the message text, centred vertically.
 */
package com.prirovo.fridge.common;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A spinner with a message.
 */
public class CustomProgressDialog extends Dialog {
	private static final String TAG = "CustomProgressDialog";

	public CustomProgressDialog(Context context, String message) {
		super(context);
		// The title feature has to be dropped before setContentView, as window features cannot be
		// requested once content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout layout = new LinearLayout(context);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		layout.addView(new ProgressBar(context));
		TextView text = new TextView(context);
		text.setText(message);
		layout.addView(text);
		setContentView(layout);
	}
}
