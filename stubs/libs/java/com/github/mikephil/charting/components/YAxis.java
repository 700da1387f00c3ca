// Stand-in for MPAndroidChart's YAxis (com.github.mikephil.charting, not served by any reachable registry): the settings of a chart's value axis.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum YAxisLabelPosition {
        OUTSIDE_CHART, INSIDE_CHART
    }

    private YAxisLabelPosition mPosition = YAxisLabelPosition.OUTSIDE_CHART;
    /** Room above the highest value, in percent of the value range. */
    protected float mSpacePercentTop = 10f;

    /**
     * Never read here, so label placement changes nothing.
     */
    public void setPosition(YAxisLabelPosition position) {
        mPosition = position;
    }

    public void setSpaceTop(float percent) {
        mSpacePercentTop = percent;
    }

    public float getSpaceTop() {
        return mSpacePercentTop;
    }
}
