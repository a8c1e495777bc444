/*
 * Stand-in for iFlytek MSC's com.iflytek.cloud.SpeechSynthesizer (not served by any registry here):
 * the app only declares a field of this type.
 */
package com.iflytek.cloud;

public class SpeechSynthesizer {
    private SpeechSynthesizer() {
    }
}
