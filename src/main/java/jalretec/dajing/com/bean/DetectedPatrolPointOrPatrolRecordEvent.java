/*
 * Event carrying one int type; the only constructor always replaces the initial 0 with its
 * argument.
 */
package jalretec.dajing.com.bean;

public class DetectedPatrolPointOrPatrolRecordEvent {
    public int type = 0;
    public DetectedPatrolPointOrPatrolRecordEvent(int type){
        this.type = type;
    };
}
