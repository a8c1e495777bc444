/*
 * Wraps the IjkVideoView player to report start, completion and error through three optional
 * callbacks, each checked for null, so any of them may be left unset. The start signal fires when
 * the inherited initPlayer has run, not when playback is prepared. The network check is overridden
 * to return false.
 */
package jalretec.dajing.com.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.dueeeke.videoplayer.player.IjkVideoView;

import jalretec.dajing.com.bean.VideoPlayCompletion;
import jalretec.dajing.com.bean.VideoPlayError;
import jalretec.dajing.com.bean.VideoPlayStart;

public class MyVideoPlayView extends IjkVideoView {

    private VideoPlayCompletion videoPlayCompletion;
    private VideoPlayStart videoPlayStart;
    private VideoPlayError videoPlayError;


    public MyVideoPlayView(@NonNull Context context) {
        super(context);
    }

    public MyVideoPlayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyVideoPlayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the completion and start callbacks together. The error callback is set separately
     * through setPlayerErrorListenerce.
     */
    public void setPlayerListenerce(VideoPlayCompletion videoPlayCompletion, VideoPlayStart videoPlayStart) {
        this.videoPlayCompletion = videoPlayCompletion;
        this.videoPlayStart = videoPlayStart;
    }

    public void setPlayerErrorListenerce(VideoPlayError videoPlayError) {
        this.videoPlayError = videoPlayError;
    }


    @Override
    public void onCompletion() {
        super.onCompletion();
        if (videoPlayCompletion != null) {
            videoPlayCompletion.videoPlayCompletion();
        }
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
    }

    @Override
    protected void initPlayer() {
        super.initPlayer();
        // Runs after the parent has set up the player, so the callback sees an initialized player.
        if (videoPlayStart != null) {
            videoPlayStart.videoPlayStart();
        }
    }

    @Override
    public void onError() {
        super.onError();
        // Fires after the parent's own error handling has finished.
        if (videoPlayError != null) {
            videoPlayError.videoPlayError();
        }

    }

    @Override
    protected boolean checkNetwork() {
        return false;
    }


}
