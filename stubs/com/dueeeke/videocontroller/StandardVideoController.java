/*
 * Stand-in for dkplayer's com.dueeeke.videocontroller.StandardVideoController (not served by any
 * registry here): an overlay built in code with a cover image (getThumb), a title, a play/pause
 * button, a status line and a full-screen toggle for its IjkVideoView.
 */
package com.dueeeke.videocontroller;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dueeeke.videoplayer.player.IjkVideoView;

/**
 * Unlike dkplayer's StandardVideoController, which has a seek bar and current and total time
 * labels, this stub draws only a title, a play/pause label, a status line and a full-screen
 * toggle, so the user cannot seek from it.
 */
public class StandardVideoController extends FrameLayout {
    private final ImageView thumb;
    private final TextView title;
    private final TextView play;
    private final TextView status;
    private IjkVideoView player;
    private int state = IjkVideoView.STATE_IDLE;

    public StandardVideoController(Context context) {
        super(context);
        thumb = new ImageView(context);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        title = label(context, 16, Gravity.TOP | Gravity.START);
        play = label(context, 40, Gravity.CENTER);
        play.setOnClickListener(v -> toggle());
        status = label(context, 14, Gravity.BOTTOM | Gravity.START);
        TextView full = label(context, 20, Gravity.BOTTOM | Gravity.END);
        full.setText("[ ]");
        full.setOnClickListener(v -> {
            if (player == null) return;
            if (player.isFullScreen()) player.stopFullScreen();
            else player.startFullScreen();
        });
        setPlayState(state);
    }

    public ImageView getThumb() {
        return thumb;
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    /** Called by the IjkVideoView this controller is set on. */
    public void setMediaPlayer(IjkVideoView player) {
        this.player = player;
    }

    /** Called by the IjkVideoView on every play-state change. */
    public void setPlayState(int state) {
        this.state = state;
        boolean playing = state == IjkVideoView.STATE_PLAYING;
        thumb.setVisibility(state == IjkVideoView.STATE_IDLE || state == IjkVideoView.STATE_PREPARING
                || state == IjkVideoView.STATE_START_ABORT ? VISIBLE : GONE);
        play.setText(playing ? "||" : "\u25B6");
        status.setText(state == IjkVideoView.STATE_PREPARING ? "加载中…"
                : state == IjkVideoView.STATE_ERROR ? "播放出错"
                : state == IjkVideoView.STATE_START_ABORT ? "正在使用移动网络，点击继续播放" : "");
    }

    private void toggle() {
        if (player == null) return;
        if (state == IjkVideoView.STATE_PLAYING) {
            player.pause();
        } else {
            if (state == IjkVideoView.STATE_START_ABORT) IjkVideoView.IS_PLAY_ON_MOBILE_NETWORK = true;
            player.start();
        }
    }

    private TextView label(Context context, int sp, int gravity) {
        TextView tv = new TextView(context);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(sp);
        tv.setPadding(24, 16, 24, 16);
        tv.setShadowLayer(4, 0, 0, Color.BLACK);
        addView(tv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return tv;
    }
}
