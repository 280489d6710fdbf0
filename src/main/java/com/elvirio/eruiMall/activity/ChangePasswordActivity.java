/*
 * Lets a signed-in user change the password. The three masked fields are checked when confirm is
 * tapped. The old and new passwords are sent as MD5 hashes with the token stored in preferences,
 * and a successful change logs the user out.
 */
package com.elvirio.eruiMall.activity;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.elvirio.base.activity.BaseActivity;
import com.elvirio.base.bean.api.login.ChangePwdReq;
import com.elvirio.base.bean.api.login.ChangePwdRes;
import com.elvirio.base.util.BaseCallBack;
import com.elvirio.base.util.BaseConstants;
import com.elvirio.base.util.BaseUtil;
import com.elvirio.base.util.NetUtil;
import com.elvirio.base.util.SystemPreferences;
import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.dao.LoginDao;
import com.elvirio.eruiMall.util.MyUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_change_password)
public class ChangePasswordActivity extends BaseActivity {
    @ViewInject(R.id.ed_old_pwd)
    private EditText ed_old_pwd;
    @ViewInject(R.id.ed_new_pwd)
    private EditText ed_new_pwd;
    @ViewInject(R.id.ed_confirm_pwd)
    private EditText ed_confirm_pwd;

    /**
     * Read once in init from SystemPreferences and sent unchanged with the change request.
     */
    private String token;

    @Override
    protected String initTitle() {
        return getString(R.string.change_pwd_title);
    }

    @Override
    protected void init() {

        BaseUtil.setMessageBarColor(this);

        // Each field gets the default typeface and a password transformation, so typed characters
        // are masked.
        ed_old_pwd.setTypeface(Typeface.DEFAULT);
        ed_old_pwd.setTransformationMethod(new PasswordTransformationMethod());
        ed_new_pwd.setTypeface(Typeface.DEFAULT);
        ed_new_pwd.setTransformationMethod(new PasswordTransformationMethod());
        ed_confirm_pwd.setTypeface(Typeface.DEFAULT);
        ed_confirm_pwd.setTransformationMethod(new PasswordTransformationMethod());

        token = SystemPreferences.getString(BaseConstants.USER_TOKEN);

    }

    @Override
    protected void loadData() {
    }

    @Event(R.id.tv_confirm)
    private void click(View v) {

        // Values are trimmed, so input of only spaces counts as empty and surrounding spaces are
        // never hashed.
        final String old_pwd = ed_old_pwd.getText().toString().trim();
        String new_pwd = ed_new_pwd.getText().toString().trim();
        String confirm_pwd = ed_confirm_pwd.getText().toString().trim();

        switch (v.getId()) {
            case R.id.tv_confirm:
                // The checks run in field order and stop at the first empty field, showing that
                // field's hint as the toast.
                if (TextUtils.isEmpty(old_pwd)) {
                    showToast(ed_old_pwd.getHint());
                    return;
                }
                if (TextUtils.isEmpty(new_pwd)) {
                    showToast(ed_new_pwd.getHint());
                    return;
                }
                if (TextUtils.isEmpty(confirm_pwd)) {
                    showToast(ed_confirm_pwd.getHint());
                    return;
                }

                // Compares the old password with the confirmation value. For example, old "a1"
                // with confirm "a1" stops here with the hint toast.
                if (old_pwd.equals(confirm_pwd)){
                    showToast(getString(R.string.old_new_pwd__hint));
                    return;
                }

                // Only matching new and confirm values reach the request. For example, old "abc"
                // with new and confirm "xyz" sends MD5("abc") and MD5("xyz").
                if (new_pwd.equals(confirm_pwd)) {
                    final ChangePwdReq req = new ChangePwdReq();
                    req.setOldpassword(MyUtils.MD5(old_pwd));
                    req.setPassword(MyUtils.MD5(new_pwd));
                    req.setToken(token);

                    LoginDao.changePassword(this, req, new BaseCallBack<ChangePwdRes>() {

                        @Override
                        public void onSuccess(ChangePwdRes res) {
                            // Logging out after success makes the user sign in again with the new
                            // password.
                            MyUtils.logout(ChangePasswordActivity.this);
                        }

                        @Override
                        public void onFailure(BaseActivity activity, int errorNo, String strMsg) {
                            // The default failure handling runs first. Only the two error codes
                            // below add a specific toast; any other code gets only the default
                            // handling.
                            super.onFailure(activity, errorNo, strMsg);
                            if (errorNo == NetUtil.ERROR_OLD_PASSWORD) {
                                ChangePasswordActivity.this.showToast("The original password is wrong!");
                            } else if (errorNo == NetUtil.ERROR_CHANGE_PASSWORD) {
                                ChangePasswordActivity.this.showToast("Failed to change password!");
                            }
                        }
                    });

                } else {
                    showToast("Enter the password twice is not equal.");
                    return;
                }

                break;
        }
    }
}
