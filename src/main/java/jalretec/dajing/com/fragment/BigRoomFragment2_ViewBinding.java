/*
 * Connects the views of a BigRoomFragment2 layout to the fragment's fields and wires up click
 * handling, then undoes both when asked. The constructor looks up each view under the given root,
 * casts it to the field's declared type and assigns it. Fifteen of those views also get a
 * debouncing click listener that forwards to the fragment's single onViewClicked method. Each
 * clickable view is also kept in a private field so that unbind can later detach its listener. The
 * constructor must run on the UI thread after the layout is inflated, and unbind works only once;
 * a second call throws.
 */
package jalretec.dajing.com.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.lihang.ShadowLayout;

import jalretec.dajing.com.R;
import jalretec.dajing.com.views.PLRecyclerView;

/**
 * Implements Unbinder, whose unbind method reverses everything the constructor set up: field
 * assignments first, then click listeners.
 */
public class BigRoomFragment2_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; unbind sets this to null, and that null is how a repeated
   * unbind is detected.
   */
  private BigRoomFragment2 target;

  /**
   * Each of these private View fields holds one clickable view so that unbind can remove the
   * listener installed on it. They are written only in the constructor and cleared only in unbind.
   */
  private View view2131296333;

  private View view2131296334;

  private View view2131296345;

  private View view2131296337;

  private View view2131297902;

  private View view2131297900;

  private View view2131297877;

  private View view2131296806;

  private View view2131297326;

  private View view2131297324;

  private View view2131298186;

  private View view2131298046;

  private View view2131297901;

  private View view2131296530;

  private View view2131297317;

  /**
   * Must be called on the main thread with the inflated root view. If any of the forty required
   * ids is absent under source, the lookup throws with a message naming the field, so the layout
   * has to contain every one of them.
   */
  @UiThread
  public BigRoomFragment2_ViewBinding(final BigRoomFragment2 target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up untyped, cast into the field, saved for
    // unbind and then given a listener.
    View view;
    // The description string names both the field and the handler method. It appears only in the
    // exception text when the id is missing.
    view = Utils.findRequiredView(source, R.id.address_all, "field 'addressAll' and method 'onViewClicked'");
    // castView throws if the found view is not a TextView, so changing the widget type in the
    // layout means changing the field type as well.
    target.addressAll = Utils.castView(view, R.id.address_all, "field 'addressAll'", TextView.class);
    view2131296333 = view;
    // Every clickable view uses this same pattern. The debouncing listener drops a click that
    // arrives before earlier click handling has been let through again, then passes the clicked
    // view to onViewClicked. That one method receives all fifteen views, so it has to tell them
    // apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_area, "field 'addressArea' and method 'onViewClicked'");
    target.addressArea = Utils.castView(view, R.id.address_area, "field 'addressArea'", TextView.class);
    view2131296334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_street, "field 'addressStreet' and method 'onViewClicked'");
    target.addressStreet = Utils.castView(view, R.id.address_street, "field 'addressStreet'", TextView.class);
    view2131296345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_humilt, "field 'addressHumilt' and method 'onViewClicked'");
    target.addressHumilt = Utils.castView(view, R.id.address_humilt, "field 'addressHumilt'", TextView.class);
    view2131296337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are found and cast in one step and are not kept here, so unbind
    // only nulls their fields on the fragment.
    target.bigroomRc = Utils.findRequiredViewAsType(source, R.id.bigroom_rc, "field 'bigroomRc'", RecyclerView.class);
    target.acceptName = Utils.findRequiredViewAsType(source, R.id.accept_name, "field 'acceptName'", TextView.class);
    // These three CheckBox fields get no listener here, so any checked-state handling must be
    // attached by the fragment itself.
    target.tmpConversation = Utils.findRequiredViewAsType(source, R.id.tmp_conversation, "field 'tmpConversation'", CheckBox.class);
    target.isOpen = Utils.findRequiredViewAsType(source, R.id.is_open, "field 'isOpen'", CheckBox.class);
    target.isBroadcast = Utils.findRequiredViewAsType(source, R.id.is_broadcast, "field 'isBroadcast'", CheckBox.class);
    target.boradModeLl = Utils.findRequiredViewAsType(source, R.id.borad_mode_ll, "field 'boradModeLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.reply_title, "field 'replyTitle' and method 'onViewClicked'");
    target.replyTitle = Utils.castView(view, R.id.reply_title, "field 'replyTitle'", TextView.class);
    view2131297902 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reply_people_dialog_iv, "field 'replyPeopleDialogIv' and method 'onViewClicked'");
    target.replyPeopleDialogIv = Utils.castView(view, R.id.reply_people_dialog_iv, "field 'replyPeopleDialogIv'", ImageView.class);
    view2131297900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.replyLowerGradle = Utils.findRequiredViewAsType(source, R.id.reply_lower_gradle, "field 'replyLowerGradle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.record_audio, "field 'recordAudio' and method 'onViewClicked'");
    target.recordAudio = Utils.castView(view, R.id.record_audio, "field 'recordAudio'", ImageView.class);
    view2131297877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fast_reply, "field 'fastReply' and method 'onViewClicked'");
    target.fastReply = Utils.castView(view, R.id.fast_reply, "field 'fastReply'", ImageView.class);
    view2131296806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_image, "field 'messageImage' and method 'onViewClicked'");
    target.messageImage = Utils.castView(view, R.id.message_image, "field 'messageImage'", ImageView.class);
    view2131297326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_emjio, "field 'messageEmjio' and method 'onViewClicked'");
    target.messageEmjio = Utils.castView(view, R.id.message_emjio, "field 'messageEmjio'", ImageView.class);
    view2131297324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.emjioEt = Utils.findRequiredViewAsType(source, R.id.emjio_et, "field 'emjioEt'", EditText.class);
    // startCacmer and selectedPhoto are clickable layouts rather than single widgets, so a tap
    // anywhere inside them reaches onViewClicked.
    view = Utils.findRequiredView(source, R.id.start_cacmer, "field 'startCacmer' and method 'onViewClicked'");
    target.startCacmer = Utils.castView(view, R.id.start_cacmer, "field 'startCacmer'", LinearLayout.class);
    view2131298186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.selected_photo, "field 'selectedPhoto' and method 'onViewClicked'");
    target.selectedPhoto = Utils.castView(view, R.id.selected_photo, "field 'selectedPhoto'", LinearLayout.class);
    view2131298046 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.photoRl = Utils.findRequiredViewAsType(source, R.id.photo_rl, "field 'photoRl'", RelativeLayout.class);
    target.recordAudioTv = Utils.findRequiredViewAsType(source, R.id.record_audio_tv, "field 'recordAudioTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reply_timer, "field 'replyTimer' and method 'onViewClicked'");
    target.replyTimer = Utils.castView(view, R.id.reply_timer, "field 'replyTimer'", TextView.class);
    view2131297901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.replyName = Utils.findRequiredViewAsType(source, R.id.reply_name, "field 'replyName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel_message_tv, "field 'cancelMessageTv' and method 'onViewClicked'");
    // cancelMessageTv is typed as SuperButton from an external library, so the layout element must
    // be that widget class or the cast throws.
    target.cancelMessageTv = Utils.castView(view, R.id.cancel_message_tv, "field 'cancelMessageTv'", SuperButton.class);
    view2131296530 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.messageContentTv = Utils.findRequiredViewAsType(source, R.id.message_content_tv, "field 'messageContentTv'", TextView.class);
    target.audioTime = Utils.findRequiredViewAsType(source, R.id.audio_time, "field 'audioTime'", TextView.class);
    target.playAudioAnnimor = Utils.findRequiredViewAsType(source, R.id.play_audio_annimor, "field 'playAudioAnnimor'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.message_audio_rl, "field 'messageAudioRl' and method 'onViewClicked'");
    // The audio message container is cast to FrameLayout; its clicks go to the same onViewClicked
    // as the other controls.
    target.messageAudioRl = Utils.castView(view, R.id.message_audio_rl, "field 'messageAudioRl'", FrameLayout.class);
    view2131297317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cancelMessageRl = Utils.findRequiredViewAsType(source, R.id.cancel_message_rl, "field 'cancelMessageRl'", RelativeLayout.class);
    target.emojiViewpager = Utils.findRequiredViewAsType(source, R.id.emoji_viewpager, "field 'emojiViewpager'", ViewPager.class);
    target.pointLl = Utils.findRequiredViewAsType(source, R.id.point_ll, "field 'pointLl'", LinearLayout.class);
    target.emojiSend = Utils.findRequiredViewAsType(source, R.id.emoji_send, "field 'emojiSend'", TextView.class);
    target.emojiLl = Utils.findRequiredViewAsType(source, R.id.emoji_ll, "field 'emojiLl'", LinearLayout.class);
    // bg_view keeps the plain View type, so findRequiredView is enough and no cast happens.
    target.bg_view = Utils.findRequiredView(source, R.id.bg_view, "field 'bg_view'");
    target.swipeRefreshView = Utils.findRequiredViewAsType(source, R.id.swipeRefreshView, "field 'swipeRefreshView'", SwipeRefreshLayout.class);
    target.all_people_iv = Utils.findRequiredViewAsType(source, R.id.all_people_iv, "field 'all_people_iv'", ImageView.class);
    target.show_scroll_iv = Utils.findRequiredViewAsType(source, R.id.show_scroll_iv, "field 'show_scroll_iv'", ImageView.class);
    // ShadowLayout and PLRecyclerView are custom view classes, so the layout must declare these
    // exact classes for the casts to succeed.
    target.scroll_pl_dialog = Utils.findRequiredViewAsType(source, R.id.scroll_pl_dialog, "field 'scroll_pl_dialog'", ShadowLayout.class);
    target.scroll_pl_rc = Utils.findRequiredViewAsType(source, R.id.scroll_pl_rc, "field 'scroll_pl_rc'", PLRecyclerView.class);
  }

  /**
   * Marked CallSuper, so a subclass that overrides unbind must still call this version or the
   * fields and listeners stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    BigRoomFragment2 target = this.target;
    // A second call finds target already null and throws instead of running the clean-up again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that this object stops referring to the fragment, and so
    // that any later call hits the check above.
    this.target = null;

    // Nulling every bound field drops the fragment's references to the old view tree. Fragment
    // code that reads these fields after unbind therefore sees null, not stale views.
    target.addressAll = null;
    target.addressArea = null;
    target.addressStreet = null;
    target.addressHumilt = null;
    target.bigroomRc = null;
    target.acceptName = null;
    target.tmpConversation = null;
    target.isOpen = null;
    target.isBroadcast = null;
    target.boradModeLl = null;
    target.replyTitle = null;
    target.replyPeopleDialogIv = null;
    target.replyLowerGradle = null;
    target.recordAudio = null;
    target.fastReply = null;
    target.messageImage = null;
    target.messageEmjio = null;
    target.emjioEt = null;
    target.startCacmer = null;
    target.selectedPhoto = null;
    target.photoRl = null;
    target.recordAudioTv = null;
    target.replyTimer = null;
    target.replyName = null;
    target.cancelMessageTv = null;
    target.messageContentTv = null;
    target.audioTime = null;
    target.playAudioAnnimor = null;
    target.messageAudioRl = null;
    target.cancelMessageRl = null;
    target.emojiViewpager = null;
    target.pointLl = null;
    target.emojiSend = null;
    target.emojiLl = null;
    target.bg_view = null;
    target.swipeRefreshView = null;
    target.all_people_iv = null;
    target.show_scroll_iv = null;
    target.scroll_pl_dialog = null;
    target.scroll_pl_rc = null;

    // Detaching each listener removes the view's hold on the anonymous listener, which in turn
    // refers to the fragment. The saved field is dropped afterwards; the order of these pairs does
    // not matter.
    view2131296333.setOnClickListener(null);
    view2131296333 = null;
    view2131296334.setOnClickListener(null);
    view2131296334 = null;
    view2131296345.setOnClickListener(null);
    view2131296345 = null;
    view2131296337.setOnClickListener(null);
    view2131296337 = null;
    view2131297902.setOnClickListener(null);
    view2131297902 = null;
    view2131297900.setOnClickListener(null);
    view2131297900 = null;
    view2131297877.setOnClickListener(null);
    view2131297877 = null;
    view2131296806.setOnClickListener(null);
    view2131296806 = null;
    view2131297326.setOnClickListener(null);
    view2131297326 = null;
    view2131297324.setOnClickListener(null);
    view2131297324 = null;
    view2131298186.setOnClickListener(null);
    view2131298186 = null;
    view2131298046.setOnClickListener(null);
    view2131298046 = null;
    view2131297901.setOnClickListener(null);
    view2131297901 = null;
    view2131296530.setOnClickListener(null);
    view2131296530 = null;
    view2131297317.setOnClickListener(null);
    view2131297317 = null;
  }
}
