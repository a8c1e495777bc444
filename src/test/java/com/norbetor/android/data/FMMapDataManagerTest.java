/*
 * Drives FMMapDataManager.download against a local HTTP server and checks the message it sends to
 * a Handler on the main looper. setUp puts the app key into the manifest meta-data, initialises
 * the SDK on a temporary cache directory, and points patrol.backend at the server. The server
 * answers the version query with version 3 and refuses the map download with 403 and error code
 * 2065. awaitMessage turns the main looper until the download's message arrives, and tearDown
 * cancels download tasks so that none outlives its test.
 */
package com.norbetor.android.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.norbetor.android.FMMapSDK;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Map download through patrol.backend against a local map-cloud stand-in that always refuses the
 * licence (auth/downMaps).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.norbetor.android")
public class FMMapDataManagerTest {

    /**
     * The app key placed in the manifest meta-data; the refused download request must carry it
     * back as keyValue.
     */
    private static final String KEY = "0123456789abcdef0123456789ABCDEF";
    private HttpServer server;
    /**
     * Raw bodies posted to auth/downMaps, in arrival order; the server thread appends them.
     */
    private final List<String> posted = new ArrayList<>();
    private final List<Message> messages = new ArrayList<>();
    /**
     * The handler given to download; its messages are dispatched on the main looper, which only
     * runs when the test idles it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // A copy is kept because the looper recycles the original message once handleMessage
            // returns, which would clear what and obj.
            messages.add(Message.obtain(msg));
        }
    };

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The mutable package info is the shadow's own copy, so meta-data set here is what the SDK
        // reads from the package manager.
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putString("com.norbetor.mapapi.appkey", KEY);
        FMMapSDK.init(app, Files.createTempDirectory("fmcache").toString());
        // Port 0 lets the system pick a free port, which is read back below for patrol.backend.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            int status = 200;
            String body = "{}";
            // Any map's version query gets version 3.
            if (path.startsWith("/FMCloud/sdk/recentVersion/")) {
                body = "{\"success\":true,\"dataVersion\":3}";
            } else if (path.equals("/FMCloud/sdk/auth/downMaps")) {
                posted.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                // The refusal code 2065 is what the test expects as the message's what.
                status = 403;
                body = "{\"error_code\":2065}";
            } else if (!path.equals("/FMCloud/sdk/check")) {
                status = 404;
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.setProperty("patrol.backend", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void tearDown() {
        // Stops a download still running from this test, so it cannot report to the next test's
        // handler.
        FMMapDataManager.getDataManager().cancelAllDownloadTask();
        System.clearProperty("patrol.backend");
        server.stop(0);
    }

    private Message awaitMessage() throws InterruptedException {
        // At most 500 rounds of about 10 ms, so about 5 s, idling the main looper each round so a
        // message posted from the download thread is dispatched.
        for (int i = 0; i < 500 && messages.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertFalse("no message from the data manager", messages.isEmpty());
        return messages.get(0);
    }

    @Test
    public void newerVersionIsRequestedButTheLicenceIsRefused() throws Exception {
        FMMapDataManager.getDataManager().download(RuntimeEnvironment.getApplication(), "10347", 0, true, handler);
        Message msg = awaitMessage();
        // The refused licence shows up as its error code, with the map file path as obj and no
        // file written.
        assertEquals(2065, msg.what);
        String mapPath = FMMapDataManager.getFMMapFilePath("10347");
        assertEquals(mapPath, msg.obj);
        assertFalse(new File(mapPath).exists());
        JSONObject request = new JSONObject(posted.get(0));
        assertEquals("10347", request.getString("mapId"));
        assertEquals(KEY, request.getString("keyValue"));
        // The posted body names the map, echoes the key and gives keyType 1.
        assertEquals(1, request.getInt("keyType"));
    }

    @Test
    public void unreachableCloudWithoutLocalMapReportsNoData() throws Exception {
        // With the server stopped, connections to the backend are refused.
        server.stop(0);
        FMMapDataManager.getDataManager().download(RuntimeEnvironment.getApplication(), "10347", 0, true, handler);
        Message msg = awaitMessage();
        // No cloud and no local map gives what 100 and the map id as obj.
        assertEquals(100, msg.what);
        assertEquals("10347", msg.obj);
        // the download's one-second watch ends without reporting it a second time
        for (int i = 0; i < 500 && Thread.getAllStackTraces().keySet().stream()
                .anyMatch(t -> t.getClass().getSimpleName().equals("DownloadMonitorThread")); i++) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // After the watch thread has gone and the looper has been idled again, the first message
        // is still the only one.
        assertEquals(1, messages.size());
    }
}
