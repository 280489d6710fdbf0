package com.elvirio.eruiMall.activity;

import android.content.Intent;
import android.widget.TextView;

import com.elvirio.base.activity.BaseActivity;
import com.elvirio.base.util.BaseUtil;
import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.widget.GestureLockView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * Asks for the saved gesture password before it is changed (UnlockSettingActivity's "change"
 * row): the right pattern opens GestureEditActivity and closes this screen; after MAX_ATTEMPTS
 * wrong patterns the screen closes. Subclasses change what a right pattern does.
 */
@ContentView(R.layout.activity_gesture)
public class GestureVerifyActivity extends BaseActivity {

    public static final int MAX_ATTEMPTS = 5;

    @ViewInject(R.id.tv_gesture_hint)
    protected TextView tv_gesture_hint;
    @ViewInject(R.id.gesture_lock_view)
    protected GestureLockView gesture_lock_view;
    @ViewInject(R.id.tv_gesture_password)
    protected TextView tv_gesture_password;

    private int failures;

    @Override
    protected String initTitle() {
        return getString(R.string.title_gesture_verify);
    }

    @Override
    protected void init() {
        BaseUtil.setMessageBarColor(this);
        tv_gesture_hint.setText(R.string.gesture_draw_old);
        gesture_lock_view.setOnGestureListener(new GestureLockView.OnGestureListener() {
            @Override
            public void onGestureComplete(String pattern) {
                if (GestureEditActivity.checkGesture(pattern)) {
                    gesture_lock_view.clear();
                    onVerified();
                } else {
                    failures++;
                    gesture_lock_view.showError();
                    if (failures >= MAX_ATTEMPTS) {
                        tv_gesture_hint.setText(R.string.gesture_too_many);
                        onTooManyAttempts();
                    } else {
                        tv_gesture_hint.setText(getString(R.string.gesture_wrong, MAX_ATTEMPTS - failures));
                    }
                }
            }
        });
    }

    @Override
    protected void loadData() {
    }

    /** The right pattern was drawn. */
    protected void onVerified() {
        startActivity(new Intent(this, GestureEditActivity.class));
        finish();
    }

    /** MAX_ATTEMPTS wrong patterns were drawn. */
    protected void onTooManyAttempts() {
        showToast(getString(R.string.gesture_too_many));
        finish();
    }
}
