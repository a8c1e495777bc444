/*
 * Stand-in for Aliyun number auth's com.mobile.auth.gatewayauth.PhoneNumberAuthHelper (not served by
 * any registry here). One-tap carrier login is a sign-in service; this stand-in answers as a phone
 * without a SIM card: checkAuthEnvEnable says carrier auth is not possible, and preLogin and
 * getLoginToken fail (on the main thread) with a TokenRet JSON {"code":"600007","msg":...}.
 * No auth screen is ever shown, so quitAuthActivity has nothing to close.
 */
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mobile.auth.gatewayauth.model.InitResult;

import java.util.LinkedHashMap;
import java.util.Map;

public class PhoneNumberAuthHelper {
    private static final String NO_SIM = "{\"code\":\"600007\",\"msg\":\"no SIM card\"}";
    private static PhoneNumberAuthHelper sInstance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, AuthRegisterViewConfig> registerViews = new LinkedHashMap<>();
    private TokenResultListener tokenListener;
    private AuthUIConfig uiConfig;
    private boolean debug;

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (sInstance == null) sInstance = new PhoneNumberAuthHelper();
        sInstance.tokenListener = listener;
        return sInstance;
    }

    public void setDebugMode(boolean debug) {
        this.debug = debug;
    }

    public InitResult checkAuthEnvEnable() {
        return new InitResult(false);
    }

    public void addAuthRegistViewConfig(String name, AuthRegisterViewConfig config) {
        registerViews.put(name, config);
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        uiConfig = config;
    }

    public void preLogin(int timeout, final PreLoginResultListener listener) {
        main.post(() -> listener.onTokenFailed("", NO_SIM));
    }

    public void getLoginToken(int timeout) {
        final TokenResultListener l = tokenListener;
        if (l != null) main.post(() -> l.onTokenFailed(NO_SIM));
    }

    public void quitAuthActivity() {
    }
}
