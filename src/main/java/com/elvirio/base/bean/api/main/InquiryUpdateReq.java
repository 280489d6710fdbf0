/*
 * Carries the editable fields of an existing inquiry as a mutable request extending BaseReq, with
 * id and serial_no identifying it. It holds a narrower field set than the create request, and its
 * attachments live in attach_list, typed as ArrayList rather than List. Every value is a String or
 * that list, none is validated or defaulted, and each getter returns what its setter last stored.
 */
package com.elvirio.base.bean.api.main;

import com.elvirio.base.bean.api.BaseReq;

import java.util.ArrayList;

/**
 * 编辑客户询单
 */
public class InquiryUpdateReq extends BaseReq {
    /**
     * Takes effect only if the class is Serializable through its supertype; a fixed value stops
     * the runtime from deriving one from the class shape, so adding fields does not by itself
     * change it.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 询单ID
     */
    private String id;
    /**
     * 询单流水号：
     */
    private String serial_no;

    /**
     * The create request has buyer_no and no buyer_id, so code moving values between the two
     * requests must map this field explicitly.
     */
    private String buyer_id;
    private String buyer_code;
    private String buyer_name;
    private String country_bn;
    private String area_bn;
    /**
     * quote_deadline is text, not a date, so no format or range check happens in this class.
     */
    private String quote_deadline;
    private String quote_notes;
    /**
     * Typed as ArrayList, so setAttach_list accepts only that class and not other List types; the
     * list is stored by reference, not copied.
     */
    private ArrayList<FilesAttachBean> attach_list;
    /**
     * The trade, payment and transport fields below are plain text; any value, null included, is
     * stored unchanged.
     */
    private String trade_terms_bn;
    private String payment_mode;
    private String trans_mode_bn;
    private String to_country;
    private String to_port;
    private String destination;
    /**
     * agent_id and org_id, like every other field, have no constructor logic or defaults and must
     * be set explicitly.
     */
    private String agent_id;
    private String org_id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSerial_no() {
        return serial_no;
    }

    public void setSerial_no(String serial_no) {
        this.serial_no = serial_no;
    }

    public String getBuyer_id() {
        return buyer_id;
    }

    public void setBuyer_id(String buyer_id) {
        this.buyer_id = buyer_id;
    }

    public String getBuyer_code() {
        return buyer_code;
    }

    public void setBuyer_code(String buyer_code) {
        this.buyer_code = buyer_code;
    }

    public String getBuyer_name() {
        return buyer_name;
    }

    public void setBuyer_name(String buyer_name) {
        this.buyer_name = buyer_name;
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

    public ArrayList<FilesAttachBean> getAttach_list() {
        return attach_list;
    }

    public void setAttach_list(ArrayList<FilesAttachBean> attach_list) {
        this.attach_list = attach_list;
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

    public String getTrans_mode_bn() {
        return trans_mode_bn;
    }

    public void setTrans_mode_bn(String trans_mode_bn) {
        this.trans_mode_bn = trans_mode_bn;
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

    public String getAgent_id() {
        return agent_id;
    }

    public void setAgent_id(String agent_id) {
        this.agent_id = agent_id;
    }

    public String getOrg_id() {
        return org_id;
    }

    public void setOrg_id(String org_id) {
        this.org_id = org_id;
    }
}
