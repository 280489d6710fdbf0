/*
 * Response adding one image string to the BaseRes fields; it stays null until setImage runs.
 */
package com.elvirio.base.bean.api.login;

import com.elvirio.base.bean.api.BaseRes;

public class GetCaptchaRes extends BaseRes {
    private static final long serialVersionUID = 1L;
    String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
