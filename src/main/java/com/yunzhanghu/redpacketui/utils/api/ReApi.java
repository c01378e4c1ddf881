package com.yunzhanghu.redpacketui.utils.api;

/**
 * The app server's actions used by the red-packet module; the base address is the same setting as
 * the app's Api (the system property "focusing.api").
 */
public class ReApi {
    /**
     * Read once when the class loads. A property set later is not seen.
     */
    private static String URL = System.getProperty("focusing.api", "https://api-host.example/admin.php/api/");

    //获取一条信息: a user's nickname and head picture by uid
    public static final String GET_URL_GETONE = URL + "getOne";
}
