package com.elvirio.eruiMall.dao;

import com.elvirio.base.activity.BaseActivity;
import com.elvirio.base.bean.api.cart.AddGoodsReq;
import com.elvirio.base.bean.api.cart.AddGoodsRes;
import com.elvirio.base.bean.api.cart.CartListReq;
import com.elvirio.base.bean.api.cart.CartListRes;
import com.elvirio.base.bean.api.cart.DeleteGoodsReq;
import com.elvirio.base.bean.api.cart.DeleteGoodsRes;
import com.elvirio.base.bean.api.cart.ModifyGoodsReq;
import com.elvirio.base.bean.api.cart.ModifyGoodsRes;
import com.elvirio.base.util.BaseCallBack;
import com.elvirio.base.util.NetUtil;

public class CartDao {

    /**
     * Prefix for every cart endpoint: each path is FLAG plus the action, e.g. "cart/" + "addGoods"
     * gives "cart/addGoods". Changing it moves all four calls.
     */
    private static final String FLAG = "cart/";

    /**
     * 修改商品
     *
     * @param activity 当前activity
     * @param req      请求内容
     * @param callback 请求结果回调类
     */
    public static void modifyGoods(BaseActivity activity, ModifyGoodsReq req, BaseCallBack<ModifyGoodsRes> callback) {
        NetUtil.sendPost(activity, FLAG + "modifyGoods", req, callback);
    }

    /**
     * 增加商品
     *
     * @param activity 当前activity
     * @param req      请求内容
     * @param callback 请求结果回调类
     */
    public static void addGoods(BaseActivity activity, AddGoodsReq req, BaseCallBack<AddGoodsRes> callback) {
        NetUtil.sendPost(activity, FLAG + "addGoods", req, callback);
    }

    /**
     * 删除商品
     *
     * @param activity 当前activity
     * @param req      请求内容
     * @param callback 请求结果回调类
     */
    public static void deleteGoods(BaseActivity activity, DeleteGoodsReq req, BaseCallBack<DeleteGoodsRes> callback) {
        NetUtil.sendPost(activity, FLAG + "deleteGoods", req, callback);
    }

    /**
     * 购物车商品列表
     *
     * @param activity 当前activity
     * @param req      请求内容
     * @param callback 请求结果回调类
     */
    public static void cartList(BaseActivity activity, boolean isShowProgress, CartListReq req, BaseCallBack<CartListRes> callback) {
        // The only cart call that lets the caller choose whether progress is shown; the other
        // three use the NetUtil overload without that flag.
        NetUtil.sendPost(activity, isShowProgress, FLAG + "cartList", req, callback);
    }

}
