package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's YAxis (with the zero-line switch of the fork the app was built
 * with): a left or right value axis. When a range end follows the data, the space settings add
 * that percentage of the data range above and below it.
 */
public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }

    private final AxisDependency mDependency;
    private boolean mDrawTopYLabelEntry = true;
    private float mSpaceTop = 10f;
    private float mSpaceBottom = 10f;
    private boolean mYZeroShow = true;

    public YAxis(AxisDependency dependency) {
        mDependency = dependency;
    }

    public AxisDependency getAxisDependency() {
        return mDependency;
    }

    public void setDrawTopYLabelEntry(boolean enabled) {
        mDrawTopYLabelEntry = enabled;
    }

    public boolean isDrawTopYLabelEntryEnabled() {
        return mDrawTopYLabelEntry;
    }

    public void setSpaceTop(float percent) {
        mSpaceTop = percent;
    }

    public void setSpaceBottom(float percent) {
        mSpaceBottom = percent;
    }

    /** Whether a line is drawn at the value 0 when 0 lies inside the range. */
    public void setYZeroShow(boolean show) {
        mYZeroShow = show;
    }

    public boolean isYZeroShow() {
        return mYZeroShow;
    }

    @Override
    public void calculate(float dataMin, float dataMax) {
        float range = Math.abs(dataMax - dataMin);
        super.calculate(dataMin - range / 100f * mSpaceBottom, dataMax + range / 100f * mSpaceTop);
    }
}
