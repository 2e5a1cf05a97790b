/* Stand-in for MPAndroidChart 3.0's BarEntry: one bar (x, height) of a bar data set. */
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    public BarEntry(float x, float y) {
        super(x, y);
    }
}
