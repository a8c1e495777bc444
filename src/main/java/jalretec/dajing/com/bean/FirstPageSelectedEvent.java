/*
 * Carries a tab identifier; the constructor's type argument is what gets stored as tabID.
 */
package jalretec.dajing.com.bean;

/**点击首页tab的时候通知更新数据用*/
public class FirstPageSelectedEvent {

    public FirstPageSelectedEvent(String type){
        this.tabID = type;
    }

    public String tabID;
}
