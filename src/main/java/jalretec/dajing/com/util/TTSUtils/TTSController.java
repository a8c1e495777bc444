/*
 * A single shared TTSController owns the IFlyTTS engine. init and stopSpeaking are forwarded to
 * it, and setTTSType chooses which engine stopSpeaking acts on.
 */
package jalretec.dajing.com.util.TTSUtils;

import android.content.Context;

/**
 * Holds the app's speech engine; the type picks the engine that speaks.
 */
public class TTSController {
    public enum TTSType {
        IFLYTTS
    }

    /**
     * The instance is created lazily under synchronization, so the first caller's context is the
     * one used to build the engine.
     */
    private static TTSController instance;
    public final IFlyTTS iflyTTS;
    private TTS current;

    private TTSController(Context context) {
        iflyTTS = new IFlyTTS(context);
        current = iflyTTS;
    }

    public static synchronized TTSController getInstance(Context context) {
        if (instance == null) {
            instance = new TTSController(context);
        }
        return instance;
    }

    public void init() {
        // Always initializes iflyTTS, whatever type is currently selected.
        iflyTTS.init();
    }

    public void setTTSType(TTSType type) {
        // IFLYTTS is the only type, so current always refers to iflyTTS.
        if (type == TTSType.IFLYTTS) {
            current = iflyTTS;
        }
    }

    public void stopSpeaking() {
        current.stopSpeak();
    }
}
