/*
 * Two-button dialog in the shared dialog style, with left and right buttons for cancel and
 * confirm. The constructors store texts and onCreate binds them, so changes must come before the
 * first show. The two buttons act differently: the left one always closes the dialog before its
 * listener runs, while the right one only calls its listener and leaves the dialog open. A confirm
 * listener that wants the dialog closed must call dismiss itself. The three-argument constructor
 * fills the buttons from the app's cancel and ok strings.
 */
package com.branoro.ai.appliances.utility;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.branoro.ai.appliances.R;

/**
 * 确定/取消对话框
 * 
 */
public class ConfirmDialog extends CMDialog {
    private String mMessage;

    private ConfirmDialog(Context context) {
        super(context, R.style.common_dialog_style);
    }

    public ConfirmDialog(Context context, String title, String message) {
    	this(context, title, message, context.getString(R.string.dialog_cancel),
                context.getString(R.string.ok));
	}

    /**
     * The private constructor applies the common dialog theme before the texts are stored.
     */
    public ConfirmDialog(Context context, String title, String message, String negative,
        String positive) {
        this(context);
        mTitle = title;
        mMessage = message;
        mNegativeString = negative;
        mPositiveString = positive;
    }

    /**
     * 设置消息内容
     * 
     * @param message
     */
    public void setMessage(String message) {
        mMessage = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confirm_dialog);

        TextView titleText = (TextView) findViewById(R.id.title);
        TextView message = (TextView) findViewById(R.id.text_message);
        TextView negative = (TextView) findViewById(R.id.button_left);
        TextView positive = (TextView) findViewById(R.id.button_right);
        // Unlike the one-button dialog, the title view is never hidden here, so a null title
        // leaves it blank.
        titleText.setText(mTitle);

        message.setText(mMessage);
        negative.setText(mNegativeString);
        positive.setText(mPositiveString);

        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes even when no negative listener is set.
                dismiss();
                if (null != mNegativeButtonClickListener)
                    mNegativeButtonClickListener.buttonOnClickListener(view);
            }
        });

        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No dismiss here: with no listener, tapping confirm does nothing and the dialog
                // stays open.
                if (null != mPositiveButtonClickListener)
                    mPositiveButtonClickListener.buttonOnClickListener(view);
            }
        });
    }
}
