package com.elvirio.base.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elvirio.base.R;

/**
 * Confirmation dialog: an optional title, a message (or a custom view) and two buttons, cancel
 * on the left and confirm on the right. Both buttons only close the dialog until given a
 * listener; a listener replaces that, so it closes the dialog itself when it should.
 * Everything can be set before or after show().
 */
public class MyDialog extends Dialog {
    private final TextView title;
    private final TextView message;
    private final FrameLayout custom;
    private final TextView left;
    private final TextView right;

    public MyDialog(Activity activity) {
        super(host(activity), R.style.BaseDialog);
        setContentView(R.layout.base_my_dialog);
        title = findViewById(R.id.base_dialog_title);
        message = findViewById(R.id.base_dialog_message);
        custom = findViewById(R.id.base_dialog_custom);
        left = findViewById(R.id.base_dialog_left);
        right = findViewById(R.id.base_dialog_right);
        View.OnClickListener dismiss = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        left.setOnClickListener(dismiss);
        right.setOnClickListener(dismiss);
        Window window = getWindow();
        if (window != null) {
            int width = activity.getResources().getDisplayMetrics().widthPixels;
            window.setLayout(width * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }
    }

    /** A screen inside a tab host has no window token of its own: its host shows the dialog. */
    static Activity host(Activity activity) {
        Activity host = activity;
        while (host.getParent() != null) {
            host = host.getParent();
        }
        return host;
    }

    @Override
    public void setTitle(CharSequence text) {
        title.setText(text);
        title.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setTitle(int resId) {
        setTitle(getContext().getString(resId));
    }

    public void setMessage(int resId) {
        setMessage(getContext().getString(resId));
    }

    public void setMessage(String text) {
        message.setText(text);
        message.setVisibility(View.VISIBLE);
        custom.setVisibility(View.GONE);
    }

    /** Replaces the message with the layout resId; its views are then found with findViewById. */
    public void setCustomView(int resId) {
        custom.removeAllViews();
        LayoutInflater.from(getContext()).inflate(resId, custom, true);
        custom.setVisibility(View.VISIBLE);
        message.setVisibility(View.GONE);
    }

    public void setLeftButton(View.OnClickListener listener) {
        left.setOnClickListener(listener);
    }

    public void setRightButton(View.OnClickListener listener) {
        right.setOnClickListener(listener);
    }

    /** Keeps only the right (confirm) button. */
    public void setOneBtn() {
        left.setVisibility(View.GONE);
        findViewById(R.id.base_dialog_btn_divider).setVisibility(View.GONE);
    }
}
