package jalretec.dajing.com.bean;

import android.view.View;

/**
 * A click callback that receives the clicked view and its position.
 */
public interface BackMoneyEnterListener {
    void enterClick(View view, int position);
}
