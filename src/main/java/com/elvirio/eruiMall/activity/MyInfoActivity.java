/*
 * Shows and edits a buyer's profile, plus an optional second tab for the employee verification
 * record. loadData fires two independent requests. One fills the personal tab through showData.
 * The other stores verifyStatus, the server's phone and email, and a seller token, then fills the
 * employee tab through showEmployeeData. Tab clicks set type, and the title-bar button uses type
 * to call submitInfo (1) or submitEmployeeInfo (2), which relies on the phone, email and token
 * saved by that second reply.
 */
package com.elvirio.eruiMall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvirio.base.activity.BaseActivity;
import com.elvirio.base.bean.api.user.GetByBidReq;
import com.elvirio.base.bean.api.user.GetByBidRes;
import com.elvirio.base.bean.api.user.ModifyMyInfoReq;
import com.elvirio.base.bean.api.user.ModifyMyInfoRes;
import com.elvirio.base.bean.api.user.ModifySellInfoReq;
import com.elvirio.base.bean.api.user.ModifySellInfoRes;
import com.elvirio.base.bean.api.user.MyInfoReq;
import com.elvirio.base.bean.api.user.MyInfoRes;
import com.elvirio.base.bean.api.user.SellChangePhoneReq;
import com.elvirio.base.bean.api.user.SellChangePhoneRes;
import com.elvirio.base.bean.api.user.UserInfo;
import com.elvirio.base.bean.api.user.UserVerifyInfo;
import com.elvirio.base.util.BaseCallBack;
import com.elvirio.base.util.BaseConstants;
import com.elvirio.base.util.SystemPreferences;
import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.dao.UserDao;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_myinfo)
public class MyInfoActivity extends BaseActivity {

	@ViewInject(R.id.tv_verify_state_per)
	private TextView tv_verify_state_per;
	@ViewInject(R.id.tv_name_per)
	private TextView tv_name_per;
	@ViewInject(R.id.tv_country_code_per)
	private TextView tv_country_code_per;
	@ViewInject(R.id.ed_phone_no_per)
	private EditText ed_phone_no_per;
	@ViewInject(R.id.tv_email_per)
	private TextView tv_email_per;
	@ViewInject(R.id.country_name_per)
	private TextView country_name_per;

	@ViewInject(R.id.tv_verify_state_emp)
	private TextView tv_verify_state_emp;
	@ViewInject(R.id.tv_employee_id_emp)
	private EditText tv_employee_id_emp;
	@ViewInject(R.id.tv_name_emp)
	private EditText tv_name_emp;
	@ViewInject(R.id.ed_email_emp)
	private EditText ed_email_emp;
	@ViewInject(R.id.ed_phone_no_emp)
	private EditText ed_phone_no_emp;
	@ViewInject(R.id.country_name_emp)
	private TextView country_name_emp;
	@ViewInject(R.id.tv_submit_emp)
	private Button tv_submit_emp;
	@ViewInject(R.id.tv_personal_information)
	private TextView tv_personal_information;
	@ViewInject(R.id.tv_employee_information)
	private TextView tv_employee_information;
	@ViewInject(R.id.view_line_left)
	private View view_line_left;
	@ViewInject(R.id.view_line_right)
	private View view_line_right;
	@ViewInject(R.id.personal_info_layout)
	private LinearLayout personal_info_layout;
	@ViewInject(R.id.employee_info_layout)
	private LinearLayout employee_info_layout;
	@ViewInject(R.id.ll_tablehost_show)
	private LinearLayout ll_tablehost_show;
	@ViewInject(R.id.page2)
	private RelativeLayout page2;
	@ViewInject(R.id.tv_show_status)
	private TextView tv_show_status;
	@ViewInject(R.id.tv_member_level)
	private TextView tv_member_level;

	/**
	 * Set by the first loadData reply; submitInfo reads it, so it expects that reply to have
	 * arrived.
	 */
	private UserInfo userInfo;

	/**
	 * Active tab: 1 for personal, 2 for employee; onCreate sets 1 before any tab is clicked.
	 */
	private int type = 0;
	
	/**
	 * Read from preferences in initTitle; 222 is the value MyInfoContainActivity saves for agent
	 * users.
	 */
	private int sale_role;

	private static final int TO_SELECT_PHONE_CODE = 1;

	private boolean isShowProgress = true;
	/**
	 * Set from the getByBid reply; 2, 3 and 4 are the values showEmployeeData labels APPROVING,
	 * APPROVED and REJECTED, and click uses them to lock or open the employee fields.
	 */
	public int verifyStatus;
	private String bid;
    /**
     * Values the server returned; submitEmployeeInfo compares the edited fields with them to
     * decide whether a phone change request must go first.
     */
    private String oldPhone;
	private String oldEmail = "";

