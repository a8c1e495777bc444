/*
 * Wires the five row views of an audio-play holder from its item layout into the holder's fields,
 * and clears them again on unbind. The constructor must run first, and unbind may run only once: a
 * second call finds target null and throws IllegalStateException.
 */
package jalretec.dajing.com.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jalretec.dajing.com.R;

public class AudioPlayAdapter$AudioPlayVh_ViewBinding implements Unbinder {
  private AudioPlayAdapter.AudioPlayVh target;

  @UiThread
  public AudioPlayAdapter$AudioPlayVh_ViewBinding(AudioPlayAdapter.AudioPlayVh target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the layout lacks the id or the view has another type, so
    // the layout ids and these field types must stay in step.
    target.audioPlayStatus = Utils.findRequiredViewAsType(source, R.id.audio_play_status, "field 'audioPlayStatus'", ImageView.class);
    target.audioNameTime = Utils.findRequiredViewAsType(source, R.id.audio_name_time, "field 'audioNameTime'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.audioStartTime = Utils.findRequiredViewAsType(source, R.id.audio_start_time, "field 'audioStartTime'", TextView.class);
    target.audioEndTime = Utils.findRequiredViewAsType(source, R.id.audio_end_time, "field 'audioEndTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioPlayAdapter.AudioPlayVh target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields means any later unbind call stops at the check
    // above.
    this.target = null;

    target.audioPlayStatus = null;
    target.audioNameTime = null;
    target.seekBar = null;
    target.audioStartTime = null;
    target.audioEndTime = null;
  }
}
