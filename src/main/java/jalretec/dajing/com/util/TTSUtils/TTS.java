package jalretec.dajing.com.util.TTSUtils;

/**
 * Contract for a speech engine: call init first, then play, stop, query and finally destroy.
 */
public interface TTS {
    /**
     * 初始化
     */
    void init();

    /**
     * 播放语音
     * @param content
     */
    void playText(String content);

    /**
     * 停止语音
     */
    void stopSpeak();

    /**
     * 手动销毁
     */
    void destroy();

    /**
     * 是否正在播放语音
     * @return
     */
    boolean isPlaying();

    /**
     * 设置回调
     * @param callback
     */
    void setCallback(ICallBack callback);
}
