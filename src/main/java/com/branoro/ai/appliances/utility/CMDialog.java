/*
 * Base dialog that holds the title, button texts and listeners its subclasses read when they build
 * their views. onBackPressed closes the dialog and notifies the dismiss callback, and search
 * requests are refused.
 */
package com.branoro.ai.appliances.utility;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * 对话框基类
 * 
 */
public class CMDialog extends Dialog {
	protected String mTitle;

	protected String mPositiveString;
	protected ButtonOnClickListener mPositiveButtonClickListener;

	protected String mNegativeString;
	protected ButtonOnClickListener mNegativeButtonClickListener;

	protected DismissDialog mDismissDialog;

	/**
	 * Drops only the dismiss callback; the button listeners stay set.
	 */
	public void clear() {
		mDismissDialog = null;
	}

	public CMDialog(Context context, int theme) {
		super(context, theme);
	}

	protected CMDialog(Context context) {
		super(context);
	}

	public void setTitle(String title) {
		mTitle = title;
	}

	@Override
	public void onBackPressed() {
		// The dialog is dismissed before the callback runs, and the callback fires only on back
		// presses, not on button clicks.
		dismiss();
		if (null != mDismissDialog)
			mDismissDialog.dismissDialog();
	}

	@Override
	public boolean onSearchRequested() {
		// Returning false stops the search key from opening a search while the dialog is up.
		return false;
	}

	public void setPositiveButton(ButtonOnClickListener listener) {
		mPositiveButtonClickListener = listener;
	}

	public interface ButtonOnClickListener {
		void buttonOnClickListener(View view);
	}

	public interface DismissDialog {
		void dismissDialog();
	}

	public void setDismiss(DismissDialog listener) {
		mDismissDialog = listener;
	}

	public void setNegativeButton(ButtonOnClickListener listener) {
		mNegativeButtonClickListener = listener;
	}
}
