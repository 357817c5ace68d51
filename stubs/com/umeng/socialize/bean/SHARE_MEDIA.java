// Replaces Umeng share's SHARE_MEDIA (plain stand-in); written from this project's callers.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    SINA, QQ, WEIXIN, WEIXIN_CIRCLE
}
