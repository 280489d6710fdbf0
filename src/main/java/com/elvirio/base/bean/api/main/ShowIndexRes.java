/*
 * Response type adding no fields to BaseRes beyond a serialVersionUID.
 */
package com.elvirio.base.bean.api.main;

import com.elvirio.base.bean.api.BaseRes;

public class ShowIndexRes extends BaseRes {

    private static final long serialVersionUID = 1L;
}
