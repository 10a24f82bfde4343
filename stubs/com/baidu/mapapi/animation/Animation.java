// Stand-in for the Baidu Map SDK's marker Animation (no registry serves the SDK): keeps its
// settings; the stand-in map draws nothing, so nothing moves.
package com.baidu.mapapi.animation;

import android.view.animation.Interpolator;

public abstract class Animation {
    private long duration;
    private Interpolator interpolator;

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public Interpolator getInterpolator() {
        return interpolator;
    }
}
