/*
 * Request bean adding no fields beyond those inherited from BaseReq.
 */
package com.elvirio.base.bean.api.user;

import com.elvirio.base.bean.api.BaseReq;

/**
 * 
 * 列表信息
 *
 */
public class MyCustomerListReq extends BaseReq {

    private static final long serialVersionUID = 1L;
    
}
