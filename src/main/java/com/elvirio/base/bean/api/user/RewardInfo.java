/*
 * Records one reward: its amount, the partner level it came from, the sender's nickname and the
 * send date as text.
 */
package com.elvirio.base.bean.api.user;

import java.io.Serializable;

/**
 * A reward record: amount in cents, partner level it came from, who sent it and when.
 */
public class RewardInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * A Double in cents, so 150.0 stands for 1.50; being boxed, it can be null.
     */
    private Double reward;
    private Integer fromLevel;
    private String fromNickName;
    /**
     * Kept as text, so it has to be parsed before any date arithmetic.
     */
    private String sendDate;

    public Double getReward() {
        return reward;
    }

    public void setReward(Double reward) {
        this.reward = reward;
    }

    public Integer getFromLevel() {
        return fromLevel;
    }

    public void setFromLevel(Integer fromLevel) {
        this.fromLevel = fromLevel;
    }

    public String getFromNickName() {
        return fromNickName;
    }

    public void setFromNickName(String fromNickName) {
        this.fromNickName = fromNickName;
    }

    public String getSendDate() {
        return sendDate;
    }

    public void setSendDate(String sendDate) {
        this.sendDate = sendDate;
    }
}
