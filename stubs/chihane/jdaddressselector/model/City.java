/*
 * Stand-in for chihane.jdaddressselector.model.City (JDAddressSelector, not served by any registry
 * here).
 */
package chihane.jdaddressselector.model;

public class City {
    public int id;
    public int province_id;
    public String name;

    @Override
    public String toString() { return name; }
}
