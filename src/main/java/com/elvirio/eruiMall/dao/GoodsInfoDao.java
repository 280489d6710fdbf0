/*
 * Sends goods-information requests to the server. Each static method forwards its request,
 * progress flag and callback to NetUtil.sendPost, so results reach the caller only through that
 * callback.
 */
package com.elvirio.eruiMall.dao;

import com.elvirio.base.activity.BaseActivity;
import com.elvirio.base.bean.api.goodsinfo.GoodsInfoReq;
import com.elvirio.base.bean.api.goodsinfo.GoodsInfoRes;
import com.elvirio.base.bean.api.goodsinfo.GoodsSpecificationReq;
import com.elvirio.base.bean.api.goodsinfo.GoodsSpecificationRes;
import com.elvirio.base.bean.api.goodsinfo.LoopImageReq;
import com.elvirio.base.bean.api.goodsinfo.LoopImageRes;
import com.elvirio.base.util.BaseCallBack;
import com.elvirio.base.util.NetUtil;

/**
 * @ClassName: GoodsInfoDao
 * @Description: 获取商品信息
 */
public class GoodsInfoDao {

    /**
     * Every path in this class is built as this prefix plus a relative path, for example
     * Api2/product/getInfo.
     */
    private static final String FLAG = "Api2/";

    /**
     * Requests the loop images for a product SPU.
     */
    public static void getLoopImage(BaseActivity activity, boolean isShowProgress, LoopImageReq req, BaseCallBack<LoopImageRes> callback) {
        NetUtil.sendPost(activity, isShowProgress, FLAG + "product/bySpu", req, callback);
    }

    /**
     * Requests the product details; isShowProgress is passed through unchanged.
     */
    public static void getGoodsInfo(BaseActivity activity, boolean isShowProgress, GoodsInfoReq req, BaseCallBack<GoodsInfoRes> callback) {
        NetUtil.sendPost(activity, isShowProgress, FLAG + "product/getInfo", req, callback);
    }

    /**
     * Requests the specification goods for a product, posting to Api2/product/getSpecGoods.
     */
    public static void getGoodsSpec(BaseActivity activity, boolean isShowProgress, GoodsSpecificationReq req, BaseCallBack<GoodsSpecificationRes> callback) {
        NetUtil.sendPost(activity, isShowProgress, FLAG + "product/getSpecGoods", req, callback);
    }
}
