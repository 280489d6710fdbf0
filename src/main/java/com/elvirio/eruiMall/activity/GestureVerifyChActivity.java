package com.elvirio.eruiMall.activity;

import android.content.Intent;
import android.view.View;

import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.notice.ActionBroadcast;

import org.xutils.view.annotation.ContentView;

/**
 * Lock screen shown when the app comes to the foreground with the gesture lock on. The
 * right pattern sends the "unlocked" broadcast (as FingerPrintVerifyActivity does, so a waiting
 * WelcomeActivity goes on) and closes. Back does nothing; the link below, or too many wrong
 * patterns, open ConfirmPasswordActivity.
 */
@ContentView(R.layout.activity_gesture)
public class GestureVerifyChActivity extends GestureVerifyActivity {

    @Override
    protected String initTitle() {
        getTitleBar().hideLeft();
        return getString(R.string.title_gesture_unlock);
    }

    @Override
    protected void init() {
        super.init();
        tv_gesture_password.setVisibility(View.VISIBLE);
        tv_gesture_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPasswordScreen();
            }
        });
    }

    @Override
    protected void onVerified() {
        ActionBroadcast.sendUnlock(this);
        finish();
    }

    @Override
    protected void onTooManyAttempts() {
        openPasswordScreen();
    }

    private void openPasswordScreen() {
        Intent intent = new Intent(this, ConfirmPasswordActivity.class);
        intent.putExtra("FingerTAG", "gestureTag");
        startActivity(intent);
    }

    /** The lock cannot be skipped with the back key. */
    @Override
    public void onBackPressed() {
    }
}
