/*
 * Wraps the system TextToSpeech behind the TTS interface. init starts the engine asynchronously.
 * playText either speaks at once or stores one pending text, which the ready callback then speaks.
 * Each utterance ends in finished with status 0 for done, -1 for error or 1 for stopped. finished
 * clears playing, resets the traffic flag when it is set, and notifies the callback.
 */
package jalretec.dajing.com.util.TTSUtils;

import android.content.Context;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.Locale;

import jalretec.dajing.com.BaseApplication;

/**
 * Speech engine of the traffic alerts. The iFlytek engine is not available here, so the
 * system TextToSpeech speaks; text given before the engine is ready is spoken once it is.
 */
public class IFlyTTS implements TTS {
    private final Context context;
    private TextToSpeech tts;
    private boolean ready;
    private boolean playing;
    private String pendingText;
    private float volume = 0.5f;
    /** The next text is a traffic alert: when it ends, the traffic-speech flag is cleared. */
    private boolean trafficNext;
    private ICallBack callback;
    private int utterance;

    /**
     * Keeps the application context so the engine does not hold an activity.
     */
    IFlyTTS(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void init() {
        // Calling init again has no effect until destroy clears the engine.
        if (tts != null) {
            return;
        }
        tts = new TextToSpeech(context, status -> {
            // ready becomes true only when the engine reports SUCCESS; on failure, any pending
            // text stays unspoken.
            ready = status == TextToSpeech.SUCCESS;
            if (!ready) {
                return;
            }
            tts.setLanguage(Locale.CHINA);
            // Only the last text given before the engine was ready is kept, because each playText
            // call overwrites pendingText.
            if (pendingText != null) {
                String text = pendingText;
                pendingText = null;
                playText(text);
            }
        });
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                playing = true;
            }

            @Override
            public void onDone(String utteranceId) {
                finished(0);
            }

            @Override
            public void onError(String utteranceId) {
                finished(-1);
            }
        });
    }

    private void finished(int status) {
        playing = false;
        if (trafficNext) {
            trafficNext = false;
            BaseApplication.trafficFITtsIsPlay = false;
        }
        if (callback != null) {
            callback.onCompleted(status);
        }
    }

    @Override
    public void playText(String content) {
        if (content == null) {
            return;
        }
        if (tts == null || !ready) {
            pendingText = content;
            return;
        }
        // Volume is passed with each utterance, so setVolumeMax affects only the texts spoken
        // after it.
        Bundle params = new Bundle();
        params.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, volume);
        // playing is set before speak, so isPlaying is already true before onStart arrives.
        playing = true;
        // QUEUE_FLUSH cuts off any current speech. The counter gives each utterance a distinct id,
        // and progress callbacks need an id to fire.
        tts.speak(content, TextToSpeech.QUEUE_FLUSH, params, "tts" + (++utterance));
    }

    /** Speaks the following texts at full volume. */
    public void setVolumeMax() {
        volume = 1.0f;
    }

    /** Marks the next text as a traffic alert. */
    public void setTafficIndex() {
        trafficNext = true;
    }

    @Override
    public void stopSpeak() {
        // Dropping the pending text means a stop also cancels speech that is waiting for the
        // engine to start.
        pendingText = null;
        if (tts != null) {
            tts.stop();
        }
        // The callback receives status 1 only when something was playing.
        if (playing) {
            finished(1);
        }
    }

    @Override
    public void destroy() {
        // After destroy the engine is null and ready is false, so init may build a fresh engine.
        stopSpeak();
        if (tts != null) {
            tts.shutdown();
            tts = null;
        }
        ready = false;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void setCallback(ICallBack callback) {
        this.callback = callback;
    }
}
