/*
 * Lets a user enter an employee id, name, email and phone number and submits them as identity
 * details. The server calls used depend on whether a UserVerifyInfo came in with the intent. init
 * loads that object, the stored seller token and a country code into fields. The right title-bar
 * button, wired up in initTitle, reads those fields when it is clicked. With no prior info it
 * registers a seller account for the phone, saves the returned token and then sends the profile.
 * With prior info it sends the profile directly, or first changes the mobile when the phone
 * differs from the one shown. Every path closes the screen only after the profile request
 * succeeds.
 */
package com.elvirio.eruiMall.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.elvirio.base.activity.BaseActivity;
import com.elvirio.base.bean.api.user.ModifySellInfoReq;
import com.elvirio.base.bean.api.user.ModifySellInfoRes;
import com.elvirio.base.bean.api.user.SellChangePhoneReq;
import com.elvirio.base.bean.api.user.SellChangePhoneRes;
import com.elvirio.base.bean.api.user.SellIdentityReq;
import com.elvirio.base.bean.api.user.SellIdentityRes;
import com.elvirio.base.bean.api.user.UserVerifyInfo;
import com.elvirio.base.util.BaseCallBack;
import com.elvirio.base.util.BaseConstants;
import com.elvirio.base.util.BaseIntentFlag;
import com.elvirio.base.util.SystemPreferences;
import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.dao.UserDao;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_myinfo_employeeinformation)
public class MyInfoEmployeeInformationActivity extends BaseActivity {

    @ViewInject(R.id.ed_employee_id)
    private EditText ed_employee_id;
    @ViewInject(R.id.ed_name)
    private EditText ed_name;
    @ViewInject(R.id.ed_email)
    private EditText ed_email;
    @ViewInject(R.id.ed_phone_no)
    private EditText ed_phone_no;

    /**
     * Null means nothing was submitted before, which sends the click handler down the registration
     * path. When present it fills the form and supplies oldEmail and oldPhone for the update
     * paths.
     */
    private UserVerifyInfo userVerifyInfo;
    private int status;
    /**
     * Read once in init and attached as authorization by the update paths. The token returned by
     * registration is written to preferences only, not to this field.
     */
    String token;
    /**
     * country_code is derived in init from the stored phone number. oldEmail and oldPhone hold the
     * values shown when the form was filled, and the click handler compares them with the typed
     * text to pick an update path.
     */
    private String country_code, oldEmail, oldPhone;


