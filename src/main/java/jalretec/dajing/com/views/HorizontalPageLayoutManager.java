/*
 * Places items page by page, with offsetX as the only scroll state. fill scraps every child,
 * computes each item's cell from its index, page and offsetX, and lays out only the cells that
 * overlap the visible width. scrollHorizontallyBy, onLayoutChildren and scrollToPosition each
 * clamp offsetX to 0..maxOffset() first. That keeps the offset valid after scrolling, data changes
 * and resizes.
 */
package jalretec.dajing.com.views;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Lays items out in pages of rows x columns, the pages side by side; the list scrolls
 * horizontally (PagingScrollHelper snaps it to whole pages). Every item gets the size of one
 * cell of a page.
 */
public class HorizontalPageLayoutManager extends RecyclerView.LayoutManager {
    private final int rows;
    private final int columns;
    private int offsetX;
    private final Rect insets = new Rect();

    public HorizontalPageLayoutManager(int rows, int columns) {
        // Non-positive counts become 1, so rows * columns is never zero in the divisions below.
        this.rows = Math.max(1, rows);
        this.columns = Math.max(1, columns);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    private int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int pageHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private int maxOffset() {
        int perPage = rows * columns;
        // Ceiling division: 10 items at 2x4 per page gives (10 + 7) / 8 = 2 pages, so the last
        // page starts at one page width.
        int pages = (getItemCount() + perPage - 1) / perPage;
        return Math.max(0, (pages - 1) * pageWidth());
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            offsetX = 0;
            return;
        }
        // Pulls the offset back if items were removed or the width shrank; for example, dropping
        // from 3 pages to 1 resets it to 0.
        offsetX = Math.min(offsetX, maxOffset());
        fill(recycler);
    }

    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int pageW = pageWidth();
        int cellW = pageW / columns;
        int cellH = pageHeight() / rows;
        // Before the RecyclerView has a size, no item is placed.
        if (pageW <= 0 || cellH <= 0) {
            return;
        }
        int perPage = rows * columns;
        for (int i = 0; i < getItemCount(); i++) {
            int page = i / perPage;
            int inPage = i % perPage;
            // Example with rows=3 and columns=2 (6 per page), item 8: page 1, inPage 2, column 0,
            // row 1. So left = paddingLeft + pageW - offsetX and top = paddingTop + cellH.
            int left = getPaddingLeft() + page * pageW + (inPage % columns) * cellW - offsetX;
            int top = getPaddingTop() + (inPage / columns) * cellH;
            // Cells lying wholly left of 0, or starting at or past the right edge, get no view, so
            // only cells overlapping the visible strip are bound.
            if (left + cellW <= 0 || left >= getWidth()) {
                continue;
            }
            View view = recycler.getViewForPosition(i);
            addView(view);
            calculateItemDecorationsForChild(view, insets);
            // Measured to exactly the cell minus the decoration insets, whatever the item's own
            // layout params say, so every item fills one cell.
            view.measure(View.MeasureSpec.makeMeasureSpec(cellW - insets.left - insets.right, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(cellH - insets.top - insets.bottom, View.MeasureSpec.EXACTLY));
            layoutDecorated(view, left + insets.left, top + insets.top, left + cellW - insets.right, top + cellH - insets.bottom);
        }
        // Views scrapped above and not placed again go back to the pool.
        List<RecyclerView.ViewHolder> scrap = recycler.getScrapList();
        for (int i = scrap.size() - 1; i >= 0; i--) {
            removeAndRecycleView(scrap.get(i).itemView, recycler);
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Clamps before consuming, so at either end the returned value is smaller than dx or 0.
        // That tells RecyclerView the scroll hit an edge.
        int target = Math.max(0, Math.min(maxOffset(), offsetX + dx));
        int consumed = target - offsetX;
        offsetX = target;
        fill(recycler);
        return consumed;
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return offsetX;
    }

    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        return pageWidth();
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        // Range is maxOffset plus one page, so with an extent of one page the scrollbar reaches
        // its end exactly at maxOffset.
        return maxOffset() + pageWidth();
    }

    @Override
    public void scrollToPosition(int position) {
        // Jumps to the start of the page holding position. For example, item 13 with 6 per page
        // goes to page 2, offset 2 * pageWidth, clamped to the last page. requestLayout then makes
        // onLayoutChildren place the views.
        offsetX = Math.max(0, Math.min(maxOffset(), position / (rows * columns) * pageWidth()));
        requestLayout();
    }
}
