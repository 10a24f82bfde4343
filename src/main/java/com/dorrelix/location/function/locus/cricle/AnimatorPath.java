package com.dorrelix.location.function.locus.cricle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A path kept as its points, so an animator can move a view along it.
 */
public class AnimatorPath {
    private final List<float[]> points = new ArrayList<>();

    public void moveTo(float x, float y) {
        points.clear();
        points.add(new float[]{x, y});
    }

    public void lineTo(float x, float y) {
        points.add(new float[]{x, y});
    }

    public Collection<float[]> getPoints() {
        return points;
    }
}
