/*
 * Switches audio output between the speakerphone and the earpiece through the system AudioManager
 * for one Activity.
 */
package jalretec.dajing.com.util;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;

public class VoiceUtils {

    /**
     * Static, so each new instance replaces the manager used by all instances.
     */
    private static AudioManager am;
    private Activity activity;
    private boolean isClosed;

    public VoiceUtils(Activity activity) {
        this.activity = activity;
        am = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * 打开扬声器
     */
    public void openVoice() {
        // Does nothing until closedVoice has run on this instance, and isClosed is never reset
        // afterwards.
        if (isClosed) {
            am.setSpeakerphoneOn(true);
        }
    }

    /**
     * 关闭扬声器
     */
    public void closedVoice() {
        isClosed = true;
        am.setSpeakerphoneOn(false);
        // Routes output to the earpiece, lets the volume keys control the voice-call stream, and
        // puts the device into communication mode.
        am.setRouting(AudioManager.MODE_NORMAL, AudioManager.ROUTE_EARPIECE, AudioManager.ROUTE_ALL);
        activity.setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
        am.setMode(AudioManager.MODE_IN_COMMUNICATION);
    }
}
