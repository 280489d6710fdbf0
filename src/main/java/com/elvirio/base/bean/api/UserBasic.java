/*
 * Serializable holder of one user profile; each setter stores its argument unchanged and each
 * getter returns it, with no validation of mobile, email or partnerNo and no field derived from
 * another.
 */
package com.elvirio.base.bean.api;

import java.io.Serializable;

/**
 * Public profile of a user: names, avatar, partner level and number, contact and counters.
 */
public class UserBasic implements Serializable {
    /**
     * A fixed id keeps stored or passed profiles readable when fields are added.
     */
    private static final long serialVersionUID = 1L;

    private String userName;
    private String nickName;
    private String avatar;
    /**
     * Boxed, so sex is null until set; unboxing it without a check throws NullPointerException.
     */
    private Integer sex;
    private String address;
    private String organization;
    private String profession;
    /**
     * mobile and email are plain strings; nothing here checks their format or that they are
     * present.
     */
    private String mobile;
    private String email;
    /**
     * userLevel is numeric and boxed, and this class holds no mapping from a level to a name.
     */
    private Integer userLevel;
    /**
     * A string, so leading zeros and non-digit characters survive exactly as received.
     */
    private String partnerNo;
    /**
     * The two counters are Integer and stay null until set, so arithmetic or display code must
     * check for null first.
     */
    private Integer attentionCount;
    private Integer fansCount;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getOrganization() {
        return organization;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Integer getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(Integer userLevel) {
        this.userLevel = userLevel;
    }

    public String getPartnerNo() {
        return partnerNo;
    }

    public void setPartnerNo(String partnerNo) {
        this.partnerNo = partnerNo;
    }

    public Integer getAttentionCount() {
        return attentionCount;
    }

    public void setAttentionCount(Integer attentionCount) {
        this.attentionCount = attentionCount;
    }

    public Integer getFansCount() {
        return fansCount;
    }

    public void setFansCount(Integer fansCount) {
        this.fansCount = fansCount;
    }
}
