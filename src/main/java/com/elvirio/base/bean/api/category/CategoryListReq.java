/*
 * Category list request that extends BaseReq with two string fields, country_bn and show_cat_no.
 * Both are plain pass-through properties with no validation or defaults, so any field left unset
 * stays null.
 */
package com.elvirio.base.bean.api.category;

import com.elvirio.base.bean.api.BaseReq;

public class CategoryListReq extends  BaseReq {
    
    private String country_bn;
    
    private String show_cat_no;
    
    public String getCountry_bn() {
        return country_bn;
    }
    
    public void setCountry_bn(String country_bn) {
        this.country_bn = country_bn;
    }
    
    public String getShow_cat_no() {
        return show_cat_no;
    }
    
    public void setShow_cat_no(String show_cat_no) {
        this.show_cat_no = show_cat_no;
    }
    
}
