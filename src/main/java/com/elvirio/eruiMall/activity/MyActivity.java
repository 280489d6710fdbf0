/*
 * Shows the "My" page: it fetches the signed-in user's profile to fill the email and name, and
 * sends each tapped row to a screen or flow. The inquiry row checks verification by buyer id.
 * Status 3 saves the sell token and fetches employee tokens, then posts message 1 to the handler.
 * The handler checks the inquiry role and opens SupplyDemandActivity. Any other status, or a
 * failure, opens that screen directly. The profile row returns an edited user through
 * onActivityResult. That user updates the email field, the IM user cache and the application-wide
 * MyInfoRes.
 */
package com.elvirio.eruiMall.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvirio.base.activity.BaseActivity;
import com.elvirio.base.bean.api.UserBasic;
import com.elvirio.base.bean.api.main.EmployeeGetRes;
import com.elvirio.base.bean.api.main.InquiryUserRoleRes;
import com.elvirio.base.bean.api.user.GetByBidReq;
import com.elvirio.base.bean.api.user.GetByBidRes;
import com.elvirio.base.bean.api.user.MyInfoReq;
import com.elvirio.base.bean.api.user.MyInfoRes;
import com.elvirio.base.bean.api.user.UserInfo;
import com.elvirio.base.bean.api.user.UserVerifyInfo;
import com.elvirio.base.util.BaseCallBack;
import com.elvirio.base.util.BaseConstants;
import com.elvirio.base.util.BaseIntentFlag;
import com.elvirio.base.util.BaseUtil;
import com.elvirio.base.util.SystemPreferences;
import com.elvirio.base.util.T;
import com.elvirio.eruiMall.MyApplication;
import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.dao.InquiryDao;
import com.elvirio.eruiMall.dao.UserDao;
import com.elvirio.eruiMall.util.IMManager;
import com.elvirio.eruiMall.util.JumpUtil;
import com.elvirio.eruiMall.util.MyUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 我的
 */
@ContentView(R.layout.activity_my)
public class MyActivity extends BaseActivity {
    /**
     * Request code for the profile screen; onActivityResult only acts on results carrying this
     * code and RESULT_OK.
     */
    public static final int TO_MY_INFO = 1;

    @ViewInject(R.id.tv_username)
    private TextView tv_username;

    @ViewInject(R.id.img_avatar)
    private ImageView img_avatar;
    /**
     * Holds the user returned from the profile screen; it stays null until onActivityResult sets
     * it, so refreshUserInfo must not run before that.
     */
    private UserBasic user;

    @ViewInject(R.id.img_grade_card)
    private ImageView img_grade_card;
    @ViewInject(R.id.tv_partner_level)
    private TextView tv_partner_level;
    @ViewInject(R.id.tv_email_text)
    private TextView tv_email_text;
    @ViewInject(R.id.rel_prompt)
    private View rel_prompt;
    /**
     * Buyer id read once in init and used by the verification row; getReflashToken reads the
     * preference again instead.
     */
    private String bid;
    private UserInfo userInfo;
    private int status;
    private String sellToken;
    private UserVerifyInfo userVerifyInfo;
    /**
     * Starts true so the first profile request shows a progress indicator; the first success
     * clears it.
     */
    private boolean isShowProgress = true;

    public MyActivity() {
    }

    @Override
    protected String initTitle() {
        // The "My" page hides the title bar's left button.
        getTitleBar().hideLeft();
        return getString(R.string.my);
    }

