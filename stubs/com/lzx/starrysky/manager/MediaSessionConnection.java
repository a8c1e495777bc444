/*
 * Stand-in for StarrySky's com.lzx.starrysky.manager.MediaSessionConnection (not served by any
 * registry here): playback runs in-process (MusicManager), so this only keeps the connected state.
 */
package com.lzx.starrysky.manager;

public class MediaSessionConnection {
    private static final MediaSessionConnection INSTANCE = new MediaSessionConnection();
    private boolean connected;

    public static MediaSessionConnection getInstance() {
        return INSTANCE;
    }

    public void connect() {
        connected = true;
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }
}
