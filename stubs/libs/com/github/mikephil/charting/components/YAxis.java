/* Stand-in for MPAndroidChart 3.0's YAxis: a vertical axis (left or right of the plot). */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    /** Which vertical axis a data set is scaled against. */
    public enum AxisDependency {
        LEFT, RIGHT
    }
}
