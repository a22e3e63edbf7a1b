/*
 * Shows a titled dialog with one text field and two buttons, and lets the caller read what was
 * typed. The constructors only store the title, hint and button labels. onCreate inflates the
 * layout, applies those values and limits input to 10 characters. The negative button closes the
 * dialog before notifying its listener, while the positive button only notifies, so any closing is
 * left to that listener.
 */
package com.branoro.ai.appliances.utility;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.branoro.ai.appliances.R;

public class EditDialog extends CMDialog {

	private String mEditHint;
	private EditText mEditText;

	/**
	 * Every public constructor chains to this one, so the common dialog style is always applied.
	 */
	private EditDialog(Context context) {
		super(context, R.style.common_dialog_style);
	}

	public EditDialog(Context context, String title, String editHint) {
		this(context, title, editHint, context
				.getString(R.string.dialog_cancel), context
				.getString(R.string.ok));
	}

	/**
	 * 主构造器
	 * 
	 */
	public EditDialog(Context context, String title, String editHint,
			String negativeString, String positiveString) {
		// The values go into inherited fields that onCreate reads, so they must be set before the
		// dialog is first shown.
		this(context);
		mTitle = title;
		mEditHint = editHint;
		mNegativeString = negativeString;
		mPositiveString = positiveString;
	}

	/**
	 * mEditText is assigned only in onCreate, so this returns null until the dialog has been
	 * created; getInputText and setLength depend on the same order.
	 */
	public EditText getEditText() {
		return mEditText;
	}

	public String getInputText() {
		return mEditText.getText().toString();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_dialog);

		TextView title = (TextView) findViewById(R.id.title);

		mEditText = (EditText) findViewById(R.id.edit_text);
		TextView negativeButton = (TextView) findViewById(R.id.button_left);
		TextView positiveButton = (TextView) findViewById(R.id.button_right);

		// 设置标题
		title.setText(mTitle);
		// 设置编辑框
		mEditText.setHint(mEditHint);
		// The default limit is 10 characters; calling setLength later replaces this filter array
		// rather than adding to it.
		InputFilter[] filters = { new InputFilter.LengthFilter(10) };
		mEditText.setFilters(filters);
		// 设置按钮
		negativeButton.setText(mNegativeString);
		positiveButton.setText(mPositiveString);

		negativeButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				dismiss();
				if (mNegativeButtonClickListener != null) {
					mNegativeButtonClickListener.buttonOnClickListener(v);
				}
			}
		});

		positiveButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if (mPositiveButtonClickListener != null) {
					mPositiveButtonClickListener.buttonOnClickListener(v);
				}
			}
		});
	}

	/**
	 * 设置EditText最大可输入长度
	 * 
	 * @param length
	 */
	public void setLength(int length) {
		InputFilter[] filters = { new InputFilter.LengthFilter(length) };
		mEditText.setFilters(filters);
	}
}
