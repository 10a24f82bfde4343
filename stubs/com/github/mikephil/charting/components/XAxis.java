package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's XAxis: an AxisBase with a position; LineChart draws the labels
 * under the plot for BOTTOM and above it otherwise.
 */
public class XAxis extends AxisBase {

    public enum XAxisPosition {
        TOP, BOTTOM
    }

    private XAxisPosition mPosition = XAxisPosition.TOP;

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }
}
