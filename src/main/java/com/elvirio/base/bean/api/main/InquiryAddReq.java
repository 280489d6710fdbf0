/*
 * Carries the fields for creating an inquiry as one mutable request object that extends BaseReq.
 * Every scalar value, including quantity, times, ids and flags, is held as a String, and two lists
 * hold attachments and SKU entries. No field is checked, parsed or defaulted here, so each stays
 * null until its setter runs, and each getter returns what that setter last stored. The accessor
 * names keep the fields' underscore spelling, so bean-style property names match the field names
 * and renaming only one side breaks that pairing.
 */
package com.elvirio.base.bean.api.main;

import com.elvirio.base.bean.api.BaseReq;

import java.util.List;

/**
 * 创建询单
 */
public class InquiryAddReq extends BaseReq {
    /**
     * 客商手机号(客户代码/手机号/邮箱)
     */
    private String buyer_no;

    /**
     * Kept as raw text with no date or time format parsed or enforced, so the caller must supply
     * whatever form the receiving side expects.
     */
    private String inflow_time;
    /**
     * 供应商用户 ID
     */
    private String agent_id;
    /**
     * 事业部经理ID
     */
    private String erui_id;
    /**
     * 事业部ID
     */
    private String org_id;

    /**
     * Separate from buyer_no: the two are stored and read independently, and setting one never
     * fills the other.
     */
    private String buyer_code;

    /**
     * Stored as given; an empty or null name is accepted without complaint.
     */
    private String buyer_name;
    /**
     * 国家简称
     */
    private String country_bn;
    /**
     * 市场区域简称
     */
    private String area_bn;

    /**
     * Stored beside the from and to country and port fields, but none of these is derived from
     * another, so each must be set on its own.
     */
    private String dispatch_place;

    /**
     * Any text, including null or empty, is accepted; there is no check against a list of allowed
     * terms.
     */
    private String trade_terms_bn;
    /**
     * 运输方式简
     */
    private String trans_mode_bn;
    /**
     * 起运国家简称
     */
    private String from_country;
    /**
     * 起运口岸简称
     */
    private String from_port;
    /**
     * 目的国家简称
     */
    private String to_country;
    /**
     * 目的口岸简称
     */
    private String to_port;
    /**
     * 目的地
     */
    private String destination;
    /**
     * 数量
     */
    private String quantity;

    /**
     * Attachment list held by reference: setFiles_attach keeps the caller's own list object, so
     * later changes to that list show through getFiles_attach.
     */
    private List<FilesAttachBean> files_attach;

    /**
     * serial_no and inquiry_no are independent fields; assigning one leaves the other unchanged,
     * so a request that needs both must set both.
     */
    private String serial_no;
    /**
     * 询单编号：
     */
    private String inquiry_no;
    /**
     * 来源
     */
    private String inquiry_source;

    /**
     * id and inquiry_id are likewise kept apart, and no accessor copies one into the other.
     */
    private String id;
    /**
     * 客户询单ID
     */
    private String inquiry_id;

    /**
     * Accepted as any text; no set of payment modes is enforced in this class.
     */
    private String payment_mode;
    /**
     * 报价币种
     */
    private String cur_bn;
    /**
     * 报价截至日期
     */
    private String quote_deadline;
    /**
     * 项目名称
     */
    private String project_name;
    /**
     * 是否投标
     */
    private String bid_flag;
    /**
     * 是否有科瑞融资需求
     */
    private String kerui_flag;
    /**
     * 项目基本信息
     */
    private String project_basic_info;
    /**
     * 报价备注
     */
    private String quote_notes;
    /**
     * 是否允许非常规报价
     */
    private String adhoc_request;

    /**
     * Held separately from agent_id; nothing here relates the two, so changing agent_id leaves
     * now_agent_id as it was.
     */
    private String now_agent_id;

    /**
     * The status, audit and logistics fields that follow are all plain Strings with no defaults;
     * status and flag values are not validated, and the created, updated and checked times are not
     * parsed.
     */
    private String remind;
    private String status;
    private String quote_status;
    private String created_by;
    private String created_at;
    private String updated_by;
    private String updated_at;
    private String checked_by;
    private String checked_at;
    private String deleted_flag;
    /**
     * SKU entries, stored by reference like files_attach; the field is null, not an empty list,
     * when it was never set.
     */
    private List<ARRSKuBean> sku;
    private String check_org_id;
    private String logi_org_id;
    private String logi_agent_id;
    private String logi_check_id;
    private String quote_id;

    public List<FilesAttachBean> getFiles_attach() {
        return files_attach;
    }

    public void setFiles_attach(List<FilesAttachBean> files_attach) {
        this.files_attach = files_attach;
    }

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

    public String getInquiry_no() {
        return inquiry_no;
    }

    public void setInquiry_no(String inquiry_no) {
        this.inquiry_no = inquiry_no;
    }

    public String getInquiry_source() {
        return inquiry_source;
    }

    public void setInquiry_source(String inquiry_source) {
        this.inquiry_source = inquiry_source;
    }

    public String getBuyer_no() {
        return buyer_no;
    }

