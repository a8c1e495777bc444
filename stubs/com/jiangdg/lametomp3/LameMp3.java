/*
 * Stand-in for the LAME wrapper com.jiangdg.lametomp3.LameMp3 (not served by any registry here; the
 * real one is a native MP3 encoder). MP3 encoding is not rebuilt: the calls keep their contract
 * (init before encode, sizes returned are the bytes written to the output buffer), and no bytes
 * are produced.
 */
package com.jiangdg.lametomp3;

public class LameMp3 {
    private static boolean initialized;

    public static void lameInit(int inSampleRate, int outChannel, int outSampleRate, int outBitRate, int quality) {
        initialized = true;
    }

    /** Returns the number of MP3 bytes written into mp3buf (none), or -1 when not initialized. */
    public static int lameEncode(short[] leftBuf, short[] rightBuf, int sampleNum, byte[] mp3buf) {
        return initialized ? 0 : -1;
    }

    /** Returns the number of remaining MP3 bytes written into mp3buf (none), or -1 when not initialized. */
    public static int lameFlush(byte[] mp3buf) {
        return initialized ? 0 : -1;
    }

    public static void lameClose() {
        initialized = false;
    }
}
