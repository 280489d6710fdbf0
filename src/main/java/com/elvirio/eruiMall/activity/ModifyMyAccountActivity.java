/*
 * Edits the user's receiving bank account in one of two modes: isChina 1 (left radio) or 0 (right
 * radio). Mode 0 shows six extra rows and requires more fields. init loads the stored account from
 * the intent, sets the mode, visibility and field text, and then listens for mode changes. The
 * save button snapshots every field, validates the required set for the current mode and sends all
 * nine fields plus isChina. On success it returns RESULT_OK with BOOLEAN true and closes.
 */
package com.elvirio.eruiMall.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elvirio.base.activity.BaseActivity;
import com.elvirio.base.bean.api.user.ModifyMyAccountReq;
import com.elvirio.base.bean.api.user.ModifyMyAccountRes;
import com.elvirio.base.bean.api.user.MyAccountRes;
import com.elvirio.base.util.BaseCallBack;
import com.elvirio.base.util.BaseIntentFlag;
import com.elvirio.base.util.BaseUtil;
import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.dao.UserDao;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * <p/>
 * 收款信息页面
 */
@ContentView(R.layout.activity_receipt)
public class ModifyMyAccountActivity extends BaseActivity {

    @ViewInject(R.id.receipt_rg)
    private RadioGroup receipt_rg;
    @ViewInject(R.id.ll_adress)
    private LinearLayout ll_adress;
    @ViewInject(R.id.ll_transfer_bank)
    private LinearLayout ll_transfer_bank;
    @ViewInject(R.id.ll_info_adress)
    private LinearLayout ll_info_adress;
    @ViewInject(R.id.ll_indo_country)
    private LinearLayout ll_indo_country;
    @ViewInject(R.id.ll_swift)
    private LinearLayout ll_swift;
    @ViewInject(R.id.textView2)
    private TextView textView2;
    @ViewInject(R.id.ed_payee_bank_name)
    private EditText ed_payee_bank_name;
    @ViewInject(R.id.ed_payee_adress)
    private EditText ed_payee_adress;
    @ViewInject(R.id.ed_swift)
    private EditText ed_swift;
    @ViewInject(R.id.ed_account_number)
    private EditText ed_account_number;
    @ViewInject(R.id.ed_payee_info_name)
    private EditText ed_payee_info_name;
    @ViewInject(R.id.ed_transfer_bank)
    private EditText ed_transfer_bank;
    @ViewInject(R.id.ed_transfer_bank_swift)
    private EditText ed_transfer_bank_swift;
    @ViewInject(R.id.ed_payee_info_adress)
    private EditText ed_payee_info_adress;
    @ViewInject(R.id.ed_payee_info_country)
    private EditText ed_payee_info_country;

    /**
     * Stored account from the intent; init replaces null with an empty MyAccountRes, so later code
     * can read it directly.
     */
    private MyAccountRes myAccountRes;
    private String payee_bank_name;//开户银行名称
    private String payee_adress;//开户行地址
    private String swift;//开户行swift
    private String account_number;//账号
    private String payee_info_name;//收款人信息
    private String transfer_bank;//转账行
    private String transfer_bank_swift;// 转账行swift
    private String payee_info_adress;//收款人地址
    private String payee_info_country;//收款人国家
    /**
     * Becomes true only after a successful save and is sent back as the BOOLEAN result.
     */
    private boolean isSave;
    String username;

    /**
     * Current mode: 1 for the left radio, 0 for the right. It defaults to 1 when the stored
     * account has no isChina.
     */
    private int isChina = 1;

    public EditText getEd_account_number() {
        return ed_account_number;
    }

