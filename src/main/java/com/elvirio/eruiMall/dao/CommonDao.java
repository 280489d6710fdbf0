package com.elvirio.eruiMall.dao;

import com.elvirio.base.activity.BaseActivity;
import com.elvirio.base.bean.MultiUploadReq;
import com.elvirio.base.bean.api.common.CollectReq;
import com.elvirio.base.bean.api.common.CollectRes;
import com.elvirio.base.bean.api.common.CommentNoteReq;
import com.elvirio.base.bean.api.common.CommentNoteRes;
import com.elvirio.base.bean.api.common.DeleteCommentReq;
import com.elvirio.base.bean.api.common.DeleteCommentRes;
import com.elvirio.base.bean.api.common.DeleteNoteReq;
import com.elvirio.base.bean.api.common.DeleteNoteRes;
import com.elvirio.base.bean.api.common.FeedBackReq;
import com.elvirio.base.bean.api.common.FeedBackRes;
import com.elvirio.base.bean.api.common.ForwardNoteReq;
import com.elvirio.base.bean.api.common.ForwardNoteRes;
import com.elvirio.base.bean.api.common.GetTextInfoReq;
import com.elvirio.base.bean.api.common.GetTextInfoRes;
import com.elvirio.base.bean.api.common.PraiseReq;
import com.elvirio.base.bean.api.common.PraiseRes;
import com.elvirio.base.bean.api.common.UploadRes;
import com.elvirio.base.util.BaseCallBack;
import com.elvirio.base.util.NetUtil;

/**
 * Each method is a thin wrapper that returns nothing; its result reaches the caller only through
 * callback.
 */
public class CommonDao {

    /**
     * Shared prefix for every call here, e.g. "common/" + "praiseNote" is posted as
     * "common/praiseNote". Each path segment is its own string literal, so renaming one path
     * touches only that method.
     */
    private static final String FLAG = "common/";

    /**
     * 上传文件
     *
     * @param activity 当前activity
     * @param req      请求内容
     * @param callback 请求结果回调类
     */
    public static void upload(BaseActivity activity, MultiUploadReq req, BaseCallBack<UploadRes> callback) {
        // The multipart upload goes through the same sendPost as plain requests. MultiUploadReq is
        // handed over as the request body with no extra handling here.
        NetUtil.sendPost(activity, FLAG + "upload", req, callback);
    }

    /**
     * 意见反馈
     *
     * @param activity 当前activity
     * @param req      请求内容
     * @param callback 请求结果回调类
     */
    public static void feedback(BaseActivity activity, FeedBackReq req, BaseCallBack<FeedBackRes> callback) {
        NetUtil.sendPost(activity, FLAG + "feedback", req, callback);
    }

    /**
     * 收藏/取消收藏
     *
     * @param activity 当前activity
     * @param req      请求内容
     * @param callback 请求结果回调类
     */
    public static void collect(BaseActivity activity, CollectReq req, BaseCallBack<CollectRes> callback) {
        // Collect and uncollect share this one path, so only the request content tells them apart.
        NetUtil.sendPost(activity, FLAG + "collect", req, callback);
    }

    /**
     * 获取文本数据
     *
     * @param activity 当前activity
     * @param req      请求内容
     * @param callback 请求结果回调类
     */
    public static void getTextInfo(BaseActivity activity, GetTextInfoReq req, BaseCallBack<GetTextInfoRes> callback) {
        NetUtil.sendPost(activity, FLAG + "getTextInfo", req, callback);
    }

    /**
     * 点赞/取消赞
     *
     * @param activity 当前activity
     * @param req      请求内容
     * @param callback 请求结果回调类
     */
    public static void praiseNote(BaseActivity activity, PraiseReq req, BaseCallBack<PraiseRes> callback) {
        // Same single-path pattern as collect: praise and unpraise both post to praiseNote.
        NetUtil.sendPost(activity, FLAG + "praiseNote", req, callback);
    }

    /**
     * 添加评论
     *
     * @param activity 当前activity
     * @param req      请求内容
     * @param callback 请求结果回调类
     */
    public static void commentNote(BaseActivity activity, CommentNoteReq req, BaseCallBack<CommentNoteRes> callback) {
        NetUtil.sendPost(activity, FLAG + "commentNote", req, callback);
    }

    /**
     * 转发文章
     *
     * @param activity 当前activity
     * @param req      请求内容
     * @param callback 请求结果回调类
     */
    public static void forwardNote(BaseActivity activity, ForwardNoteReq req, BaseCallBack<ForwardNoteRes> callback) {
        NetUtil.sendPost(activity, FLAG + "forwardNote", req, callback);
    }

    /**
     * 删除文章
     *
     * @param activity 当前activity
     * @param req      请求内容
     * @param callback 请求结果回调类
     */
    public static void deleteNote(BaseActivity activity, DeleteNoteReq req, BaseCallBack<DeleteNoteRes> callback) {
        NetUtil.sendPost(activity, FLAG + "deleteNote", req, callback);
    }

    /**
     * 删除评论
     *
     * @param activity 当前activity
     * @param req      请求内容
     * @param callback 请求结果回调类
     */
    public static void deleteComment(BaseActivity activity, DeleteCommentReq req, BaseCallBack<DeleteCommentRes> callback) {
        NetUtil.sendPost(activity, FLAG + "deleteComment", req, callback);
    }

}
