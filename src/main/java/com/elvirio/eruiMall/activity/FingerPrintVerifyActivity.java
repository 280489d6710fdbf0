/*
 * Acts as a fingerprint lock screen that can be left only by success or through the account
 * password. FingerprintCore does the scanning and reports through mResultListener. Success sends a
 * local broadcast and finishes. A failed match opens a dialog whose buttons lead to the gesture
 * screen or the password screen. Recognition is started from init and again from onRestart, and
 * back presses are ignored.
 */
package com.elvirio.eruiMall.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elvirio.base.activity.BaseActivity;
import com.elvirio.base.util.BaseConstants;
import com.elvirio.base.util.SystemPreferences;
import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.util.core.FingerprintCore;
import com.elvirio.eruiMall.tools.FingerprintUtil;
import com.elvirio.eruiMall.util.core.KeyguardLockScreenManager;
import com.orhanobut.logger.Logger;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 指纹验证页面
 */
@ContentView(R.layout.activity_finger_print_verify)
public class FingerPrintVerifyActivity extends BaseActivity {
    @ViewInject(R.id.finger_custom_layout)
    private LinearLayout finger_custom_layout;
    @ViewInject(R.id.tv_verify_hint)
    private TextView tv_verify_hint;

    public static final int MSG_AUTH_SUCCESS = 100;
    public static final int MSG_AUTH_FAILED = 101;
    public static final int MSG_AUTH_ERROR = 102;
    public static final int MSG_AUTH_HELP = 103;

    private FingerprintCore mFingerprintCore;
    private TextView mFingerGuideTxt;
    private ImageView mFingerGuideImg;
    private KeyguardLockScreenManager mKeyguardLockScreenManager;
    private Toast mToast;
    private FingerprintManagerCompat manager;

    private FingerprintManagerCompat fingerprintManager = null;

    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected String initTitle() {
        // With the left button hidden and back disabled, the user can leave only by passing or
        // through the account password (the failure dialog's, or at once without a sensor).
        getTitleBar().hideLeft();
        return getString(R.string.fingerprint_login_text);
    }

    /**
     * The core must be built before recognition starts, because startFingerprintRecognition reads
     * mFingerprintCore right away.
     */
    @Override
    protected void init() {
        initFingerprintCore();
        // 初始化完成，开启指纹识别
        startFingerprintRecognition();
    }

    @Override
    protected void loadData() {

    }


    private void initFingerprintCore() {
        mFingerprintCore = new FingerprintCore(this);
        // mResultListener is a field initializer, so it already exists when init runs. It is
        // registered before startAuthenticate so that results reach it.
        mFingerprintCore.setFingerprintManager(mResultListener);
        mKeyguardLockScreenManager = new KeyguardLockScreenManager(this);
    }

    /**
     * 开始指纹识别
     */
    private void startFingerprintRecognition() {
        // There are three outcomes: no sensor opens the password page; a sensor with no enrolled
        // finger opens system settings; otherwise authentication starts.
        if (mFingerprintCore.isSupport()) {
            // 支持指纹
            if (!mFingerprintCore.isHasEnrolledFingerprints()) {
                // 但没有录入
                toastTipMsg(R.string.fingerprint_recognition_not_enrolled);
                // After the user returns from the settings page, onRestart runs this method again
                // and checks enrollment anew.
                FingerprintUtil.openFingerPrintSettingPage(this);
            } else {
                showToast(getString(R.string.fingerprint_recognition_tip));
                // 已录入指纹 进行指纹认证
                if (mFingerprintCore.isAuthenticating()) {
                    toastTipMsg(R.string.fingerprint_recognition_authenticating);
                } else {
                    mFingerprintCore.startAuthenticate();
                }
            }
        } else {
            // 不支持指纹识别
            toastTipMsg(R.string.fingerprint_recognition_not_support);
            if (mFingerGuideTxt != null) {
                mFingerGuideTxt.setText(R.string.fingerprint_recognition_tip);
            }
            // without a sensor, the account password unlocks, as after a failed finger
            Intent intent = new Intent(this, ConfirmPasswordActivity.class);
            intent.putExtra("FingerTAG", "fingerTag");
            startActivity(intent);
        }
    }

    /**
     * Back from the settings page (or the password page), recognition starts again.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        startFingerprintRecognition();
    }

    /**
     * 状态提示
     *
     * @param messageId 提示id
     */
    private void toastTipMsg(int messageId) {
        // A single Toast is created once and reused, so quick messages replace each other instead
        // of queueing.
        if (null == mToast) {
            mToast = Toast.makeText(this, messageId, Toast.LENGTH_SHORT);
        }
        mToast.setText(messageId);
        mToast.show();
    }

    /**
     * 指纹识别结果回调
     */
    private FingerprintCore.IFingerprintResultListener mResultListener = new FingerprintCore.IFingerprintResultListener() {
        @Override
        public void onAuthenticateSuccess() {
            showToast(getString(R.string.fingerprint_recognition_success));
            Intent intent = new Intent();
            // Delivered only to receivers registered for this action with LocalBroadcastManager in
            // this process. The "msg" extra "fromFinger" marks the sender. The broadcast is sent
            // before finish.
            intent.setAction("com.erui.krfamily.activity.FingerPrintVerifyActivity");
            intent.putExtra("msg", "fromFinger");
            LocalBroadcastManager.getInstance(FingerPrintVerifyActivity.this).sendBroadcast(intent);
            finish();
        }

        @Override
        public void onAuthenticateFailed(int helpId) {
            //自定义弹框
            LayoutInflater inflate = getLayoutInflater();
            View layout = inflate.inflate(R.layout.finger_custom_dialog, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(FingerPrintVerifyActivity.this);

            builder.setView(layout).setPositiveButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Goes to the gesture screen, finishing this one, only when both the
                    // fingerprint and the saved-gesture preferences are true. Example: fingerprint
                    // on but gesture off means the dialog just closes and this screen stays.
                    boolean inFinger = SystemPreferences.getBoolean(BaseConstants.FINGERPRINT_CHECKED_STATUS);
                    boolean inGesture = SystemPreferences.getBoolean(BaseConstants.IS_SAVE_GESTURE_PWD);
                    if (inFinger && inGesture) {
                        Intent intent = new Intent(FingerPrintVerifyActivity.this, GestureVerifyChActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            }).setNegativeButton(getString(R.string.input_password), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent();
                    // Uses the same "FingerTAG" extra as the no-sensor path. This activity is not
                    // finished, so it remains after the password page.
                    intent.putExtra("FingerTAG", "fingerTag");
                    intent.setClass(FingerPrintVerifyActivity.this, ConfirmPasswordActivity.class);
                    startActivity(intent);
                }
            }).show();
            showToast(getString(R.string.fingerprint_recognition_failed));
            tv_verify_hint.setText(R.string.fingerprint_recognition_failed);
        }

        @Override
        public void onAuthenticateError(int errMsgId) {
        }

        @Override
        public void onStartAuthenticateResult(boolean isSuccess) {
            // The start result is only logged, so a failed start gives the user no message.
            Logger.i("..............onStartAuthenticateResult...");
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // 禁用返回键退出
    }
}
