/*
 * Holds app-wide static values: the user-info key, two mutable counters and a shared list of
 * selected strings.
 */
package jalretec.dajing.com.util;

import java.util.ArrayList;

public class Constant {

    // 用户信息的key
    public static final String KEY_USER = "userinfo";
    public  static  int max;
    public  static int num = 9;
    public static ArrayList<String> tempSelectBitmap = new ArrayList<>();

}
