/*
 * Holds three String values for the Bluetooth flow: sn_main, max_sn_second and bluetooth_range.
 * Each has a plain setter and getter and stays null until set.
 */
package jalretec.dajing.com.bean;

/**
 * 活局游客的随机 id 和 活局的会议室 id 的 bean
 */
public class BlueIDBean {

    public void setBluetooth_range(String bluetooth_range) {
        this.bluetooth_range = bluetooth_range;
    }

    public String getBluetooth_range() {

        return bluetooth_range;
    }

    private String sn_main;//活局会议室 id
    private String max_sn_second;//活局游客的随机 id
    /**
     * Kept as text; nothing here parses or checks the range number.
     */
    private String  bluetooth_range;//蓝牙信号的范围编号

    public void setSn_main(String sn_main) {
        this.sn_main = sn_main;
    }

    public void setMax_sn_second(String max_sn_second) {
        this.max_sn_second = max_sn_second;
    }

    public String getSn_main() {
        return sn_main;
    }

    public String getMax_sn_second() {
        return max_sn_second;
    }
}
