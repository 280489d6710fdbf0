package com.elvirio.base.bean.api.goodsinfo;

import java.io.Serializable;

/**
 * An image of a goods (Api2/product/bySpu), or a local banner image given by its resource id.
 */
public class ImageInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String attach_url;
    private int localImag;

    public String getAttach_url() {
        return attach_url;
    }

    public void setAttach_url(String attach_url) {
        this.attach_url = attach_url;
    }

    public int getLocalImag() {
        return localImag;
    }

    public void setLocalImag(int localImag) {
        this.localImag = localImag;
    }
}
