package com.elvirio.eruiMall.dao;

import com.elvirio.base.activity.BaseActivity;
import com.elvirio.base.bean.api.group.AddAdminReq;
import com.elvirio.base.bean.api.group.AddAdminRes;
import com.elvirio.base.bean.api.group.AddReq;
import com.elvirio.base.bean.api.group.AddRes;
import com.elvirio.base.bean.api.group.CreateReq;
import com.elvirio.base.bean.api.group.CreateRes;
import com.elvirio.base.bean.api.group.DismissReq;
import com.elvirio.base.bean.api.group.DismissRes;
import com.elvirio.base.bean.api.group.GetGroupByIdReq;
import com.elvirio.base.bean.api.group.GetGroupByIdRes;
import com.elvirio.base.bean.api.group.GetMembersByIdReq;
import com.elvirio.base.bean.api.group.GetMembersByIdRes;
import com.elvirio.base.bean.api.group.KickReq;
import com.elvirio.base.bean.api.group.KickRes;
import com.elvirio.base.bean.api.group.QuitReq;
import com.elvirio.base.bean.api.group.QuitRes;
import com.elvirio.base.bean.api.group.RemoveAdminReq;
import com.elvirio.base.bean.api.group.RemoveAdminRes;
import com.elvirio.base.bean.api.group.RenameReq;
import com.elvirio.base.bean.api.group.RenameRes;
import com.elvirio.base.bean.api.group.SetBlockReq;
import com.elvirio.base.bean.api.group.SetBlockRes;
import com.elvirio.base.bean.api.group.SetDisplayNameReq;
import com.elvirio.base.bean.api.group.SetDisplayNameRes;
import com.elvirio.base.bean.api.group.SetNoticeReq;
import com.elvirio.base.bean.api.group.SetNoticeRes;
import com.elvirio.base.bean.api.group.SetPortraitUriReq;
import com.elvirio.base.bean.api.group.SetPortraitUriRes;
import com.elvirio.base.bean.api.group.SetUnBlockRep;
import com.elvirio.base.bean.api.group.SetUnBlockRes;
import com.elvirio.base.util.BaseCallBack;
import com.elvirio.base.util.NetUtil;

/**
 * Thin wrappers over NetUtil.sendPost for group actions. Every method returns nothing, and its
 * outcome reaches the caller only through callback.
 */
public class GroupDao {

    /**
     * Prefix for every group endpoint, e.g. "group/" + "kick" gives "group/kick". A change here
     * moves all fifteen calls.
     */
    private static final String FLAG = "group/";

    /**
     * 创建群组
     *
     * @param activity 当前activity
     * @param req      请求内容
     * @param callback 请求结果回调类
     */
    public static void create(BaseActivity activity, CreateReq req, BaseCallBack<CreateRes> callback) {
        NetUtil.sendPost(activity, FLAG + "create", req, callback);
    }

    /**
     * 设置组群头像地址
     *
     * @param activity 当前activity
     * @param req      请求内容
     * @param callback 请求结果回调类
     */
    public static void setPortraitUri(BaseActivity activity, SetPortraitUriReq req, BaseCallBack<SetPortraitUriRes> callback) {
        NetUtil.sendPost(activity, FLAG + "setPortraitUri", req, callback);
    }

    /**
     * 根据群id查询群信息
     *
     * @param activity 当前activity
     * @param req      请求内容
     * @param callback 请求结果回调类
     */
    public static void getGroupById(BaseActivity activity, boolean isShowProgress, GetGroupByIdReq req, BaseCallBack<GetGroupByIdRes> callback) {
        // Only this and getMembersById let the caller choose whether progress is shown; the other
        // group calls use the overload without that flag.
        NetUtil.sendPost(activity, isShowProgress, FLAG + "getGroupById", req, callback);
    }

    /**
     * 获取群成员
     *
     * @param activity 当前activity
     * @param req      请求内容
     * @param callback 请求结果回调类
     */
    public static void getMembersById(BaseActivity activity, boolean isShowProgress, GetMembersByIdReq req, BaseCallBack<GetMembersByIdRes> callback) {
        // Takes the same isShowProgress choice as getGroupById and passes it straight to NetUtil.
        NetUtil.sendPost(activity, isShowProgress, FLAG + "getMembersById", req, callback);
    }

