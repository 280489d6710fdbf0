package com.elvirio.base.bean.api.login;

/**
 * One advert of the image pager (LoopImgPageAdapter). The app reads none of its fields.
 */
public class AdListRes {
}
