/*
 * Declares no fields or methods, so only its type tells one instance from another.
 */
package jalretec.dajing.com.bean;

public class MessageEvent {
}
