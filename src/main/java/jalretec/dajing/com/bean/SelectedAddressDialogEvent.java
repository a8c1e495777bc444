/*
 * Carries a selected address, a type string and optionally a count; the two-argument constructor
 * leaves humitNum at 0.
 */
package jalretec.dajing.com.bean;

public class SelectedAddressDialogEvent {
    public SelectedAddressDialogEvent(SelectedAddressBean data, String type) {
        this.data = data;
        this.type = type;
    }

    public SelectedAddressDialogEvent(SelectedAddressBean data, String type, int humitNum) {
        this.data = data;
        this.type = type;
        this.humitNum = humitNum;
    }

    public int humitNum;//人数
    public SelectedAddressBean data;
    public String type;//区决定了哪一项的选择
}