    @Override
    protected String initTitle() {
        getTitleBar().setRightBtnText(R.string.save);
        getTitleBar().setRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                netWorkSave();
            }
        });
        return getString(R.string.receipt);
    }


    /**
     * 保存
     */
    private void netWorkSave() {
        // All nine fields are read whatever the mode, so text in hidden rows is still sent in mode
        // 1.
        payee_bank_name = ed_payee_bank_name.getText().toString();
        payee_adress = ed_payee_adress.getText().toString();
        swift = ed_swift.getText().toString();
        account_number = ed_account_number.getText().toString();
        transfer_bank = ed_transfer_bank.getText().toString();
        transfer_bank_swift = ed_transfer_bank_swift.getText().toString();
        payee_info_name = ed_payee_info_name.getText().toString();
        payee_info_adress = ed_payee_info_adress.getText().toString();
        payee_info_country = ed_payee_info_country.getText().toString();

        // Mode 1 checks three required fields and mode 0 checks seven; any other value saves
        // nothing.
        if (isChina == 1) {
            getStringInChina();
        } else if (isChina == 0) {
            getStringNoChina();
        }


    }

    /**
     * The request always carries all nine fields plus the mode; the server call's success path is
     * the only way this screen closes after saving.
     */
    private void saveModifyMyAccount() {
        ModifyMyAccountReq req = new ModifyMyAccountReq();
        req.setBankName(payee_bank_name);
        req.setBankAddress(payee_adress);
        req.setSwiftNo(swift);
        req.setAccountNo(account_number);
        req.setTransferBankName(transfer_bank);
        req.setTransferSwiftNo(transfer_bank_swift);
        req.setPeyeeName(payee_info_name);
        req.setPeyeeAddress(payee_info_adress);
        req.setPeyeeCountry(payee_info_country);
        req.setIsChina(isChina);

        UserDao.modifyMyAccount(this, req, new BaseCallBack<ModifyMyAccountRes>() {
            @Override
            public void onSuccess(ModifyMyAccountRes res) {
                isSave = true;
                showToast(getString(R.string.save_success));
                setResult(RESULT_OK, new Intent().putExtra(BaseIntentFlag.BOOLEAN, isSave));
                finish();
            }
        });
    }

    /**
     * 判断国内数据是否为空
     */
    private void getStringInChina() {
        // Checks run in order and stop at the first empty field, showing its hint as the toast.
        // For example, if the bank name is filled and the account number is empty, the account
        // number hint is shown.
        if (TextUtils.isEmpty(payee_bank_name)) {
            showToast(ed_payee_bank_name.getHint());
        } else if (TextUtils.isEmpty(account_number)) {
            showToast(ed_account_number.getHint());
        } else if (TextUtils.isEmpty(payee_info_name)) {
            showToast(ed_payee_info_name.getHint());
        } else {
            saveModifyMyAccount();
        }
    }


    /**
     * 判断国外数据是否为空
     */
    private void getStringNoChina() {
        // Adds bank address, swift, payee address and payee country to the mode 1 checks; the
        // transfer bank and its swift stay optional.
        if (TextUtils.isEmpty(payee_bank_name)) {
            showToast(ed_payee_bank_name.getHint());
        } else if (TextUtils.isEmpty(account_number)) {
            showToast(ed_account_number.getHint());
        } else if (TextUtils.isEmpty(payee_info_name)) {
            showToast(ed_payee_info_name.getHint());
        } else if (TextUtils.isEmpty(payee_adress)) {
            showToast(ed_payee_adress.getHint());
        } else if (TextUtils.isEmpty(swift)) {
            showToast(ed_swift.getHint());
        } else if (TextUtils.isEmpty(payee_info_adress)) {
            showToast(ed_payee_info_adress.getHint());
        } else if (TextUtils.isEmpty(payee_info_country)) {
            showToast(ed_payee_info_country.getHint());
        } else {
            saveModifyMyAccount();
        }
    }

    @Override
    protected void init() {
        // OBJ is the stored account (without one, an empty account) and STR the user name.
        myAccountRes = (MyAccountRes) getIntent().getSerializableExtra(BaseIntentFlag.OBJ);
        if (myAccountRes == null) {
            myAccountRes = new MyAccountRes();
        }
        username = getIntent().getStringExtra(BaseIntentFlag.STR);

        // A stored mode overrides the default 1 before visibility and field text are set.
        if (myAccountRes != null && myAccountRes.getIsChina() != null) {
            isChina = myAccountRes.getIsChina();
        }
        if (isChina == 1) {
            setVisibilityGone();
        } else {
            setVisibility();
        }

        // Fills the fields from the stored account when its mode matches; it changes nothing when
        // the stored mode is null.
        setInputData();


        // These six fields are filled again unconditionally. For an account with no stored mode,
        // they still get text, while bank name, account number and payee name stay as the layout
        // left them.
        ed_payee_adress.setText(BaseUtil.formatNull(myAccountRes.getBankAddress()));
        ed_swift.setText(BaseUtil.formatNull(myAccountRes.getSwiftNo()));
        ed_transfer_bank.setText(BaseUtil.formatNull(myAccountRes.getTransferBankName()));
        ed_transfer_bank_swift.setText(BaseUtil.formatNull(myAccountRes.getTransferSwiftNo()));
        ed_payee_info_adress.setText(BaseUtil.formatNull(myAccountRes.getPeyeeAddress()));
        ed_payee_info_country.setText(BaseUtil.formatNull(myAccountRes.getPeyeeCountry()));


        // The initial check is made before the listener is attached, so it does not fire
        // setInputData and clear the loaded text.
        receipt_rg.check(isChina == 0 ? R.id.rb_receipt_right : R.id.rb_receipt_left);
        receipt_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A switch reloads stored values when the new mode equals the stored mode and
                // clears all nine fields otherwise. Switching away and back therefore restores the
                // stored data and discards edits.
                if (checkedId == R.id.rb_receipt_left) {
                    isChina = 1;
                    setInputData();
                    setVisibilityGone();
                } else {
                    isChina = 0;
                    setInputData();
                    setVisibility();
                }
            }
        });

    }

    @Override
    protected void loadData() {
    }

    private void setInputData() {
        // Does nothing when the stored account has no mode, so toggling then keeps whatever was
        // typed.
        if (isChina != -1 && myAccountRes.getIsChina() != null) {
            if (isChina == myAccountRes.getIsChina()) {
                ed_payee_bank_name.setText(BaseUtil.formatNull(myAccountRes.getBankName()));
                ed_account_number.setText(BaseUtil.formatNull(myAccountRes.getAccountNo()));
                ed_payee_info_name.setText(BaseUtil.formatNull(myAccountRes.getPeyeeName()));

                ed_payee_adress.setText(BaseUtil.formatNull(myAccountRes.getBankAddress()));
                ed_swift.setText(BaseUtil.formatNull(myAccountRes.getSwiftNo()));
                ed_transfer_bank.setText(BaseUtil.formatNull(myAccountRes.getTransferBankName()));
                ed_transfer_bank_swift.setText(BaseUtil.formatNull(myAccountRes.getTransferSwiftNo()));
                ed_payee_info_adress.setText(BaseUtil.formatNull(myAccountRes.getPeyeeAddress()));
                ed_payee_info_country.setText(BaseUtil.formatNull(myAccountRes.getPeyeeCountry()));
            } else {
                ed_payee_bank_name.setText("");
                ed_payee_adress.setText("");
                ed_swift.setText("");
                ed_account_number.setText("");
                ed_transfer_bank.setText("");
                ed_transfer_bank_swift.setText("");
                ed_payee_info_name.setText("");
                ed_payee_info_adress.setText("");
                ed_payee_info_country.setText("");
            }
        }
    }

    /**
     * Shows the mode 0 rows: swift, bank address, textView2, transfer bank, payee address and
     * country. setVisibilityGone hides exactly the same six views.
     */
    private void setVisibility() {

        ll_swift.setVisibility(View.VISIBLE);
        ll_adress.setVisibility(View.VISIBLE);
        textView2.setVisibility(View.VISIBLE);
        ll_transfer_bank.setVisibility(View.VISIBLE);
        ll_info_adress.setVisibility(View.VISIBLE);
        ll_indo_country.setVisibility(View.VISIBLE);
    }

    private void setVisibilityGone() {

        ll_swift.setVisibility(View.GONE);
        ll_adress.setVisibility(View.GONE);
        textView2.setVisibility(View.GONE);
        ll_transfer_bank.setVisibility(View.GONE);
        ll_info_adress.setVisibility(View.GONE);
        ll_indo_country.setVisibility(View.GONE);
    }


}
