/*
 * Posts helper requests under the helper/ path through NetUtil.sendPost, and the caller's callback
 * receives each result.
 */
package com.elvirio.eruiMall.dao;

import com.elvirio.base.activity.BaseActivity;
import com.elvirio.base.bean.api.group.CreateReq;
import com.elvirio.base.bean.api.group.CreateRes;
import com.elvirio.base.bean.api.supplydemand.CountryListRes;
import com.elvirio.base.util.BaseCallBack;
import com.elvirio.base.util.NetUtil;

public class HelperDao {

    private static final String FLAG = "helper/";

    /**
     * 国家列表
     *
     * @param activity 当前activity
     * @param callback 请求结果回调类
     */
    public static void helperCountryList(BaseActivity activity, BaseCallBack<CountryListRes> callback) {
        // This request has no body, so null is passed in place of a request object.
        NetUtil.sendPost(activity, FLAG + "helperCountryList", null, callback);
    }

    /**
     * 消息列表
     *
     * @param activity 当前activity
     * @param req      请求内容
     * @param callback 请求结果回调类
     */
    public static void getMessageList(BaseActivity activity, CreateReq req, BaseCallBack<CreateRes> callback) {
        // The message list uses the group CreateReq and CreateRes types for its request and
        // response.
        NetUtil.sendPost(activity, FLAG + "getMessageList", req, callback);
    }
}
