package com.elvirio.base.bean.api.login;

import com.elvirio.base.bean.api.BaseReq;

/**
 * Request of login/globalAreaList: the areas of one type, under the area id when given.
 */
public class GlobalAreaListReq extends BaseReq {
    private static final long serialVersionUID = 1L;

    private Integer id;
    private int type;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
