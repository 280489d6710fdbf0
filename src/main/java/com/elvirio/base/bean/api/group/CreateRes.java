package com.elvirio.base.bean.api.group;

import com.elvirio.base.bean.api.BaseRes;

/**
 * Answer of group/create: the id of the new group.
 */
public class CreateRes extends BaseRes {
    private static final long serialVersionUID = 1L;

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
