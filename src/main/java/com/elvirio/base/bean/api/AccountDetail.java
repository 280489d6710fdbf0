package com.elvirio.base.bean.api;

import java.io.Serializable;

/**
 * One line of the wallet record list in MyWalletReq. The app reads none of its fields.
 */
public class AccountDetail implements Serializable {
    private static final long serialVersionUID = 1L;
}
