/*
 * Response type with no fields of its own beyond BaseRes.
 */
package com.elvirio.base.bean.api.group;

import com.elvirio.base.bean.api.BaseRes;

public class AddAdminRes extends BaseRes {
    private static final long serialVersionUID = 1L;
}
