/*
 * Callback interface that is notified with an int when an image is clicked.
 */
package top.jalrenia;

/**
 * 图片被点击监听器
 */
public interface ImageClickListener {
    void imageClick(int path);
}
