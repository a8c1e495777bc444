/*
 * Holds a public status flag and a PatrolSynthesisBean read through getData.
 */
package jalretec.dajing.com.bean;

public class GetTaskSynthesisBean {
    public boolean status;
    private PatrolSynthesisBean data;

    public PatrolSynthesisBean getData() {
        return data;
    }
}
