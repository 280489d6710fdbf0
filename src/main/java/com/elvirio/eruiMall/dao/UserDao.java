/*
 * Wraps user, friend, group, customer and seller server calls as static methods. Each method pairs
 * one endpoint path with a request bean and a typed callback, then hands all three to
 * NetUtil.sendPost, which does the network work and reports back through the callback. Paths come
 * in three forms: bare roots such as "Mall/..." and "api3/...", FLAG-prefixed user paths, and full
 * URLs built on BASEURL. getUserByName is the only method that builds its own request, splitting
 * an optional country code off the name. The class holds no mutable state, so calls can be made in
 * any order.
 */
package com.elvirio.eruiMall.dao;

import android.content.Context;
import android.text.TextUtils;

import com.elvirio.base.activity.BaseActivity;
import com.elvirio.base.bean.api.friendship.FriendListRes;
import com.elvirio.base.bean.api.friendship.GetUserByNameReq;
import com.elvirio.base.bean.api.friendship.GetUserByNameRes;
import com.elvirio.base.bean.api.group.GroupListReq;
import com.elvirio.base.bean.api.group.GroupListRes;
import com.elvirio.base.bean.api.user.AddCustomerReq;
import com.elvirio.base.bean.api.user.AddCustomerRes;
import com.elvirio.base.bean.api.user.AttentionReq;
import com.elvirio.base.bean.api.user.AttentionRes;
import com.elvirio.base.bean.api.user.CheckUserDetailReq;
import com.elvirio.base.bean.api.user.CheckUserDetailRes;
import com.elvirio.base.bean.api.user.CollectListReq;
import com.elvirio.base.bean.api.user.CollectListRes;
import com.elvirio.base.bean.api.user.DeleteCustomerReq;
import com.elvirio.base.bean.api.user.DeleteCustomerRes;
import com.elvirio.base.bean.api.user.GetByBidReq;
import com.elvirio.base.bean.api.user.GetByBidRes;
import com.elvirio.base.bean.api.user.GetMasterListRes;
import com.elvirio.base.bean.api.user.ModifyCompanyReq;
import com.elvirio.base.bean.api.user.ModifyMyAccountReq;
import com.elvirio.base.bean.api.user.ModifyMyAccountRes;
import com.elvirio.base.bean.api.user.ModifyMyInfoReq;
import com.elvirio.base.bean.api.user.ModifyMyInfoRes;
import com.elvirio.base.bean.api.user.ModifySellInfoReq;
import com.elvirio.base.bean.api.user.ModifySellInfoRes;
import com.elvirio.base.bean.api.user.MyAccountRes;
import com.elvirio.base.bean.api.user.MyCartCountRes;
import com.elvirio.base.bean.api.user.MyCustomerListRes;
import com.elvirio.base.bean.api.user.MyInfoReq;
import com.elvirio.base.bean.api.user.MyInfoRes;
import com.elvirio.base.bean.api.user.MyPartnerRes;
import com.elvirio.base.bean.api.user.MyRewardRecordRes;
import com.elvirio.base.bean.api.user.SellChangePhoneReq;
import com.elvirio.base.bean.api.user.SellChangePhoneRes;
import com.elvirio.base.bean.api.user.SellIdentityReq;
import com.elvirio.base.bean.api.user.SellIdentityRes;
import com.elvirio.base.bean.api.user.SetMyLanguageReq;
import com.elvirio.base.bean.api.user.SetMyLanguageRes;
import com.elvirio.base.bean.api.user.VerifyChatReq;
import com.elvirio.base.bean.api.user.VerifyChatRes;
import com.elvirio.base.util.BaseCallBack;
import com.elvirio.base.util.BaseUtil;
import com.elvirio.base.util.NetUtil;

public class UserDao {