    /**
     * 邀请用户加入群组
     *
     * @param activity 当前activity
     * @param req      请求内容
     * @param callback 请求结果回调类
     */
    public static void add(BaseActivity activity, AddReq req, BaseCallBack<AddRes> callback) {
        // Posts the request as given. Any limit on who may be invited is not checked here.
        NetUtil.sendPost(activity, FLAG + "add", req, callback);
    }

    /**
     * 踢人出群组
     *
     * @param activity 当前activity
     * @param req      请求内容
     * @param callback 请求结果回调类
     */
    public static void kick(BaseActivity activity, KickReq req, BaseCallBack<KickRes> callback) {
        NetUtil.sendPost(activity, FLAG + "kick", req, callback);
    }

    /**
     * 将自己移出群组
     *
     * @param activity 当前activity
     * @param req      请求内容
     * @param callback 请求结果回调类
     */
    public static void quit(BaseActivity activity, QuitReq req, BaseCallBack<QuitRes> callback) {
        NetUtil.sendPost(activity, FLAG + "quit", req, callback);
    }

    /**
     * 解散群组
     *
     * @param activity 当前activity
     * @param req      请求内容
     * @param callback 请求结果回调类
     */
    public static void dismiss(BaseActivity activity, DismissReq req, BaseCallBack<DismissRes> callback) {
        NetUtil.sendPost(activity, FLAG + "dismiss", req, callback);
    }

    /**
     * 设置群内备注名称
     *
     * @param activity 当前activity
     * @param req      请求内容
     * @param callback 请求结果回调类
     */
    public static void setDisplayName(BaseActivity activity, SetDisplayNameReq req, BaseCallBack<SetDisplayNameRes> callback) {
        NetUtil.sendPost(activity, FLAG + "setDisplayName", req, callback);
    }

    /**
     * 修改群组名称
     *
     * @param activity 当前activity
     * @param req      请求内容
     * @param callback 请求结果回调类
     */
    public static void rename(BaseActivity activity, RenameReq req, BaseCallBack<RenameRes> callback) {
        // Changes the group name. setDisplayName posts to its own path, "group/setDisplayName",
        // for the in-group name.
        NetUtil.sendPost(activity, FLAG + "rename", req, callback);
    }

    /**
     * 设置群组公告
     *
     * @param activity 当前activity
     * @param req      请求内容
     * @param callback 请求结果回调类
     */
    public static void setNotice(BaseActivity activity, SetNoticeReq req, BaseCallBack<SetNoticeRes> callback) {
        NetUtil.sendPost(activity, FLAG + "setNotice", req, callback);
    }

    /**
     * 添加管理员
     *
     * @param activity 当前activity
     * @param req      请求内容
     * @param callback 请求结果回调类
     */
    public static void addAdmin(BaseActivity activity, AddAdminReq req, BaseCallBack<AddAdminRes> callback) {
        // addAdmin and removeAdmin are separate paths, and neither method checks the current admin
        // state before posting.
        NetUtil.sendPost(activity, FLAG + "addAdmin", req, callback);
    }

    /**
     * 移除管理员
     *
     * @param activity 当前activity
     * @param req      请求内容
     * @param callback 请求结果回调类
     */
    public static void removeAdmin(BaseActivity activity, RemoveAdminReq req, BaseCallBack<RemoveAdminRes> callback) {
        NetUtil.sendPost(activity, FLAG + "removeAdmin", req, callback);
    }

    /**
     * 设为群屏蔽
     *
     * @param activity 当前activity
     * @param req      请求内容
     * @param callback 请求结果回调类
     */
    public static void setBlock(BaseActivity activity, SetBlockReq req, BaseCallBack<SetBlockRes> callback) {
        // Block and unblock use separate paths, unlike collect in CommonDao, and each sends its
        // own request type.
        NetUtil.sendPost(activity, FLAG + "setBlock", req, callback);
    }

    /**
     * 取消群屏蔽
     *
     * @param activity 当前activity
     * @param req      请求内容
     * @param callback 请求结果回调类
     */
    public static void setUnBlock(BaseActivity activity, SetUnBlockRep req, BaseCallBack<SetUnBlockRes> callback) {
        // Posts to "group/setUnBlock", the counterpart of setBlock's path.
        NetUtil.sendPost(activity, FLAG + "setUnBlock", req, callback);
    }
}
