/*
 * Sends a password-reset request for an entered email. On tapping confirm, the trimmed email is
 * checked, wrapped in a ForgetPwdReq and sent with LoginDao. Success shows a long hint and closes
 * the screen; failure shows the returned message and keeps the screen open for another try.
 */
package com.elvirio.eruiMall.activity;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.elvirio.base.activity.BaseActivity;
import com.elvirio.base.bean.api.login.ForgetPwdReq;
import com.elvirio.base.bean.api.login.ForgetPwdRes;
import com.elvirio.base.util.BaseCallBack;
import com.elvirio.base.util.BaseUtil;
import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.dao.LoginDao;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 忘记密码界面
 */
@ContentView(R.layout.activity_forget_password)
public class ForgetPasswordActivity extends BaseActivity {

    @ViewInject(R.id.ed_signup_email)
    private EditText ed_signup_email;

    @Override
    protected String initTitle() {
        return getString(R.string.retrieve_pwd_title);
    }

    @Override
    protected void init() {

        BaseUtil.setMessageBarColor(this);
        // Set in code so the keyboard offers email input, whatever the layout declares.
        ed_signup_email.setInputType(InputType.TYPE_CLASS_TEXT |
                InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
    }

    @Override
    protected void loadData() {

    }

    @Event({R.id.tv_confirm})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                String email = ed_signup_email.getText().toString().trim();
                // A blank or all-space entry sends nothing: for example "   " trims to empty, and
                // the field's hint is shown as the prompt.
                if (TextUtils.isEmpty(email)) {
                    showToast(ed_signup_email.getHint());
                    return;
                }
                ForgetPwdReq req = new ForgetPwdReq();
                req.setEmail(email);
                LoginDao.forgetPassword(ForgetPasswordActivity.this, req, new BaseCallBack<ForgetPwdRes>() {
                    @Override
                    public void onSuccess(ForgetPwdRes res) {
                        // The screen closes only after the server reports success, so the
                        // confirmation hint is the user's last sight of it.
                        showToastLong(getString(R.string.forgst_pwd_hint));
                        finish();
                    }

                    @Override
                    public void onFailure(BaseActivity context, int code, String msg) {
                        // Keeps the base failure handling, then shows the message from the failure
                        // callback. The screen stays open so the user can retry.
                        super.onFailure(context, code, msg);
                        showToast(msg);
                    }
                });

                break;
        }
    }
}
