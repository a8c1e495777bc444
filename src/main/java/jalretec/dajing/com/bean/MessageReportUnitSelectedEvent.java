/*
 * Wraps one ReportUnitBean reference, which the constructor stores without a null check.
 */
package jalretec.dajing.com.bean;

public class MessageReportUnitSelectedEvent {
    public ReportUnitBean reportUnitBean;
    public MessageReportUnitSelectedEvent(ReportUnitBean reportUnitBean) {
        this.reportUnitBean = reportUnitBean;
    }
}
