/*
 * Wires AroundSearchActivity to its layout: it finds each view by id, casts it to the field's type
 * and stores it in the activity. The map setting, multi-distance and add-distance views also get
 * click listeners that forward to target.onViewClicked. Those three views are kept here so unbind
 * can detach their listeners. unbind clears every field and works only once.
 */
package jalretec.dajing.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jalretec.dajing.com.R;
import jalretec.dajing.com.views.MyMapView;

public class AroundSearchActivity_ViewBinding implements Unbinder {
    private AroundSearchActivity target;

    /**
     * Kept only so unbind can remove the listener; the activity's fields are nulled separately.
     */
    private View mapSetIvView;
    private View multiDisView;
    private View addDisView;

    @UiThread
    public AroundSearchActivity_ViewBinding(AroundSearchActivity target) {
        // Uses the window's decor view as the root, so every id is searched in the whole content
        // hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AroundSearchActivity_ViewBinding(final AroundSearchActivity target, View source) {
        this.target = target;

        View view;
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MyMapView.class);
        target.aroundShowRc = Utils.findRequiredViewAsType(source, R.id.around_show_rc, "field 'aroundShowRc'", RecyclerView.class);
        // Lookup fails with an exception naming the field and method when the id is missing from
        // the layout, rather than leaving a null field.
        view = Utils.findRequiredView(source, R.id.map_set_iv, "field 'mapSetIv' and method 'onViewClicked'");
        target.mapSetIv = Utils.castView(view, R.id.map_set_iv, "field 'mapSetIv'", TextView.class);
        mapSetIvView = view;
        // The debouncing listener ignores repeat taps that arrive before the current click has
        // been handled, so onViewClicked is not run twice for one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.multi_dis, "field 'multiDis' and method 'onViewClicked'");
        target.multiDis = Utils.castView(view, R.id.multi_dis, "field 'multiDis'", TextView.class);
        multiDisView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound for display only; it gets no click handler, unlike its neighbours.
        target.showSearchDis = Utils.findRequiredViewAsType(source, R.id.show_search_dis, "field 'showSearchDis'", TextView.class);
        view = Utils.findRequiredView(source, R.id.add_dis, "field 'addDis' and method 'onViewClicked'");
        target.addDis = Utils.castView(view, R.id.add_dis, "field 'addDis'", TextView.class);
        addDisView = view;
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
        AroundSearchActivity target = this.target;
        // A second unbind throws, because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMapView = null;
        target.aroundShowRc = null;
        target.mapSetIv = null;
        target.multiDis = null;
        target.showSearchDis = null;
        target.addDis = null;

        // Listeners are removed so the views no longer hold callbacks into the unbound activity.
        mapSetIvView.setOnClickListener(null);
        mapSetIvView = null;
        multiDisView.setOnClickListener(null);
        multiDisView = null;
        addDisView.setOnClickListener(null);
        addDisView = null;
    }
}
