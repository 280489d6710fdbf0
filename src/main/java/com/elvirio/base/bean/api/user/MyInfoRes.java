package com.elvirio.base.bean.api.user;

import com.elvirio.base.bean.api.BaseRes;
import com.elvirio.base.bean.api.UserBasic;

/**
 * Answer of Mall/Membercenter/getUserInfo: the buyer record in data. The app also keeps one in
 * MyApplication built from a UserBasic; the profile properties read and write that wrapped
 * UserBasic, and userRole is kept here.
 */
public class MyInfoRes extends BaseRes {
    private static final long serialVersionUID = 1L;

    private UserInfo data;
    private String userRole;
    private UserBasic user;

    public MyInfoRes() {
        this(null);
    }

    /**
     * Wraps the given profile (not a copy); null gives an empty one.
     */
    public MyInfoRes(UserBasic user) {
        this.user = user != null ? user : new UserBasic();
    }

    public UserInfo getData() {
        return data;
    }

    public void setData(UserInfo data) {
        this.data = data;
    }

    public String getUserRole() {
        return userRole;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

    public String getUserName() {
        return user.getUserName();
    }

    public void setUserName(String userName) {
        user.setUserName(userName);
    }

    public String getNickName() {
        return user.getNickName();
    }

    public void setNickName(String nickName) {
        user.setNickName(nickName);
    }

    public String getAvatar() {
        return user.getAvatar();
    }

    public void setAvatar(String avatar) {
        user.setAvatar(avatar);
    }

    public String getEmail() {
        return user.getEmail();
    }

    public void setEmail(String email) {
        user.setEmail(email);
    }

    public String getMobile() {
        return user.getMobile();
    }

    public void setMobile(String mobile) {
        user.setMobile(mobile);
    }

    public Integer getUserLevel() {
        return user.getUserLevel();
    }

    public void setUserLevel(Integer userLevel) {
        user.setUserLevel(userLevel);
    }

    public String getPartnerNo() {
        return user.getPartnerNo();
    }

    public void setPartnerNo(String partnerNo) {
        user.setPartnerNo(partnerNo);
    }
}
