/*
 * Same onItemCLick signature as RecyclerViewItemClickListener, but a separate type.
 */
package jalretec.dajing.com.bean;

import android.view.View;

/**
 * RecyclerView点击事件
 */

public interface RecyclerViewItemDelectedListener {
    void onItemCLick(View v, int position);
}
