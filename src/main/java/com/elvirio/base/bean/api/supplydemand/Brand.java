package com.elvirio.base.bean.api.supplydemand;

import java.io.Serializable;

/**
 * A brand of the goods filter (supplyDemand/brandList).
 */
public class Brand implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
