package jalretec.dajing.com.views;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even gaps between the goods cards: half the space on each side and the whole space below.
 */
public class Mall_ItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public Mall_ItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(space / 2, 0, space / 2, space);
    }
}
