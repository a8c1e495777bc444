/*
 * Declares a public class with no fields or methods.
 */
package jalretec.dajing.com.util.TTSUtils;

public class ALiTTS {
}
