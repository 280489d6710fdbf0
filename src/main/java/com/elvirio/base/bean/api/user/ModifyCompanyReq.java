/*
 * Bundles the login token with the company fields sent when the corporate info changes; every
 * field is a string, the purchase amount included.
 */
package com.elvirio.base.bean.api.user;

import com.elvirio.base.bean.api.BaseReq;

/**
 * Request of api3/Membercenter/upUserInfo from the corporate info screen: the login token and the
 * company fields (name, country, business scope, intended products, purchase amount).
 */
public class ModifyCompanyReq extends BaseReq {
    private static final long serialVersionUID = 1L;

    /**
     * The login token travels in the body as a field of its own, next to whatever BaseReq holds.
     */
    private String token;
    private String name;
    /**
     * Snake case names are kept as they stand in the getters and setters, such as getCountry_bn.
     */
    private String country_bn;
    private String biz_scope;
    private String intent_product;
    /**
     * Text rather than a number, so a value such as "5000" must be parsed before any sum.
     */
    private String purchase_amount;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCountry_bn() {
        return country_bn;
    }

    public void setCountry_bn(String country_bn) {
        this.country_bn = country_bn;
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
}
