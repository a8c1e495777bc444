/*
 * Carries one int: the constructor's type argument is stored as eventInt.
 */
package jalretec.dajing.com.bean;

public class FragmentToHome {
    public FragmentToHome(int type){
        this.eventInt = type;
    }
    public int eventInt = 0;
}
