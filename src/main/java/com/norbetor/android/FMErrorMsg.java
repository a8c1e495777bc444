/*
 * Turns the SDK's numeric error codes into user-facing Chinese messages through the single static
 * lookup getErrorMsg.
 */
package com.norbetor.android;

public class FMErrorMsg {

    public static final int ERR_MAP_NOT_EXIST = 10;
    public static final int ERR_MAP_FILE = 11;
    public static final int ERR_THEME_FILE = 20;
    public static final int ERR_THEME_NOT_EXIST = 21;
    /**
     * ERR_NET stands apart from the low local codes; its message also suggests downloading an
     * offline map when the network fails.
     */
    public static final int ERR_NET = 100;
    public static final int ERR_MAP_PERMISSION = 30;

    public static final int ERR_KEY = 2062;
    public static final int ERR_MAP_ID = 2063;

    public static final int ERR_NO_PERMISSION = 2064;
    public static final int ERR_KEY_MATCH = 2065;
    public static final int ERR_MAP_VERSION = 2066;


    public static final int ERR_AUTH_PARAMS = 2069;

    /**
     * Being protected, the class can only be constructed from this package or by a subclass.
     */
    protected FMErrorMsg() {
    }

    /**
     * A code with no case here falls through the switch and returns null, so callers must handle a
     * null message before showing it.
     */
    public static String getErrorMsg(int errCode) {
        String msg = null;
        switch (errCode) {
            case ERR_MAP_NOT_EXIST:
                msg = "没有找到地图资源。";
                break;
            case ERR_MAP_FILE:
                msg = "地图文件出错。";
                break;
            case ERR_THEME_FILE:
                msg = "主题文件出错。";
                break;
            case ERR_THEME_NOT_EXIST:
                msg = "没有找到主题资源。";
                break;
            case ERR_KEY:
                msg = "您配置的key值不正确，请访问蜂鸟云控制台检查此应用下的key值。";
                break;
            case ERR_MAP_ID:
                msg = "您配置的地图ID不正确，请访问蜂鸟云控制台检查您的地图。";
                break;
            case ERR_NO_PERMISSION:
                msg = "您没有权限访问此地图数据。";
                break;
            case ERR_KEY_MATCH:
                msg = "您的应用信息和key值不匹配，请访问蜂鸟云控制台检查key配置。";
                break;
            case ERR_AUTH_PARAMS:
                msg = "认证参数不对";
                break;
            case ERR_MAP_VERSION:
                msg = "地图不存在或尚未发布，请访问蜂鸟云控制台检查您的地图。";
                break;
            case ERR_NET:
                msg = "网络连接失败，请检查网络或者访问蜂鸟云控制台下载离线地图。";
                break;
            // This message asks for the storage read and write permission that
            // FMMapSDK.SDK_PERMISSIONS lists for runtime requests.
            case ERR_MAP_PERMISSION:
                msg = "程序没有读写权限，请参照开发指南，添加必要的运行时权限。";
                break;
        }
        return msg;
    }
}
