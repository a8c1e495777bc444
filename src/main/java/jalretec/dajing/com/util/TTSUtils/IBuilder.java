/*
 * Generic factory interface whose single method, build, returns a T.
 */
package jalretec.dajing.com.util.TTSUtils;

public interface IBuilder<T> {
    T build();
}
