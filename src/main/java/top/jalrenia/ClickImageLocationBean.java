/*
 * Holds the X and Y position of a tap on an image as two floats, read and written through plain
 * getters and setters.
 */
package top.jalrenia;

/**
 * 实体bean，用于记录点击图片图片的坐标位置
 */
public class ClickImageLocationBean {
    private float image_X;
    private float image_Y;

    public float getImage_X() {
        return image_X;
    }

    public void setImage_X(float image_X) {
        this.image_X = image_X;
    }

    public float getImage_Y() {
        return image_Y;
    }

    public void setImage_Y(float image_Y) {
        this.image_Y = image_Y;
    }
}
