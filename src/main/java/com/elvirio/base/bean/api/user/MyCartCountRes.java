package com.elvirio.base.bean.api.user;

import com.elvirio.base.bean.api.BaseRes;

/**
 * Answer of user/myCartCount: the number of cart lines.
 */
public class MyCartCountRes extends BaseRes {
    private static final long serialVersionUID = 1L;

    private int cartCount;

    public int getCartCount() {
        return cartCount;
    }

    public void setCartCount(int cartCount) {
        this.cartCount = cartCount;
    }
}
