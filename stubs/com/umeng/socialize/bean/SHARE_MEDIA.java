/*
 * Stand-in for Umeng share's com.umeng.socialize.bean.SHARE_MEDIA: the share platforms.
 */
package com.umeng.socialize.bean;

/** A platform a ShareAction can share to. */
public enum SHARE_MEDIA {
    EMAIL, FACEBOOK, FACEBOOK_MESSAGER, GOOGLEPLUS, LINE, LINKEDIN, QQ, QZONE, SINA, SMS, TWITTER,
    VKONTAKTE, WEIXIN, WEIXIN_CIRCLE, WHATSAPP
}
