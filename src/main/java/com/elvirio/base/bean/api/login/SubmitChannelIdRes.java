/*
 * Response for submitting a channel id, with only BaseRes fields.
 */
package com.elvirio.base.bean.api.login;

import com.elvirio.base.bean.api.BaseRes;

public class SubmitChannelIdRes extends BaseRes{
    private static final long serialVersionUID = 1L;
}
