/*
 * Holds an X and Y float pair through plain getters and setters; both values are 0 until set.
 */
package jalretec.dajing.com.bean;

public class ClickImageLocationBean {
    private float image_X ;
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
