/*
 * Wraps a list of ImageInfo items as the data of a response; the list is kept and returned by
 * reference and is null until set.
 */
package com.elvirio.base.bean.api.goodsinfo;

import com.elvirio.base.bean.api.BaseRes;

import java.util.List;

/**
 * Answer of Api2/product/bySpu: the images of a goods.
 */
public class LoopImageRes extends BaseRes {
    private static final long serialVersionUID = 1L;

    private List<ImageInfo> data;

    public List<ImageInfo> getData() {
        return data;
    }

    public void setData(List<ImageInfo> data) {
        this.data = data;
    }
}
