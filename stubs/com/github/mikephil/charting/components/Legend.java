package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart (not served by any registry here): only the members this app calls. */
public class Legend extends ComponentBase {
}
