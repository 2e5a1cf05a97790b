/*
 * Holds four Float values: x and y maxima and x and y moves. Each starts at 0f, but the only
 * constructor overwrites all four. Every setter returns this, so calls chain, e.g.
 * data.setxMove(5f).setyMove(3f).
 */
package com.rallevel.pettybourgeois.model.model;

public class AxisData {
    /**
     * Fields are package-private boxed Floats, so a null passed to the constructor or a setter is
     * stored as null.
     */
    Float xMax = 0f;
    Float yMax = 0f;
    Float xMove = 0f;
    Float yMove = 0f;

    public AxisData(Float xMax, Float yMax, Float xMove, Float yMove) {
        this.xMax = xMax;
        this.yMax = yMax;
        this.xMove = xMove;
        this.yMove = yMove;
    }

    public Float getxMax() {
        return xMax;
    }

    public AxisData setxMax(Float xMax) {
        this.xMax = xMax;
        return this;
    }

    public Float getyMax() {
        return yMax;
    }

    public AxisData setyMax(Float yMax) {
        this.yMax = yMax;
        return this;
    }

    public Float getxMove() {
        return xMove;
    }

    public AxisData setxMove(Float xMove) {
        this.xMove = xMove;
        return this;
    }

    public Float getyMove() {
        return yMove;
    }

    public AxisData setyMove(Float yMove) {
        this.yMove = yMove;
        return this;
    }
}
