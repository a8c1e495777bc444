/*
 * Stand-in for the Umeng Huawei push channel registrar org.android.agoo.huawei.HuaWeiRegister (not
 * served by any registry here): no vendor push service is reachable, so it only records that
 * registration was asked for.
 */
package org.android.agoo.huawei;

import android.content.Context;

public class HuaWeiRegister {
    private static boolean registered;

    public static void register(Context context) {
        registered = true;
    }
}
