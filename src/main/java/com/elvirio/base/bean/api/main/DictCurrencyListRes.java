/*
 * Wraps the currency list in a BaseRes subclass whose nested bean holds one code per entry.
 */
package com.elvirio.base.bean.api.main;

import com.elvirio.base.bean.api.BaseRes;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of Mall/dict/currencylist: the currencies, each named by bn.
 */
public class DictCurrencyListRes extends BaseRes {
    private static final long serialVersionUID = 1L;

    /**
     * Stored and returned as the same list reference, not copied, and null until set; a missing
     * list and an empty list are different states.
     */
    private List<DictCurrencyListBean> data;

    public List<DictCurrencyListBean> getData() {
        return data;
    }

    public void setData(List<DictCurrencyListBean> data) {
        this.data = data;
    }

    /**
     * One currency.
     */
    public static class DictCurrencyListBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private String bn;

        public String getBn() {
            return bn;
        }

        public void setBn(String bn) {
            this.bn = bn;
        }
    }
}
