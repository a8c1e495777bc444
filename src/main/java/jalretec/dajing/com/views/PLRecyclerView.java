/*
 * Plain RecyclerView subclass: each constructor passes its arguments straight to the superclass
 * and nothing else is changed, so layouts can name it as a distinct type.
 */
package jalretec.dajing.com.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView of the horizontally paged comment strip (see HorizontalPageLayoutManager and
 * PagingScrollHelper).
 */
public class PLRecyclerView extends RecyclerView {
    public PLRecyclerView(Context context) {
        super(context);
    }

    public PLRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PLRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
