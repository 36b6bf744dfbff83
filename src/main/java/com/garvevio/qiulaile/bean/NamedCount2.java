/*
 * Pairs a name with an int count; name is null and count 0 until set.
 */
package com.garvevio.qiulaile.bean;

public class NamedCount2 {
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
