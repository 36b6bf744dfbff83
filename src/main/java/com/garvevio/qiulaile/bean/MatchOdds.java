/*
 * Name, rate and count for one odds entry; the rate is a double and count an int, both zero until
 * set.
 */
package com.garvevio.qiulaile.bean;

public class MatchOdds {
    private String name;
    private double rate;
    private int count;

    public int getCount() {
        return count;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setName(String name) { this.name = name; }
    public String getName() { return name; }
    public double getRate() { return rate; }
}
