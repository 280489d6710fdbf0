/*
 * Models a partner tree: each node links upward to one parent and downward to its own partners, so
 * the same type nests to any depth.
 */
package com.elvirio.base.bean.api.user;

import java.io.Serializable;
import java.util.List;

/**
 * A partner of the user with the partners below it, and the reward it brought (in cents).
 */
public class PartnerInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String nickName;
    private String avatar;
    /**
     * An Integer in cents, so 300 stands for 3.00; it is null when not given.
     */
    private Integer reward;
    /**
     * Link to the node above; a walk upward follows it until it reaches null.
     */
    private PartnerInfo upper;
    private List<PartnerInfo> partnerList;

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

    public Integer getReward() {
        return reward;
    }

    public void setReward(Integer reward) {
        this.reward = reward;
    }

    public PartnerInfo getUpper() {
        return upper;
    }

    public void setUpper(PartnerInfo upper) {
        this.upper = upper;
    }

    public List<PartnerInfo> getPartnerList() {
        return partnerList;
    }

    public void setPartnerList(List<PartnerInfo> partnerList) {
        this.partnerList = partnerList;
    }
}
