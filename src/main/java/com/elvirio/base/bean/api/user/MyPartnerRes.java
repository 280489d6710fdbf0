/*
 * Response bean that stores nothing itself and forwards every getter and setter to one
 * PartnerInfo. Nickname, avatar, reward, partner list and upper partner therefore all live in that
 * object, and reading a value returns whatever PartnerInfo holds.
 */
package com.elvirio.base.bean.api.user;

import com.elvirio.base.bean.api.BaseRes;

import java.util.List;

public class MyPartnerRes extends BaseRes {
    private static final long serialVersionUID = 1L;

    /**
     * Starts as a new PartnerInfo, so accessors work after the no-argument constructor. Passing
     * null to the other constructor makes every accessor throw NullPointerException.
     */
    PartnerInfo pi = new PartnerInfo();

    public MyPartnerRes(PartnerInfo pi) {
        this.pi = pi;
    }

    public MyPartnerRes() {
    }

    public String getNickName() {
        return pi.getNickName();
    }

    public void setNickName(String nickName) {
        pi.setNickName(nickName);
    }

    public String getAvatar() {
        return pi.getAvatar();
    }

    public void setAvatar(String avatar) {
        pi.setAvatar(avatar);
    }

    public Integer getReward() {
        return pi.getReward();
    }

    public void setReward(Integer reward) {
        pi.setReward(reward);
    }

    public List<PartnerInfo> getPartnerList() {
        return pi.getPartnerList();
    }

    public void setPartnerList(List<PartnerInfo> partnerList) {
        pi.setPartnerList(partnerList);
    }

    public PartnerInfo getUpper() {
        return pi.getUpper();
    }

    public void setUpper(PartnerInfo upper) {
        pi.setUpper(upper);
    }


}
