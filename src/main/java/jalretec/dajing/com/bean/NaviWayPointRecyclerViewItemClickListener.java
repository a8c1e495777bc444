/*
 * Callback that receives the clicked view, its index and a boolean selection flag.
 */
package jalretec.dajing.com.bean;

import android.view.View;

public interface NaviWayPointRecyclerViewItemClickListener {
    void onItemCLick(View view, int index, boolean isSelect);
}
