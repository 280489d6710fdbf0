/*
 * Wraps supply-and-demand endpoints, each handing the caller's activity, request bean and typed
 * callback to NetUtil.sendPost. goodsList and brandList choose between the member supplyDemand/
 * tree and the guest/ tree at each call through getRealFlag. Login state is read from
 * MyUtils.isLogin every time and not cached, so a sign-in takes effect on the next call. The other
 * list, state, publish, verify and close calls always use supplyDemand/, and categoryList posts to
 * the mall category path.
 */
package com.elvirio.eruiMall.dao;

import com.elvirio.base.activity.BaseActivity;
import com.elvirio.base.bean.api.category.CategoryListReq;
import com.elvirio.base.bean.api.category.CategoryListRes;
import com.elvirio.base.bean.api.supplydemand.BrandListReq;
import com.elvirio.base.bean.api.supplydemand.BrandListRes;
import com.elvirio.base.bean.api.supplydemand.CloseEquipmentReq;
import com.elvirio.base.bean.api.supplydemand.CloseEquipmentRes;
import com.elvirio.base.bean.api.supplydemand.GoodsListReq;
import com.elvirio.base.bean.api.supplydemand.GoodsListRes;
import com.elvirio.base.bean.api.supplydemand.OperateVerifyReq;
import com.elvirio.base.bean.api.supplydemand.OperateVerifyRes;
import com.elvirio.base.bean.api.supplydemand.PublishReq;
import com.elvirio.base.bean.api.supplydemand.PublishRes;
import com.elvirio.base.bean.api.supplydemand.SupplyDemandListReq;
import com.elvirio.base.bean.api.supplydemand.SupplyDemandListRes;
import com.elvirio.base.bean.api.supplydemand.SupplyDemandStateReq;
import com.elvirio.base.bean.api.supplydemand.SupplyDemandStateRes;
import com.elvirio.base.util.BaseCallBack;
import com.elvirio.base.util.NetUtil;
import com.elvirio.eruiMall.util.MyUtils;

public class SupplyDemandDao {

	public static final String FLAG = "supplyDemand/";
	public static final String FLAG_GUEST = "guest/";

	/**
	 * Evaluated per call; for the same goodsList request, a logged-in user hits
	 * supplyDemand/goodsList and a guest hits guest/goodsList.
	 */
	public static String getRealFlag(){
		return MyUtils.isLogin() ? FLAG : FLAG_GUEST;
	}

	public static void goodsList(BaseActivity activity, boolean isProgress, GoodsListReq req, final BaseCallBack<GoodsListRes> callBack){
		NetUtil.sendPost(activity, isProgress, getRealFlag() + "goodsList", req, callBack);
	}

	/**
	 * Same path and types as InquiryDao.categoryList, and login state does not affect it.
	 */
	public static void categoryList(BaseActivity activity, CategoryListReq req, final BaseCallBack<CategoryListRes> callBack) {
		NetUtil.sendPost(activity, "Mall/show_cat/getlist", req, callBack);

	}

	/**
	 * Forwards isProgress like goodsList does, but always uses the FLAG prefix even when
	 * MyUtils.isLogin is false.
	 */
	public static void supplyDemandList(BaseActivity activity, boolean isProgress, SupplyDemandListReq req, final BaseCallBack<SupplyDemandListRes> callBack){
		NetUtil.sendPost(activity, isProgress, FLAG + "supplyDemandList", req, callBack);
	}

	public static void supplyDemandState(BaseActivity activity, SupplyDemandStateReq req, final BaseCallBack<SupplyDemandStateRes> callBack){
		NetUtil.sendPost(activity, FLAG + "supplyDemandState", req, callBack);
	}

	/**
	 * Publish, state, verify and close calls never switch to guest/, so they always reach the
	 * member tree.
	 */
	public static void publish(BaseActivity activity, PublishReq req, final BaseCallBack<PublishRes> callBack){
		NetUtil.sendPost(activity, FLAG + "publish", req, callBack);
	}

	public static void operateVerify(BaseActivity activity, OperateVerifyReq req, final BaseCallBack<OperateVerifyRes> callBack){
		NetUtil.sendPost(activity, FLAG + "operateVerify", req, callBack);
	}

	public static void brandList(BaseActivity activity, BrandListReq req, final BaseCallBack<BrandListRes> callBack){
		// Follows login state like goodsList, but goes through the overload without a progress
		// flag.
		NetUtil.sendPost(activity, getRealFlag() + "brandList", req, callBack);
	}

	public static void closeEquipment(BaseActivity activity, CloseEquipmentReq req, final BaseCallBack<CloseEquipmentRes> callBack){
		NetUtil.sendPost(activity, FLAG + "closeEquipment", req, callBack);
	}

}
