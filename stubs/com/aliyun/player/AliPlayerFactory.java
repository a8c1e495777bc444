/*
 * Stand-in for Aliyun player's com.aliyun.player.AliPlayerFactory (not served by any registry here).
 */
package com.aliyun.player;

import android.content.Context;

public class AliPlayerFactory {
    public static AliPlayer createAliPlayer(Context context) {
        return new AliPlayer(context);
    }
}
