package com.elvirio.base.bean.api.project;

import java.io.Serializable;

/**
 * One step of a project (ProStepRes.proStepList). The app reads none of its fields.
 */
public class ProStep implements Serializable {
    private static final long serialVersionUID = 1L;
}