	/**
	 * Host prefix used only by the four seller and session methods at the end, which pass a full
	 * URL instead of a relative path.
	 */
	private static final String BASEURL = "https://203.0.113.10";
	/**
	 * Prefix for the relative user endpoints, so FLAG + "friendList" becomes "user/friendList".
	 */
	private static final String FLAG = "user/";

	/**
	 * Uses the sendPost overload that takes a progress flag; of the other methods only
	 * getUserByName, collectList and setMyLanguage (fixed to false) use it, and the rest use the
	 * shorter overload.
	 */
	public static void myInfo(BaseActivity activity, boolean isShowProgress,
			MyInfoReq req, BaseCallBack<MyInfoRes> callback) {
		// The path has no FLAG prefix and sits under its own root segment, unlike the user/ calls.
		NetUtil.sendPost(activity, isShowProgress, "Mall/Membercenter/getUserInfo", req, callback);
	}

	/**
	 * modifyMyInfo and modifyCompanyInfo post to the same upUserInfo path and share
	 * ModifyMyInfoRes; only the request class differs.
	 */
	public static void modifyMyInfo(BaseActivity activity,
			ModifyMyInfoReq req, BaseCallBack<ModifyMyInfoRes> callback) {
		NetUtil.sendPost(activity, "api3/Membercenter/upUserInfo", req, callback);
	}

	public static void modifyCompanyInfo(BaseActivity activity,
			ModifyCompanyReq req, BaseCallBack<ModifyMyInfoRes> callback) {
		NetUtil.sendPost(activity, "api3/Membercenter/upUserInfo", req, callback);
	}

	public static void checkUserDetaile(BaseActivity activity,
			CheckUserDetailReq req, BaseCallBack<CheckUserDetailRes> callback) {
		NetUtil.sendPost(activity, FLAG + "checkUserDetaile", req, callback);
	}

	public static void getUserByName(BaseActivity activity,
			boolean isShowProgress, String userName,
			BaseCallBack<GetUserByNameRes> callback) {
		GetUserByNameReq req = new GetUserByNameReq();
		// The name is normalized through BaseUtil first, so the checks below see the normalized
		// form.
		userName = BaseUtil.getUserName(userName);
		// A name is treated as "country-number" only when it is non-empty, contains no '@'
		// (email-style names are sent whole) and contains a hyphen.
		if (!TextUtils.isEmpty(userName) && !userName.contains("@") && userName.contains("-")) {
			// The -1 limit keeps trailing empty pieces, so "86-" splits into ["86", ""] and
			// split[1] exists; with the default limit it would split to ["86"] alone.
			String[] split = userName.split("-", -1);
			// For "86-13800000000" the country code becomes "86" and the user name "13800000000";
			// for "a-b-c" only "a" and "b" are used.
			req.setCountryCode(split[0]);
			req.setUserName(split[1]);
		} else {
			// Empty names, names with '@' and names without a hyphen are sent as-is, with no
			// country code set.
			req.setUserName(userName);
		}
		NetUtil.sendPost(activity, isShowProgress, FLAG + "getUserByName", req,
				callback);
	}

	public static void setMyLanguage(BaseActivity activity,
			SetMyLanguageReq req, BaseCallBack<SetMyLanguageRes> callback) {
		NetUtil.sendPost(activity, false, FLAG + "setMyLanguage", req, callback);
	}

	public static void friendList(BaseActivity activity,
			BaseCallBack<FriendListRes> callback) {
		// Endpoints that need no parameters pass a null request body.
		NetUtil.sendPost(activity, FLAG + "friendList", null, callback);
	}

	public static void groupList(BaseActivity activity, GroupListReq req,
			BaseCallBack<GroupListRes> callback) {
		NetUtil.sendPost(activity, FLAG + "groupList", req, callback);
	}

	public static void verifyChat(Context context, VerifyChatReq req,
			BaseCallBack<VerifyChatRes> callback) {
		// Any Context is accepted; one that is not a BaseActivity, such as an application context,
		// reaches NetUtil as null.
		NetUtil.sendPost(context instanceof BaseActivity ? (BaseActivity) context
				: null, FLAG + "verifyChat", req, callback);
	}

