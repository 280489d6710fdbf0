/*
 * Extends BaseReq with the fields of an inquiry request: mostly text, plus lists of SKUs and
 * attachments and two contact objects. Accessors store and return values unchanged, so unset
 * reference fields read as null and inquiry_type reads as 0. Several pairs hold similar data in
 * separate fields: sku_list and arr_sku, attach_list and files_attach, contact and arr_contact.
 * Setting one never fills its partner, so the sender must set whichever one the request needs.
 * Many field names and types repeat those in InquirtUpOrderBean, so values can be copied across
 * one by one.
 */
package com.elvirio.base.bean.api.main;

import com.elvirio.base.bean.api.BaseReq;
import com.elvirio.base.bean.api.goodsinfo.GoodsSpecification;

import java.util.List;

public class InquirtUpOrderReq extends BaseReq {

    /**
     * This is kept apart from country_bn and contact_country, and each of the three is set on its
     * own.
     */
    private String phone_country;
    private String country_bn;
    private String adhoc_request;
    private String contact_country;
    private String id;
    private String buyer_code;
    private String buyer_id;
    private String cur_bn;
    private String inquiry_source;
    private String trade_terms_bn;
    private String payment_mode;
    /**
     * This is carried as an ordinary String field beside whatever BaseReq holds, and nothing here
     * checks or fills it.
     */
    private String token;
    private String serial_no;
    /**
     * This is a GoodsSpecification list, a different element type from sku_list below, so the two
     * cannot hold each other's items.
     */
    private List<GoodsSpecification> arr_sku;
    private String quote_deadline;
    private String inquiry_no;
    private String destination;
    private String area_bn;
    private String quote_notes;
    private String trans_mode_bn;
    /**
     * This is an int, so it defaults to 0, and an unset value cannot be told apart from an
     * explicit 0.
     */
    private int inquiry_type;
    /**
     * This is an ARRSKuBean list, the same element type InquirtUpOrderBean uses, so a request's
     * sku_list can be passed straight to that bean.
     */
    private List<ARRSKuBean> sku_list;
    private List<FilesAttachBean> attach_list;
    /**
     * This has the same FilesAttachBean type as attach_list, but the two lists are independent and
     * may differ in content.
     */
    private List<FilesAttachBean> files_attach;
    private String to_country;
    private String buyer_name;
    /**
     * This is separate from buyer_id, buyer_code and buyer_name, and none of them is derived from
     * another.
     */
    private String buyer_no;
    private String agent_id;
    private String org_id;
    private String to_port;
    private Contact contact;
    /**
     * ArrContact and the Contact above are distinct types held in separate fields.
     */
    private ArrContact arr_contact;

    public String getPhone_country() {
        return phone_country;
    }

    public void setPhone_country(String phone_country) {
        this.phone_country = phone_country;
    }

    public String getCountry_bn() {
        return country_bn;
    }

    public void setCountry_bn(String country_bn) {
        this.country_bn = country_bn;
    }

    public String getAdhoc_request() {
        return adhoc_request;
    }

    public void setAdhoc_request(String adhoc_request) {
        this.adhoc_request = adhoc_request;
    }

    public String getContact_country() {
        return contact_country;
    }

    public void setContact_country(String contact_country) {
        this.contact_country = contact_country;
    }

    public String getBuyer_id() {
        return buyer_id;
    }

    public void setBuyer_id(String buyer_id) {
        this.buyer_id = buyer_id;
    }

    public String getCur_bn() {
        return cur_bn;
    }

    public void setCur_bn(String cur_bn) {
        this.cur_bn = cur_bn;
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

    public String getBuyer_name() {
        return buyer_name;
    }

    public void setBuyer_name(String buyer_name) {
        this.buyer_name = buyer_name;
    }

    public String getBuyer_no() {
        return buyer_no;
    }

    public void setBuyer_no(String buyer_no) {
        this.buyer_no = buyer_no;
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

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPayment_mode() {
        return payment_mode;
    }

    public void setPayment_mode(String payment_mode) {
        this.payment_mode = payment_mode;
    }

    public String getSerial_no() {
        return serial_no;
    }

    public void setSerial_no(String serial_no) {
        this.serial_no = serial_no;
    }

    public String getQuote_deadline() {
        return quote_deadline;
    }

    public void setQuote_deadline(String quote_deadline) {
        this.quote_deadline = quote_deadline;
    }

    public String getInquiry_no() {
        return inquiry_no;
    }

    public void setInquiry_no(String inquiry_no) {
        this.inquiry_no = inquiry_no;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBuyer_code() {
        return buyer_code;
    }

    public void setBuyer_code(String buyer_code) {
        this.buyer_code = buyer_code;
    }

    public String getArea_bn() {
        return area_bn;
    }

    public void setArea_bn(String area_bn) {
        this.area_bn = area_bn;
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

    public String getQuote_notes() {
        return quote_notes;
    }

    public void setQuote_notes(String quote_notes) {
        this.quote_notes = quote_notes;
    }

    public List<FilesAttachBean> getAttach_list() {
        return attach_list;
    }

    /**
     * Stores the list reference as given and leaves files_attach unchanged.
     */
    public void setAttach_list(List<FilesAttachBean> attach_list) {
        this.attach_list = attach_list;
    }

    public List<FilesAttachBean> getFiles_attach() {
        return files_attach;
    }

    public void setFiles_attach(List<FilesAttachBean> files_attach) {
        this.files_attach = files_attach;
    }

    public List<ARRSKuBean> getSku_list() {
        return sku_list;
    }

    /**
     * Stores the caller's list as given, with no copy and no null check.
     */
    public void setSku_list(List<ARRSKuBean> sku_list) {
        this.sku_list = sku_list;
    }


    /**
     * Returns the live list, so edits made through it change this request without calling
     * setArr_sku.
     */
    public List<GoodsSpecification> getArr_sku() {
        return arr_sku;
    }

    public void setArr_sku(List<GoodsSpecification> arr_sku) {
        this.arr_sku = arr_sku;
    }



    public String getTrans_mode_bn() {
        return trans_mode_bn;
    }

    public void setTrans_mode_bn(String trans_mode_bn) {
        this.trans_mode_bn = trans_mode_bn;
    }

    /**
     * Reads 0 until setInquiry_type is called.
     */
    public int getInquiry_type() {
        return inquiry_type;
    }

    public void setInquiry_type(int inquiry_type) {
        this.inquiry_type = inquiry_type;
    }

    /**
     * Returns null until setArr_contact is called, and setContact does not affect it.
     */
    public ArrContact getArr_contact() {
        return arr_contact;
    }

    public void setArr_contact(ArrContact arr_contact) {
        this.arr_contact = arr_contact;
    }

    public Contact getContact() {
        return contact;
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }
}
