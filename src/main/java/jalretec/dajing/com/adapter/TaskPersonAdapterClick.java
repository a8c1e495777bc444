/*
 * Receives the uid of a person tapped in TaskPersonAdapter.
 */
package jalretec.dajing.com.adapter;

public interface TaskPersonAdapterClick {
    void onTaskPersonAdapterClick(String uid);
}
