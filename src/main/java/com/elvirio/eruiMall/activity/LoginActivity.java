/*
 * Runs the email and password login screen, with an image captcha that becomes required from the
 * third login tap on. Both login paths check the inputs and call LoginDao.login. On success they
 * update the shared MyApplication user info and hand the response to toMain. toMain writes the
 * session values to SystemPreferences, starts the IM connection and opens MainActivity as a fresh
 * task. realCode holds the text behind the captcha image shown at that moment. It is replaced each
 * time a new image is generated.
 */
package com.elvirio.eruiMall.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.elvirio.base.activity.BaseActivity;
import com.elvirio.base.bean.api.login.LoginReq;
import com.elvirio.base.bean.api.login.LoginRes;
import com.elvirio.base.bean.api.user.MyInfoRes;
import com.elvirio.base.util.BaseCallBack;
import com.elvirio.base.util.BaseConstants;
import com.elvirio.base.util.BaseUtil;
import com.elvirio.base.util.SystemPreferences;
import com.elvirio.eruiMall.MyApplication;
import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.dao.LoginDao;
import com.elvirio.eruiMall.util.VerifyCode;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;


/**
 * 登录界面
 *
 */
@ContentView(R.layout.activity_login)
public class LoginActivity extends BaseActivity {

    @ViewInject(R.id.ed_username)
    private EditText ed_username;
    @ViewInject(R.id.ed_password)
    private EditText ed_password;
    @ViewInject(R.id.ll_code_show)
    private LinearLayout ll_code_show;
    @ViewInject(R.id.iv_showCode)
    private ImageView iv_showCode;
    @ViewInject(R.id.et_phoneCodes)
    private EditText et_phoneCodes;
    /**
     * Counts login taps; it is only ever incremented, so once it reaches 3 every later tap goes
     * through loginModel.
     */
    private int count = 0;
    /**
     * Expected captcha text, refreshed whenever a new bitmap is drawn, so the comparison always
     * uses the image on screen.
     */
    private String realCode;

    /**
     * Set in loadData; login() logs to it, so it must be set before the first login tap.
     */
    private FirebaseAnalytics mFirebaseAnalytics;


    @Event({R.id.tv_login, R.id.tv_signup, R.id.tv_forget_password,R.id.iv_showCode})
    private void click(View view) {
        switch (view.getId()) {
            //刷新验证码
            case R.id.iv_showCode:
                // The bitmap is drawn before getCode is read, so realCode matches the image just
                // displayed.
                iv_showCode.setImageBitmap(VerifyCode.getInstance().createBitmap());
                realCode = VerifyCode.getInstance().getCode();
                break;

            case R.id.tv_login:
                // Example: the first and second taps call login(); the third tap shows the captcha
                // row and calls loginModel, and so does every later tap.
                count++;
                if(count >=3){
                    ll_code_show.setVisibility(View.VISIBLE);
                    loginModel();
                }else{
                    login();
                }
                break;

            case R.id.tv_forget_password:
                startActivity(new Intent(this, ForgetPasswordActivity.class));
                break;
            case R.id.tv_signup:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
        }
    }

    @Override
    protected String initTitle() {
        return getString(R.string.login);
    }

    @Override
    protected void init() {
        BaseUtil.setMessageBarColor(this);
        ed_password.setTypeface(Typeface.DEFAULT);//设置字体
        // The default typeface is set first, then the password transformation masks the
        // characters.
        ed_password.setTransformationMethod(new PasswordTransformationMethod());//隐藏密码
        //生成验证码
        iv_showCode.setImageBitmap(VerifyCode.getInstance().createBitmap());
        realCode =  VerifyCode.getInstance().getCode();


        // The username field takes email-style text, matching LoginReq.setEmail.
        ed_username.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
    }

    @Override
    protected void loadData() {

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }

