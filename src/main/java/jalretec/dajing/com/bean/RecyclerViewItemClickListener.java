/*
 * Callback given the clicked view and its position in the list.
 */
package jalretec.dajing.com.bean;

import android.view.View;

/**
 * RecyclerView点击事件
 */

public interface RecyclerViewItemClickListener {
    void onItemCLick(View v, int position);
}
