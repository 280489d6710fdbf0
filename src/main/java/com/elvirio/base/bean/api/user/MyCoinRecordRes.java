/*
 * Response bean carrying a coin total and a list of Record entries, each Record holding one coin
 * change with its action and time; both fields stay null until their setters run.
 */
package com.elvirio.base.bean.api.user;

import com.elvirio.base.bean.api.BaseRes;

import java.util.List;

public class MyCoinRecordRes extends BaseRes {
    private static final long serialVersionUID = 5328967299746632249L;

    private Integer coin;

    private List<Record> recordList;

    public Integer getCoin() {
        return coin;
    }

    public void setCoin(Integer coin) {
        this.coin = coin;
    }

    public List<Record> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<Record> recordList) {
        this.recordList = recordList;
    }
}
