/* Stand-in for MPAndroidChart 3.0's Legend: when enabled the chart draws each data set's
 * colour and label under the plot. */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
