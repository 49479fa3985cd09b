/*
 * Stand-in for com.umeng.socialize.bean.SHARE_MEDIA (Umeng social SDK, not served by any registry
 * here): the platforms the app names.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    QZONE
}
