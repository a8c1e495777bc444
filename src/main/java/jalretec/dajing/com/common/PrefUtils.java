/*
 * Reads and writes typed values in one private SharedPreferences file named config. Lists and
 * SpeakInfoBean values go through Gson as JSON strings, and getSpeakInfoBean reverses
 * putSpeakInfoBean.
 */
package jalretec.dajing.com.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.List;

import jalretec.dajing.com.bean.SpeakInfoBean;

/**
 * SharedPreferences helpers; everything lives in one preferences file.
 * Lists and beans are stored as JSON strings.
 */
public class PrefUtils {
    private static final String NAME = "config";

    /**
     * Looks the file up on each call; the platform keeps one shared instance per name, so every
     * helper sees the same data.
     */
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following get already sees the new value.
        sp(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        sp(context).edit().putLong(key, value).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        return sp(context).getLong(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void putList(Context context, String key, List<?> list) {
        // Only the JSON string is stored. Turning it back into a list needs the element type
        // passed to Gson, since generics are erased.
        putString(context, key, new Gson().toJson(list));
    }

    public static void putSpeakInfoBean(Context context, String key, SpeakInfoBean bean) {
        // A null bean stores null, which SharedPreferences treats as removing the key, so
        // getSpeakInfoBean then returns null.
        putString(context, key, bean == null ? null : new Gson().toJson(bean));
    }

    /** Returns null when nothing is stored under key. */
    public static SpeakInfoBean getSpeakInfoBean(Context context, String key) {
        String json = getString(context, key, null);
        // Malformed JSON makes Gson throw JsonSyntaxException rather than return null.
        return json == null ? null : new Gson().fromJson(json, SpeakInfoBean.class);
    }
}
