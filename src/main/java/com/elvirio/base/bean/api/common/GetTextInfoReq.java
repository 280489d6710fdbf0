package com.elvirio.base.bean.api.common;

import com.elvirio.base.bean.api.BaseReq;

/**
 * Request of common/getTextInfo: the kind of text wanted and the country code of the user.
 */
public class GetTextInfoReq extends BaseReq {
    private static final long serialVersionUID = 1L;

    private int type;
    private String countryCode;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}
