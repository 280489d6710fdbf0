/*
 * Abstract HTTP callback in which subclasses implement onSuccess. The failure and token-expiry
 * handlers hide progress on an activity that is still open, and token expiry also logs out.
 */
package com.elvirio.base.util;

import com.elvirio.base.BaseApplication;
import com.elvirio.base.activity.BaseActivity;

/**
 * 
 * http返回回调
 * 
 */
public abstract class BaseCallBack<ResObj> {
	/**
	 * 成功
	 * 
	 * @param obj
	 */
	public abstract void onSuccess(ResObj obj);

	/**
	 * 失败
	 * 
	 * @param errorMsg
	 */
	public void onFailure(BaseActivity context, String errorMsg) {
		// Delegates with code -1, so overriding the three-argument form covers both failure paths.
		onFailure(context, -1, errorMsg);
	}

	/**
	 * 失败
	 * 
	 * @param errorMsg
	 */
	public void onFailure(BaseActivity context, int code, String errorMsg) {
		if (context != null && !context.isFinishing()) {
			context.hideProgress();
		}
	}

	/**
	 * token过期的处理
	 * 
	 * @param context
	 */
	public void onTokenExpire(BaseActivity context) {
		if (context != null && !context.isFinishing()) {
			context.hideProgress();
		}
		// Runs even when context is null or finishing, since only the progress hiding is guarded.
		BaseUtil.logout(context, BaseApplication.getInstance().loginClass, false);
	}
}
