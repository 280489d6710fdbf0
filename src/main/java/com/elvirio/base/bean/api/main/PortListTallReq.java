package com.elvirio.base.bean.api.main;

import com.elvirio.base.bean.api.BaseReq;

/**
 * 获取所有港口,起运前的港口
 */
public class PortListTallReq extends BaseReq {
}
