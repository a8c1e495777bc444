/*
 * Callback given the clicked position and a string of item ids.
 */
package jalretec.dajing.com.bean;

/**
 * 处理add按钮弹框点击
 */

public interface PopClickListener {

    void popClick(int position, String itemIds);
}
