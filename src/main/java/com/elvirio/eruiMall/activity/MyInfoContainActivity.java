/*
 * Menu of the user's info pages: the corporate and delivery items open their screens directly,
 * while "my info" first refreshes tokens. getReflashToken asks getByBid; only status 3 saves the
 * seller token and calls employeeGet. That reply stores two inquiry tokens and posts message 1,
 * and the handler then runs getInquiryReplace. That request marks agents by saving SALE_INQUIRY as
 * 222, the value MyInfoActivity checks to show its tab bar.
 */
package com.elvirio.eruiMall.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.elvirio.base.activity.BaseActivity;
import com.elvirio.base.bean.api.main.EmployeeGetRes;
import com.elvirio.base.bean.api.main.InquiryUserRoleRes;
import com.elvirio.base.bean.api.user.GetByBidReq;
import com.elvirio.base.bean.api.user.GetByBidRes;
import com.elvirio.base.util.BaseCallBack;
import com.elvirio.base.util.BaseConstants;
import com.elvirio.base.util.BaseUtil;
import com.elvirio.base.util.SystemPreferences;
import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.dao.InquiryDao;
import com.elvirio.eruiMall.dao.UserDao;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;

@ContentView(R.layout.activity_my_info_contain)
public class MyInfoContainActivity extends BaseActivity {
	/**
	 * 单击
	 *
	 * @param view
	 */
	@Event(value = { R.id.tv_my_info, R.id.tv_corporate_info, R.id.tv_delivery_info })
	private void click(View view) {
		switch (view.getId()) {
		case R.id.tv_my_info:
    			getReflashToken();
			break;
		case R.id.tv_corporate_info:
			startActivity(new Intent(MyInfoContainActivity.this, CorporateInfoActivity.class));
			break;
		case R.id.tv_delivery_info:
			startActivity(new Intent(MyInfoContainActivity.this, DeliveryInfoActivity.class));
			break;
		}
	}

	@Override
	protected String initTitle() {
		return getString(R.string.my_info_item);
	}

	@Override
	protected void init() {
		BaseUtil.setMessageBarColor(this);
	}

	@Override
	protected void loadData() {

	}

	private void getReflashToken() {
		GetByBidReq bidReq = new GetByBidReq();
		bidReq.setBid(SystemPreferences.getString(BaseConstants.BUYER_ID));
		UserDao.getByBid(this, bidReq, new BaseCallBack<GetByBidRes>() {
			@Override
			public void onSuccess(GetByBidRes res) {
				// Any other status, and any failure, opens MyInfoActivity without saving tokens.
				if (res.getData().getVerifyStatus()==3){
					SystemPreferences.save(BaseConstants.SELL_TOKEN,res.getData().getUserToken());
					InquiryDao.employeeGet(MyInfoContainActivity.this, new BaseCallBack<EmployeeGetRes>() {
						@Override
						public void onSuccess(EmployeeGetRes res) {
							// If either token is null nothing is saved and no screen opens.
							if (res.getData().getUserToken()!=null && res.getData().getBossToken()!=null){
								SystemPreferences.save(BaseConstants.INQUIRY_ERUITOKEN,res.getData().getBossToken());
								SystemPreferences.save(BaseConstants.INQUIRY_AUTH,res.getData().getUserToken());
								// Message 1 is the only code the handler acts on; it leads to
								// getInquiryReplace.
								handler.sendEmptyMessage(1);
							}
						}
					});
				}else {
					startActivity(new Intent(MyInfoContainActivity.this, MyInfoActivity.class));
				}
			}

			@Override
			public void onFailure(BaseActivity activity, int status, String msg) {
				super.onFailure(activity, status, msg);
				startActivity(new Intent(MyInfoContainActivity.this, MyInfoActivity.class));
			}
		});
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1:
					getInquiryReplace();
					break;

				default:
					break;
			}
		};
	};

	private void getInquiryReplace() {
		InquiryDao.getInquiryUserRole(this, new BaseCallBack<InquiryUserRoleRes>() {
			@Override
			public void onSuccess(InquiryUserRoleRes res) {
				// A null flag or any value other than "Y" opens the screen without writing
				// SALE_INQUIRY, so a 222 saved earlier stays in place.
				if (res.getData().getIs_agent()!=null && res.getData().getIs_agent().equals("Y")) {
					String ubid = res.getData().getUb_id();
					SystemPreferences.save("INQUIRY_UBID", ubid);
					SystemPreferences.save("SALE_INQUIRY", 222);
					startActivity(new Intent(MyInfoContainActivity.this, MyInfoActivity.class));
				}else {
					startActivity(new Intent(MyInfoContainActivity.this, MyInfoActivity.class));
				}
			}
		});
	}
}
