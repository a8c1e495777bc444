/*
 * Stand-in for Aliyun number auth's com.mobile.auth.gatewayauth.TokenResultListener (not served by
 * any registry here): ret is a TokenRet as JSON.
 */
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
