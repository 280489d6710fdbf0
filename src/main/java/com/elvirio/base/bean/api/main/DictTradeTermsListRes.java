/*
 * Pairs a BaseRes with a list of nested beans, each holding a trade term and a transport mode code
 * as two separate strings.
 */
package com.elvirio.base.bean.api.main;

import com.elvirio.base.bean.api.BaseRes;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of Api2/dict/TradeTermsList: the trade terms with their transport mode.
 */
public class DictTradeTermsListRes extends BaseRes {
    private static final long serialVersionUID = 1L;

    /**
     * The setter keeps the list passed in, so later changes to that list show through getData; it
     * is null until set.
     */
    private List<DictTradeTermsListBean> data;

    public List<DictTradeTermsListBean> getData() {
        return data;
    }

    public void setData(List<DictTradeTermsListBean> data) {
        this.data = data;
    }

    /**
     * One trade term.
     */
    public static class DictTradeTermsListBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private String terms;
        /**
         * Not linked to terms by any check, so each pair is only as consistent as the values set.
         */
        private String trans_mode_bn;

        public String getTerms() {
            return terms;
        }

        public void setTerms(String terms) {
            this.terms = terms;
        }

        public String getTrans_mode_bn() {
            return trans_mode_bn;
        }

        public void setTrans_mode_bn(String trans_mode_bn) {
            this.trans_mode_bn = trans_mode_bn;
        }
    }
}
