/*
 * Carries one flag, given to the constructor, for receivers deciding whether to refresh address
 * data.
 */
package jalretec.dajing.com.bean;

/**
 * 更新地址数据
 */

public class AddressRefrshDataEvent {

    public boolean isRefrsh;

    public AddressRefrshDataEvent(boolean isRefrsh) {
        this.isRefrsh = isRefrsh;
    }
}
