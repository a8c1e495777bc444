/*
 * Carries two int paging values, current and average, read-only; both default to zero.
 */
package jalretec.dajing.com.bean;

public class DataPage {
    private int current;
    private int average;

    public int getCurrent() {
        return current;
    }

    public int getAverage() {
        return average;
    }
}
