package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's legend; the chart here draws no legend, so only its on/off flag is
 * kept.
 */
public class Legend extends ComponentBase {
}
