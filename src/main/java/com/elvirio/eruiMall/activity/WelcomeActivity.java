/*
 * Launch screen that applies the saved app language, logs in again with the saved email and
 * password to refresh the stored token, and then opens MainActivity. When neither the fingerprint
 * nor the gesture lock is saved, it schedules the switch to MainActivity after
 * BaseConstants.TO_MAIN_WAIT_TIME. Otherwise it waits for a local broadcast whose msg extra is
 * "fromFinger". One Handler carries both the delayed switch and the broadcast-triggered one.
 * onDestroy clears that Handler and unregisters the receiver, so no pending switch runs after the
 * screen is gone.
 */
package com.elvirio.eruiMall.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;

import com.elvirio.base.BaseApplication;
import com.elvirio.base.activity.BaseActivity;
import com.elvirio.base.bean.api.login.LoginReq;
import com.elvirio.base.bean.api.login.LoginRes;
import com.elvirio.base.bean.api.user.SetMyLanguageReq;
import com.elvirio.base.util.BaseCallBack;
import com.elvirio.base.util.BaseConstants;
import com.elvirio.base.util.BaseUtil;
import com.elvirio.base.util.SystemPreferences;
import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.dao.LoginDao;
import com.elvirio.eruiMall.notice.ActionBroadcast;

import org.xutils.view.annotation.ContentView;

/**
 * 启动界面
 */
@ContentView(R.layout.activity_welcome)
public class WelcomeActivity extends BaseActivity implements ActionBroadcast.ActionListener {

    /**
     * Created while the activity is constructed on the main thread, so every Runnable posted
     * through it runs there, where startActivity and finish are called.
     */
    private Handler handler = new Handler();
    private ActionBroadcast mBroadcast;

    public WelcomeActivity() {
        // The receiver is built in the constructor so it already exists when onCreate registers it
        // and when onDestroy unregisters it.
        mBroadcast = new ActionBroadcast();
    }

    @Override
    protected String initTitle() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, so the language change comes ahead of everything the base
        // class does during creation.
        BaseUtil.changeAppLanguage(this);
        super.onCreate(savedInstanceState);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.erui.krfamily.activity.FingerPrintVerifyActivity");
        // The listener is attached before registration, so receive is wired up before any
        // broadcast on this action can be delivered.
        mBroadcast.setListener(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(mBroadcast, intentFilter);
    }

    @Override
    protected void init() {
        SystemPreferences.getBoolean(BaseConstants.KEY_IS_LAUNCHED, false);
        boolean inFinger = SystemPreferences.getBoolean(BaseConstants.FINGERPRINT_CHECKED_STATUS);
        boolean inGesture = SystemPreferences.getBoolean(BaseConstants.IS_SAVE_GESTURE_PWD);
        // With no lock saved, the timed move to MainActivity starts at once. With either lock
        // saved, only the token refresh runs, and the move waits for the broadcast handled in
        // receive.
        if (!inFinger && !inGesture) {
            this.startLaunch(true);
            updataToken();
        } else {
            updataToken();
        }
    }

    /**
     * Sends a login with the saved credentials and overwrites USER_TOKEN with the token from the
     * response. Only onSuccess is overridden here, so a failed login leaves the stored token as it
     * was.
     */
    private void updataToken() {
        LoginReq req = new LoginReq();
        req.setEmail(SystemPreferences.getString(BaseConstants.BUYER_EMAIL));
        req.setPassword(SystemPreferences.getString(BaseConstants.USER_PASSWORD));
        LoginDao.login(this, false, req, new BaseCallBack<LoginRes>() {
            @Override
            public void onSuccess(LoginRes res) {
                // Assumes a successful response carries a non-null data object holding the token.
                SystemPreferences.save(BaseConstants.USER_TOKEN, res.getData().getToken());
            }
        });
    }

    /**
     * Each branch ends in toMain, so the wait and the destination are the same whatever langIndex
     * holds.
     */
    private void startLaunch(boolean isDelay) {
        int langIndex = SystemPreferences.getInt(BaseConstants.LANGUAGE_INDEX);
        if ("debug".equals("release")) {
            if (langIndex == 0) {
                SetMyLanguageReq req = new SetMyLanguageReq();
                String language = BaseApplication.getInstance().getApplicationContext().getResources().getConfiguration().locale.getLanguage();
                req.setLang(language);
                toMain();
            } else {
                toMain();
            }
        } else {
            toMain();
        }
    }

    private void toMain() {
        // After TO_MAIN_WAIT_TIME milliseconds, marks the app as launched, opens MainActivity and
        // finishes this screen, so Back does not return to it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SystemPreferences.save(BaseConstants.KEY_IS_LAUNCHED, true);
                startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                finish();
            }
        }, BaseConstants.TO_MAIN_WAIT_TIME);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcast);
        // Removing every pending callback stops a delayed toMain, or a posted switch from receive,
        // from starting MainActivity after this activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void receive(Context context, Intent intent) {
        // Only the msg value "fromFinger" triggers the switch; any other message on this action is
        // ignored.
        String msg = intent.getStringExtra("msg");
        if ("fromFinger".equals(msg)) {
            // Posting through the shared handler puts the switch in the queue that onDestroy
            // clears.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Intent i = new Intent(WelcomeActivity.this, MainActivity.class);
                    // CLEAR_TOP removes any activities above an existing MainActivity in the task,
                    // and NEW_TASK starts it in a task of its own affinity.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                    finish();
                }
            });
        }
    }
}
