/*
 * Wraps a list of Area items from an area query; the list is stored and returned by reference and
 * stays null when no list was set.
 */
package com.elvirio.base.bean.api.login;

import com.elvirio.base.bean.api.Area;
import com.elvirio.base.bean.api.BaseRes;

import java.util.List;

/**
 * Answer of login/globalAreaList: the areas.
 */
public class GlobalAreaListRes extends BaseRes {
    private static final long serialVersionUID = 1L;

    private List<Area> areaList;

    public List<Area> getAreaList() {
        return areaList;
    }

    public void setAreaList(List<Area> areaList) {
        this.areaList = areaList;
    }
}
