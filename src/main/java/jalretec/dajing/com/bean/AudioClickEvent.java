/*
 * Carries no data; the event's type alone is the signal.
 */
package jalretec.dajing.com.bean;

public class AudioClickEvent {
}
