/*
 * Adds no request fields to BaseReq; only a serialVersionUID is declared.
 */
package com.elvirio.base.bean.api.main;

import com.elvirio.base.bean.api.BaseReq;

/**
 * 首页请求
 */
public class ShowIndexReq extends BaseReq {
    private static final long serialVersionUID = 1L;

}
