/*
 * A callback interface whose implementers receive the tapped View and its position.
 */
package jalretec.dajing.com.bean;

import android.view.View;

public interface MallRecyclerViewClickListener {

    void onItemClick(View view, int position);

}
