/*
 * Stand-in for Aliyun number auth's com.mobile.auth.gatewayauth.CustomInterface (not served by any
 * registry here): click handler of a view added to the auth screen.
 */
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface CustomInterface {
    void onClick(Context context);
}
