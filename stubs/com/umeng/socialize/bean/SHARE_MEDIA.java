/* Stand-in for the social sign-in/share SDK's platform names (not served by a registry): only the members this app calls, written from its callers. */
package com.umeng.socialize.bean;

/** The platforms the app signs in with. */
public enum SHARE_MEDIA {
    WEIXIN, QQ
}
