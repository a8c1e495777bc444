/*
 * Marker interface with no methods, so implementing it adds no behavior.
 */
package jalretec.dajing.com.bean;

public interface fullScreenListener {
}
