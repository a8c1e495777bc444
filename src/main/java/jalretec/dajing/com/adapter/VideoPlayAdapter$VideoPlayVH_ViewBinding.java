/*
 * Binds a VideoPlayAdapter.VideoPlayVH to its item view. The constructor finds the name TextView
 * and the MyVideoPlayView by id and stores them in the holder's fields. It throws with the field
 * name if either view is missing or has the wrong type. unbind nulls both fields and the target,
 * so a second call throws IllegalStateException.
 */
package jalretec.dajing.com.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jalretec.dajing.com.R;
import jalretec.dajing.com.views.MyVideoPlayView;

public class VideoPlayAdapter$VideoPlayVH_ViewBinding implements Unbinder {
    private VideoPlayAdapter.VideoPlayVH target;

    @UiThread
    public VideoPlayAdapter$VideoPlayVH_ViewBinding(VideoPlayAdapter.VideoPlayVH target, View source) {
        this.target = target;

        target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
        target.musicPlayer = Utils.findRequiredViewAsType(source, R.id.music_player, "field 'musicPlayer'", MyVideoPlayView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoPlayAdapter.VideoPlayVH target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemName = null;
        target.musicPlayer = null;
    }
}
