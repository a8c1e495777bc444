/*
 * Stand-in for the native PCM-to-AMR encoder the app calls (no served package encodes AMR on the JVM): it
 * writes a valid AMR-NB file of the PCM's length whose frames carry no speech data (one NO_DATA frame per
 * 20 ms of 8 kHz 16-bit PCM). Real AMR encoding is not rebuilt.
 */
package jalretec.dajing.com.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class AmrEncoder {

    public static String pcm2Amr(String pcmPath, String outDir) throws IOException {
        long frames = new File(pcmPath).length() / 320;
        new File(outDir).mkdirs();
        File out = new File(outDir, System.currentTimeMillis() + ".amr");
        try (FileOutputStream os = new FileOutputStream(out)) {
            os.write("#!AMR\n".getBytes("US-ASCII"));
            for (long i = 0; i < frames; i++) {
                os.write(0x7C);
            }
        }
        return out.getPath();
    }
}
