/*
 * Stand-in for dkplayer's com.dueeeke.videoplayer.player.ProgressManager (not served by any
 * registry here): where an IjkVideoView keeps the playback position of each url.
 */
package com.dueeeke.videoplayer.player;

public abstract class ProgressManager {

    public abstract void saveProgress(String url, long progress);

    public abstract long getSavedProgress(String url);
}
