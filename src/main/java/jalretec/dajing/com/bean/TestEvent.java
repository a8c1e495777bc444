/*
 * Empty class with no fields or methods; only its type is observable.
 */
package jalretec.dajing.com.bean;

public class TestEvent {

}
