/*
 * Holds a user's delivery preferences as six codes with plain accessors. Each field is
 * independent: setting a port does not change the destination country, and the class does not
 * check that any of them match.
 */
package com.elvirio.base.bean.api.main;

import java.io.Serializable;

/**
 * Delivery preferences of the user (Mall/Mall/getUlogisticsInfo).
 */
public class MallEditUlogisticsBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String trade_terms_bn;
    /**
     * country_bn and to_country_bn are separate fields, and setting one leaves the other as it
     * was.
     */
    private String country_bn;
    private String to_country_bn;
    private String to_port_bn;
    private String currency_bn;
    /**
     * Free text; no fixed set of values is enforced here.
     */
    private String payment_mode;

    public String getTrade_terms_bn() {
        return trade_terms_bn;
    }

    public void setTrade_terms_bn(String trade_terms_bn) {
        this.trade_terms_bn = trade_terms_bn;
    }

    public String getCountry_bn() {
        return country_bn;
    }

    public void setCountry_bn(String country_bn) {
        this.country_bn = country_bn;
    }

    public String getTo_country_bn() {
        return to_country_bn;
    }

    public void setTo_country_bn(String to_country_bn) {
        this.to_country_bn = to_country_bn;
    }

    public String getTo_port_bn() {
        return to_port_bn;
    }

    public void setTo_port_bn(String to_port_bn) {
        this.to_port_bn = to_port_bn;
    }

    public String getCurrency_bn() {
        return currency_bn;
    }

    public void setCurrency_bn(String currency_bn) {
        this.currency_bn = currency_bn;
    }

    public String getPayment_mode() {
        return payment_mode;
    }

    public void setPayment_mode(String payment_mode) {
        this.payment_mode = payment_mode;
    }
}