    /**
     * 登录
     */
    private void login() {
        //Firebase API
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "button");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "login");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
        // The analytics event is logged before the fields are checked, so it is sent even when a
        // field is empty.
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        final String email = ed_username.getText().toString().trim();
        final String password = ed_password.getText().toString().trim();
        // Empty fields show the field's own hint as the toast text, checked in order: email first,
        // then password.
        if (TextUtils.isEmpty(email)) {
            showToast(ed_username.getHint());
        } else if (TextUtils.isEmpty(password)) {
            showToast(ed_password.getHint());
        } else {
            //email、password
            LoginReq req = new LoginReq();
            req.setEmail(email);
            req.setPassword(password);
            LoginDao.login(this, true, req, new BaseCallBack<LoginRes>() {

                @Override
                public void onSuccess(LoginRes res) {
                    MyInfoRes infoRes = new MyInfoRes(res.getUserBasic());
                    // Only fills the shared user info when none is set yet; an existing MyInfoRes
                    // is left untouched on this path.
                    if (MyApplication.getInstance().myInfoRes == null) {
                        MyApplication.getInstance().myInfoRes = infoRes;
                    }
                    toMain(res, email, password);
                    //umeng
                    MobclickAgent.onProfileSignIn(res.getUserName());
                }

                @Override
                public void onFailure(BaseActivity activity, int errorcode, String errorMsg) {
                    super.onFailure(activity, errorcode, errorMsg);
                    // Any failure shows the same fixed message, after the base callback has
                    // handled it.
                    showToast("Account or password error");
                }
            });
        }
    }

    //带验证码的登录
    private void loginModel() {
        final String email = ed_username.getText().toString().trim();
        final String password = ed_password.getText().toString().trim();
        String inputCode = et_phoneCodes.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            showToast(ed_username.getHint());
        } else if (TextUtils.isEmpty(password)) {
            showToast(ed_password.getHint());
        } else if (TextUtils.isEmpty(inputCode)) {
            showToast(et_phoneCodes.getHint());
        } else if(inputCode.equalsIgnoreCase(realCode)){

            //email、password
            LoginReq req = new LoginReq();
            req.setEmail(email);
            req.setPassword(password);
            LoginDao.login(this, true, req, new BaseCallBack<LoginRes>() {

                @Override
                public void onSuccess(LoginRes res) {
                    MyInfoRes infoRes = new MyInfoRes(res.getUserBasic());
                    // Here the shared info is always replaced, but the user role from the previous
                    // object is carried over when one exists.
                    if (MyApplication.getInstance().myInfoRes != null) {
                        infoRes.setUserRole(MyApplication.getInstance().myInfoRes.getUserRole());
                    }
                    MyApplication.getInstance().myInfoRes = infoRes;
                    toMain(res, email, password);

                    //umeng
                    MobclickAgent.onProfileSignIn(res.getUserName());
                }

                @Override
                public void onFailure(BaseActivity activity, int errorcode, String errorMsg) {
                    super.onFailure(activity, errorcode, errorMsg);
                    showToast("Account or password error");
                }
            });
        }else{
            //重新生成
            iv_showCode.setImageBitmap(VerifyCode.getInstance().createBitmap());
            realCode = VerifyCode.getInstance().getCode();
            Toast.makeText(this, getString(R.string.toast_code_hint), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 保存登录信息并进入首页
     */
    private void toMain(LoginRes res, final String email, final String password) {
        // Stores the session values from the response, then the IM token, before MainActivity
        // starts.
        SystemPreferences.save(BaseConstants.USER_ID, res.getUserId());
        SystemPreferences.save("loginToken", res.getImToken());
        connectIM(res.getImToken());
        SystemPreferences.save(BaseConstants.NICK_NAME, res.getData().getShow_name());
        SystemPreferences.save(BaseConstants.USER_PASSWORD, password);
        SystemPreferences.save(BaseConstants.PARTNER_NO, res.getPartnerNo());

        SystemPreferences.save(BaseConstants.USER_TOKEN, res.getData().getToken());
        SystemPreferences.save(BaseConstants.USER_EMAIL, res.getData().getEmail());
        SystemPreferences.save(BaseConstants.BUYER_ID, res.getData().getBuyer_id());
        SystemPreferences.save(BaseConstants.BUYER_NO, res.getData().getBuyer_no());


        // The typed email is saved under both BUYER_EMAIL and USER_NAME, separately from the email
        // the server returns.
        SystemPreferences.save(BaseConstants.BUYER_EMAIL, email);
        SystemPreferences.save(BaseConstants.PHONE_NO, res.getData().getPhone());

        //通过avatar判断用户的类型,赋值给响应的角色
        SystemPreferences.save(BaseConstants.USER_ROLE, res.getAvatar());

        SystemPreferences.save(BaseConstants.USER_NAME, email);
        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK starts MainActivity in a new task with every earlier
        // activity removed, so Back does not return to this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * 连接融云SDK服务器，使用当前用户的Token
     *
     * @param imToken 融云Token
     */
    private void connectIM(String imToken) {
        // Connects only when the current process name equals the package name, that is, only in
        // the app's main process.
        if (getApplicationInfo().packageName.equals(BaseUtil.getCurProcessName(getApplicationContext()))) {
            RongIM.connect(imToken, new RongIMClient.ConnectCallback() {

                @Override
                public void onTokenIncorrect() {
                    // A rejected token and a connection error are only logged; login still goes
                    // ahead in either case.
                    Logger.d("认证融云失败,token错误");
                }

                @Override
                public void onSuccess(String userid) {
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Logger.d("连接融云失败：" + errorCode);
                }
            });
        }
    }
}
