/*
 * Adds to BaseRes a data field carrying a list of CountryListTall entries, which stays null until
 * setData is called.
 */
package com.elvirio.base.bean.api.main;

import com.elvirio.base.bean.api.BaseRes;

import java.util.List;

public class DictCountryListRes extends BaseRes {
    private List<CountryListTall> data;

    public List<CountryListTall> getData() {
        return data;
    }

    public void setData(List<CountryListTall> data) {
        this.data = data;
    }
}
