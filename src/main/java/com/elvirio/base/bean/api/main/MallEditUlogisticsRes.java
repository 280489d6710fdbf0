/*
 * Response wrapper extending BaseRes whose data holds one MallEditUlogisticsBean, null until
 * setData runs.
 */
package com.elvirio.base.bean.api.main;

import com.elvirio.base.bean.api.BaseRes;

/**
 * 参数请求结果
 */
public class MallEditUlogisticsRes extends BaseRes {
    private MallEditUlogisticsBean data;

    public MallEditUlogisticsBean getData() {
        return data;
    }

    public void setData(MallEditUlogisticsBean data) {
        this.data = data;
    }
}
