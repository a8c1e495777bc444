/*
 * Passes live view references (a time label, seek bar and image) with a position, file path and
 * audio length string, so a receiver can update those widgets directly.
 */
package jalretec.dajing.com.bean;

import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

public class TravelSyntheticAudioPlayEvent {

    public TextView startTimeTv;
    public SeekBar seekBar;
    public ImageView imageView;
    public int position;
    public String path;
    public String audio_leng;

    public TravelSyntheticAudioPlayEvent(TextView startTimeTv, SeekBar seekBar, ImageView imageView, int position, String path, String audio_leng) {
        this.startTimeTv = startTimeTv;
        this.seekBar = seekBar;
        this.imageView = imageView;
        this.position = position;
        this.path = path;
        this.audio_leng = audio_leng;
    }
}
