/*
 * Carries an int index; the only constructor always overwrites the default of 1.
 */
package jalretec.dajing.com.bean;

/**通知切换首页的页面*/
public class FragmentChangeEvent {
    public int index = 1;

    public FragmentChangeEvent(int index){
        this.index = index;
    }
}
