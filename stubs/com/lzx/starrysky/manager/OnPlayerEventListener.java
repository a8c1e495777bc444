/*
 * Stand-in for StarrySky's com.lzx.starrysky.manager.OnPlayerEventListener (not served by any
 * registry here): player events, delivered on the main thread.
 */
package com.lzx.starrysky.manager;

import com.lzx.starrysky.model.SongInfo;

public interface OnPlayerEventListener {
    void onMusicSwitch(SongInfo songInfo);

    void onPlayerStart();

    void onPlayerPause();

    void onPlayerStop();

    void onPlayCompletion(SongInfo songInfo);

    void onBuffering();

    void onError(int errorCode, String errorMsg);
}
