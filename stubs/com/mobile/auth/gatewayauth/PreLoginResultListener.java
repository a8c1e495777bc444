/*
 * Stand-in for Aliyun number auth's com.mobile.auth.gatewayauth.PreLoginResultListener (not served
 * by any registry here).
 */
package com.mobile.auth.gatewayauth;

public interface PreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String ret);
}
