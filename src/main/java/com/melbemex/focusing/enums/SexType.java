package com.melbemex.focusing.enums;

/**
 * The sex codes the server and the profile screen use: 1 male, 0 female, anything else not given.
 */
public class SexType {
    public static final byte FEMALE = 0;
    public static final byte MALE = 1;

    /**
     * Codes other than 0 and 1 show as 保密 rather than failing.
     */
    public static String getText(byte sex) {
        switch (sex) {
            case MALE:
                return "男";
            case FEMALE:
                return "女";
            default:
                return "保密";
        }
    }
}
