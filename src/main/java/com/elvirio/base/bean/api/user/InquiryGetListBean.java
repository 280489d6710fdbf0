/*
 * Flat record of one inquiry, with each value held as a String behind a plain getter and setter
 * and no checks, defaults or links between fields. Numbers, deadlines, flags and ids all arrive
 * and leave as text, so any parsing or comparison is left to the caller. Unlike the beans
 * alongside it, it extends no base class and does not implement Serializable.
 */
package com.elvirio.base.bean.api.user;

public class InquiryGetListBean {
    /**
     * Two independent status values; setting one never changes the other, and neither is checked
     * against a fixed set.
     */
    private String inquiry_status;
    private String quote_status;
    private String inquiry_no;
    /**
     * Stored as received; no lookup or validation is done on it.
     */
    private String trade_terms_bn;
    /**
     * Kept as text with no parsing, so comparing two deadlines as strings only follows time order
     * when both use the same fixed-width format.
     */
    private String quote_deadline;
    /**
     * Quantity as text: "10" and "10.0" are different values here, and sorting as text puts "9"
     * after "10".
     */
    private String quantity;
    /**
     * Creation time as unparsed text, in whatever format and time zone the sender used.
     */
    private String created_at;
    /**
     * The record key is a String, so equality must use equals, and "007" and "7" count as
     * different ids.
     */
    private String id;
    private String serial_no;
    private String inquiry_source;
    /**
     * Buyer id, code and name are separate fields, and nothing here keeps them consistent with
     * each other.
     */
    private String buyer_id;
    private String buyer_code;
    private String buyer_name;
    /**
     * Country and area are kept apart; nothing here relates the two values.
     */
    private String country_bn;
    private String area_bn;
    private String trans_mode_bn;
    /**
     * Origin and destination fields are independent strings, each null until its own setter runs.
     */
    private String from_country;
    private String from_port;
    private String to_country;
    private String to_port;
    private String destination;
    private String dispatch_place;
    private String payment_mode;

    /**
     * Held as given; nothing here pairs it with an amount, since the record has no amount field.
     */
    private String cur_bn;
    private String project_name;
    /**
     * Flags are text, so a caller testing them must compare against the exact string the source
     * sends; null, "" and "0" are all distinct here.
     */
    private String bid_flag;
    private String kerui_flag;
    /**
     * Free-text fields with no length limit imposed here.
     */
    private String project_basic_info;
    private String quote_notes;
    private String adhoc_request;
    /**
     * Identifier fields for agents, organisations and the quote are all Strings, and none is
     * resolved to an object here.
     */
    private String now_agent_id;
    private String inflow_time;
    private String agent_id;
    private String erui_id;
    private String org_id;
    private String quote_id;
    private String check_org_id;
    private String logi_org_id;
    private String logi_agent_id;
    private String logi_check_id;
    private String remind;
    private String status;
    /**
     * Audit values for who created, updated and checked the record and when, all plain text; the
     * class never fills them itself, so they stay null unless a setter or mapper sets them.
     */
    private String created_by;
    private String updated_by;
    private String updated_at;
    private String checked_by;
    private String checked_at;
    /**
     * Kept as text only; the class does not hide or filter a record whose flag is set.
     */
    private String deleted_flag;
    private String inquiry_type;

    /**
     * Accessor names keep the underscores, so JavaBeans introspection sees properties such as
     * inquiry_status; renaming a field's getter changes that property name.
     */
    public String getInquiry_status() {
        return inquiry_status;
    }

    /**
     * Setters store the argument as is, including null or empty strings; no trimming happens.
     */
    public void setInquiry_status(String inquiry_status) {
        this.inquiry_status = inquiry_status;
    }

    public String getQuote_status() {
        return quote_status;
    }

    public void setQuote_status(String quote_status) {
        this.quote_status = quote_status;
    }

    public String getInquiry_no() {
        return inquiry_no;
    }

    public void setInquiry_no(String inquiry_no) {
        this.inquiry_no = inquiry_no;
    }

    public String getTrade_terms_bn() {
        return trade_terms_bn;
    }

    public void setTrade_terms_bn(String trade_terms_bn) {
        this.trade_terms_bn = trade_terms_bn;
    }

    public String getQuote_deadline() {
        return quote_deadline;
    }

    public void setQuote_deadline(String quote_deadline) {
        this.quote_deadline = quote_deadline;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    /**
     * Returns the stored text unchanged; turning it into a time is left to the caller.
     */
    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getId() {
        return id;
    }

    /**
     * Replaces the key without any checks, so two beans can end up holding the same id.
     */
    public void setId(String id) {
        this.id = id;
    }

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

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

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

    public String getCreated_by() {
        return created_by;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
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
     * Returns null when never set, which callers must tell apart from any explicit flag value.
     */
    public String getDeleted_flag() {
        return deleted_flag;
    }

    public void setDeleted_flag(String deleted_flag) {
        this.deleted_flag = deleted_flag;
    }

    public String getInquiry_type() {
        return inquiry_type;
    }

    /**
     * Like every other setter here, it has no effect on the other fields.
     */
    public void setInquiry_type(String inquiry_type) {
        this.inquiry_type = inquiry_type;
    }
}
