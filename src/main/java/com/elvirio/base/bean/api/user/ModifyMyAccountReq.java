/*
 * Request carrying one set of bank and payee details on top of BaseReq, with each value stored
 * exactly as passed and no checks or defaults.
 */
package com.elvirio.base.bean.api.user;

import com.elvirio.base.bean.api.BaseReq;

public class ModifyMyAccountReq extends BaseReq {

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

    public String getBankName() {
        return this.bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankAddress() {
        return this.bankAddress;
    }

    public void setBankAddress(String bankAddress) {
        this.bankAddress = bankAddress;
    }

    /**
     * The SWIFT value is not checked for length or characters here; any string, null included, is
     * kept.
     */
    public String getSwiftNo() {
        return this.swiftNo;
    }

    public void setSwiftNo(String swiftNo) {
        this.swiftNo = swiftNo;
    }

    /**
     * Kept as a String so leading zeros survive: "00123" stays "00123", where a numeric type would
     * give 123.
     */
    public String getAccountNo() {
        return this.accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    /**
     * Transfer bank values are independent of the main bank values; setting one pair does not
     * clear the other.
     */
    public String getTransferBankName() {
        return this.transferBankName;
    }

    public void setTransferBankName(String transferBankName) {
        this.transferBankName = transferBankName;
    }

    public String getTransferSwiftNo() {
        return this.transferSwiftNo;
    }

    public void setTransferSwiftNo(String transferSwiftNo) {
        this.transferSwiftNo = transferSwiftNo;
    }

    /**
     * Accessors keep the peyee spelling of their fields, so property names derived from them read
     * peyeeName, peyeeAddress and peyeeCountry.
     */
    public String getPeyeeName() {
        return this.peyeeName;
    }

    public void setPeyeeName(String peyeeName) {
        this.peyeeName = peyeeName;
    }

    public String getPeyeeAddress() {
        return this.peyeeAddress;
    }

    public void setPeyeeAddress(String peyeeAddress) {
        this.peyeeAddress = peyeeAddress;
    }

    public String getPeyeeCountry() {
        return this.peyeeCountry;
    }

    public void setPeyeeCountry(String peyeeCountry) {
        this.peyeeCountry = peyeeCountry;
    }

    /**
     * Integer rather than int, so null means never set and is distinct from 0; no range is
     * enforced, so any integer is accepted.
     */
    public Integer getIsChina() {
        return this.isChina;
    }

    public void setIsChina(Integer isChina) {
        this.isChina = isChina;
    }

}
