/*
 * Stand-in for chihane.jdaddressselector.model.Street (JDAddressSelector, not served by any registry
 * here).
 */
package chihane.jdaddressselector.model;

public class Street {
    public int id;
    public int county_id;
    public String name;

    @Override
    public String toString() { return name; }
}
