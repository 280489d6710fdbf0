/*
 * Carries the master list as Master objects on top of the BaseRes fields.
 */
package com.elvirio.base.bean.api.user;

import com.elvirio.base.bean.api.BaseRes;

import java.util.List;

/**
 * Answer of user/getMasterList: the masters.
 */
public class GetMasterListRes extends BaseRes {
    private static final long serialVersionUID = 1L;

    private List<Master> masterList;

    public List<Master> getMasterList() {
        return masterList;
    }

    /**
     * Keeps the passed list itself, so later changes made to it show here.
     */
    public void setMasterList(List<Master> masterList) {
        this.masterList = masterList;
    }
}
