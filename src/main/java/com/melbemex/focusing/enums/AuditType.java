package com.melbemex.focusing.enums;

/**
 * The user's certification state (is_audit): 1 certified, 2 waiting for review, anything else
 * not certified.
 */
public class AuditType {
    public static final byte NONE = 0;
    public static final byte CERTIFIED = 1;
    public static final byte REVIEWING = 2;

    /**
     * Any other code, NONE included, reads as not certified, so unexpected server values never
     * fail.
     */
    public static String getText(byte audit) {
        switch (audit) {
            case CERTIFIED:
                return "已认证";
            case REVIEWING:
                return "审核中";
            default:
                return "未认证";
        }
    }
}
