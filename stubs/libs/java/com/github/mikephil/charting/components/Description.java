// Stand-in for MPAndroidChart's Description (com.github.mikephil.charting, not served by any reachable registry): the chart's caption, which the stand-in never draws.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
