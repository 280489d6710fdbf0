/*
 * Returns the total reward received together with the list of reward records, on top of the
 * BaseRes fields.
 */
package com.elvirio.base.bean.api.user;

import com.elvirio.base.bean.api.BaseRes;

import java.util.List;

/**
 * Answer of user/myRewardRecord: the reward received (in cents) and the reward records.
 */
public class MyRewardRecordRes extends BaseRes {
    private static final long serialVersionUID = 1L;

    /**
     * An Integer in cents, so 1250 means 12.50; it is null when absent and must be checked before
     * unboxing.
     */
    private Integer receivedReward;
    private List<RewardInfo> rewardList;

    public Integer getReceivedReward() {
        return receivedReward;
    }

    public void setReceivedReward(Integer receivedReward) {
        this.receivedReward = receivedReward;
    }

    public List<RewardInfo> getRewardList() {
        return rewardList;
    }

    public void setRewardList(List<RewardInfo> rewardList) {
        this.rewardList = rewardList;
    }
}
