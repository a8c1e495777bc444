/*
 * Stand-in for Aliyun number auth's com.mobile.auth.gatewayauth.model.InitResult (not served by any
 * registry here): whether one-tap login over the carrier network is possible.
 */
package com.mobile.auth.gatewayauth.model;

public class InitResult {
    private final boolean can4GAuth;

    public InitResult(boolean can4GAuth) {
        this.can4GAuth = can4GAuth;
    }

    public boolean isCan4GAuth() {
        return can4GAuth;
    }
}