	/**
	 * Code part of official_phone found by showData, used by both submit paths; null when the
	 * phone had no code or was never loaded.
	 */
	private String country_code;

	UserVerifyInfo userVerifyInfo;

	private void showEmployeeData(UserVerifyInfo userVerifyInfo) {
		// Any status other than 2, 3 or 4, such as 0 or 1, leaves the label empty.
		if (userVerifyInfo.getVerifyStatus()==2){
			tv_verify_state_emp.setText("APPROVING");
		}else if (userVerifyInfo.getVerifyStatus()==3){
			tv_verify_state_emp.setText("APPROVED");
		}else if (userVerifyInfo.getVerifyStatus()==4){
			tv_verify_state_emp.setText("REJECTED");
		}else {
			tv_verify_state_emp.setText("");
		}
		tv_employee_id_emp.setText(userVerifyInfo.getUserNo());
		tv_name_emp.setText(userVerifyInfo.getName());
		ed_email_emp.setText(userVerifyInfo.getEmail());
		ed_phone_no_emp.setText(userVerifyInfo.getMobile());
	}

	/**
	 * official_phone is split at the first "-", or at a space if there is no dash. For example,
	 * "+86-13800000000" gives code "+86" and number "13800000000". Only the first two pieces are
	 * used; a number alone has no code.
	 */
	private void showData(UserInfo userInfo) {
		tv_verify_state_per.setText(userInfo.getUstatus());
		tv_email_per.setText(userInfo.getEmail());
		country_name_per.setText(userInfo.getCountry_bn());
		tv_name_per.setText(userInfo.getShow_name());
		String officialPhone = userInfo.getOfficial_phone();
		if (officialPhone!=null) {
			String[] phone_arr;
			if (officialPhone.contains("-")) {
				phone_arr = officialPhone.split("-");
			} else {
				phone_arr = officialPhone.split(" ");
			}
			if (phone_arr.length < 2) {// a number without its code
				// Example: "+86-" also lands here, because split drops the trailing empty piece,
				// so the whole "+86-" becomes the number.
				phone_arr = new String[]{null, officialPhone};
			}
			ed_phone_no_per.setText(phone_arr[1]);
			// A null code here is later replaced by +86 in submitInfo.
			country_code = phone_arr[0];
			// isEmpty keeps a null code from being passed to the view.
			tv_country_code_per.setText(TextUtils.isEmpty(phone_arr[0])?"":phone_arr[0]);
		}
		country_name_emp.setText(userInfo.getCountry_bn());

	}

