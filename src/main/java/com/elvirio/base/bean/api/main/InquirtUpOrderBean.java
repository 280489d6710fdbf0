/*
 * Holds the inquiry data that InquirtUpOrderRes returns in its data field. It shares many field
 * names with InquirtUpOrderReq but stands alone: it extends no base class and is not Serializable.
 * Each field has a getter and setter that store and return values unchanged, so unset fields read
 * as null. The two lists and the contact object are kept by reference, so changes made through a
 * returned list show up in this bean.
 */
package com.elvirio.base.bean.api.main;

import java.util.List;

public class InquirtUpOrderBean {
    private String inquiry_source;
    private String trade_terms_bn;
    private String cur_bn;
    private String country_bn;
    private String area_bn;
    private String buyer_id;
    private String buyer_name;
    private String buyer_code;
    private String to_country;
    private String to_port;
    private String destination;
    /**
     * The deadline is kept as text with no format check, so any parsing falls to the code that
     * reads it.
     */
    private String quote_deadline;
    private String quote_notes;
    private String trans_mode_bn;
    /**
     * This uses the same element type as sku_list in InquirtUpOrderReq, so a list can be moved
     * between the two without conversion.
     */
    private List<ARRSKuBean> sku_list;
    /**
     * This is a FilesAttachBean list, the type InquirtUpOrderReq uses for both attach_list and
     * files_attach, but only one such list exists here.
     */
    private List<FilesAttachBean> attach_list;
    private Contact contact;

    /**
     * Returns the stored Contact itself, so edits made through it change this bean.
     */
    public Contact getContact() {
        return contact;
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }

    /**
     * Like the other fields, this starts as null and is set only through setPayment_mode.
     */
    private String payment_mode;
    private String serial_no;

    public String getSerial_no() {
        return serial_no;
    }

    public void setSerial_no(String serial_no) {
        this.serial_no = serial_no;
    }

    public String getInquiry_source() {
        return inquiry_source;
    }

    public void setInquiry_source(String inquiry_source) {
        this.inquiry_source = inquiry_source;
    }

    public String getTrade_terms_bn() {
        return trade_terms_bn;
    }

    public void setTrade_terms_bn(String trade_terms_bn) {
        this.trade_terms_bn = trade_terms_bn;
    }

    public String getPayment_mode() {
        return payment_mode;
    }

    public void setPayment_mode(String payment_mode) {
        this.payment_mode = payment_mode;
    }

    public String getCountry_bn() {
        return country_bn;
    }

    public void setCountry_bn(String country_bn) {
        this.country_bn = country_bn;
    }

    public String getArea_bn() {
        return area_bn;
    }

    public void setArea_bn(String area_bn) {
        this.area_bn = area_bn;
    }

    public String getBuyer_id() {
        return buyer_id;
    }

    public void setBuyer_id(String buyer_id) {
        this.buyer_id = buyer_id;
    }

    public String getBuyer_name() {
        return buyer_name;
    }

    public void setBuyer_name(String buyer_name) {
        this.buyer_name = buyer_name;
    }

    public String getBuyer_code() {
        return buyer_code;
    }

    public void setBuyer_code(String buyer_code) {
        this.buyer_code = buyer_code;
    }

    public String getTo_country() {
        return to_country;
    }

    public void setTo_country(String to_country) {
        this.to_country = to_country;
    }

    public String getTo_port() {
        return to_port;
    }

    public void setTo_port(String to_port) {
        this.to_port = to_port;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getQuote_deadline() {
        return quote_deadline;
    }

    public void setQuote_deadline(String quote_deadline) {
        this.quote_deadline = quote_deadline;
    }

    public String getQuote_notes() {
        return quote_notes;
    }

    public void setQuote_notes(String quote_notes) {
        this.quote_notes = quote_notes;
    }

    public String getTrans_mode_bn() {
        return trans_mode_bn;
    }

    public void setTrans_mode_bn(String trans_mode_bn) {
        this.trans_mode_bn = trans_mode_bn;
    }

    /**
     * Hands back the live list, so adding or removing elements through it changes this bean
     * without calling setSku_list.
     */
    public List<ARRSKuBean> getSku_list() {
        return sku_list;
    }

    public void setSku_list(List<ARRSKuBean> sku_list) {
        this.sku_list = sku_list;
    }

    public List<FilesAttachBean> getAttach_list() {
        return attach_list;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list are seen
     * here too.
     */
    public void setAttach_list(List<FilesAttachBean> attach_list) {
        this.attach_list = attach_list;
    }

    public String getCur_bn() {
        return cur_bn;
    }

    public void setCur_bn(String cur_bn) {
        this.cur_bn = cur_bn;
    }
}
