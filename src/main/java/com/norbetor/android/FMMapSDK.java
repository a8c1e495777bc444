/*
 * Initializes the map SDK and keeps the results in static fields that the rest of the SDK reads
 * through static getters. init takes the package name, reads the app key from the manifest
 * meta-data, normalizes the cache directory, creates the asset-backed FMResourceManager, stores
 * the display metrics in FMDevice and computes the signing certificate's SHA1 fingerprint. Every
 * getter except getVersion returns null until init has run, so init must be called first. Using
 * the class at all first loads the FMKernel native library.
 */
package com.norbetor.android;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.norbetor.android.utils.FMLog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 总控接口，进行初始化工作
 */
public class FMMapSDK {

    static {
        // Runs once, when the class is first used, so the native kernel is loaded before any init
        // or getter call; if the library cannot be loaded, the class cannot be used.
        System.loadLibrary("FMKernel");
    }

    FMMapSDK() {
    }

    //主题
    public static final String DEFAULT_THEME = "2001";

    public static final int SDK_PERMISSION_RESULT_CODE = 100;

    /**
     * SDK权限列表
     */
    public static final String[] SDK_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    /**
     * These fields are written only by init and stay null until it runs; a second init overwrites
     * them all.
     */
    private static FMResourceManager resourceManager = null;
    private static String cacheDirectory = null;
    private static String packageName = null;
    private static String sdkKey = null;
    private static String sha1Value = null;

    public static boolean init(Application app) {
        return init(app.getApplicationContext());
    }

    public static boolean init(Application app, String pCacheDir) {
        return init(app.getApplicationContext(), pCacheDir);
    }

    /**
     * getSdcardPath throws when external storage is not mounted, so this overload and the two
     * Application-free defaults above fail without mounted storage.
     */
    public static boolean init(Context context) {
        //默认sdcard/fengmap目录
        return init(context, getSdcardPath() + "norbetor" + File.separator);
    }

    public static boolean init(Context context, String pCacheDir) {
        packageName = context.getPackageName();

        try {
            sdkKey = context.getPackageManager()
                    .getApplicationInfo(packageName, PackageManager.GET_META_DATA)
                    .metaData.getString("com.norbetor.mapapi.appkey");
            // A missing key is only logged; initialization continues with a null key.
            if (sdkKey == null) {
                FMLog.le("FMMapSDK#init", "您未配置key，请查看AndroidManifest.xml文件检查key。");
            }
        } catch (PackageManager.NameNotFoundException e) {
            FMLog.le("FMMapSDK#init", e.getMessage());
        }

        // A key must be exactly 32 letters or digits; a null or mismatched key is only logged and
        // does not stop init.
        Pattern pattern = Pattern.compile("^[a-zA-z\\d]{32}$");
        String key = getSDKKey();
        Matcher matcher = key == null ? null : pattern.matcher(key);
        if (matcher == null || !matcher.matches()) {
            FMLog.le("FMMapSDK#init", "您配置的key值不正确，请访问蜂鸟云控制台检查此应用下的key值。");
        }

        // Normalizes the directory to end with a separator, so "/x/norbetor" becomes "/x/norbetor/".
        // A null pCacheDir throws here.
        cacheDirectory = (pCacheDir.endsWith(File.separator)) ? pCacheDir : (pCacheDir + File.separator);
        // The manager keeps the application context, not the passed context.
        resourceManager = new FMResourceManager(context);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics metrics = new DisplayMetrics();
        // The metrics are captured once here, from the default display at init time.
        wm.getDefaultDisplay().getMetrics(metrics);
        FMDevice.sDisplayMetrics = metrics;

        // computeSignatureSha1 returns an empty string rather than null on failure, which is why
        // both cases are checked.
        sha1Value = computeSignatureSha1(context);
        if (sha1Value == null || "".equals(sha1Value)) {
            FMLog.le("FMMapSDK#init", "请配置应用的keystore。");
        }

        // Returns true on every path that does not throw; key and signature problems only produce
        // log messages.
        return true;
    }

    public static String getCacheDirectory() {
        return cacheDirectory;
    }

    public static String getSDKKey() {
        return sdkKey;
    }

    public static String getPackageName() {
        return packageName;
    }

    /**
     * 获取SDK的版本号
     *
     * @return sdkVersion
     */
    public static String getVersion() {
        return BuildConfig.VERSION_NAME;
    }

    /**
     * 获取SDK的管理器对象
     * Get the manager object of SDK
     *
     * @return FMResourceManager
     */
    public static FMResourceManager getFMResourceManager() {
        return resourceManager;
    }

    /**
     * 获取应用签名SHA1值
     *
     * @return
     */
    public static String getSha1Value() {
        return sha1Value;
    }

    /**
     * 计算应用签名的SHA1值
     *
     * @param context
     * @return
     */
    private static String computeSignatureSha1(Context context) {
        String value = "";
        try {
            final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Only the first signature is hashed.
            final byte[] rawCert = packageInfo.signatures[0].toByteArray();
            final InputStream certStream = new ByteArrayInputStream(rawCert);
            final CertificateFactory certFactory = CertificateFactory.getInstance("X509");
            final X509Certificate x509Cert = (X509Certificate) certFactory
                    .generateCertificate(certStream);
            final MessageDigest md = MessageDigest.getInstance("SHA1");
            // The digest covers the certificate's full encoding, not only its public key, despite
            // the variable name.
            final byte[] publicKey = md.digest(x509Cert.getEncoded());
            value = bytesToHexString(publicKey);
            certStream.close();
        } catch (Exception e) {
            FMLog.le("SHA1", e.getMessage());
        }
        return value;
    }

    /**
     * byte数组转换成字符串
     *
     * @param bytes
     * @return
     */
    private static String bytesToHexString(byte[] bytes) {
        // Each byte becomes two uppercase hex digits joined by colons; a 20-byte SHA1 gives 59
        // characters.
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            // Integer.toHexString sign-extends negative bytes, so -1 gives "ffffffff" and the last
            // two digits "ff" are kept, while 10 gives "a", padded to "0a"; these two bytes
            // produce "FF:0A".
            String hex = Integer.toHexString(bytes[i]);
            int len = hex.length();
            if (len == 1) {
                hex = "0" + hex;
            }
            if (len > 2) {
                hex = hex.substring(len - 2, len);
            }
            sb.append(hex.toUpperCase());
            if (i < (bytes.length - 1)) {
                sb.append(':');
            }
        }
        return sb.toString();
    }

    private static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    private static String getSdcardPath() {
        if (!isExternalStorageMounted()) {
            FMLog.le("FMMapSDK#getSDcardPath", "no disk to save the resource of SDK...");
            // This throws rather than returning null, so init(Context) propagates the exception to
            // its caller.
            throw new NullPointerException("no disk to save the resource of SDK...");
        }

        return Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator;
    }
}
