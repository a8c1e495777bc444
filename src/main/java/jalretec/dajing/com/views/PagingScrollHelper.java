/*
 * Snaps a horizontal RecyclerView to pages one view-width wide. onScrolled sums each dx into
 * offsetX, and the fling and idle handlers turn that offset and the drag's start offset into a
 * target page, then scroll the remainder with smoothToPage. Only when scrolling stops on an exact
 * page boundary does pageReached report the index, and only if it changed.
 */
package jalretec.dajing.com.views;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

/**
 * Makes a horizontally scrolling RecyclerView move by whole pages (one page = its width): a
 * fling or a drag that ends between pages settles on a page, and the listener hears the index
 * of each page that is reached.
 */
public class PagingScrollHelper {
    private RecyclerView recyclerView;
    private onPageChangeListener listener;
    /**
     * Horizontal offset in pixels, summed from dx since setUpRecycleView reset it to zero.
     */
    private int offsetX;
    private int dragStartOffset;
    private int currentPage;

    public void setUpRecycleView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        offsetX = 0;
        currentPage = 0;
        recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                int width = recyclerView.getWidth();
                if (width <= 0) {
                    return false;
                }
                // With width 1000 and a drag started at 2000 (page 2): a positive-velocity fling
                // at 2300 goes to page 3, scrolling 700; a negative one at 1700 goes to page 1,
                // scrolling -700; a fling against the drag's direction returns to page 2.
                int page = dragStartOffset / width;
                if (velocityX > 0 && offsetX > dragStartOffset) {
                    page++;
                } else if (velocityX < 0 && offsetX < dragStartOffset && offsetX % width != 0) {
                    page = offsetX / width;
                }
                smoothToPage(page);
                // Returning true consumes the fling, so RecyclerView does not run its own.
                return true;
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                int width = rv.getWidth();
                if (width <= 0) {
                    return;
                }
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    dragStartOffset = offsetX;
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (offsetX % width != 0) {
                        // A drag released between pages settles on the nearest one: offset 2600
                        // with width 1000 rounds to page 3.
                        smoothToPage(Math.round(offsetX / (float) width));
                    } else {
                        pageReached(offsetX / width);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                offsetX += dx;
            }
        });
    }

    private void smoothToPage(int page) {
        // Negative pages are clamped to 0; the delta is measured from offsetX, so the target page
        // is absolute.
        recyclerView.smoothScrollBy(Math.max(0, page) * recyclerView.getWidth() - offsetX, 0);
    }

    private void pageReached(int page) {
        if (page != currentPage) {
            currentPage = page;
            if (listener != null) {
                listener.onPageChange(page);
            }
        }
    }

    /** Jumps to the given page without animation. */
    public void scrollToPosition(int page) {
        if (recyclerView == null) {
            return;
        }
        // Posted so the width is known after layout; scrollBy's onScrolled callback updates
        // offsetX.
        recyclerView.post(() -> {
            recyclerView.scrollBy(page * recyclerView.getWidth() - offsetX, 0);
            pageReached(page);
        });
    }

    public void setOnPageChangeListener(onPageChangeListener listener) {
        this.listener = listener;
    }

    public interface onPageChangeListener {
        void onPageChange(int index);
    }
}
