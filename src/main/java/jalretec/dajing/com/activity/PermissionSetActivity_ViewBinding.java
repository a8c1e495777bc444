/*
 * Looks up each view PermissionSetActivity needs by resource id inside a root view, checks its
 * widget type and writes it into the activity's fields. Nine views get click listeners: eight pass
 * the clicked view to onViewClicked(View), while enter_tv calls the no-argument onViewClicked().
 * The activity and those nine views are kept in fields so that unbind() can null all the
 * activity's bound fields and detach every listener. The constructor must run on the UI thread
 * after the layout is set, and unbind() can succeed only once.
 */
package jalretec.dajing.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jalretec.dajing.com.R;

public class PermissionSetActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind(); a null value tells unbind() the bindings are
     * gone.
     */
    private PermissionSetActivity target;

    /**
     * One field per clickable view, kept only so unbind() can clear its listener; views with no
     * listener are not stored here.
     */
    private View backView;
    private View userNameView;
    private View userAddressView;
    private View userTelView;
    private View userSearchView;
    private View enterTvView;
    private View selectedPeopleTvView;
    private View llRb1View;
    private View llRb2View;

    @UiThread
    public PermissionSetActivity_ViewBinding(PermissionSetActivity target) {
        // The decor view is the search root, so the activity's content view must already be set or
        // the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PermissionSetActivity_ViewBinding(final PermissionSetActivity target, View source) {
        this.target = target;

        // The quoted text names the field in the error raised when the id is absent or the view is
        // of another type.
        target.textView13 = Utils.findRequiredViewAsType(source, R.id.textView13, "field 'textView13'", TextView.class);
        // Looked up and cast separately because the same View object is also saved in backView for
        // unbinding.
        View view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        backView = view;
        // The debouncing listener filters out rapid repeated clicks before doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener that passes p0 lets the activity pick the action by the clicked
                // view's id.
                target.onViewClicked(p0);
            }
        });
        // The local variable view is reused for each clickable view; each value is saved in its
        // own field before being overwritten.
        target.userIconIv = Utils.findRequiredViewAsType(source, R.id.user_icon_iv, "field 'userIconIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.user_name, "field 'userName' and method 'onViewClicked'");
        target.userName = Utils.castView(view, R.id.user_name, "field 'userName'", TextView.class);
        userNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_address, "field 'userAddress' and method 'onViewClicked'");
        target.userAddress = Utils.castView(view, R.id.user_address, "field 'userAddress'", TextView.class);
        userAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_tel, "field 'userTel' and method 'onViewClicked'");
        target.userTel = Utils.castView(view, R.id.user_tel, "field 'userTel'", TextView.class);
        userTelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_search, "field 'userSearch' and method 'onViewClicked'");
        target.userSearch = Utils.castView(view, R.id.user_search, "field 'userSearch'", ImageView.class);
        userSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These text and layout views only fill fields and get no listener, so unbind() just nulls
        // them.
        target.textView10 = Utils.findRequiredViewAsType(source, R.id.textView10, "field 'textView10'", TextView.class);
        target.infoEt = Utils.findRequiredViewAsType(source, R.id.info_et, "field 'infoEt'", EditText.class);
        target.textView11 = Utils.findRequiredViewAsType(source, R.id.textView11, "field 'textView11'", TextView.class);
        target.tv_province = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tv_province'", TextView.class);
        target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
        target.tv_areas = Utils.findRequiredViewAsType(source, R.id.tv_areas, "field 'tv_areas'", TextView.class);
        target.tv_street = Utils.findRequiredViewAsType(source, R.id.tv_street, "field 'tv_street'", TextView.class);
        target.tv_hamlet = Utils.findRequiredViewAsType(source, R.id.tv_hamlet, "field 'tv_hamlet'", TextView.class);
        target.addressRl = Utils.findRequiredViewAsType(source, R.id.address_rl, "field 'addressRl'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.enter_tv, "field 'enterTv' and method 'onViewClicked'");
        target.enterTv = Utils.castView(view, R.id.enter_tv, "field 'enterTv'", TextView.class);
        enterTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Unlike the others, enter_tv calls the no-argument onViewClicked(), so its
                // handling does not depend on which view was clicked.
                target.onViewClicked();
            }
        });
        // selected_people_tv goes to the view-taking overload, unlike enter_tv above.
        view = Utils.findRequiredView(source, R.id.selected_people_tv, "field 'selectedPeopleTv' and method 'onViewClicked'");
        target.selectedPeopleTv = Utils.castView(view, R.id.selected_people_tv, "field 'selectedPeopleTv'", TextView.class);
        selectedPeopleTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.nestedSrc = Utils.findRequiredViewAsType(source, R.id.nested_src, "field 'nestedSrc'", NestedScrollView.class);
        target.iv_rb1 = Utils.findRequiredViewAsType(source, R.id.iv_rb1, "field 'iv_rb1'", ImageView.class);
        target.iv_rb2 = Utils.findRequiredViewAsType(source, R.id.iv_rb2, "field 'iv_rb2'", ImageView.class);
        // The two ll_rb rows are clickable, while their iv_rb images above are only bound.
        view = Utils.findRequiredView(source, R.id.ll_rb1, "field 'll_rb1' and method 'onViewClicked'");
        target.ll_rb1 = Utils.castView(view, R.id.ll_rb1, "field 'll_rb1'", LinearLayout.class);
        llRb1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_rb2, "field 'll_rb2' and method 'onViewClicked'");
        target.ll_rb2 = Utils.castView(view, R.id.ll_rb2, "field 'll_rb2'", LinearLayout.class);
        llRb2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PermissionSetActivity target = this.target;
        // A second unbind() throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the fields are cleared, so any later call reaches the guard above.
        this.target = null;

        // After this every bound field in the activity is null, so code running after unbind()
        // must not use them.
        target.textView13 = null;
        target.back = null;
        target.userIconIv = null;
        target.userName = null;
        target.userAddress = null;
        target.userTel = null;
        target.userSearch = null;
        target.textView10 = null;
        target.infoEt = null;
        target.textView11 = null;
        target.tv_province = null;
        target.tv_city = null;
        target.tv_areas = null;
        target.tv_street = null;
        target.tv_hamlet = null;
        target.addressRl = null;
        target.recyclerView = null;
        target.enterTv = null;
        target.selectedPeopleTv = null;
        target.nestedSrc = null;
        target.iv_rb1 = null;
        target.iv_rb2 = null;
        target.ll_rb1 = null;
        target.ll_rb2 = null;

        // The listeners capture the activity; removing them keeps these views from holding it
        // after unbinding.
        backView.setOnClickListener(null);
        backView = null;
        userNameView.setOnClickListener(null);
        userNameView = null;
        userAddressView.setOnClickListener(null);
        userAddressView = null;
        userTelView.setOnClickListener(null);
        userTelView = null;
        userSearchView.setOnClickListener(null);
        userSearchView = null;
        enterTvView.setOnClickListener(null);
        enterTvView = null;
        selectedPeopleTvView.setOnClickListener(null);
        selectedPeopleTvView = null;
        llRb1View.setOnClickListener(null);
        llRb1View = null;
        // All nine listener views are handled the same way; a new clickable view needs its own
        // field, listener and a pair of lines here.
        llRb2View.setOnClickListener(null);
        llRb2View = null;
    }
}
