/*
 * Plain mutable bean describing one recorded action: the acting user's id, numeric type and domain
 * codes, a text description, before and after state strings, the table name and row id involved, a
 * transaction state code, and the IP, location, device and time it occurred. It holds no logic:
 * each property has a getter that returns the field and a setter that replaces it, so callers fill
 * it field by field and read the values back unchanged.
 */
package com.elvirio.base.bean.api.actionevent;

import java.util.Date;

public class ActionEvent  {

    /**
     * Boxed Long rather than long, so an unset id reads back as null instead of 0.
     */
    private Long actioneventid;

    private Long usermainid;

    /**
     * Type and domain are bare Integer codes; nothing here maps or range-checks them, so any
     * value, including null, is stored exactly as given.
     */
    private Integer actioneventtype;

    private Integer actioneventdomain;

    private String actioneventdesc;

    /**
     * Before and after states are free-form strings; nothing checks their format or that both are
     * set together.
     */
    private String beforestate;

    private String afterstate;

    private String primarytablename;

    private Long primarydataid;

    private Integer transactionstate;

    private String occuredip;

    private String occuredlocation;

    private String occureddevice;

    /**
     * java.util.Date is mutable, and both accessors pass the same instance through, so changing a
     * Date after setting or getting it also changes this event's timestamp.
     */
    private Date occuredat;

    public Long getActioneventid() {
        return actioneventid;
    }

    public void setActioneventid(Long actioneventid) {
        this.actioneventid = actioneventid;
    }

    public Long getUsermainid() {
        return usermainid;
    }

    public void setUsermainid(Long usermainid) {
        this.usermainid = usermainid;
    }

    public Integer getActioneventtype() {
        return actioneventtype;
    }

    public void setActioneventtype(Integer actioneventtype) {
        this.actioneventtype = actioneventtype;
    }

    public Integer getActioneventdomain() {
        return actioneventdomain;
    }

    public void setActioneventdomain(Integer actioneventdomain) {
        this.actioneventdomain = actioneventdomain;
    }

    public String getActioneventdesc() {
        return actioneventdesc;
    }

    public void setActioneventdesc(String actioneventdesc) {
        this.actioneventdesc = actioneventdesc;
    }

    public String getBeforestate() {
        return beforestate;
    }

    public void setBeforestate(String beforestate) {
        this.beforestate = beforestate;
    }

    public String getAfterstate() {
        return afterstate;
    }

    public void setAfterstate(String afterstate) {
        this.afterstate = afterstate;
    }

    public String getPrimarytablename() {
        return primarytablename;
    }

    public void setPrimarytablename(String primarytablename) {
        this.primarytablename = primarytablename;
    }

    public Long getPrimarydataid() {
        return primarydataid;
    }

    public void setPrimarydataid(Long primarydataid) {
        this.primarydataid = primarydataid;
    }

    public Integer getTransactionstate() {
        return transactionstate;
    }

    public void setTransactionstate(Integer transactionstate) {
        this.transactionstate = transactionstate;
    }

    public String getOccuredip() {
        return occuredip;
    }

    public void setOccuredip(String occuredip) {
        this.occuredip = occuredip;
    }

    public String getOccuredlocation() {
        return occuredlocation;
    }

    public void setOccuredlocation(String occuredlocation) {
        this.occuredlocation = occuredlocation;
    }

    public String getOccureddevice() {
        return occureddevice;
    }

    public void setOccureddevice(String occureddevice) {
        this.occureddevice = occureddevice;
    }

    public Date getOccuredat() {
        return occuredat;
    }

    public void setOccuredat(Date occuredat) {
        this.occuredat = occuredat;
    }
}
