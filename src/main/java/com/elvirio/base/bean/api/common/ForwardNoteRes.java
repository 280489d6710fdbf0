package com.elvirio.base.bean.api.common;

import com.elvirio.base.bean.api.BaseRes;

/**
 * Answer of common/forwardNote. It carries no field of its own.
 */
public class ForwardNoteRes extends BaseRes {
    private static final long serialVersionUID = 1L;
}
