/*
 * Carries one int type from its constructor, which replaces the default of 0.
 */
package jalretec.dajing.com.bean;

public class FavouriteRefershEvent {
    public FavouriteRefershEvent(int type){
        this.type = type;
    }
    public int type = 0 ;
}
