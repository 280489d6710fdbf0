/*
 * Holds one customer row as string fields with plain accessors. Each getter returns exactly the
 * value last set, or null if none was set.
 */
package com.elvirio.base.bean.api.main;

import java.io.Serializable;

/**
 * A customer of the agent (App/buyer/list); created_by is the agent that owns the customer.
 */
public class BuyerList implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * A string even when it looks numeric, so comparisons must use equals rather than ==.
     */
    private String id;
    private String name;
    private String buyer_code;
    private String buyer_no;
    private String country_bn;
    /**
     * Stored as given; the bean itself never compares it with any current user.
     */
    private String created_by;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBuyer_code() {
        return buyer_code;
    }

    public void setBuyer_code(String buyer_code) {
        this.buyer_code = buyer_code;
    }

    public String getBuyer_no() {
        return buyer_no;
    }

    public void setBuyer_no(String buyer_no) {
        this.buyer_no = buyer_no;
    }

    public String getCountry_bn() {
        return country_bn;
    }

    public void setCountry_bn(String country_bn) {
        this.country_bn = country_bn;
    }

    public String getCreated_by() {
        return created_by;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }
}
