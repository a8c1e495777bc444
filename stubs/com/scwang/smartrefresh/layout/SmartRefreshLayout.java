/*
 * Stand-in for com.scwang.smartrefresh.layout.SmartRefreshLayout (SmartRefreshLayout, not served
 * by any registry here): wraps one scrolling child; pulling up when the child is already at its
 * end starts a load-more (OnLoadMoreListener) until finishLoadMore. Pull-to-refresh is not used.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private boolean enableLoadMore = true, enableRefresh = true, loading, armed;
    private OnLoadMoreListener loadMoreListener;
    private float downY;
    private final int slop;

    public SmartRefreshLayout(Context context) { this(context, null); }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop() * 3;
    }

    @Override
    public ViewGroup getLayout() { return this; }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) { enableLoadMore = enabled; return this; }

    /**
     * The flag is stored but never read, so this stub has no pull-to-refresh at all; the library's
     * layout pulls down to refresh while this is enabled.
     */
    public SmartRefreshLayout setEnableRefresh(boolean enabled) { enableRefresh = enabled; return this; }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) { loadMoreListener = listener; return this; }

    /** Ends the current load-more after the given delay in milliseconds. */
    public SmartRefreshLayout finishLoadMore(int delayed) {
        // Only clears the loading flag after the delay; no footer is drawn or animated back.
        postDelayed(() -> loading = false, Math.max(0, delayed));
        return this;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            armed = true;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && armed && downY - ev.getY() > slop) {
            armed = false;
            startLoadMore();
        }
        return super.dispatchTouchEvent(ev);
    }

    private void startLoadMore() {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (loading || !enableLoadMore || loadMoreListener == null || content == null || content.canScrollVertically(1)) return;
        loading = true;
        loadMoreListener.onLoadMore(this);
    }
}
