/*
 * Declares Java bindings to native audio routines in two groups, agc and ns, that work on 16-bit
 * sample arrays.
 */
package jalretec.dajing.com.jni;

public class WebRtcUtils {
    static {
        // Runs once, when the class is first used. If the library is missing, that first use fails
        // with UnsatisfiedLinkError.
        System.loadLibrary("WRtcAudio");
    }

    //agc
    public static native void webRtcAgcFree();
    public static native void webRtcAgcInit(long minLevel, long maxLevel, long fs);
    public static native void webRtcAgcProcess(short[] nsSamples, short[] agcSamples, int len);
    public static native void webRtcAgcProcess32k(short[] nsSamples, short[] agcSamples, int len);

    //ns
    public static native int webRtcNsFree();
    public static native void webRtcNsInit(int samplerate);
    public static native short[] webRtcNsProcess(int agcMode, int len, short[] inputBuffer);
    public static native short[] webRtcNsProcess32k(int len, short[] inputBuffer);
}
