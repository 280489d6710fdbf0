/*
 * Form screen with email, code and password fields, whose two buttons only check the input and
 * report a missing value by showing that field's hint as a toast. init and loadData do nothing.
 */
package com.elvirio.eruiMall.activity;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.elvirio.base.activity.BaseActivity;
import com.elvirio.eruiMall.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_verify_email)
public class VerifyEmailActivity extends BaseActivity {


    @ViewInject(R.id.ed_signup_email)
    private EditText ed_signup_email;
    @ViewInject(R.id.ed_signup_code)
    private EditText ed_signup_code;
    @ViewInject(R.id.ed_signup_password)
    private EditText ed_signup_password;

    @Override
    protected String initTitle() {
        return getString(R.string.verify_email_title);
    }

    @Override
    protected void init() {

    }

    @Override
    protected void loadData() {

    }

    @Event(value = {R.id.tv_get_code,R.id.tv_confirm})
    private void click(View view){
        // The email is read and trimmed before the switch because both buttons check it; a value
        // made only of spaces counts as empty.
        String email = ed_signup_email.getText().toString().trim();
        switch (view.getId()){
            case R.id.tv_get_code:
                if(TextUtils.isEmpty(email)){
                    showToast(ed_signup_email.getHint());
                }
                break;
            case R.id.tv_confirm:
                // Sets the email field's keyboard to text with the email-address variation each
                // time confirm is tapped.
                ed_signup_email.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                String code = ed_signup_code.getText().toString().trim();
                // Checks run in order and stop at the first gap: with both fields empty, only the
                // email hint is shown.
                if(TextUtils.isEmpty(email)){
                    showToast(ed_signup_email.getHint());
                }else if(TextUtils.isEmpty(code)){
                    showToast(ed_signup_code.getHint());
                }
                break;

        }
    }

}
