/*
 * Wraps the IjkVideoView player so that outside code hears when audio is prepared and when it
 * ends, through two callbacks set together by setPlayerListenerce. After completion, and at the
 * start of every release, the inherited stored position is set back to 0. The network check is
 * overridden to return false.
 */
package jalretec.dajing.com.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.dueeeke.videoplayer.player.IjkVideoView;

import jalretec.dajing.com.bean.AudioPlayCompletion;
import jalretec.dajing.com.bean.AudioPlayStart;
import jalretec.dajing.com.fragment.FirstPage_SpotInfoFragment;

public class MyAudioPlayView extends IjkVideoView {

    private AudioPlayCompletion audioPlayCompletion;
    private AudioPlayStart audioPlayStart;

    public MyAudioPlayView(@NonNull Context context) {
        super(context);
    }

    public MyAudioPlayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyAudioPlayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Both callbacks must be set before playback reaches prepared or completion, because
     * onPrepared and onCompletion call them without a null check.
     */
    public void setPlayerListenerce(AudioPlayCompletion audioPlayCompletion, AudioPlayStart audioPlayStart) {
        this.audioPlayCompletion = audioPlayCompletion;
        this.audioPlayStart = audioPlayStart;
    }

    @Override
    public void onCompletion() {
        super.onCompletion();
        // The completion callback runs after the parent has handled completion and before the
        // stored position is cleared.
        audioPlayCompletion.audioPlayCompletion();
        mCurrentPosition = 0;
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        audioPlayStart.audioPlayStart();
    }

    @Override
    protected boolean checkNetwork() {
        return false;
    }

    @Override
    public void stopPlayback() {
        super.stopPlayback();
    }

    @Override
    public void release() {
        // The position is cleared before the parent releases the player.
        mCurrentPosition = 0;
        if (FirstPage_SpotInfoFragment.audioIsPlaying) {
            getCurrentPosition();
        }
        super.release();
    }

}
