/*
 * Holds the app's fixed settings as private constants and hands them out through static getters,
 * several of which share one value. getEncryptKey, getKey, getPasswordKey, getCharset and get all
 * return the encryption key; getHost and getHostUrl return the host; and three getters return the
 * version name. The host alone can be changed from outside, read once from a system property when
 * the class loads.
 */
package com.calmeno.ssfc.app.config;

/**
 * desc   : 应用配置：服务器地址、加密密钥、版本与客服信息
 * The host is a setting (system property app.host); by default it points at the server on this
 * machine.
 */
public final class CharsetConfig {

    /** 服务器地址 */
    private static final String HOST = System.getProperty("app.host", "http://127.0.0.1:8090");

    /** 密码加密密钥（16 字节） */
    private static final String ENCRYPT_KEY = "ssfcAppKey202416";

    /** 应用标识：查询新版本时用 */
    private static final String APP_FLAG = "ssfc_android";

    /**
     * getAppVersion, getVersionName and getVersionNo all return this string; getVersionNo gives no
     * separate number.
     */
    private static final String VERSION_NAME = "1.0.0";

    private static final String SERVICE_PHONE = "400-800-8888";

    /** 地图服务的 key（地图由替身提供，不需要真实的 key） */
    private static final String MAP_KEY = "";

    /**
     * Private, so the class is only used through its static getters.
     */
    private CharsetConfig() {}

    public static String getHost() {
        return HOST;
    }

    /** 文件、协议等资源的地址 */
    public static String getHostUrl() {
        return HOST;
    }

    public static String getEncryptKey() {
        return ENCRYPT_KEY;
    }

    public static String getKey() {
        return ENCRYPT_KEY;
    }

    public static String getPasswordKey() {
        return ENCRYPT_KEY;
    }

    public static String getCharset() {
        return ENCRYPT_KEY;
    }

    public static String get() {
        return ENCRYPT_KEY;
    }

    public static String getAppFlag() {
        return APP_FLAG;
    }

    public static String getAppFlagValue() {
        return APP_FLAG;
    }

    public static String getAppVersion() {
        return VERSION_NAME;
    }

    public static String getVersionName() {
        return VERSION_NAME;
    }

    public static String getVersionNo() {
        return VERSION_NAME;
    }

    public static String getServicePhone() {
        return SERVICE_PHONE;
    }

    public static String getMapKey() {
        return MAP_KEY;
    }
}
