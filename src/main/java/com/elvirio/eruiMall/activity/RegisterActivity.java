/*
 * Sign-up and reset share submit, which stops at the first field that fails and shows why; only
 * the sign-up path goes on to the info fields that are hidden in reset mode. The mode is read from
 * the intent in initTitle and then decides the layout, the verify-code type and which request
 * submit sends. A MyCountDown bound to the get-code button starts only after a code is sent and is
 * ended in onDestroy. The country screen's result fills the country name and the dial prefix that
 * submit joins to the phone number.
 */
package com.elvirio.eruiMall.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvirio.base.activity.BaseActivity;
import com.elvirio.base.bean.api.login.RegisterReq;
import com.elvirio.base.bean.api.login.RegisterRes;
import com.elvirio.base.bean.api.login.ResetPasswordReq;
import com.elvirio.base.bean.api.login.SendVerifyCodeReq;
import com.elvirio.base.bean.api.login.SendVerifyCodeRes;
import com.elvirio.base.util.BaseCallBack;
import com.elvirio.base.util.BaseUtil;
import com.elvirio.base.util.BaseIntentFlag;
import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.dao.LoginDao;
import com.elvirio.eruiMall.util.MyCountDown;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Sign up (from LoginActivity): e-mail, the code e-mailed by login/sendVerifyCode, password twice,
 * display name, company, country (SelectorCountryActivity) and phone, sent to api3/Login/register;
 * success closes the screen back to login. With extra "BOOLEAN" true it is the reset-password
 * form instead (e-mail, code, new password twice, login/resetPassword). Each empty field shows its
 * hint and nothing is sent.
 */
@ContentView(R.layout.activity_register)
public class RegisterActivity extends BaseActivity {
    /**
     * Request code of the country picker, checked in onActivityResult.
     */
    private static final int TO_SELECT_COUNTRY = 1;
    /** Fewest characters of a password. */
    public static final int MIN_PASSWORD_LENGTH = 6;

    @ViewInject(R.id.ed_register_email)
    private EditText ed_register_email;
    @ViewInject(R.id.ed_register_code)
    private EditText ed_register_code;
    @ViewInject(R.id.tv_register_get_code)
    private TextView tv_register_get_code;
    @ViewInject(R.id.ed_register_password)
    private EditText ed_register_password;
    @ViewInject(R.id.ed_register_confirm)
    private EditText ed_register_confirm;
    @ViewInject(R.id.ll_register_info)
    private LinearLayout ll_register_info;
    @ViewInject(R.id.ed_register_name)
    private EditText ed_register_name;
    @ViewInject(R.id.ed_register_company)
    private EditText ed_register_company;
    @ViewInject(R.id.tv_register_country)
    private TextView tv_register_country;
    @ViewInject(R.id.tv_register_phone_code)
    private TextView tv_register_phone_code;
    @ViewInject(R.id.ed_register_phone)
    private EditText ed_register_phone;

    /**
     * Set in initTitle from the intent; read by init, sendCode and submit.
     */
    private boolean isReset;
    /**
     * Empty until a country with a dial code is picked, then always starts with "+".
     */
    private String phoneCode = "";
    private MyCountDown countDown;

    @Override
    protected String initTitle() {
        isReset = getIntent().getBooleanExtra(BaseIntentFlag.BOOLEAN, false);
        return getString(isReset ? R.string.register_reset_title : R.string.register_title);
    }

