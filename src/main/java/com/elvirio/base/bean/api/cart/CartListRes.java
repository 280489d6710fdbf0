/*
 * Answer type that only adds the list of goods lines to what BaseRes holds; the getter returns the
 * stored list, which is null until set.
 */
package com.elvirio.base.bean.api.cart;

import com.elvirio.base.bean.api.BaseRes;
import com.elvirio.base.bean.api.Goods;

import java.util.List;

/**
 * Answer of cart/cartList: the goods lines of the cart.
 */
public class CartListRes extends BaseRes {
    private static final long serialVersionUID = 1L;

    private List<Goods> cartList;

    public List<Goods> getCartList() {
        return cartList;
    }

    public void setCartList(List<Goods> cartList) {
        this.cartList = cartList;
    }
}
