/*
 * Request carrying seven String fields for creating or editing a logistics inquiry, extending
 * BaseReq. The fields are independent and unvalidated, stay null until set, and each getter
 * returns the last value passed to its setter.
 */
package com.elvirio.base.bean.api.main;

import com.elvirio.base.bean.api.BaseReq;

/**
 * 新建或编辑物流询单请求
 */
public class MallEditUlogisticsReq extends BaseReq {
    /**
     * 交货方式
     */
    private String trade_terms_bn;
    /**
     * 起运国
     */
    private String country_bn;
    /**
     * 起运地
     */
    private String city;
    /**
     * 目的国
     */
    private String to_country_bn;
    /**
     * 目的地
     */
    private String to_port_bn;
    /**
     * 币种
     */
    private String currency_bn;
    /**
     * 支付方式
     */
    private String payment_mode;

    /**
     * These field names differ from the inquiry requests, for example to_country_bn against
     * to_country and currency_bn against cur_bn, so values copied between them need explicit
     * mapping.
     */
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

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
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

    /**
     * Stored as given; no currency code format is checked here.
     */
    public String getCurrency_bn() {
        return currency_bn;
    }

    public void setCurrency_bn(String currency_bn) {
        this.currency_bn = currency_bn;
    }

    /**
     * Any payment mode text is accepted, including null or empty.
     */
    public String getPayment_mode() {
        return payment_mode;
    }

    public void setPayment_mode(String payment_mode) {
        this.payment_mode = payment_mode;
    }
}
