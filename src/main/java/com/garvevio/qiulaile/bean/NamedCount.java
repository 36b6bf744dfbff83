/*
 * Pairs a name with an integer count; the name starts null and the count zero until set.
 */
package com.garvevio.qiulaile.bean;

public class NamedCount {
    private String name;
    private int count;

    public String getName() {
        return name;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }
}
