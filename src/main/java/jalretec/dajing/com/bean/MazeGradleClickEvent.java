/*
 * Carries a single int index for the open request, set once by the constructor.
 */
package jalretec.dajing.com.bean;

/**
 * 阵容界面Grandle打开
 */

public class MazeGradleClickEvent {

    public int index;

    public MazeGradleClickEvent(int index) {
        this.index = index;
    }

}