    @Override
    protected void init() {
        bid = SystemPreferences.getString(BaseConstants.BUYER_ID);
        // Without a login the profile request is skipped, so the email and name views keep their
        // layout text.
        if (MyUtils.isLogin()) {
            String token = SystemPreferences.getString(BaseConstants.USER_TOKEN);
            String buyer_id = SystemPreferences.getString(BaseConstants.BUYER_ID);
            MyInfoReq req = new MyInfoReq();
            req.setToken(token);
            req.setBuyer_id(buyer_id);
            UserDao.myInfo(this, isShowProgress, req, new BaseCallBack<MyInfoRes>() {

                @Override
                public void onSuccess(MyInfoRes res) {
                    // From here on, any request made with this flag runs without a progress
                    // indicator.
                    isShowProgress = false;
                    userInfo = res.getData();
                    tv_email_text.setText(userInfo.getEmail());
                    tv_username.setText(userInfo.getShow_name());
                    // The official phone is cached in preferences under PHONE_NO for use outside
                    // this screen.
                    SystemPreferences.save(BaseConstants.PHONE_NO, userInfo.getOfficial_phone());
                }
            });
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Only the email view and the IM cache entry keyed by the user's IM id are refreshed from
     * user.
     */
    private void refreshUserInfo(boolean isRefreshAvatar, String avatarPath) {
        tv_email_text.setText(user.getEmail());

        IMManager.getInstance().refreshUserCache(BaseUtil.getImId(user.getUserName()), user);
    }

    /**
     * xUtils routes taps on these five views here; view.getId() picks the action.
     */
    @Event({R.id.tv_setting, R.id.tv_my_info, R.id.tv_my_inquiry, R.id.tv_add_partner, R.id.sub_relat_terms_trade})
    private void click(View view) {
        String btnText = "";
        if (view instanceof TextView) {
            btnText = ((TextView) view).getText().toString().trim();
        }

        // A tap on an id with no case here does nothing.
        switch (view.getId()) {
            case R.id.tv_my_info:
                startActivityForResult(new Intent(this, MyInfoContainActivity.class), TO_MY_INFO);
                break;
            case R.id.tv_setting:
                startActivity(new Intent(this, MySettingActivity.class));
                break;
            case R.id.tv_my_inquiry:
                getReflashToken();
                break;
            case R.id.tv_add_partner:
                JumpUtil.jumpToWebView(this,T.WebUrl.BECOME_PARTNER);
                break;
            case R.id.sub_relat_terms_trade:
                GetByBidReq bidReq = new GetByBidReq();
                bidReq.setBid(bid);
                UserDao.getByBid(this, bidReq, new BaseCallBack<GetByBidRes>() {
                    @Override
                    public void onSuccess(GetByBidRes res) {
                        // The response is kept in fields so the status branches below can pass the
                        // token and verify info to the next screen.
                        status = res.getData().getVerifyStatus();
                        sellToken = res.getData().getUserToken();
                        userVerifyInfo = res.getData();
                        // Statuses 2, 3 and 4 each show the under-review toast, and only 3 also
                        // stores the sell token. Status 5 opens the employee screen with the
                        // verify info and the token. Any other status opens it with the token
                        // only.
                        if (status == 2) {
                            showToast(getString(R.string.under_review));
                        } else if (status == 4) {
                            showToast(getString(R.string.under_review));
                        } else if (status == 3) {
                            SystemPreferences.save(BaseConstants.SELL_TOKEN, sellToken);
                            showToast(getString(R.string.under_review));
                        } else if (status == 5) {
                            Intent intent = new Intent(MyActivity.this, MyInfoEmployeeInformationActivity.class);
                            intent.putExtra(BaseIntentFlag.OBJ, userVerifyInfo);
                            intent.putExtra("Token", sellToken);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(MyActivity.this, MyInfoEmployeeInformationActivity.class);
                            intent.putExtra("Token", sellToken);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onFailure(BaseActivity baseActivity, int code, String errorMsg) {
                        // The base failure handling runs first; code 353 then also opens the
                        // employee screen, with no extras.
                        super.onFailure(baseActivity, code, errorMsg);
                        if (code == 353) {
                            Intent intent = new Intent(MyActivity.this, MyInfoEmployeeInformationActivity.class);
                            startActivity(intent);
                        }
                    }
                });
                break;
        }
    }

    /**
     * Created without a Looper argument during construction, so it runs on the looper of the
     * constructing thread. Message 1 starts getInquiryReplace from there.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    getInquiryReplace();
                    break;
            }
        }
    };

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case TO_MY_INFO:
                    // A RESULT_OK with no Intent is ignored.
                    if (data != null) {
                        user = (UserBasic) data.getSerializableExtra(BaseIntentFlag.OBJ);
                        String avatarPath = data.getStringExtra(BaseIntentFlag.PATH);
                        refreshUserInfo(true, avatarPath);
                        MyInfoRes infoRes = new MyInfoRes(user);
                        // A MyInfoRes built from UserBasic alone carries over the user role from
                        // the earlier profile, when one exists, before it replaces the shared
                        // instance.
                        if (MyApplication.getInstance().myInfoRes != null) {
                            infoRes.setUserRole(MyApplication.getInstance().myInfoRes.getUserRole());
                        }
                        MyApplication.getInstance().myInfoRes = infoRes;
                    }
                    break;
            }
        }
    }

    private void getReflashToken() {
        GetByBidReq bidReq = new GetByBidReq();
        bidReq.setBid(SystemPreferences.getString(BaseConstants.BUYER_ID));
        UserDao.getByBid(this, bidReq, new BaseCallBack<GetByBidRes>() {
            @Override
            public void onSuccess(GetByBidRes res) {
                // Only status 3 continues to the employee-token step; every other status, like a
                // failed request, goes straight to the supply and demand screen.
                if (res.getData().getVerifyStatus() == 3) {
                    SystemPreferences.save(BaseConstants.SELL_TOKEN, res.getData().getUserToken());
                    InquiryDao.employeeGet(MyActivity.this, new BaseCallBack<EmployeeGetRes>() {
                        @Override
                        public void onSuccess(EmployeeGetRes res) {
                            // Both tokens must be non-null before either is saved and the handler
                            // is told to continue; otherwise this step ends with no navigation.
                            if (res.getData().getUserToken() != null && res.getData().getBossToken() != null) {
                                SystemPreferences.save(BaseConstants.INQUIRY_ERUITOKEN, res.getData().getBossToken());
                                SystemPreferences.save(BaseConstants.INQUIRY_AUTH, res.getData().getUserToken());
                                handler.sendEmptyMessage(1);
                            }
                        }
                    });
                } else {
                    jumpToSupplyDemandActivity();
                }
            }

            @Override
            public void onFailure(BaseActivity baseActivity, int code, String errorMsg) {
                super.onFailure(baseActivity, code, errorMsg);
                jumpToSupplyDemandActivity();
            }
        });
    }

    /**
     * 获取代录
     */
    private void getInquiryReplace() {
        InquiryDao.getInquiryUserRole(this, new BaseCallBack<InquiryUserRoleRes>() {
            @Override
            public void onSuccess(InquiryUserRoleRes res) {
                // The null check guards equals; the match on "Y" is case-sensitive.
                if (res.getData().getIs_agent() != null) {
                    if (res.getData().getIs_agent().equals("Y")) {
                        String ubid = res.getData().getUb_id();
                        SystemPreferences.save("INQUIRY_UBID", ubid);
                        // Agent users get their ub id and the value 222 stored in preferences.
                        // Every successful response, agent or not, then opens the supply and
                        // demand screen.
                        SystemPreferences.save("SALE_INQUIRY", 222);
                    }
                }
                jumpToSupplyDemandActivity();
            }
        });

    }

    private void jumpToSupplyDemandActivity() {
        Intent intent = new Intent(this, SupplyDemandActivity.class);
        // Every call passes 222 as the SALE_INQUIRY extra.
        intent.putExtra(BaseIntentFlag.SALE_INQUIRY, 222);
        startActivity(intent);
    }

    private void jumpToSaleInquiryActivity() {
        Intent intent = new Intent(this, MySaleInqiryActivity.class);
        startActivity(intent);
    }
}
