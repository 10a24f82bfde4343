package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's chart description; the chart here draws no description text, so
 * only its on/off flag is kept.
 */
public class Description extends ComponentBase {
}
