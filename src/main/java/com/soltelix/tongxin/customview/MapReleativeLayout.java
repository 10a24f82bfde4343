package com.soltelix.tongxin.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The home tab's map container.
 */
public class MapReleativeLayout extends RelativeLayout {
    public MapReleativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
