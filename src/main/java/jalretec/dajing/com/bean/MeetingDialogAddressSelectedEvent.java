/*
 * Carries the location codes and the push mode picked in the meeting address dialog, all as
 * Strings set once by the constructor.
 */
package jalretec.dajing.com.bean;

/**
 * 会议地址选择弹窗点击完成
 */

public class MeetingDialogAddressSelectedEvent {

    public String  areaCode;
    public String humitCode;
    public String scenicCode;
    public String townCode;
    public String pushMode; //推流地址 0为公网  1为内网

    /**
     * The parameter order differs from the field order, and every argument is a String, so passing
     * them in the wrong order compiles silently.
     */
    public MeetingDialogAddressSelectedEvent(String humitCode, String townCode, String areaCode, String scenicCode, String  pushMode) {
        this.humitCode = humitCode;
        this.townCode = townCode;
        this.areaCode = areaCode;
        this.scenicCode = scenicCode;
        this.pushMode = pushMode;
    }

}
