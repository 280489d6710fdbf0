/*
 * Answer type adding to BaseRes a list of PaymentModeListBean, each holding only its bn string;
 * the getters return the stored values unchanged.
 */
package com.elvirio.base.bean.api.goods;

import com.elvirio.base.bean.api.BaseRes;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of Mall/dict/paymentmodelist: the payment modes, each named by bn.
 */
public class PaymentModeListRes extends BaseRes {
    private static final long serialVersionUID = 1L;

    /**
     * Null until set; getData returns the same list, so changes through it change this answer.
     */
    private List<PaymentModeListBean> data;

    public List<PaymentModeListBean> getData() {
        return data;
    }

    public void setData(List<PaymentModeListBean> data) {
        this.data = data;
    }

    /**
     * One payment mode.
     */
    public static class PaymentModeListBean implements Serializable {
        /**
         * A static nested class, so an instance needs no enclosing answer and serializes on its
         * own.
         */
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
