/*
 * Posts order submit, detail and modify requests under the order/ prefix, each handing the
 * caller's activity, request bean and typed callback straight to NetUtil.sendPost. Nothing is
 * stored between calls, and no progress flag is exposed.
 */
package com.elvirio.eruiMall.dao;

import com.elvirio.base.activity.BaseActivity;
import com.elvirio.base.bean.api.order.ModifyOrderReq;
import com.elvirio.base.bean.api.order.ModifyOrderRes;
import com.elvirio.base.bean.api.order.OrderInfoReq;
import com.elvirio.base.bean.api.order.OrderInfoRes;
import com.elvirio.base.bean.api.order.SubmitOrderReq;
import com.elvirio.base.bean.api.order.SubmitOrderRes;
import com.elvirio.base.dao.BaseDao;
import com.elvirio.base.util.BaseCallBack;
import com.elvirio.base.util.NetUtil;

public class OrderDao extends BaseDao{
	/**
	 * Prefix for every call in this class; for example FLAG + submitOrder gives order/submitOrder.
	 */
	private static final String FLAG = "order/";


	public static void submitOrder(final BaseActivity activity, SubmitOrderReq req, final BaseCallBack<SubmitOrderRes> callBack) {
		NetUtil.sendPost(activity, FLAG + "submitOrder", req, callBack);
	}

	public static void orderInfo(final BaseActivity activity, OrderInfoReq req, final BaseCallBack<OrderInfoRes> callBack) {
		NetUtil.sendPost(activity, FLAG + "orderInfo", req, callBack);
	}

	public static void modifyOrder(final BaseActivity activity, ModifyOrderReq req, final BaseCallBack<ModifyOrderRes> callBack) {
		NetUtil.sendPost(activity, FLAG + "modifyOrder", req, callBack);
	}


}
