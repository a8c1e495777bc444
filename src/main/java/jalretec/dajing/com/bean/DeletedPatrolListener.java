/*
 * Callback interface with one method, which receives no data and returns nothing.
 */
package jalretec.dajing.com.bean;

public interface DeletedPatrolListener {
    void deletedPatrolListener();
}
