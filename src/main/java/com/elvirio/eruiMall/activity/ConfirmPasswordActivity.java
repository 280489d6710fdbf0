package com.elvirio.eruiMall.activity;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elvirio.base.activity.BaseActivity;
import com.elvirio.base.util.BaseUtil;
import com.elvirio.base.util.SystemPreferences;
import com.elvirio.base.util.BaseConstants;
import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.notice.ActionBroadcast;
import com.elvirio.eruiMall.tools.ForegroundCallbacks;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Unlocks the app with the account password, the fallback of the fingerprint and gesture lock
 * screens (they pass extra "FingerTAG"). The entry is compared with the password saved at login
 * ("eruiMalluserPassword"); when it matches, the "unlocked" broadcast is sent, the lock screens
 * are closed, the result is RESULT_OK and this screen closes.
 */
@ContentView(R.layout.activity_confirm_password)
public class ConfirmPasswordActivity extends BaseActivity {

    @ViewInject(R.id.tv_confirm_account)
    private TextView tv_confirm_account;
    @ViewInject(R.id.ed_confirm_password)
    private EditText ed_confirm_password;

    @Override
    protected String initTitle() {
        return getString(R.string.title_confirm_password);
    }

    @Override
    protected void init() {
        BaseUtil.setMessageBarColor(this);
        ed_confirm_password.setTypeface(Typeface.DEFAULT);
        ed_confirm_password.setTransformationMethod(new PasswordTransformationMethod());
        String account = SystemPreferences.getString(BaseConstants.BUYER_EMAIL);
        tv_confirm_account.setText(TextUtils.isEmpty(account) ? "" : getString(R.string.confirm_password_account, account));
    }

    @Override
    protected void loadData() {
    }

    @Event(R.id.tv_confirm_password_ok)
    private void click(View view) {
        String password = ed_confirm_password.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            showToast(ed_confirm_password.getHint());
            return;
        }
        String saved = SystemPreferences.getString(BaseConstants.USER_PASSWORD);
        if (TextUtils.isEmpty(saved) || !saved.equals(password)) {
            ed_confirm_password.setText("");
            showToast(getString(R.string.password_wrong));
            return;
        }
        ActionBroadcast.sendUnlock(this);
        ForegroundCallbacks.get().finishActivities(FingerPrintVerifyActivity.class, GestureVerifyChActivity.class);
        setResult(RESULT_OK);
        finish();
    }
}
