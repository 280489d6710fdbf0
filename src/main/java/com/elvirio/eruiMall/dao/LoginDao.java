/*
 * Static wrappers for sign-in, registration, password and region lookups, each forwarding the
 * caller's activity, a request bean and a typed callback to NetUtil.sendPost. Most paths are built
 * from the login/ prefix. Login, register, forgotten-password and password-change requests go to
 * fixed api3, Api3 and Api2 paths instead. Only login exposes the progress-flag overload.
 */
package com.elvirio.eruiMall.dao;

import com.elvirio.base.activity.BaseActivity;
import com.elvirio.base.bean.api.login.ChangePwdReq;
import com.elvirio.base.bean.api.login.ChangePwdRes;
import com.elvirio.base.bean.api.login.ForgetPwdReq;
import com.elvirio.base.bean.api.login.ForgetPwdRes;
import com.elvirio.base.bean.api.login.GlobalAreaListReq;
import com.elvirio.base.bean.api.login.GlobalAreaListRes;
import com.elvirio.base.bean.api.login.LoginReq;
import com.elvirio.base.bean.api.login.LoginRes;
import com.elvirio.base.bean.api.login.PhoneCodeListReq;
import com.elvirio.base.bean.api.login.PhoneCodeListRes;
import com.elvirio.base.bean.api.login.RegisterReq;
import com.elvirio.base.bean.api.login.RegisterRes;
import com.elvirio.base.bean.api.login.ResetPasswordReq;
import com.elvirio.base.bean.api.login.SendVerifyCodeReq;
import com.elvirio.base.bean.api.login.SendVerifyCodeRes;
import com.elvirio.base.bean.api.supplydemand.CountryListReq;
import com.elvirio.base.bean.api.supplydemand.CountryListRes;
import com.elvirio.base.dao.BaseDao;
import com.elvirio.base.util.BaseCallBack;
import com.elvirio.base.util.NetUtil;

public class LoginDao extends BaseDao{
	/**
	 * Public prefix; for example FLAG + logout gives login/logout.
	 */
	public static final String FLAG = "login/";

	public static void phoneCodeList(final BaseActivity activity, PhoneCodeListReq req,
			final BaseCallBack<PhoneCodeListRes> callBack) {
		NetUtil.sendPost(activity, FLAG + "phoneCodeList", req, callBack);
	}

	public static void globalAreaList(final BaseActivity activity, GlobalAreaListReq req,
			final BaseCallBack<GlobalAreaListRes> callBack) {
		NetUtil.sendPost(activity,  FLAG + "globalAreaList", req, callBack);
	}

	/**
	 * The only method here that takes isProgress, which goes to the five-argument overload; the
	 * path is api3/Login/login, not under FLAG.
	 */
	public static void login(final BaseActivity activity, boolean isProgress, LoginReq req, final BaseCallBack<LoginRes> callBack) {
		NetUtil.sendPost(activity, isProgress, "api3/Login/login", req, callBack);
	}

	public static void sendVerifyCode(final BaseActivity activity, SendVerifyCodeReq req,
			final BaseCallBack<SendVerifyCodeRes> callBack) {
		NetUtil.sendPost(activity, FLAG + "sendVerifyCode", req, callBack);
	}

	public static void register(final BaseActivity activity, RegisterReq req, final BaseCallBack<RegisterRes> callBack) {
		// Registration posts to api3/Login/register. resetPassword and logout reuse RegisterRes
		// under login/, and logout also takes a RegisterReq as its body.
		NetUtil.sendPost(activity, "api3/Login/register", req, callBack);
	}

	public static void resetPassword(final BaseActivity activity, ResetPasswordReq req,
			final BaseCallBack<RegisterRes> callBack) {
		NetUtil.sendPost(activity, FLAG + "resetPassword", req, callBack);
	}

	public static void logout(final BaseActivity activity, RegisterReq req, final BaseCallBack<RegisterRes> callBack) {
		NetUtil.sendPost(activity, FLAG + "logout", req, callBack);
	}

	/**
	 * Uses the supplydemand package's CountryListReq and CountryListRes, not the dictionary types
	 * InquiryDao uses.
	 */
	public static void countryList(final BaseActivity activity, CountryListReq req,
			final BaseCallBack<CountryListRes> callBack) {
		NetUtil.sendPost(activity, FLAG + "countryList", req, callBack);
	}


	public static void forgetPassword(final BaseActivity activity, ForgetPwdReq req,
									  final BaseCallBack<ForgetPwdRes> callBack) {
		// The path is sent exactly as written, with Api3 capitalised here while login and register
		// use api3.
		NetUtil.sendPost(activity, "Api3/Login/retrievalEmail", req, callBack);
	}

	public static void changePassword(final BaseActivity activity, ChangePwdReq req,
									  final BaseCallBack<ChangePwdRes> callBack) {
		// Password change lives under Api2/Membercenter, outside both the login/ prefix and the
		// api3 paths.
		NetUtil.sendPost(activity, "Api2/Membercenter/upPassword", req, callBack);
	}

}
