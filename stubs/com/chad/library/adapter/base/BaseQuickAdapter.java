/*
 * Stand-in for com.chad.library.adapter.base.BaseQuickAdapter (BaseRecyclerViewAdapterHelper 2.x,
 * not served by any registry here in that API): a RecyclerView adapter over a List and one item
 * layout, with item / item-child clicks, footer views and a load-more row at the end.
 */
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public interface OnItemClickListener { void onItemClick(BaseQuickAdapter adapter, View view, int position); }
    public interface OnItemChildClickListener { void onItemChildClick(BaseQuickAdapter adapter, View view, int position); }
    public interface RequestLoadMoreListener { void onLoadMoreRequested(); }

    private static final int FOOTER_VIEW = 0x555, LOADING_VIEW = 0x666;
    private static final int DEFAULT = 0, LOADING = 1, FAIL = 2, END = 3;

    /** Log tag that subclasses use. */
    protected static final String TAG = BaseQuickAdapter.class.getSimpleName();
    protected Context mContext;
    protected List<T> mData;
    protected int mLayoutResId;

    private OnItemClickListener onItemClickListener;
    OnItemChildClickListener onItemChildClickListener;
    private RequestLoadMoreListener loadMoreListener;
    private boolean loadMoreEnable;
    private int loadStatus = DEFAULT, autoLoadMoreSize = 1;
    private LinearLayout footerLayout;
    private RecyclerView recyclerView;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(int layoutResId) { this(layoutResId, null); }

    protected abstract void convert(K helper, T item);

    public List<T> getData() { return mData; }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        if (loadMoreListener != null) loadMoreEnable = true;
        loadStatus = DEFAULT;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> data) {
        int start = mData.size();
        mData.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    public void replaceData(Collection<? extends T> data) {
        if (data != mData) {
            List<T> copy = new ArrayList<T>(data);
            mData.clear();
            mData.addAll(copy);
        }
        notifyDataSetChanged();
    }

    public int addFooterView(View footer) {
        if (footerLayout == null) {
            footerLayout = new LinearLayout(footer.getContext());
            footerLayout.setOrientation(LinearLayout.VERTICAL);
            footerLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        footerLayout.addView(footer);
        if (footerLayout.getChildCount() == 1) notifyItemInserted(mData.size());
        return footerLayout.getChildCount() - 1;
    }

    public void setOnItemClickListener(OnItemClickListener l) { onItemClickListener = l; }

    public void setOnItemChildClickListener(OnItemChildClickListener l) { onItemChildClickListener = l; }

    // ---- load more ----

    public void setOnLoadMoreListener(RequestLoadMoreListener l, RecyclerView rv) {
        loadMoreListener = l;
        loadMoreEnable = true;
        loadStatus = DEFAULT;
        recyclerView = rv;
    }

    public void setEnableLoadMore(boolean enable) {
        int before = loadMoreCount();
        loadMoreEnable = enable;
        if (before == loadMoreCount()) return;
        if (enable) {
            loadStatus = DEFAULT;
            notifyItemInserted(loadMorePosition());
        } else {
            notifyItemRemoved(loadMorePosition());
        }
    }

    public void setAutoLoadMoreSize(int size) { if (size > 1) autoLoadMoreSize = size; }

    public void loadMoreComplete() { setStatus(DEFAULT); }

    public void loadMoreFail() { setStatus(FAIL); }

    public void loadMoreEnd() { setStatus(END); }

    /** Shows the load-more row as loading and asks for the next page, unless it already ended. */
    public void notifyLoadMoreToLoading() {
        if (loadMoreCount() == 0 || loadStatus != DEFAULT) return;
        setStatus(LOADING);
        requestLoadMore();
    }

    private void setStatus(int status) {
        if (loadMoreCount() == 0) return;
        loadStatus = status;
        notifyItemChanged(loadMorePosition());
    }

    private int loadMoreCount() {
        return loadMoreListener == null || !loadMoreEnable || mData.isEmpty() ? 0 : 1;
    }

    private int footerCount() { return footerLayout == null || footerLayout.getChildCount() == 0 ? 0 : 1; }

    private int loadMorePosition() { return mData.size() + footerCount(); }

    private void requestLoadMore() {
        Runnable r = new Runnable() {
            @Override public void run() { if (loadMoreListener != null) loadMoreListener.onLoadMoreRequested(); }
        };
        if (recyclerView != null) recyclerView.post(r); else r.run();
    }

    private void autoLoadMore(int position) {
        if (loadMoreCount() == 0 || loadStatus != DEFAULT || position < getItemCount() - autoLoadMoreSize) return;
        loadStatus = LOADING;
        if (recyclerView != null) recyclerView.post(new Runnable() {
            @Override public void run() { notifyItemChanged(loadMorePosition()); }
        });
        requestLoadMore();
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public void onAttachedToRecyclerView(RecyclerView rv) { recyclerView = rv; }

    @Override
    public int getItemCount() { return mData.size() + footerCount() + loadMoreCount(); }

    @Override
    public int getItemViewType(int position) {
        if (position < mData.size()) return 0;
        return position == mData.size() && footerCount() == 1 ? FOOTER_VIEW : LOADING_VIEW;
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == FOOTER_VIEW) {
            if (footerLayout.getParent() != null) ((ViewGroup) footerLayout.getParent()).removeView(footerLayout);
            return (K) new BaseViewHolder(footerLayout);
        }
        if (viewType == LOADING_VIEW) {
            TextView tv = new TextView(mContext);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(0xFF888888);
            tv.setMinHeight((int) (40 * mContext.getResources().getDisplayMetrics().density));
            tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return (K) new BaseViewHolder(tv);
        }
        K holder = createBaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false));
        holder.adapter = this;
        return holder;
    }

    @Override
    public void onBindViewHolder(final K holder, int position) {
        autoLoadMore(position);
        int type = holder.getItemViewType();
        if (type == LOADING_VIEW) {
            TextView tv = (TextView) holder.itemView;
            tv.setText(loadStatus == FAIL ? "加载失败，点击重试" : loadStatus == END ? "没有更多数据了" : "加载中...");
            tv.setOnClickListener(loadStatus != FAIL ? null : new View.OnClickListener() {
                @Override public void onClick(View v) { setStatus(DEFAULT); notifyLoadMoreToLoading(); }
            });
            return;
        }
        if (type == FOOTER_VIEW) return;
        holder.itemView.setOnClickListener(onItemClickListener == null ? null : new View.OnClickListener() {
            @Override public void onClick(View v) {
                int pos = holder.getLayoutPosition();
                if (onItemClickListener != null && pos >= 0) onItemClickListener.onItemClick(BaseQuickAdapter.this, v, pos);
            }
        });
        convert(holder, mData.get(position));
    }

    /** Builds K (the holder class named in the subclass's type arguments), or a plain BaseViewHolder. */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        Class<?> z = holderClass();
        try {
            if (z != null && z != BaseViewHolder.class) {
                if (z.isMemberClass() && !Modifier.isStatic(z.getModifiers())) {
                    Constructor<?> c = z.getDeclaredConstructor(z.getEnclosingClass(), View.class);
                    c.setAccessible(true);
                    return (K) c.newInstance(this, view);
                }
                Constructor<?> c = z.getDeclaredConstructor(View.class);
                c.setAccessible(true);
                return (K) c.newInstance(view);
            }
        } catch (ReflectiveOperationException e) {
            // A holder class that cannot be built throws here; BRVAH 2.x prints the exception and
            // falls back to a plain BaseViewHolder.
            throw new RuntimeException("cannot create " + z, e);
        }
        return (K) new BaseViewHolder(view);
    }

    private Class<?> holderClass() {
        for (Class<?> c = getClass(); c != null && c != BaseQuickAdapter.class; c = c.getSuperclass()) {
            Type t = c.getGenericSuperclass();
            if (!(t instanceof ParameterizedType)) continue;
            for (Type arg : ((ParameterizedType) t).getActualTypeArguments()) {
                if (arg instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) arg)) return (Class<?>) arg;
            }
        }
        return null;
    }
}