    @Override
    protected void init() {
        BaseUtil.setMessageBarColor(this);
        // Both password fields are masked and set to the default typeface.
        for (EditText ed : new EditText[]{ed_register_password, ed_register_confirm}) {
            ed.setTypeface(Typeface.DEFAULT);
            ed.setTransformationMethod(new PasswordTransformationMethod());
        }
        // Name, company, country and phone are hidden in reset mode and never checked there.
        ll_register_info.setVisibility(isReset ? View.GONE : View.VISIBLE);
        countDown = new MyCountDown(tv_register_get_code);
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onDestroy() {
        // Ends the countdown started by a successful sendCode.
        countDown.endCount();
        super.onDestroy();
    }

    @Event({R.id.tv_register_get_code, R.id.tv_register_country, R.id.tv_register_submit})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.tv_register_get_code:
                sendCode();
                break;
            case R.id.tv_register_country:
                Intent intent = new Intent(this, SelectorCountryActivity.class);
                intent.putExtra("select_intent", 1);
                startActivityForResult(intent, TO_SELECT_COUNTRY);
                break;
            case R.id.tv_register_submit:
                submit();
                break;
        }
    }

    /** The trimmed e-mail, or null after telling what is wrong with it. */
    private String checkedEmail() {
        String email = ed_register_email.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            // An empty e-mail shows the field's hint as the message.
            showToast(ed_register_email.getHint());
            return null;
        }
        if (!BaseUtil.isEmail(email)) {
            showToast(getString(R.string.register_email_invalid));
            return null;
        }
        return email;
    }

    private void sendCode() {
        String email = checkedEmail();
        if (email == null) {
            return;
        }
        SendVerifyCodeReq req = new SendVerifyCodeReq();
        req.setEmail(email);
        // The code type follows the mode, so a reset code is asked for with "reset".
        req.setType(isReset ? "reset" : "register");
        LoginDao.sendVerifyCode(this, req, new BaseCallBack<SendVerifyCodeRes>() {
            @Override
            public void onSuccess(SendVerifyCodeRes res) {
                showToast(getString(R.string.register_code_sent));
                // The countdown on the get-code button starts only once the server reports the
                // code sent.
                countDown.startCount();
            }

            @Override
            public void onFailure(BaseActivity activity, int code, String msg) {
                super.onFailure(activity, code, msg);
                showToast(msg);
            }
        });
    }

    /** True when the field has text; otherwise its hint is shown. */
    private boolean filled(TextView field) {
        // Text is trimmed, so a field of spaces counts as empty; this works for the country
        // TextView too.
        if (TextUtils.isEmpty(field.getText().toString().trim())) {
            showToast(field.getHint());
            return false;
        }
        return true;
    }

    private void submit() {
        String email = checkedEmail();
        // Order of checks: e-mail, code, password present, password length, confirm present, then
        // both match.
        if (email == null || !filled(ed_register_code) || !filled(ed_register_password)) {
            return;
        }
        String password = ed_register_password.getText().toString().trim();
        // The length is taken after trimming: "abc12 " is 5 characters and is refused.
        if (password.length() < MIN_PASSWORD_LENGTH) {
            showToast(getString(R.string.register_password_short));
            return;
        }
        if (!filled(ed_register_confirm)) {
            return;
        }
        if (!password.equals(ed_register_confirm.getText().toString().trim())) {
            showToast("Enter the password twice is not equal.");
            return;
        }
        String code = ed_register_code.getText().toString().trim();
        // Reset mode sends e-mail, code and new password, and skips every info field.
        if (isReset) {
            resetPassword(email, code, password);
            return;
        }
        // The country passes only when tv_register_country has text, which onActivityResult sets.
        if (!filled(ed_register_name) || !filled(ed_register_company) || !filled(tv_register_country)
                || !filled(ed_register_phone)) {
            return;
        }
        String phone = ed_register_phone.getText().toString().trim();
        RegisterReq req = new RegisterReq();
        req.setEmail(email);
        req.setPassword(password);
        req.setCode(code);
        req.setShow_name(ed_register_name.getText().toString().trim());
        // The company goes to name and the display name to show_name.
        req.setName(ed_register_company.getText().toString().trim());
        req.setCountry_bn(tv_register_country.getText().toString().trim());
        // Example: phoneCode "+1" and phone "555" give "+1-555"; with no country picked the phone
        // is sent alone.
        req.setPhone(TextUtils.isEmpty(phoneCode) ? phone : phoneCode + "-" + phone);
        LoginDao.register(this, req, new BaseCallBack<RegisterRes>() {
            @Override
            public void onSuccess(RegisterRes res) {
                showToastLong(getString(R.string.register_success));
                // Closes back to the screen that opened this one; no login is done here.
                finish();
            }

            @Override
            public void onFailure(BaseActivity activity, int code, String msg) {
                super.onFailure(activity, code, msg);
                showToast(msg);
            }
        });
    }

    private void resetPassword(String email, String code, String password) {
        ResetPasswordReq req = new ResetPasswordReq();
        req.setEmail(email);
        req.setCode(code);
        req.setPassword(password);
        // The reset response is read as a RegisterRes.
        LoginDao.resetPassword(this, req, new BaseCallBack<RegisterRes>() {
            @Override
            public void onSuccess(RegisterRes res) {
                showToastLong(getString(R.string.register_reset_success));
                finish();
            }

            @Override
            public void onFailure(BaseActivity activity, int code, String msg) {
                super.onFailure(activity, code, msg);
                showToast(msg);
            }
        });
    }

    /** Country picked in SelectorCountryActivity (result code 1): name and dial code. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TO_SELECT_COUNTRY && resultCode == 1 && data != null) {
            tv_register_country.setText(data.getStringExtra("select_country"));
            String dial = data.getStringExtra("select_country_code");
            // Example: "49" becomes "+49", "+49" stays as it is, and a null or empty code clears
            // the prefix.
            phoneCode = TextUtils.isEmpty(dial) ? "" : (dial.startsWith("+") ? dial : "+" + dial);
            tv_register_phone_code.setText(phoneCode);
        }
    }
}
