package com.elvirio.base.bean.api.supplydemand;

import java.io.Serializable;

/**
 * One display parameter (GetShowParmRes.parmList). The app reads none of its fields.
 */
public class ShowParm implements Serializable {
    private static final long serialVersionUID = 1L;
}
