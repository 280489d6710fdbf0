/*
 * Extends BaseRes with the fields of one order: identifiers, customer and contact strings, an
 * optional trade type, goods and attachment lists, and time and reason strings. Each value sits in
 * a plain field with an accessor pair. Nothing in the class derives one field from another or
 * checks them against each other, so a reader sees exactly the values that were set.
 */
package com.elvirio.base.bean.api.order;

import com.elvirio.base.bean.api.Attachment;
import com.elvirio.base.bean.api.BaseRes;
import com.elvirio.base.bean.api.Goods;

import java.util.List;

/**
 * Answer of order/orderInfo: customer, contact, trade type, goods, attachments and the dates and
 * reasons of the order states.
 */
public class OrderInfoRes extends BaseRes {
    private static final long serialVersionUID = 1L;

    /**
     * A string, while customerId below is a long; the two are separate identifiers and neither is
     * derived from the other.
     */
    private String orderNo;
    /**
     * A primitive long, so a missing customer reads as 0, not null.
     */
    private long customerId;
    private String customerName;
    private String customerArea;
    private String finalCustomer;
    private String nickName;
    private String mobile;
    private String email;
    private String otherInfo;
    /**
     * Declared Integer, unlike the int in ModifyOrderReq and SubmitOrderReq, so it can be null.
     * Unboxing it into an int without a null check throws NullPointerException.
     */
    private Integer tradeType;
    /**
     * Both lists are kept and returned by reference and are null until set. Null and empty are
     * different states, so readers check before iterating.
     */
    private List<Goods> goodsList;
    private List<Attachment> attachmentList;
    /**
     * All the time fields are strings and are neither parsed nor checked, so no order between
     * submit and close times is enforced.
     */
    private String submitTime;
    private String closeTime;
    /**
     * The close and reject reasons are separate fields, and the class does not require either one
     * for any state.
     */
    private String closeReason;
    private String rejectReason;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerArea() {
        return customerArea;
    }

    public void setCustomerArea(String customerArea) {
        this.customerArea = customerArea;
    }

    public String getFinalCustomer() {
        return finalCustomer;
    }

    public void setFinalCustomer(String finalCustomer) {
        this.finalCustomer = finalCustomer;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getOtherInfo() {
        return otherInfo;
    }

    public void setOtherInfo(String otherInfo) {
        this.otherInfo = otherInfo;
    }

    public Integer getTradeType() {
        return tradeType;
    }

    public void setTradeType(Integer tradeType) {
        this.tradeType = tradeType;
    }

    public List<Goods> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<Goods> goodsList) {
        this.goodsList = goodsList;
    }

    public List<Attachment> getAttachmentList() {
        return attachmentList;
    }

    public void setAttachmentList(List<Attachment> attachmentList) {
        this.attachmentList = attachmentList;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public String getCloseReason() {
        return closeReason;
    }

    public void setCloseReason(String closeReason) {
        this.closeReason = closeReason;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }
}
