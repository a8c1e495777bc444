/*
 * Stand-in for dkplayer's com.dueeeke.videoplayer.player.IjkVideoView (not served by any registry
 * here): a FrameLayout that plays setUrl's media with the IjkPlayer's media player on a SurfaceView,
 * under an optional StandardVideoController. mCurrentPosition is the position kept on pause and
 * saved through the ProgressManager on stop/release; a later start resumes from the saved progress.
 * On mobile data, start() holds back unless IS_PLAY_ON_MOBILE_NETWORK is set or checkNetwork()
 * says false.
 */
package com.dueeeke.videoplayer.player;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dueeeke.videocontroller.StandardVideoController;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class IjkVideoView extends FrameLayout {
    public static boolean IS_PLAY_ON_MOBILE_NETWORK = false;

    public static final int STATE_ERROR = -1, STATE_IDLE = 0, STATE_PREPARING = 1, STATE_PLAYING = 3,
            STATE_PAUSED = 4, STATE_COMPLETED = 5, STATE_START_ABORT = 8;

    protected IjkPlayer mMediaPlayer;
    protected String mCurrentUrl;
    protected long mCurrentPosition;
    protected int mCurrentPlayState = STATE_IDLE;

    private final FrameLayout container;
    private SurfaceHolder surfaceHolder;
    private StandardVideoController controller;
    private ProgressManager progressManager;
    private IjkPlayer customPlayer;
    private boolean managed;
    private boolean autoRotate;
    private boolean prepared;
    private boolean fullScreen;

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        container = new FrameLayout(context);
        container.setBackgroundColor(0xFF000000);
        SurfaceView surface = new SurfaceView(context);
        surface.getHolder().addCallback(new SurfaceHolder.Callback() {
            public void surfaceCreated(SurfaceHolder holder) {
                surfaceHolder = holder;
                if (player() != null) player().setDisplay(holder);
            }

            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            public void surfaceDestroyed(SurfaceHolder holder) {
                surfaceHolder = null;
                if (player() != null) player().setDisplay(null);
            }
        });
        container.addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setUrl(String url) {
        mCurrentUrl = url;
    }

    public void setVideoController(StandardVideoController controller) {
        if (this.controller != null) container.removeView(this.controller);
        this.controller = controller;
        if (controller != null) {
            container.addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            controller.setMediaPlayer(this);
            controller.setPlayState(mCurrentPlayState);
        }
    }

    public void setCustomMediaPlayer(IjkPlayer player) {
        customPlayer = player;
    }

    public void setProgressManager(ProgressManager progressManager) {
        this.progressManager = progressManager;
    }

    /**
     * The flag is stored but never read in this stub, so the view does not rotate with the device;
     * dkplayer's IjkVideoView uses it to switch to and from full screen as the device turns.
     */
    public void setAutoRotate(boolean autoRotate) {
        this.autoRotate = autoRotate;
    }

    /** Lets VideoViewManager track this view: starting it releases the view that played before. */
    public void addToVideoViewManager() {
        managed = true;
    }

    public void start() {
        if (mCurrentPlayState == STATE_PAUSED) {
            resume();
            return;
        }
        if (mCurrentUrl == null || mCurrentUrl.isEmpty()) return;
        if (checkNetwork()) {
            setPlayState(STATE_START_ABORT);
            return;
        }
        if (managed) VideoViewManager.instance().setCurrentVideoPlayer(this);
        releasePlayer();
        initPlayer();
        try {
            player().setDataSource(mCurrentUrl);
            player().prepareAsync();
            setPlayState(STATE_PREPARING);
        } catch (Exception e) {
            onError();
        }
    }

    /** Creates the media player (the custom IjkPlayer if one was set) and wires its events. */
    protected void initPlayer() {
        mMediaPlayer = customPlayer != null ? customPlayer : new IjkPlayer(getContext());
        mMediaPlayer.initPlayer();
        IjkMediaPlayer mp = player();
        mp.setOnPreparedListener(p -> onPrepared());
        mp.setOnCompletionListener(p -> onCompletion());
        mp.setOnErrorListener((p, what, extra) -> {
            onError();
            return true;
        });
        if (surfaceHolder != null) mp.setDisplay(surfaceHolder);
    }

    /** True when playback must wait: on mobile data without IS_PLAY_ON_MOBILE_NETWORK. */
    protected boolean checkNetwork() {
        ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE && !IS_PLAY_ON_MOBILE_NETWORK;
    }

    public void onPrepared() {
        prepared = true;
        long from = progressManager != null ? progressManager.getSavedProgress(mCurrentUrl) : 0;
        if (from <= 0) from = mCurrentPosition;
        if (from > 0) player().seekToMs(from);
        player().start();
        setPlayState(STATE_PLAYING);
    }

    public void onCompletion() {
        mCurrentPosition = 0;
        if (progressManager != null) progressManager.saveProgress(mCurrentUrl, 0);
        setPlayState(STATE_COMPLETED);
    }

    public void onError() {
        setPlayState(STATE_ERROR);
    }

    public void pause() {
        if (mCurrentPlayState != STATE_PLAYING) return;
        player().pause();
        mCurrentPosition = player().getCurrentPosition();
        if (progressManager != null) progressManager.saveProgress(mCurrentUrl, mCurrentPosition);
        setPlayState(STATE_PAUSED);
    }

    public void resume() {
        if (mCurrentPlayState != STATE_PAUSED || !prepared) return;
        if (managed) VideoViewManager.instance().setCurrentVideoPlayer(this);
        player().start();
        setPlayState(STATE_PLAYING);
    }

    /** Stops and frees the media player, saving mCurrentPosition as the url's progress. */
    public void stopPlayback() {
        if (progressManager != null && mMediaPlayer != null) progressManager.saveProgress(mCurrentUrl, mCurrentPosition);
        releasePlayer();
        setPlayState(STATE_IDLE);
    }

    public void release() {
        stopPlayback();
        if (fullScreen) stopFullScreen();
        VideoViewManager.instance().remove(this);
    }

    public boolean isPlaying() {
        return mCurrentPlayState == STATE_PLAYING;
    }

    public long getCurrentPosition() {
        return prepared && player() != null ? player().getCurrentPosition() : mCurrentPosition;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    /** Leaves full screen when in it; false when there was nothing to do. */
    public boolean onBackPressed() {
        if (!fullScreen) return false;
        stopFullScreen();
        return true;
    }

    /** Moves the player into the activity's whole content area. */
    public void startFullScreen() {
        // This stub only moves the container into the activity's content view; dkplayer's
        // IjkVideoView also switches the activity to landscape and hides the system bars, and its
        // stopFullScreen restores them.
        Activity activity = activity();
        if (fullScreen || activity == null) return;
        removeView(container);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(container,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        fullScreen = true;
    }

    public void stopFullScreen() {
        if (!fullScreen) return;
        ((ViewGroup) container.getParent()).removeView(container);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        fullScreen = false;
    }

    private IjkMediaPlayer player() {
        return mMediaPlayer == null ? null : mMediaPlayer.mMediaPlayer;
    }

    private void releasePlayer() {
        if (player() != null) {
            player().setOnErrorListener(null);
            player().release();
            mMediaPlayer.mMediaPlayer = null;
        }
        prepared = false;
    }

    private void setPlayState(int state) {
        mCurrentPlayState = state;
        if (controller != null) controller.setPlayState(state);
    }

    private Activity activity() {
        Context c = getContext();
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        return c instanceof Activity ? (Activity) c : null;
    }
}
