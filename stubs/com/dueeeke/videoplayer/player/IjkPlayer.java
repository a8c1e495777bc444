/*
 * Stand-in for dkplayer's com.dueeeke.videoplayer.player.IjkPlayer (not served by any registry
 * here): owns the IjkMediaPlayer of an IjkVideoView; subclasses set player options in setOptions().
 */
package com.dueeeke.videoplayer.player;

import android.content.Context;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class IjkPlayer {
    protected IjkMediaPlayer mMediaPlayer;
    protected Context mAppContext;

    public IjkPlayer(Context context) {
        mAppContext = context.getApplicationContext();
    }

    /** Creates the media player, then lets setOptions() configure it. */
    public void initPlayer() {
        mMediaPlayer = new IjkMediaPlayer();
        setOptions();
    }

    /** Hook for player options; nothing by default. */
    public void setOptions() {
    }
}
