/*
 * One coin-history entry: the action taken, the coin change as an Integer and the time as an
 * unparsed String. MyCoinRecordRes holds a list of these.
 */
package com.elvirio.base.bean.api.user;

import java.io.Serializable;

public class Record implements Serializable {

    private static final long serialVersionUID = 7553601654733690524L;

    private String action;
    private Integer changeCoin;
    /**
     * Kept as text, so no date parsing or format check happens here and callers must parse it
     * themselves.
     */
    private String createTime;


    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public Integer getChangeCoin() {
        return changeCoin;
    }

    public void setChangeCoin(Integer changeCoin) {
        this.changeCoin = changeCoin;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