	public static void myRewardRecord(BaseActivity activity,
			BaseCallBack<MyRewardRecordRes> callback) {
		NetUtil.sendPost(activity, FLAG + "myRewardRecord", null, callback);
	}

	public static void myPartner(BaseActivity activity,
			BaseCallBack<MyPartnerRes> callback) {
		NetUtil.sendPost(activity, FLAG + "myPartner", null, callback);
	}

	public static void collectList(BaseActivity activity,
			boolean isShowProgress, CollectListReq req,
			BaseCallBack<CollectListRes> callback) {
		NetUtil.sendPost(activity, isShowProgress, FLAG + "collectList", req,
				callback);
	}

	public static void myCartCount(BaseCallBack<MyCartCountRes> callback) {
		// The only method with no activity parameter; it always passes null as the activity.
		NetUtil.sendPost(null, FLAG + "myCartCount", null, callback);
	}

	public static void myCustomerList(BaseActivity activity,
			BaseCallBack<MyCustomerListRes> callback) {
		NetUtil.sendPost(activity, FLAG + "myCustomerList", null, callback);
	}

	public static void addCustomer(BaseActivity activity, AddCustomerReq req,
			BaseCallBack<AddCustomerRes> callBack) {
		NetUtil.sendPost(activity, FLAG + "addCustomer", req, callBack);
	}

	public static void deleteCustomer(BaseActivity activity,
			DeleteCustomerReq req, BaseCallBack<DeleteCustomerRes> callBack) {
		NetUtil.sendPost(activity, FLAG + "deleteCustomer", req, callBack);
	}

	public static void modifyMyAccount(BaseActivity activity,
			ModifyMyAccountReq req, BaseCallBack<ModifyMyAccountRes> callBack) {
		NetUtil.sendPost(activity, FLAG + "modifyMyAccount", req, callBack);
	}

	public static void myAccount(BaseActivity activity,
			BaseCallBack<MyAccountRes> callBack) {
		NetUtil.sendPost(activity, FLAG + "myAccount", null, callBack);
	}

	public static void getMasterList(BaseActivity activity,
			BaseCallBack<GetMasterListRes> callback) {
		NetUtil.sendPost(activity, FLAG + "getMasterList", null, callback);
	}

	public static void attention(BaseActivity activity, AttentionReq req,
			BaseCallBack<AttentionRes> callback) {
		NetUtil.sendPost(activity, FLAG + "attention", req, callback);
	}

	public static void sign(BaseActivity activity, AttentionReq req,
			BaseCallBack<AttentionRes> callback) {
		// Same path and types as attention, so sign and attention send identical requests for the
		// same AttentionReq.
		NetUtil.sendPost(activity, FLAG + "attention", req, callback);
	}

	public static void getByBid(BaseActivity activity, GetByBidReq req,
			BaseCallBack<GetByBidRes> callback) {
		// BASEURL already holds the scheme and host, so the path here starts with a slash.
		NetUtil.sendPost(activity, BASEURL + "/session/getByBid", req, callback);
	}

	public static void sellRegister(BaseActivity activity,
			SellIdentityReq req, BaseCallBack<SellIdentityRes> callback) {
		NetUtil.sendPost(activity, BASEURL + "/session/register", req, callback);
	}

	public static void auditInformation(BaseActivity activity, ModifySellInfoReq req, BaseCallBack<ModifySellInfoRes> callback) {
		NetUtil.sendPost(activity, BASEURL + "/user/update", req, callback);
	}

	public static void updateSellMobile(BaseActivity activity, SellChangePhoneReq req, BaseCallBack<SellChangePhoneRes> callback) {
		NetUtil.sendPost(activity, BASEURL + "/user/updateMobile", req, callback);
	}
}
