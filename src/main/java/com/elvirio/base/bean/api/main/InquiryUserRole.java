/*
 * Holds ub_id and is_agent as Strings; both fields are public, so code can bypass the accessors
 * and write them directly.
 */
package com.elvirio.base.bean.api.main;

/**
 * 判断当前用户是不是供应链
 */
public class InquiryUserRole {
    public String ub_id;
    public String is_agent;

    public String getUb_id() {
        return ub_id;
    }

    public void setUb_id(String ub_id) {
        this.ub_id = ub_id;
    }

    public String getIs_agent() {
        return is_agent;
    }

    public void setIs_agent(String is_agent) {
        this.is_agent = is_agent;
    }
}
