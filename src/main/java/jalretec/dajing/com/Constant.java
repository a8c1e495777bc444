/*
 * Holds the base address for network requests and a set of string keys that other code uses to
 * write and read values under a shared name.
 */
package jalretec.dajing.com;

/**
 * 网络请求地址
 */

public interface Constant {
     /**
      * Ends with a slash so relative request paths can be appended directly.
      */
     public static final String URL = "http://api-test.example/";

    /**
     * Lookups match on the string value, not on the constant name, so changing a value stops
     * anything written under the old value from being found.
     */
    public static final String KEY_ISLOGIN = "KEY_ISLOGIN";
    public static final String LANAUAGE_ID = "lanauage_id";
    public static final String LOGIN_USER = "LOGIN_USER";
    public static final String PRE_SCENIC_ID = "scenic_id";
    public static final String YANXUE_ID = "yanxue_id";
    public static final String SEARECH_ID = "search_id";
    public static final String BLUETH_B_VALUE = "b_value";
    public static final String SAVE_B_VALUE_TIME = "save_b_value_time";
    public static final String SAVE_SPEAK_INFO = "speak_info";
    public static final String SAVE_CABLIRATION_TIME = "save_cabliration_time";
    public static final String USERDEVICE_ID = "user_device_id";
    public static final String USER_CLICK_INDEX = "user_click_index";
    public static final String SPOTDIALOGDISMISSTIME = "dismiss_time";
    public static final String SHOPITEM_ID = "ShopItemID";
}
