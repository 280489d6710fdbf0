package com.elvirio.base.bean.api;

import java.io.Serializable;

/**
 * One supplier of a task (SupplierListRes.customerList). The app reads none of its fields.
 */
public class Supplier implements Serializable {
    private static final long serialVersionUID = 1L;
}
