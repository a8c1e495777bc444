/*
 * Holds three private ints set through setters in any order. Each reads 0 until set, and none is
 * range-checked.
 */
package jalretec.dajing.com.bean;

//景点排序事件参数封装类
public class SpotTreeSortBean {
    private int spotGradle;//景点数据级别
    private int spotOrderby;//景点排序索引
    private int index;//修改第几个数据


    /**
     * Setters accept any int, including negatives, so callers that use index must bound it
     * themselves.
     */
    public void setSpotOrderby(int spotOrderby) {
        this.spotOrderby = spotOrderby;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setSpotGradle(int spotGradle) {
        this.spotGradle = spotGradle;
    }

    public int getSpotOrderby() {
        return spotOrderby;
    }

    public int getIndex() {
        return index;
    }

    public int getSpotGradle() {
        return spotGradle;
    }
}
