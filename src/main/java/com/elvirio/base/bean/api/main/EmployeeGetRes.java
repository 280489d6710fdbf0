/*
 * Adds to BaseRes a single EmployeeGet object in data, which stays null until setData assigns one.
 */
package com.elvirio.base.bean.api.main;

import com.elvirio.base.bean.api.BaseRes;

public class EmployeeGetRes extends BaseRes {
    private EmployeeGet data;

    public EmployeeGet getData() {
        return data;
    }

    public void setData(EmployeeGet data) {
        this.data = data;
    }
}
