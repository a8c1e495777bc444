/*
 * Binds Service_Fragment's views by id and its click handlers; the ButterKnife form that
 * ButterKnife.bind looks up by name.
 */
package jalretec.dajing.com.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import jalretec.dajing.com.R;

/**
 * Keeps the fragment and thirteen clickable views between construction and unbind. Eight of those
 * views route to onClick and five to onViewClicked.
 */
public class Service_Fragment_ViewBinding implements Unbinder {
  private Service_Fragment target;

  /**
   * Each view_* field mirrors a clickable fragment field, so its listener can be removed after
   * that field is nulled.
   */
  private View view_tv_svFood;
  private View view_tv_call;
  private View view_tv_svJungleHunting;
  private View view_tv_svHotel;
  private View view_tv_svAboutUS;
  private View view_tv_svMaze;
  private View view_wisdom_car;
  private View view_tv_svShop;
  private View view_rl_personInfo;
  private View view_wisdom_transport_set;
  private View view_message_push;
  private View view_gps;
  private View view_welfare;

  @UiThread
  public Service_Fragment_ViewBinding(final Service_Fragment target, View source) {
    this.target = target;

    View view;
    // These nine views get fields only and no listener; any missing id or wrong class throws
    // before the click wiring below runs.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvMemberOrder = Utils.findRequiredViewAsType(source, R.id.tv_member_order, "field 'tvMemberOrder'", TextView.class);
    target.tvUnLogin = Utils.findRequiredViewAsType(source, R.id.tv_unLogin, "field 'tvUnLogin'", TextView.class);
    // llInfo is typed RelativeLayout while gradleLl and showWelfare are LinearLayout, so changing
    // a layout element's class breaks the cast at its line.
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", RelativeLayout.class);
    target.userInfoTv = Utils.findRequiredViewAsType(source, R.id.user_info_tv, "field 'userInfoTv'", TextView.class);
    target.gradleLl = Utils.findRequiredViewAsType(source, R.id.gradle_ll, "field 'gradleLl'", LinearLayout.class);
    target.showWelfare = Utils.findRequiredViewAsType(source, R.id.show_welfare, "field 'showWelfare'", LinearLayout.class);
    // The first eight clickable views, from tv_svFood through tv_svShop, are routed to onClick.
    view = Utils.findRequiredView(source, R.id.tv_svFood, "field 'tvSvFood' and method 'onClick'");
    target.tvSvFood = Utils.castView(view, R.id.tv_svFood, "field 'tvSvFood'", TextView.class);
    view_tv_svFood = view;
    // Every listener here is a DebouncingOnClickListener sharing one global flag, so a click on
    // another debounced view right after this one is ignored until the posted reset runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick receives the clicked view and must branch on its id to tell the eight views
        // apart.
        target.onClick(p0);
      }
    });
    // tv_call keeps its underscore field name, so the quoted text must match that name for the
    // error message.
    view = Utils.findRequiredView(source, R.id.tv_call, "field 'tv_call' and method 'onClick'");
    target.tv_call = Utils.castView(view, R.id.tv_call, "field 'tv_call'", TextView.class);
    view_tv_call = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_svJungleHunting, "field 'tvSvJungleHunting' and method 'onClick'");
    target.tvSvJungleHunting = Utils.castView(view, R.id.tv_svJungleHunting, "field 'tvSvJungleHunting'", TextView.class);
    view_tv_svJungleHunting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_svHotel, "field 'tvSvHotel' and method 'onClick'");
    target.tvSvHotel = Utils.castView(view, R.id.tv_svHotel, "field 'tvSvHotel'", TextView.class);
    view_tv_svHotel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_svAboutUS, "field 'tvSvAboutUS' and method 'onClick'");
    target.tvSvAboutUS = Utils.castView(view, R.id.tv_svAboutUS, "field 'tvSvAboutUS'", TextView.class);
    view_tv_svAboutUS = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_svMaze, "field 'tvSvMaze' and method 'onClick'");
    target.tvSvMaze = Utils.castView(view, R.id.tv_svMaze, "field 'tvSvMaze'", TextView.class);
    view_tv_svMaze = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // wisdom_car is cast to TextView; a layout using a non-TextView class for this id throws here.
    view = Utils.findRequiredView(source, R.id.wisdom_car, "field 'wisdom_car' and method 'onClick'");
    target.wisdom_car = Utils.castView(view, R.id.wisdom_car, "field 'wisdom_car'", TextView.class);
    view_wisdom_car = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_svShop, "field 'tvSvShop' and method 'onClick'");
    target.tvSvShop = Utils.castView(view, R.id.tv_svShop, "field 'tvSvShop'", TextView.class);
    view_tv_svShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here the remaining five views, rlPersonInfo, wisdomTransportSet, messagePush, gps and
    // welfare, go to onViewClicked instead of onClick. rlPersonInfo is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_personInfo, "field 'rlPersonInfo' and method 'onViewClicked'");
    target.rlPersonInfo = Utils.castView(view, R.id.rl_personInfo, "field 'rlPersonInfo'", RelativeLayout.class);
    view_rl_personInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked serves these five views and must tell them apart by id, just as onClick
        // does for the other eight.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wisdom_transport_set, "field 'wisdomTransportSet' and method 'onViewClicked'");
    target.wisdomTransportSet = Utils.castView(view, R.id.wisdom_transport_set, "field 'wisdomTransportSet'", TextView.class);
    view_wisdom_transport_set = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_push, "field 'messagePush' and method 'onViewClicked'");
    target.messagePush = Utils.castView(view, R.id.message_push, "field 'messagePush'", TextView.class);
    view_message_push = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gps, "field 'gps' and method 'onViewClicked'");
    target.gps = Utils.castView(view, R.id.gps, "field 'gps'", TextView.class);
    view_gps = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // welfare is the last clickable view; a new one needs its own view_* field and a matching
    // detach step in unbind.
    view = Utils.findRequiredView(source, R.id.welfare, "field 'welfare' and method 'onViewClicked'");
    target.welfare = Utils.castView(view, R.id.welfare, "field 'welfare'", TextView.class);
    view_welfare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * unbind reverses the constructor: it nulls twenty-two fragment fields, then detaches thirteen
   * listeners, and it works once per binding.
   */
  @Override
  public void unbind() {
    // target is read into a local, checked and cleared before any field is touched, so a second
    // call throws at the check.
    Service_Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The nulling order differs from the binding order; what matters is that every bound field
    // appears here exactly once.
    target.ivHead = null;
    target.tvNickname = null;
    target.tvScore = null;
    target.tvMemberOrder = null;
    target.rlPersonInfo = null;
    target.tvSvFood = null;
    target.tvSvHotel = null;
    target.tvSvShop = null;
    target.tvSvJungleHunting = null;
    target.tvSvAboutUS = null;
    target.tvUnLogin = null;
    target.llInfo = null;
    target.gps = null;
    target.userInfoTv = null;
    target.wisdomTransportSet = null;
    target.messagePush = null;
    target.wisdom_car = null;
    target.gradleLl = null;
    target.welfare = null;
    target.tv_call = null;
    target.tvSvMaze = null;
    target.showWelfare = null;

    // Removing each listener drops the anonymous object that captured the fragment, and each
    // view_* field must be non-null here, as it is after a completed constructor.
    view_tv_svFood.setOnClickListener(null);
    view_tv_svFood = null;
    view_tv_call.setOnClickListener(null);
    view_tv_call = null;
    view_tv_svJungleHunting.setOnClickListener(null);
    view_tv_svJungleHunting = null;
    view_tv_svHotel.setOnClickListener(null);
    view_tv_svHotel = null;
    view_tv_svAboutUS.setOnClickListener(null);
    view_tv_svAboutUS = null;
    view_tv_svMaze.setOnClickListener(null);
    view_tv_svMaze = null;
    view_wisdom_car.setOnClickListener(null);
    view_wisdom_car = null;
    view_tv_svShop.setOnClickListener(null);
    view_tv_svShop = null;
    view_rl_personInfo.setOnClickListener(null);
    view_rl_personInfo = null;
    view_wisdom_transport_set.setOnClickListener(null);
    view_wisdom_transport_set = null;
    view_message_push.setOnClickListener(null);
    view_message_push = null;
    view_gps.setOnClickListener(null);
    view_gps = null;
    view_welfare.setOnClickListener(null);
    view_welfare = null;
  }
}
