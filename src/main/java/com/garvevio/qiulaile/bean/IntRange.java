/*
 * Holds a start and an end integer, both zero by default; nothing checks that start is not above
 * end.
 */
package com.garvevio.qiulaile.bean;

public class IntRange {
    private int start;
    private int end;

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }
}
