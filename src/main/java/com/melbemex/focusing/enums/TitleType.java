package com.melbemex.focusing.enums;

/**
 * The kinds of post (and of circle), each with its page code (the "page"/"pager" extras), its key
 * (the "infotype"/"type" value sent to the server, also the name of the kind's preferences file)
 * and its title.
 */
public enum TitleType {
    INFO((byte) 1, "info", "焦点"),
    WIKI((byte) 2, "baike", "史记"),
    HIRE((byte) 3, "hire", "悬赏"),
    GROUP((byte) 4, "group", "圈子"),
    MATCH((byte) 5, "match", "排行"),
    FILM_BOOKS((byte) 6, "filmbooks", "影书"),
    PRIVACY((byte) 7, "privacy", "私密"),
    /**
     * Keys are sent to the server and name preference files, so changing one breaks both. Codes
     * must stay unique.
     */
    PRODUCT((byte) 8, "you", "优品");

    private final byte code;
    private final String key;
    private final String title;

    TitleType(byte code, String key, String title) {
        this.code = code;
        this.key = key;
        this.title = title;
    }

    public byte code() {
        return code;
    }

    public String key() {
        return key;
    }

    public String title() {
        return title;
    }

    /**
     * The key of the kind with this page code, or "" for an unknown code.
     */
    public static String getKey(byte code) {
        TitleType type = of(code);
        return type == null ? "" : type.key;
    }

    /**
     * The title of the kind with this page code, or "" for an unknown code.
     */
    public static String getTitle(byte code) {
        TitleType type = of(code);
        return type == null ? "" : type.title;
    }

    /**
     * The page code of the kind with this key (the inverse of getKey), or 0 for an unknown key.
     */
    public static int getCode(String key) {
        // A null key matches nothing and gives 0, since equals is called on the enum's own key.
        for (TitleType type : values()) {
            if (type.key.equals(key)) {
                return type.code;
            }
        }
        // No kind uses code 0, so callers can treat 0 as unknown.
        return 0;
    }

    /**
     * Linear search; if two kinds shared a code, the first one declared would win.
     */
    private static TitleType of(byte code) {
        for (TitleType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return null;
    }
}
