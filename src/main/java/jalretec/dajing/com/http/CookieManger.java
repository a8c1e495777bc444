/*
 * Keeps OkHttp cookies in memory, grouped by host, in one shared instance that is lost when the
 * process ends. saveFromResponse replaces any stored cookie with the same name and path, and it
 * stores a new cookie only if it has not yet expired. loadForRequest prunes expired cookies as it
 * scans and returns those that match the request URL. Both methods lock the instance, so the map
 * and its lists are never changed by two calls at once.
 */
package jalretec.dajing.com.http;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * In-memory cookie jar shared by the OkHttp clients; keeps the cookies of each host.
 */
public class CookieManger implements CookieJar {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile CookieManger instance;
    private final Map<String, List<Cookie>> store = new HashMap<>();

    private CookieManger() {
    }

    public static CookieManger getInstance() {
        if (instance == null) {
            synchronized (CookieManger.class) {
                if (instance == null) {
                    instance = new CookieManger();
                }
            }
        }
        return instance;
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        // Cookies are keyed by the exact host of the response, so a cookie stored from one host is
        // never offered to a sibling host, even when its domain would allow it.
        List<Cookie> list = store.get(url.host());
        if (list == null) {
            list = new ArrayList<>();
            store.put(url.host(), list);
        }
        for (Cookie cookie : cookies) {
            // Scanning backwards lets remove(i) run without skipping the element that moves into
            // slot i.
            for (int i = list.size() - 1; i >= 0; i--) {
                Cookie old = list.get(i);
                if (old.name().equals(cookie.name()) && old.path().equals(cookie.path())) {
                    list.remove(i);
                }
            }
            // An already-expired cookie, which is how a server deletes one, removes the stored
            // copy and adds nothing. For example, a cookie with expiresAt 0 clears an existing
            // cookie of that name and path.
            if (cookie.expiresAt() > System.currentTimeMillis()) {
                list.add(cookie);
            }
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        List<Cookie> list = store.get(url.host());
        if (list == null) {
            return result;
        }
        long now = System.currentTimeMillis();
        // Expired entries are removed from the stored list here as well, so the store shrinks even
        // if the server never sends deletions.
        for (int i = list.size() - 1; i >= 0; i--) {
            Cookie cookie = list.get(i);
            if (cookie.expiresAt() <= now) {
                list.remove(i);
            } else if (cookie.matches(url)) {
                result.add(cookie);
            }
        }
        return result;
    }
}
