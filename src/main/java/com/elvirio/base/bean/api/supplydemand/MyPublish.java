package com.elvirio.base.bean.api.supplydemand;

import java.io.Serializable;

/**
 * One item published by the user (MyPublishRes and VerifyListRes lists). The app reads none of
 * its fields.
 */
public class MyPublish implements Serializable {
    private static final long serialVersionUID = 1L;
}
