/*
 * Same shape as FragmentToHome: the constructor's type argument is stored in eventInt.
 */
package jalretec.dajing.com.bean;

public class FragmentToPlus {
    public FragmentToPlus(int type){
        this.eventInt = type;
    }
    public int eventInt = 0;
}
