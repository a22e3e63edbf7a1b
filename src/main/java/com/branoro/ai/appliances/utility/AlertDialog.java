/*
 * Shows a one-button message dialog in the shared dialog style. The constructors only store title,
 * message and button text, and onCreate turns them into views, so setMessage or setTitle take
 * effect only if called before the dialog is first shown. The button closes the dialog and then
 * runs the positive listener set through the base class.
 */
package com.branoro.ai.appliances.utility;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.branoro.ai.appliances.R;

/**
 * 提示对话框
 *
 */
public class AlertDialog extends CMDialog {
    private String mMessage;

    private AlertDialog(Context context) {
        super(context, R.style.common_dialog_style);
    }

    public AlertDialog(Context context, String message) {
        // With no title, onCreate hides the title row and its divider; the button reads the app's
        // "ok" string.
        this(context, null, message, context.getString(R.string.ok));
    }

    public AlertDialog(Context context, String title, String message) {
        this(context, title, message, context.getString(R.string.ok));
    }

    /**
     * Every public constructor ends here; the private constructor applies the common dialog theme
     * first.
     */
    public AlertDialog(Context context, String title, String message, String positive) {
        this(context);
        mTitle = title;
        mMessage = message;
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
        setContentView(R.layout.alert_dialog);

        TextView titleText = (TextView) findViewById(R.id.title);
        TextView message = (TextView) findViewById(R.id.text_message);
        TextView button = (TextView) findViewById(R.id.button);

        // A null title removes both the title view and the divider under it, so no empty header is
        // left.
        if (mTitle != null) {
            titleText.setText(mTitle);
        } else {
            titleText.setVisibility(View.GONE);
            findViewById(R.id.title_divider).setVisibility(View.GONE);
        }
        message.setText(mMessage);
        button.setText(mPositiveString);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing comes first, so the listener runs after the dialog is already
                // closing; with no listener set, the click only closes it.
                dismiss();
                if (null != mPositiveButtonClickListener)
                    mPositiveButtonClickListener.buttonOnClickListener(view);
            }
        });
    }
}
