/*
 * Response carrying the same ten bank and payee fields as ModifyMyAccountReq, each a plain stored
 * value with no checks.
 */
package com.elvirio.base.bean.api.user;

import com.elvirio.base.bean.api.BaseRes;

/**
 * Extends BaseRes while the request extends BaseReq, so moving values between them means copying
 * each field through its accessors.
 */
public class MyAccountRes extends BaseRes {

    private static final long serialVersionUID = 1L;

    /**
     * 银行名称
     */
    private String bankName;

    /**
     * 银行地址
     */
    private String bankAddress;

    /**
     * SWIFT 代码
     */
    private String swiftNo;

    /**
     * 账号
     */
    private String accountNo;

    /**
     * 中转行名称
     */
    private String transferBankName;

    /**
     * 中转行SWIFT
     */
    private String transferSwiftNo;

    /**
     * 收款人
     */
    private String peyeeName;

    /**
     * 收款人地址
     */
    private String peyeeAddress;

    /**
     * 收款人所在国家
     */
    private String peyeeCountry;

    /**
     * 是否为中国境内
     */
    private Integer isChina;

    /**
     * Returns the stored reference directly; nothing is computed or defaulted.
     */
    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankAddress() {
        return bankAddress;
    }

    public void setBankAddress(String bankAddress) {
        this.bankAddress = bankAddress;
    }

    public String getSwiftNo() {
        return swiftNo;
    }

    public void setSwiftNo(String swiftNo) {
        this.swiftNo = swiftNo;
    }

    /**
     * Account number kept as text, so a value such as "0042" comes back with its leading zeros.
     */
    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getTransferBankName() {
        return transferBankName;
    }

    public void setTransferBankName(String transferBankName) {
        this.transferBankName = transferBankName;
    }

    /**
     * Each transfer-bank value may be null independently of the main bank values.
     */
    public String getTransferSwiftNo() {
        return transferSwiftNo;
    }

    public void setTransferSwiftNo(String transferSwiftNo) {
        this.transferSwiftNo = transferSwiftNo;
    }

    /**
     * Getter names follow the fields' peyee spelling, and a getter-based mapper reads the
     * properties under those names.
     */
    public String getPeyeeName() {
        return peyeeName;
    }

    public void setPeyeeName(String peyeeName) {
        this.peyeeName = peyeeName;
    }

    public String getPeyeeAddress() {
        return peyeeAddress;
    }

    public void setPeyeeAddress(String peyeeAddress) {
        this.peyeeAddress = peyeeAddress;
    }

    public String getPeyeeCountry() {
        return peyeeCountry;
    }

    public void setPeyeeCountry(String peyeeCountry) {
        this.peyeeCountry = peyeeCountry;
    }

    /**
     * Returns null if never set; unboxing that to int would throw NullPointerException.
     */
    public Integer getIsChina() {
        return isChina;
    }

    public void setIsChina(Integer isChina) {
        this.isChina = isChina;
    }
}
