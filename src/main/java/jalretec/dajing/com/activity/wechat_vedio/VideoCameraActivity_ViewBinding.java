/*
 * Finds the camera view and two RecyclerViews of a VideoCameraActivity by resource id and assigns
 * them to the activity's fields, then sets those fields back to null on unbind. The one-argument
 * constructor searches the activity's window decor view. Each instance can be unbound only once.
 */
package jalretec.dajing.com.activity.wechat_vedio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjt2325.cameralibrary.JCameraView;

import jalretec.dajing.com.R;

public class VideoCameraActivity_ViewBinding implements Unbinder {
  private VideoCameraActivity target;

  @UiThread
  public VideoCameraActivity_ViewBinding(VideoCameraActivity target) {
    // Uses the whole window hierarchy as the search root, so the activity's content view must
    // already be set, or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoCameraActivity_ViewBinding(VideoCameraActivity target, View source) {
    this.target = target;

    target.mJCameraView = Utils.findRequiredViewAsType(source, R.id.jcameraview, "field 'mJCameraView'", JCameraView.class);
      target.self_check_point_video_rc = Utils.findRequiredViewAsType(source, R.id.self_check_point_video_rc, "field 'self_check_point_video_rc'", RecyclerView.class);
      target.self_check_point_image_rc = Utils.findRequiredViewAsType(source, R.id.self_check_point_image_rc, "field 'self_check_point_image_rc'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoCameraActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mJCameraView = null;
      target.self_check_point_video_rc=null;
      target.self_check_point_image_rc=null;
  }
}
