package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart (not served by any registry here): only the members this app calls. */
public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    private final AxisDependency mAxisDependency;
    private boolean mZeroShow = true;
    private boolean mDrawTopYLabelEntry = true;
    private float mSpaceTop = 10f;
    private float mSpaceBottom = 10f;

    public YAxis(AxisDependency dependency) {
        mAxisDependency = dependency;
    }

    public AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    /** Whether the zero reference line is drawn. */
    public void setYZeroShow(boolean show) {
        mZeroShow = show;
    }

    public boolean isYZeroShow() {
        return mZeroShow;
    }

    public void setDrawTopYLabelEntry(boolean enabled) {
        mDrawTopYLabelEntry = enabled;
    }

    public void setSpaceTop(float percent) {
        mSpaceTop = percent;
    }

    public void setSpaceBottom(float percent) {
        mSpaceBottom = percent;
    }
}