    public void setBuyer_no(String buyer_no) {
        this.buyer_no = buyer_no;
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

    public String getTrade_terms_bn() {
        return trade_terms_bn;
    }

    public void setTrade_terms_bn(String trade_terms_bn) {
        this.trade_terms_bn = trade_terms_bn;
    }

    public String getTrans_mode_bn() {
        return trans_mode_bn;
    }

    public void setTrans_mode_bn(String trans_mode_bn) {
        this.trans_mode_bn = trans_mode_bn;
    }

    public String getFrom_country() {
        return from_country;
    }

    public void setFrom_country(String from_country) {
        this.from_country = from_country;
    }

    public String getFrom_port() {
        return from_port;
    }

    public void setFrom_port(String from_port) {
        this.from_port = from_port;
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

    public String getDispatch_place() {
        return dispatch_place;
    }

    public void setDispatch_place(String dispatch_place) {
        this.dispatch_place = dispatch_place;
    }

    public String getPayment_mode() {
        return payment_mode;
    }

    public void setPayment_mode(String payment_mode) {
        this.payment_mode = payment_mode;
    }

    public String getCur_bn() {
        return cur_bn;
    }

    public void setCur_bn(String cur_bn) {
        this.cur_bn = cur_bn;
    }

    /**
     * The deadline is text like the other time fields, so it is never compared with the current
     * time or checked for order here.
     */
    public String getQuote_deadline() {
        return quote_deadline;
    }

    public void setQuote_deadline(String quote_deadline) {
        this.quote_deadline = quote_deadline;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    /**
     * bid_flag, kerui_flag and adhoc_request are Strings rather than booleans, so any text is
     * accepted and what each value means is decided outside this class.
     */
    public String getBid_flag() {
        return bid_flag;
    }

    public void setBid_flag(String bid_flag) {
        this.bid_flag = bid_flag;
    }

    public String getKerui_flag() {
        return kerui_flag;
    }

    public void setKerui_flag(String kerui_flag) {
        this.kerui_flag = kerui_flag;
    }

    public String getProject_basic_info() {
        return project_basic_info;
    }

    public void setProject_basic_info(String project_basic_info) {
        this.project_basic_info = project_basic_info;
    }

    public String getQuote_notes() {
        return quote_notes;
    }

    public void setQuote_notes(String quote_notes) {
        this.quote_notes = quote_notes;
    }

    public String getAdhoc_request() {
        return adhoc_request;
    }

    public void setAdhoc_request(String adhoc_request) {
        this.adhoc_request = adhoc_request;
    }

    public String getNow_agent_id() {
        return now_agent_id;
    }

    public void setNow_agent_id(String now_agent_id) {
        this.now_agent_id = now_agent_id;
    }

    public String getInflow_time() {
        return inflow_time;
    }

    public void setInflow_time(String inflow_time) {
        this.inflow_time = inflow_time;
    }

    public String getAgent_id() {
        return agent_id;
    }

    public void setAgent_id(String agent_id) {
        this.agent_id = agent_id;
    }

    public String getErui_id() {
        return erui_id;
    }

    public void setErui_id(String erui_id) {
        this.erui_id = erui_id;
    }

    public String getOrg_id() {
        return org_id;
    }

    public void setOrg_id(String org_id) {
        this.org_id = org_id;
    }

    /**
     * quote_id is independent of id and inquiry_id; nothing in this class links a quote to the
     * inquiry.
     */
    public String getQuote_id() {
        return quote_id;
    }

    public void setQuote_id(String quote_id) {
        this.quote_id = quote_id;
    }

    public String getCheck_org_id() {
        return check_org_id;
    }

    public void setCheck_org_id(String check_org_id) {
        this.check_org_id = check_org_id;
    }

    public String getLogi_org_id() {
        return logi_org_id;
    }

    public void setLogi_org_id(String logi_org_id) {
        this.logi_org_id = logi_org_id;
    }

    public String getLogi_agent_id() {
        return logi_agent_id;
    }

    public void setLogi_agent_id(String logi_agent_id) {
        this.logi_agent_id = logi_agent_id;
    }

    public String getLogi_check_id() {
        return logi_check_id;
    }

    public void setLogi_check_id(String logi_check_id) {
        this.logi_check_id = logi_check_id;
    }

    public String getRemind() {
        return remind;
    }

    public void setRemind(String remind) {
        this.remind = remind;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getQuote_status() {
        return quote_status;
    }

    public void setQuote_status(String quote_status) {
        this.quote_status = quote_status;
    }

    public String getCreated_by() {
        return created_by;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_by() {
        return updated_by;
    }

    public void setUpdated_by(String updated_by) {
        this.updated_by = updated_by;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getChecked_by() {
        return checked_by;
    }

    public void setChecked_by(String checked_by) {
        this.checked_by = checked_by;
    }

    public String getChecked_at() {
        return checked_at;
    }

    public void setChecked_at(String checked_at) {
        this.checked_at = checked_at;
    }

    /**
     * Returned exactly as stored; this class does not hide or reject a request based on this flag.
     */
    public String getDeleted_flag() {
        return deleted_flag;
    }

    public void setDeleted_flag(String deleted_flag) {
        this.deleted_flag = deleted_flag;
    }

    /**
     * Returned as text; callers that need a number must parse it themselves and handle null or
     * non-numeric input.
     */
    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public List<ARRSKuBean> getSku() {
        return sku;
    }

    /**
     * Replaces the whole SKU list with the given reference; passing null clears it, and nothing is
     * merged with earlier entries.
     */
    public void setSku(List<ARRSKuBean> sku) {
        this.sku = sku;
    }

    public String getInquiry_id() {
        return inquiry_id;
    }

    public void setInquiry_id(String inquiry_id) {
        this.inquiry_id = inquiry_id;
    }
}
