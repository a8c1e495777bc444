/*
 * Stand-in for chihane.jdaddressselector.model.County (JDAddressSelector, not served by any registry
 * here).
 */
package chihane.jdaddressselector.model;

public class County {
    public int id;
    public int city_id;
    public String name;

    @Override
    public String toString() { return name; }
}
