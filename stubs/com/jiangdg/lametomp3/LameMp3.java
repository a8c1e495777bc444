/*
 * Stand-in for the LAME wrapper com.jiangdg.lametomp3.LameMp3 (not served by any registry here; the
 * real one is a native MP3 encoder). The encoding is handed on to jump3r, the Java port of LAME
 * (de.sciss.jump3r): lameInit sets input and output rate, bitrate (kbps) and quality, lameEncode
 * encodes 16-bit samples into mp3buf and returns the bytes written (never past mp3buf; -1 when it
 * is too small or not initialized), lameFlush writes the frames still held, lameClose ends it. The
 * output is mono, left and right mixed: the app records mono and passes it as both.
 */
package com.jiangdg.lametomp3;

import de.sciss.jump3r.lowlevel.LameEncoder;

import javax.sound.sampled.AudioFormat;

public class LameMp3 {
    private static LameEncoder encoder;

    public static void lameInit(int inSampleRate, int outChannel, int outSampleRate, int outBitRate, int quality) {
        encoder = new LameEncoder(new AudioFormat(inSampleRate, 16, 1, true, false), outBitRate, LameEncoder.CHANNEL_MODE_MONO, quality, false);
        encoder.setTargetFormat(new AudioFormat(outSampleRate, 16, 1, true, false));
    }

    /** Returns the number of MP3 bytes written into mp3buf, or -1. */
    public static int lameEncode(short[] leftBuf, short[] rightBuf, int sampleNum, byte[] mp3buf) {
        if (encoder == null) return -1;
        byte[] pcm = new byte[2 * sampleNum];
        for (int i = 0; i < sampleNum; i++) {
            int s = (leftBuf[i] + rightBuf[i]) / 2;
            pcm[2 * i] = (byte) s;
            pcm[2 * i + 1] = (byte) (s >> 8);
        }
        try {
            return encoder.encodeBuffer(pcm, 0, pcm.length, mp3buf);
        } catch (ArrayIndexOutOfBoundsException tooSmall) {
            return -1;
        }
    }

    /** Returns the number of remaining MP3 bytes written into mp3buf, or -1. */
    public static int lameFlush(byte[] mp3buf) {
        return encoder == null ? -1 : encoder.encodeFinish(mp3buf);
    }

    public static void lameClose() {
        if (encoder != null) encoder.close();
        encoder = null;
    }
}