	/**
	 * 单击
	 * 
	 * @param view
	 */
	@Event(value = { R.id.tv_country_code_per, R.id.tv_personal_information, R.id.tv_employee_information,
					R.id.tv_country_code_emp, R.id.tv_show_status, R.id.tv_submit_emp })
	private void click(View view) {
		switch (view.getId()) {
		case R.id.tv_employee_information:// 员工认证信息
			type = 2;
			view_line_left.setVisibility(View.GONE);
			view_line_right.setVisibility(View.VISIBLE);
			personal_info_layout.setVisibility(View.GONE);
			employee_info_layout.setVisibility(View.VISIBLE);
		    // Approving (2): all four fields, the submit button and the title-bar button are
		    // locked, so nothing can be sent while a review is pending.
		    if (verifyStatus == 2) {
				ed_phone_no_emp.setFocusable(false);
				ed_phone_no_emp.setFocusableInTouchMode(false);

				ed_email_emp.setFocusable(false);
				ed_email_emp.setFocusableInTouchMode(false);

				tv_employee_id_emp.setFocusable(false);
				tv_employee_id_emp.setFocusableInTouchMode(false);

				tv_name_emp.setFocusable(false);
				tv_name_emp.setFocusableInTouchMode(false);

				tv_submit_emp.setEnabled(false);

				getTitleBar().hideRightBtn();

			} else if (verifyStatus == 4) {

				// Rejected (4): every field opens again so the whole record can be resubmitted.
				ed_phone_no_emp.setFocusable(true);
				ed_phone_no_emp.setFocusableInTouchMode(true);

				ed_email_emp.setFocusable(true);
				ed_email_emp.setFocusableInTouchMode(true);

				tv_employee_id_emp.setFocusable(true);
				tv_employee_id_emp.setFocusableInTouchMode(true);

				tv_name_emp.setFocusable(true);
				tv_name_emp.setFocusableInTouchMode(true);

				tv_submit_emp.setEnabled(true);

			} else if (verifyStatus == 3) {
				// Approved (3): only phone and email are editable; employee number and name stay
				// locked.
				ed_phone_no_emp.setFocusable(true);
				ed_phone_no_emp.setFocusableInTouchMode(true);

				ed_email_emp.setFocusable(true);
				ed_email_emp.setFocusableInTouchMode(true);

				tv_employee_id_emp.setFocusable(false);
				tv_employee_id_emp.setFocusableInTouchMode(false);

				tv_name_emp.setFocusable(false);
				tv_name_emp.setFocusableInTouchMode(false);
				tv_submit_emp.setEnabled(true);


			} else {
				// Any other status hides page2 and leaves the field states as they were.
				page2.setVisibility(View.GONE);
			}
			break;
		case R.id.tv_personal_information:// 个人信息
			type = 1;
			view_line_left.setVisibility(View.VISIBLE);
			view_line_right.setVisibility(View.GONE);
			personal_info_layout.setVisibility(View.VISIBLE);
			employee_info_layout.setVisibility(View.GONE);
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title button therefore submits personal info until the employee tab is chosen.
		type = 1;
		if (verifyStatus != 2) {
			// The button and its listener are added only when verifyStatus is not 2, matching the
			// lock applied to the approving state in click.
			getTitleBar().setRightBtnText(R.string.title_right_btn);
			getTitleBar().setRightBtnListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (type == 1) {// 提交个人信息
						submitInfo();
					} else if (type == 2) {// 提交员工信息
						submitEmployeeInfo();
					}
				}
			});
		}
		initTitle();
	}

	@Override
	protected String initTitle() {
		// Any value other than 222 hides the tab bar, though the getByBid reply in loadData may
		// show it again.
		sale_role = SystemPreferences.getInt("SALE_INQUIRY");
		if (sale_role == 222) {
			ll_tablehost_show.setVisibility(View.VISIBLE);
		} else {
			ll_tablehost_show.setVisibility(View.GONE);
		}
		return "Personal Information";
	}

	@Override
	protected void init() {

	}

	@Override
	protected void loadData() {
		MyInfoReq req = new MyInfoReq();
		req.setToken(SystemPreferences.getString(BaseConstants.USER_TOKEN));
		req.setBuyer_id(SystemPreferences.getString(BaseConstants.BUYER_ID));

		UserDao.myInfo(this, isShowProgress, req, new BaseCallBack<MyInfoRes>() {

			@Override
			public void onSuccess(MyInfoRes res) {
				userInfo = res.getData();
				showData(userInfo);
			}
		});

		// This request runs without waiting for the first, so the two replies can arrive in either
		// order; they write different fields.
		bid = SystemPreferences.getString(BaseConstants.BUYER_ID);
		GetByBidReq bidReq = new GetByBidReq();
		bidReq.setBid(bid);
		UserDao.getByBid(this, bidReq, new BaseCallBack<GetByBidRes>(){

			@Override
			public void onSuccess(GetByBidRes res) {
				verifyStatus = res.getData().getVerifyStatus();
				oldPhone = res.getData().getMobile();
				oldEmail = res.getData().getEmail();
				String token = res.getData().getUserToken();
				// Saved so the employee audit requests can send it as their authorization.
				SystemPreferences.save(BaseConstants.SELL_TOKEN, token);
				// Statuses 2, 3 and 4 show the tab bar whatever SALE_INQUIRY held; any other
				// status hides it, overriding initTitle.
				if (verifyStatus==2||verifyStatus==3||verifyStatus==4){
					ll_tablehost_show.setVisibility(View.VISIBLE);
				}else {
					ll_tablehost_show.setVisibility(View.GONE);
				}
				if (res!=null){
					userVerifyInfo = res.getData();
				}
				showEmployeeData(userVerifyInfo);
				}

		});
	}

	/**
	 * Sends only official_phone with the token and language "en"; e.g. code "+86" and phone
	 * "13800000000" give "+86-13800000000". On success the screen closes; on failure a toast
	 * follows the base handling.
	 */
	public void submitInfo() {
		final String phone = ed_phone_no_per.getText().toString().trim();
		String name = userInfo.getName();
		ModifyMyInfoReq req = new ModifyMyInfoReq();
		StringBuffer sb=new StringBuffer();
		// without a known country code the phone defaults to +86
		sb.append(country_code == null || country_code.equals("null")?"+86":country_code).append("-").append(phone);
		req.setOfficial_phone(sb.toString());
		req.setToken(SystemPreferences.getString(BaseConstants.USER_TOKEN));
		req.setLang("en");
		UserDao.modifyMyInfo(this, req, new BaseCallBack<ModifyMyInfoRes>() {

			@Override
			public void onSuccess(ModifyMyInfoRes res) {
				finish();
			}

			@Override
			public void onFailure(BaseActivity activity, int status, String msg) {
				super.onFailure(activity, status, msg);
				showToast("Failed to change the information");
			}
		});
	}

	/**
	 * Email is checked before phone, and if either is empty a toast shows and nothing is sent. A
	 * phone that differs from oldPhone is changed first with the stored password, and the audit
	 * request is sent only after that succeeds; otherwise the audit is sent directly. Each
	 * successful audit opens MyActivity and closes this screen.
	 */
	public void submitEmployeeInfo() {
		final String sellEmail = ed_email_emp.getText().toString().trim();
		final String sellPhone = ed_phone_no_emp.getText().toString().trim();

		// Keeps the later oldEmail.equals comparison from throwing.
		if (oldEmail == null) {
			oldEmail = "";
		}
		if (TextUtils.isEmpty(sellEmail)) {
			showToast(getString(R.string.input_email));
		} else if (TextUtils.isEmpty(sellPhone)) {
			showToast(getString(R.string.please_input_phone));
		} else {
			// A null oldPhone never equals the typed phone, so the phone change request is sent in
			// that case.
			if (!sellPhone.equals(oldPhone)) {
				SellChangePhoneReq phoneReq = new SellChangePhoneReq();
				phoneReq.setPassword(SystemPreferences.getString(BaseConstants.USER_PASSWORD));
				phoneReq.setMobile(sellPhone);
				if (country_code!=null) {
					// When country_code is null no code is set, leaving the request's own default.
					phoneReq.setCountryCode(country_code);
				}
				UserDao.updateSellMobile(this, phoneReq, new BaseCallBack<SellChangePhoneRes>() {
					@Override
					public void onSuccess(SellChangePhoneRes res) {
						ModifySellInfoReq req1 = new ModifySellInfoReq();
						req1.setAuthorization(SystemPreferences.getString(BaseConstants.SELL_TOKEN));
						// The fields are read again when the reply arrives, not taken from the
						// values checked before sending.
						req1.setUserNo(tv_employee_id_emp.getText().toString().trim());
						req1.setUserName(tv_name_emp.getText().toString().trim());
						req1.setEmail(ed_email_emp.getText().toString().trim());
						UserDao.auditInformation(MyInfoActivity.this, req1, new BaseCallBack<ModifySellInfoRes>() {
							@Override
							public void onSuccess(ModifySellInfoRes res) {
								startActivity(new Intent(MyInfoActivity.this, MyActivity.class));
								finish();
							}
						});
					}
					@Override
					public void onFailure(BaseActivity activity, int status, String msg) {
						super.onFailure(activity, status, msg);
						// Status 111 adds a phone-exists toast; on any failure the audit request
						// is not sent.
						if (status == 111) {
							showToast("The phone number already exits.");
						}
					}
				});
			} else if (sellPhone.equals(oldPhone) && !oldEmail.equals(sellEmail)) {
				// This branch and the final else build the same audit request, so an unchanged
				// record is still submitted.
				ModifySellInfoReq req1 = new ModifySellInfoReq();
				req1.setAuthorization(SystemPreferences.getString(BaseConstants.SELL_TOKEN));
				req1.setUserNo(tv_employee_id_emp.getText().toString().trim());
				req1.setUserName(tv_name_emp.getText().toString().trim());
				req1.setEmail(ed_email_emp.getText().toString().trim());
				UserDao.auditInformation(this, req1, new BaseCallBack<ModifySellInfoRes>() {
					@Override
					public void onSuccess(ModifySellInfoRes res) {
						startActivity(new Intent(MyInfoActivity.this, MyActivity.class));
						finish();
					}
				});
			} else {
				ModifySellInfoReq req1 = new ModifySellInfoReq();
				req1.setAuthorization(SystemPreferences.getString(BaseConstants.SELL_TOKEN));
				req1.setUserNo(tv_employee_id_emp.getText().toString().trim());
				req1.setUserName(tv_name_emp.getText().toString().trim());
				req1.setEmail(ed_email_emp.getText().toString().trim());
				UserDao.auditInformation(this, req1, new BaseCallBack<ModifySellInfoRes>() {
					@Override
					public void onSuccess(ModifySellInfoRes res) {
						startActivity(new Intent(MyInfoActivity.this, MyActivity.class));
						finish();
					}
				});
			}
		}

	}

}
