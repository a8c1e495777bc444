/*
 * Stand-in for dkplayer's com.dueeeke.videoplayer.player.VideoViewManager (not served by any
 * registry here): tracks the managed IjkVideoView that plays now; starting another releases it.
 */
package com.dueeeke.videoplayer.player;

public class VideoViewManager {
    private static final VideoViewManager INSTANCE = new VideoViewManager();
    private IjkVideoView current;

    public static VideoViewManager instance() {
        return INSTANCE;
    }

    void setCurrentVideoPlayer(IjkVideoView player) {
        if (current != null && current != player) current.release();
        current = player;
    }

    void remove(IjkVideoView player) {
        if (current == player) current = null;
    }

    /** Lets the playing view handle back (it leaves full screen); false when nothing did. */
    public boolean onBackPressed() {
        return current != null && current.onBackPressed();
    }
}
