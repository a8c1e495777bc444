/*
 * Stand-in for chihane.jdaddressselector.model.Province (JDAddressSelector, not served by any registry
 * here).
 */
package chihane.jdaddressselector.model;

public class Province {
    public int id;
    public String name;

    @Override
    public String toString() { return name; }
}
