/*
 * Holds one long, saveTime, set by the constructor and readable as a public field.
 */
package jalretec.dajing.com.bean;

/**
 * 蓝牙搜索的一个计时 bean 对象
 */
public class BluetoothTimeBean {

    public BluetoothTimeBean(long saveTime) {

        this.saveTime = saveTime;

    }

    public long saveTime;
}
