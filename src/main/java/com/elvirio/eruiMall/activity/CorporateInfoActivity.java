/*
 * Loads the member's company details into a form, lets the user pick the country on another
 * screen, and saves the form back. loadData fills the fields from the user info reply. The country
 * row starts SelectorCountryActivity, and onActivityResult writes the picked country into that
 * row. The title-bar button runs save, which checks the two required fields before sending. Both
 * requests read the token from SystemPreferences.
 */
package com.elvirio.eruiMall.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elvirio.base.activity.BaseActivity;
import com.elvirio.base.bean.api.user.ModifyCompanyReq;
import com.elvirio.base.bean.api.user.ModifyMyInfoRes;
import com.elvirio.base.bean.api.user.MyInfoReq;
import com.elvirio.base.bean.api.user.MyInfoRes;
import com.elvirio.base.bean.api.user.UserInfo;
import com.elvirio.base.util.BaseCallBack;
import com.elvirio.base.util.BaseUtil;
import com.elvirio.base.util.SystemPreferences;
import com.elvirio.base.util.BaseConstants;
import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.dao.UserDao;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Corporate info (My info, "Corporate"): company name, country (SelectorCountryActivity), business
 * scope, intended products and purchase amount, prefilled from Mall/Membercenter/getUserInfo.
 * The title-bar button saves them with UserDao.modifyCompanyInfo (api3/Membercenter/upUserInfo);
 * company name and country are required; success closes the screen.
 */
@ContentView(R.layout.activity_corporate_info)
public class CorporateInfoActivity extends BaseActivity {
    /**
     * Request code that onActivityResult matches.
     */
    private static final int TO_SELECT_COUNTRY = 1;

    @ViewInject(R.id.ed_corporate_company)
    private EditText ed_corporate_company;
    @ViewInject(R.id.tv_corporate_country)
    private TextView tv_corporate_country;
    @ViewInject(R.id.ed_corporate_scope)
    private EditText ed_corporate_scope;
    @ViewInject(R.id.ed_corporate_products)
    private EditText ed_corporate_products;
    @ViewInject(R.id.ed_corporate_amount)
    private EditText ed_corporate_amount;

    @Override
    protected String initTitle() {
        getTitleBar().setRightBtnText(R.string.save);
        getTitleBar().setRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        return getString(R.string.corporate_title);
    }

    @Override
    protected void init() {
        BaseUtil.setMessageBarColor(this);
    }

    @Override
    protected void loadData() {
        MyInfoReq req = new MyInfoReq();
        req.setToken(SystemPreferences.getString(BaseConstants.USER_TOKEN));
        req.setBuyer_id(SystemPreferences.getString(BaseConstants.BUYER_ID));
        UserDao.myInfo(this, true, req, new BaseCallBack<MyInfoRes>() {
            @Override
            public void onSuccess(MyInfoRes res) {
                UserInfo info = res.getData();
                // With no data the fields are left as they are, and save then sends whatever the
                // user typed.
                if (info == null) {
                    return;
                }
                ed_corporate_company.setText(info.getName());
                // Shows country_name when present and falls back to country_bn; save sends
                // whatever text is shown here as country_bn.
                tv_corporate_country.setText(!TextUtils.isEmpty(info.getCountry_name())
                        ? info.getCountry_name() : info.getCountry_bn());
                ed_corporate_scope.setText(info.getBiz_scope());
                ed_corporate_products.setText(info.getIntent_product());
                ed_corporate_amount.setText(info.getPurchase_amount());
            }
        });
    }

    @Event(R.id.tv_corporate_country)
    private void click(View view) {
        Intent intent = new Intent(this, SelectorCountryActivity.class);
        // The extra select_intent with value 1 is passed unchanged to the country picker.
        intent.putExtra("select_intent", 1);
        startActivityForResult(intent, TO_SELECT_COUNTRY);
    }

    private void save() {
        String company = ed_corporate_company.getText().toString().trim();
        // Country is read from the TextView, so it holds either the loaded value or the picked
        // one.
        String country = tv_corporate_country.getText().toString().trim();
        // The checks run in order, so only the first missing field is reported, with that field's
        // hint as the message.
        if (TextUtils.isEmpty(company)) {
            showToast(ed_corporate_company.getHint());
            return;
        }
        if (TextUtils.isEmpty(country)) {
            showToast(tv_corporate_country.getHint());
            return;
        }
        ModifyCompanyReq req = new ModifyCompanyReq();
        req.setToken(SystemPreferences.getString(BaseConstants.USER_TOKEN));
        // Language is fixed to "en" for this request.
        req.setLang("en");
        req.setName(company);
        req.setCountry_bn(country);
        // Optional fields are sent trimmed and may be empty.
        req.setBiz_scope(ed_corporate_scope.getText().toString().trim());
        req.setIntent_product(ed_corporate_products.getText().toString().trim());
        req.setPurchase_amount(ed_corporate_amount.getText().toString().trim());
        UserDao.modifyCompanyInfo(this, req, new BaseCallBack<ModifyMyInfoRes>() {
            @Override
            public void onSuccess(ModifyMyInfoRes res) {
                // The screen closes only on success; on failure the form stays open with its
                // input.
                showToast(getString(R.string.save_success));
                finish();
            }

            @Override
            public void onFailure(BaseActivity activity, int code, String msg) {
                // The base failure handling runs first, then a fixed English toast.
                super.onFailure(activity, code, msg);
                showToast("Failed to change the information");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker must answer with result code 1, not RESULT_OK; any other code or a null
        // intent leaves the country unchanged.
        if (requestCode == TO_SELECT_COUNTRY && resultCode == 1 && data != null) {
            tv_corporate_country.setText(data.getStringExtra("select_country"));
        }
    }
}
