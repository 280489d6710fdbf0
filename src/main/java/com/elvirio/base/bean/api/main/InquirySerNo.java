package com.elvirio.base.bean.api.main;

import java.io.Serializable;

/**
 * A reserved inquiry: its serial number and, for the agent draft, its id.
 */
public class InquirySerNo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String serial_no;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSerial_no() {
        return serial_no;
    }

    public void setSerial_no(String serial_no) {
        this.serial_no = serial_no;
    }
}
