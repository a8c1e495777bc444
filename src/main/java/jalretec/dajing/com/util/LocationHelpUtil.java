/*
 * Opens device-specific system screens (auto-start or background-keeping settings, battery and
 * power pages) or this app's details settings page, chosen by an integer type. selfAction and
 * batteryAction store the caller's context in the static mContext, switch on type, and send most
 * cases through the two showActivity overloads, which read that field. A finally block clears the
 * field so the context is not held after the call returns. Where several targets may host a
 * screen, each is tried only when the launch before it threw.
 */
package jalretec.dajing.com.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.annotation.NonNull;

import jalretec.dajing.com.BaseApplication;

public class LocationHelpUtil {

    /**
     * Context read by both showActivity overloads; it is non-null only while selfAction or
     * batteryAction is running, so the helpers are only valid inside those two methods.
     */
    private static Context mContext;

    /**
     * Launches the package's default launcher activity as reported by the package manager;
     * getLaunchIntentForPackage returns null when the package has no launch intent, and that null
     * is handed to ActivityUtil.startActivity as is.
     */
    private static void showActivity(@NonNull String packageName) {
        Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(packageName);
        ActivityUtil.startActivity(mContext,intent);
    }

    /**
     * Targets an explicit activity class inside the given package; FLAG_ACTIVITY_NEW_TASK lets the
     * launch work from a non-activity context such as the application context.
     */
    private static void showActivity(@NonNull String packageName, @NonNull String activityDir) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(packageName, activityDir));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityUtil.startActivity(mContext,intent);
    }

    /**
     * Opens the system screen for auto-start or background-keeping that matches type 1 to 8; any
     * other type does nothing. The context is held in a static field for the duration of the call
     * and reused by the showActivity helpers, so it must be set before they run.
     */
    public static void selfAction(Context context, int type){
        mContext = context;
//        MARK: - 适配清理最近任务小助手、保持后台运行
        try {
        // Types 1 to 8 each pick one screen; any other value falls to default and opens nothing,
        // though mContext is still set and then cleared.
        switch (type){
            case 1: //huawei
                // If launching the first activity throws, a second class in the same package is
                // tried; an exception from that fallback propagates to the caller after the
                // finally block clears mContext.
                try {
                    showActivity("com.huawei.systemmanager","com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
                }catch (Exception e){
                    showActivity("com.huawei.systemmanager","com.huawei.systemmanager.optimize.bootstart.BootStartActivity");
                }
                break;
            case 2: //xiaomi
                // Uses an implicit action instead of a package name, so whichever activity
                // declares this action with the default category receives the intent.
                Intent xiaomiIntent = new Intent();
                xiaomiIntent.setAction("miui.intent.action.OP_AUTO_START");
                xiaomiIntent.addCategory(Intent.CATEGORY_DEFAULT);
                ActivityUtil.startActivity(mContext,xiaomiIntent);
                break;
            case 3: //vivo
                showActivity("com.iqoo.secure");
                break;
            case 4: //oppo
                // Four packages are tried in order, each only when the launch before it threw; if
                // the last one also throws, the exception leaves this method.
                try {
                    showActivity("com.coloros.phonemanager");
                }catch (Exception e1){
                    try {
                        showActivity("com.oppo.safe");
                    }catch (Exception e2){
                        try {
                            showActivity("com.coloros.oppoguardelf");
                        }catch (Exception e3){
                            showActivity("com.coloros.safecenter");
                        }
                    }
                }
                break;
            case 5: //meizu
                showActivity("com.meizu.safe");
                break;
            case 6: //samsung
                try {
                    showActivity("com.samsung.android.sm_cn");
                }catch (Exception e){
                    showActivity("com.samsung.android.sm");
                }
                break;
            case 7: //letv
                showActivity("com.letv.android.letvsafe","com.letv.android.letvsafe.AutobootManageActivity");
                break;
            case 8: //smartisanos
                showActivity("com.smartisanos.security");
                break;
            default:break;
        }
        } finally {
            // Clearing here, even when a launch throws, stops the static field from keeping the
            // caller's context, often an Activity, after the call.
            mContext = null;
        }
    }

//    MARK: - 适配 App 通知栏
    public static void notificationAction(Context context,int type){
        // Opens the platform application-details settings screen; the package comes from
        // BaseApplication.app, context is used only to start the activity, and mContext is not
        // touched.
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // Builds a package-scheme URI with no fragment, i.e. package:<this app's package name>,
        // which is the data form the details-settings action takes.
        Uri uri = Uri.fromParts("package",BaseApplication.app.getPackageName(),null);
        intent.setData(uri);
        ActivityUtil.startActivity(context,intent);
    }
//    MARK: - 查看后台应用耗电
    public static void batteryAction(Context context,int type){
        mContext = context;
        try {
        // Same type numbering as selfAction; cases 4 to 8 open the same packages in the same
        // fallback order as there.
        switch (type){
            case 1:
                // Launched only when some activity resolves the generic power-usage summary
                // action; if resolveActivity returns null, case 1 does nothing.
                Intent samsungIntent = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
                PackageManager packageManager = context.getPackageManager();
                ResolveInfo resolveInfo = packageManager.resolveActivity(samsungIntent,0);
                if(resolveInfo != null){
                    ActivityUtil.startActivity(mContext,samsungIntent);
                }
                break;
            case 2:
                Intent xiaomiIntent = new Intent();
                xiaomiIntent.setComponent(new ComponentName("com.miui.powerkeeper","com.miui.powerkeeper.ui.HiddenAppsConfigActivity"));
                // Attaches this app's package name and label as the extras package_name and
                // package_label, delivered to the explicit component.
                xiaomiIntent.putExtra("package_name",context.getPackageName());
                xiaomiIntent.putExtra("package_label", IntentWrapper.getApplicationName());
                ActivityUtil.startActivity(mContext,xiaomiIntent);
                break;
            case 3:
                Intent huaweiIntent = new Intent();
                // Explicit component launch with no fallback, unlike the multi-package cases.
                huaweiIntent.setComponent(new ComponentName("com.vivo.abe","com.vivo.applicationbehaviorengine.ui.ExcessivePowerManagerActivity"));
                ActivityUtil.startActivity(mContext,huaweiIntent);
                break;
            case 4:
                try {
                    showActivity("com.coloros.phonemanager");
                }catch (Exception e1){
                    try {
                        showActivity("com.oppo.safe");
                    }catch (Exception e2){
                        try {
                            showActivity("com.coloros.oppoguardelf");
                        }catch (Exception e3){
                            showActivity("com.coloros.safecenter");
                        }
                    }
                }
                break;
            case 5:
                showActivity("com.meizu.safe");
                break;
            case 6:
                try {
                    showActivity("com.samsung.android.sm_cn");
                }catch (Exception e){
                    showActivity("com.samsung.android.sm");
                }
                break;
            case 7:
                showActivity("com.letv.android.letvsafe","com.letv.android.letvsafe.AutobootManageActivity");
                break;
            case 8:
                showActivity("com.smartisanos.security");
                break;
            default:break;
        }
        } finally {
            // As in selfAction, cleared even when a launch throws so the context is not retained.
            mContext = null;
        }
    }
}
