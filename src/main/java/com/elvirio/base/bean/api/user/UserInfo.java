/*
 * Serializable buyer profile of sixteen String fields: identifiers, names, contact details, level,
 * purchase amount, product intent, business scope, two status values and three country values.
 * Every value, even the amount and level, stays text, so any numeric use needs parsing by the
 * caller. Each field has a plain getter and setter whose name keeps the field's underscore, such
 * as getCountry_bn.
 */
package com.elvirio.base.bean.api.user;

import java.io.Serializable;

public class UserInfo implements Serializable {

    /**
     * Identifiers are held as strings, so leading zeros or non-digit characters pass through
     * unchanged.
     */
    private String agent_id;
    private String buyer_no;
    /**
     * Account email, stored apart from official_email; the two are set independently and neither
     * fills the other.
     */
    private String email;
    /**
     * Display name, distinct from name; nothing here copies one into the other when it is null.
     */
    private String show_name;
    private String name;
    private String buyer_level;
    /**
     * Amount kept as text with no unit, format or range checked, so callers must parse it and
     * handle null.
     */
    private String purchase_amount;
    private String intent_product;
    private String biz_scope;
    /**
     * ustatus is a separate field from status; setting one never changes the other.
     */
    private String ustatus;
    private String official_phone;
    private String official_email;
    private String country_bn;
    /**
     * country_bn, country_name and country_cn are three independent values; none is derived from
     * another, so they can disagree if set separately.
     */
    private String country_name;
    private String country_cn;
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCountry_cn() {
        return country_cn;
    }

    public void setCountry_cn(String country_cn) {
        this.country_cn = country_cn;
    }

    public String getCountry_name() {
        return country_name;
    }

    public void setCountry_name(String country_name) {
        this.country_name = country_name;
    }

    /**
     * Returns the stored value as is, null until setCountry_bn runs.
     */
    public String getCountry_bn() {
        return country_bn;

    }

    public String getOfficial_email() {
        return official_email;
    }

    public void setOfficial_email(String official_email) {
        this.official_email = official_email;
    }

    public void setCountry_bn(String country_bn) {
        this.country_bn = country_bn;
    }

    public String getOfficial_phone() {
        return official_phone;
    }

    public void setOfficial_phone(String official_phone) {
        this.official_phone = official_phone;
    }

    public String getUstatus() {
        return ustatus;
    }

    public void setUstatus(String ustatus) {
        this.ustatus = ustatus;
    }

    public String getBiz_scope() {
        return biz_scope;
    }

    public void setBiz_scope(String biz_scope) {
        this.biz_scope = biz_scope;
    }

    public String getIntent_product() {
        return intent_product;
    }

    public void setIntent_product(String intent_product) {
        this.intent_product = intent_product;
    }

    public String getPurchase_amount() {
        return purchase_amount;
    }

    public void setPurchase_amount(String purchase_amount) {
        this.purchase_amount = purchase_amount;
    }

    public String getBuyer_level() {
        return buyer_level;
    }

    public void setBuyer_level(String buyer_level) {
        this.buyer_level = buyer_level;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShow_name() {
        return show_name;
    }

    public void setShow_name(String show_name) {
        this.show_name = show_name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getBuyer_no() {
        return buyer_no;
    }

    public void setBuyer_no(String buyer_no) {
        this.buyer_no = buyer_no;
    }

    public String getAgent_id() {
        return agent_id;
    }

    public void setAgent_id(String agent_id) {
        this.agent_id = agent_id;
    }

}