    /**
     * Besides returning the title, this installs the submit handler on the right title button. The
     * handler reads the fields at click time, so it sees whatever init loaded.
     */
    @Override
    protected String initTitle() {
        getTitleBar().setRightBtnText(R.string.title_right_btn);
        getTitleBar().setRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String employee_id = ed_employee_id.getText().toString().trim();
                final String name = ed_name.getText().toString().trim();
                final String email = ed_email.getText().toString().trim();
                final String phone_no = ed_phone_no.getText().toString().trim();
                // A missing previous email becomes "", so the equals call in the email-changed
                // check cannot throw when no email was recorded.
                oldEmail = (oldEmail == null ? "" : oldEmail);
                // Fields are checked in this order: id, name, phone. The first empty one has its
                // hint shown as a toast and nothing is sent. Email is never required and may be
                // submitted empty.
                if (TextUtils.isEmpty(employee_id)) {
                    showToast(ed_employee_id.getHint());
                } else if (TextUtils.isEmpty(name)) {
                    showToast(ed_name.getHint());
                } else if (TextUtils.isEmpty(phone_no)) {
                    showToast(ed_phone_no.getHint());
                } else {
                    if (userVerifyInfo == null) {//第一次
                        SellIdentityReq sellIdentityReq = new SellIdentityReq();
                        // Registration carries the buyer id from preferences, the typed phone and
                        // a fixed password; the other fields go in the follow-up profile request.
                        sellIdentityReq.setBid(SystemPreferences.getString(BaseConstants.BUYER_ID));
                        sellIdentityReq.setMobile(phone_no);
                        sellIdentityReq.setPassword("<DEFAULT_PASSWORD>");
                        UserDao.sellRegister(MyInfoEmployeeInformationActivity.this, sellIdentityReq, new BaseCallBack<SellIdentityRes>() {
                            @Override
                            public void onSuccess(SellIdentityRes sellIdentityRes) {
                                // The new token is stored before the profile request is built.
                                // This profile request sets no authorization of its own, unlike
                                // the update paths.
                                SystemPreferences.save(BaseConstants.SELL_TOKEN, sellIdentityRes.getData().getUserToken());
                                ModifySellInfoReq modifySellInfoReq = new ModifySellInfoReq();
                                modifySellInfoReq.setUserNo(employee_id);
                                modifySellInfoReq.setUserName(name);
                                modifySellInfoReq.setEmail(email);
                                UserDao.auditInformation(MyInfoEmployeeInformationActivity.this, modifySellInfoReq, new BaseCallBack<ModifySellInfoRes>() {
                                    @Override
                                    public void onSuccess(ModifySellInfoRes data) {
                                        finish();
                                    }
                                });
                            }

                            @Override
                            public void onFailure(BaseActivity activity, int errorCode, String errorMsg) {
                                super.onFailure(activity, errorCode, errorMsg);
                                // Code 111 gets an extra duplicate-phone toast after the base
                                // callback's handling; other codes get only the base handling, and
                                // the screen stays open.
                                if (errorCode == 111) {
                                    showToast("The phone number already exits.");
                                }
                            }
                        });

                    } else {//第二次
                        // Both sides are compared as strings, and the typed value is trimmed. A
                        // changed phone must be accepted by the server before the profile is sent.
                        if (!oldPhone.equals(phone_no)) {//电话发变化了
                            SellChangePhoneReq sellChangePhoneReq = new SellChangePhoneReq();
                            // The password comes from preferences. The country code is the one
                            // derived in init, and it stays null if the stored phone had no space.
                            sellChangePhoneReq.setPassword(SystemPreferences.getString(BaseConstants.USER_PASSWORD));
                            sellChangePhoneReq.setMobile(phone_no);
                            sellChangePhoneReq.setCountryCode(country_code);
                            UserDao.updateSellMobile(MyInfoEmployeeInformationActivity.this, sellChangePhoneReq, new BaseCallBack<SellChangePhoneRes>() {
                                @Override
                                public void onSuccess(SellChangePhoneRes data) {
                                    // Reached only after the mobile change succeeds; if that call
                                    // fails, the profile is never sent.
                                    ModifySellInfoReq modifySellInfoReq = new ModifySellInfoReq();
                                    modifySellInfoReq.setAuthorization(token);
                                    modifySellInfoReq.setUserNo(employee_id);
                                    modifySellInfoReq.setUserName(name);
                                    modifySellInfoReq.setEmail(email);
                                    UserDao.auditInformation(MyInfoEmployeeInformationActivity.this, modifySellInfoReq, new BaseCallBack<ModifySellInfoRes>() {
                                        @Override
                                        public void onSuccess(ModifySellInfoRes data) {
                                            finish();
                                        }
                                    });
                                }

                                @Override
                                public void onFailure(BaseActivity activity, int errorCode, String errorMsg) {
                                    super.onFailure(activity, errorCode, errorMsg);
                                    if (errorCode == 111) {
                                        showToast("The phone number already exits.");
                                    }
                                }
                            });
                        } else if (oldPhone.equals(phone_no) && !oldEmail.equals(email)) {//邮箱改变了
                            ModifySellInfoReq modifySellInfoReq = new ModifySellInfoReq();
                            modifySellInfoReq.setAuthorization(token);
                            modifySellInfoReq.setUserNo(employee_id);
                            modifySellInfoReq.setUserName(name);
                            modifySellInfoReq.setEmail(email);
                            UserDao.auditInformation(MyInfoEmployeeInformationActivity.this, modifySellInfoReq, new BaseCallBack<ModifySellInfoRes>() {
                                @Override
                                public void onSuccess(ModifySellInfoRes data) {
                                    finish();
                                }
                            });
                        } else {//姓名等改变了
                            ModifySellInfoReq modifySellInfoReq = new ModifySellInfoReq();
                            modifySellInfoReq.setAuthorization(token);
                            modifySellInfoReq.setUserNo(employee_id);
                            modifySellInfoReq.setUserName(name);
                            modifySellInfoReq.setEmail(email);
                            UserDao.auditInformation(MyInfoEmployeeInformationActivity.this, modifySellInfoReq, new BaseCallBack<ModifySellInfoRes>() {
                                @Override
                                public void onSuccess(ModifySellInfoRes data) {
                                    finish();
                                }
                            });
                        }
                    }
                }
            }
        });
        return getString(R.string.switch_identity_item);
    }

    @Override
    protected void init() {
        userVerifyInfo = (UserVerifyInfo) getIntent().getSerializableExtra(BaseIntentFlag.OBJ);
        token = SystemPreferences.getString(BaseConstants.SELL_TOKEN);
        if (userVerifyInfo != null) {
            showData(userVerifyInfo);
        }
        // The country code is the text before the first space of the stored phone number, for
        // example "86 5550100" gives "86". With no space, indexOf returns -1 and substring throws,
        // which is caught, so country_code stays null.
        String phone_no = SystemPreferences.getString(BaseConstants.PHONE_NO);
        if (phone_no != null) {
            try {
                country_code = phone_no.substring(0, phone_no.indexOf(' '));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies the record into the four inputs. It also keeps the verify status and the original
     * email and phone, which the click handler compares against later.
     */
    private void showData(UserVerifyInfo userVerifyInfo) {
        ed_employee_id.setText(userVerifyInfo.getUserNo());
        ed_name.setText(userVerifyInfo.getName());
        ed_email.setText(userVerifyInfo.getEmail());
        ed_phone_no.setText(userVerifyInfo.getMobile());
        status = userVerifyInfo.getVerifyStatus();
        oldEmail = userVerifyInfo.getEmail();
        oldPhone = userVerifyInfo.getMobile();
    }

    @Override
    protected void loadData() {

    }
}
