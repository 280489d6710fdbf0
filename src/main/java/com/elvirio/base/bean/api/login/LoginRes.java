/*
 * Holds a login answer in two layers: a nested LoginData with session and buyer fields, and
 * top-level fields for user id, names, tokens and a UserBasic. No method copies values between the
 * layers, so a value present in one is not filled into the other, and readers must know which
 * layer holds the value they need.
 */
package com.elvirio.base.bean.api.login;

import com.elvirio.base.bean.api.BaseRes;
import com.elvirio.base.bean.api.UserBasic;

import java.io.Serializable;

/**
 * Answer of api3/Login/login. The buyer session is in data; the IM and partner fields are at top
 * level. avatar carries the user role list ("0,0,0,0").
 */
public class LoginRes extends BaseRes {
    private static final long serialVersionUID = 1L;

    private LoginData data;
    /**
     * Boxed Long so a missing id stays null; unboxing it to long without a null check throws
     * NullPointerException.
     */
    private Long userId;
    private String userName;
    private String imToken;
    private String partnerNo;
    /**
     * Stored as one string; nothing here splits or interprets its content.
     */
    private String avatar;
    private UserBasic userBasic;

    public LoginData getData() {
        return data;
    }

    public void setData(LoginData data) {
        this.data = data;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getImToken() {
        return imToken;
    }

    public void setImToken(String imToken) {
        this.imToken = imToken;
    }

    public String getPartnerNo() {
        return partnerNo;
    }

    public void setPartnerNo(String partnerNo) {
        this.partnerNo = partnerNo;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public UserBasic getUserBasic() {
        return userBasic;
    }

    public void setUserBasic(UserBasic userBasic) {
        this.userBasic = userBasic;
    }

    /**
     * The buyer session: login token, names, buyer id and number, and phone.
     */
    public static class LoginData implements Serializable {
        /**
         * LoginData is static, so it needs no enclosing LoginRes and can be built or serialized on
         * its own; its own fixed serialVersionUID keeps saved forms readable when fields are
         * added.
         */
        private static final long serialVersionUID = 1L;

        /**
         * This token sits inside data, not at top level, so it is reached through getData(), which
         * returns null if data was not set.
         */
        private String token;
        private String email;
        private String show_name;
        /**
         * buyer_id and buyer_no are separate strings, and neither is derived from the other here.
         */
        private String buyer_id;
        private String buyer_no;
        private String phone;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getShow_name() {
            return show_name;
        }

        public void setShow_name(String show_name) {
            this.show_name = show_name;
        }

        public String getBuyer_id() {
            return buyer_id;
        }

        public void setBuyer_id(String buyer_id) {
            this.buyer_id = buyer_id;
        }

        public String getBuyer_no() {
            return buyer_no;
        }

        public void setBuyer_no(String buyer_no) {
            this.buyer_no = buyer_no;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
