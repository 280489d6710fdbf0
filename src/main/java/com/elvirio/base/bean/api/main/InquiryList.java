/*
 * Holds one row of the inquiry list as eight string fields with plain accessors. Status codes,
 * dates and counts are all kept as text, so any parsing, sorting or comparison happens outside
 * this class.
 */
package com.elvirio.base.bean.api.main;

import java.io.Serializable;

/**
 * An inquiry of the agent list (App/inquiry/list); created_at is "yyyy-MM-dd HH:mm:ss".
 */
public class InquiryList implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String serial_no;
    /**
     * Two independent status strings; no code here keeps them in step with each other.
     */
    private String status;
    private String quote_status;
    private String trade_terms_bn;
    /**
     * Text, not a date type, so ordering or comparing deadlines needs parsing outside this class.
     */
    private String quote_deadline;
    /**
     * A string count; "0" and null are distinct values, and neither is converted.
     */
    private String quantity;
    /**
     * Kept as text and never checked against the pattern given in the class comment, so a value in
     * another format passes through unchanged.
     */
    private String created_at;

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

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }
}
