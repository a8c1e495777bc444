/*
 * Stand-in for com.lljjcoder.bean.ProvinceBean (citypickerview, not served by any registry here): one
 * region with its administrative code as id.
 */
package com.lljjcoder.bean;

public class ProvinceBean {
    private final String id, name;

    public ProvinceBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() { return id; }

    public String getName() { return name; }

    @Override
    public String toString() { return name; }
}
