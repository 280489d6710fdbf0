package com.elvirio.base.bean.api.main;

import java.io.Serializable;

/**
 * Brand of a goods in the esproduct list.
 */
public class BrandBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
