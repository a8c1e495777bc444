/*
 * Callback interface with one method, onCompleted, that receives an integer status.
 */
package jalretec.dajing.com.util.TTSUtils;

public interface ICallBack {
    void onCompleted(int status);
}
