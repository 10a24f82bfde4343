/*
 * Connects a SetTableTimeActivity to its layout. The constructor looks up ten required TextViews,
 * one per morning and afternoon slot, and stores each in the activity's matching field. It gives
 * every one a debounced click listener that calls onTimeSetItemClick with the clicked view. The
 * same views are also kept in this object's own fields, so that unbind, which may be called only
 * once, can drop the activity's references and detach all ten listeners.
 */
package com.midezo.deviceinfo.activity.time_table.set_time;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midezo.deviceinfo.R;

public class SetTableTimeActivity_ViewBinding implements Unbinder {
    /**
     * The activity receiving the views; unbind sets it to null, and that is how a second unbind
     * call is detected.
     */
    private SetTableTimeActivity target;
    /**
     * These ten fields hold the same views as the activity's TextView fields, in binding order, so
     * unbind can remove the click listeners without going through the activity.
     */
    private View view2131820827;
    private View view2131820830;
    private View view2131820833;
    private View view2131820837;
    private View view2131820840;
    private View view2131820844;
    private View view2131820847;
    private View view2131820850;
    private View view2131820853;
    private View view2131820856;

    public SetTableTimeActivity_ViewBinding(SetTableTimeActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each block takes the same three steps. findRequiredView throws IllegalStateException if the
     * id is absent from source, and castView throws if the view is not a TextView. The listener is
     * attached only after the field is assigned. The description strings appear only in those
     * error messages.
     */
    public SetTableTimeActivity_ViewBinding(final SetTableTimeActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_am_first_class_value, "field 'tvAmFirst' and method 'onTimeSetItemClick'");
        target.tvAmFirst = Utils.castView(view, R.id.tv_am_first_class_value, "field 'tvAmFirst'", TextView.class);
        view2131820827 = view;
        // DebouncingOnClickListener disables clicks when one is handled and re-enables them
        // through a post to the main thread, so a second tap arriving before that post runs is
        // dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All ten listeners call the same method; the view passed in is the only thing
                // that tells the slots apart.
                target.onTimeSetItemClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_am_second_class_value, "field 'tvAmSecond' and method 'onTimeSetItemClick'");
        target.tvAmSecond = Utils.castView(view, R.id.tv_am_second_class_value, "field 'tvAmSecond'", TextView.class);
        view2131820830 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTimeSetItemClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_am_third_class_value, "field 'tvAmThird' and method 'onTimeSetItemClick'");
        target.tvAmThird = Utils.castView(view, R.id.tv_am_third_class_value, "field 'tvAmThird'", TextView.class);
        view2131820833 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTimeSetItemClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_am_fourth_class_value, "field 'tvAmFour' and method 'onTimeSetItemClick'");
        target.tvAmFour = Utils.castView(view, R.id.tv_am_fourth_class_value, "field 'tvAmFour'", TextView.class);
        view2131820837 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTimeSetItemClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_am_afer_class_value, "field 'tvAmAfter' and method 'onTimeSetItemClick'");
        target.tvAmAfter = Utils.castView(view, R.id.tv_am_afer_class_value, "field 'tvAmAfter'", TextView.class);
        view2131820840 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTimeSetItemClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pm_first_class_value, "field 'tvPmFirst' and method 'onTimeSetItemClick'");
        target.tvPmFirst = Utils.castView(view, R.id.tv_pm_first_class_value, "field 'tvPmFirst'", TextView.class);
        view2131820844 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTimeSetItemClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pm_second_class_value, "field 'tvPmSecond' and method 'onTimeSetItemClick'");
        target.tvPmSecond = Utils.castView(view, R.id.tv_pm_second_class_value, "field 'tvPmSecond'", TextView.class);
        view2131820847 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTimeSetItemClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pm_third_class_value, "field 'tvPmThird' and method 'onTimeSetItemClick'");
        target.tvPmThird = Utils.castView(view, R.id.tv_pm_third_class_value, "field 'tvPmThird'", TextView.class);
        view2131820850 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTimeSetItemClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pm_fourth_class_value, "field 'tvPmFour' and method 'onTimeSetItemClick'");
        target.tvPmFour = Utils.castView(view, R.id.tv_pm_fourth_class_value, "field 'tvPmFour'", TextView.class);
        view2131820853 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTimeSetItemClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pm_afer_class_value, "field 'tvPmAfter' and method 'onTimeSetItemClick'");
        target.tvPmAfter = Utils.castView(view, R.id.tv_pm_afer_class_value, "field 'tvPmAfter'", TextView.class);
        view2131820856 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTimeSetItemClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing target before anything else makes a repeated unbind throw instead of running
        // the clearing steps twice.
        SetTableTimeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity no longer references the bound views, even if the activity
        // object itself stays alive.
        target.tvAmFirst = null;
        target.tvAmSecond = null;
        target.tvAmThird = null;
        target.tvAmFour = null;
        target.tvAmAfter = null;
        target.tvPmFirst = null;
        target.tvPmSecond = null;
        target.tvPmThird = null;
        target.tvPmFour = null;
        target.tvPmAfter = null;

        // Detaching each listener matters because every listener captures target; without this the
        // views would still hold the activity.
        view2131820827.setOnClickListener(null);
        view2131820827 = null;
        view2131820830.setOnClickListener(null);
        view2131820830 = null;
        view2131820833.setOnClickListener(null);
        view2131820833 = null;
        view2131820837.setOnClickListener(null);
        view2131820837 = null;
        view2131820840.setOnClickListener(null);
        view2131820840 = null;
        view2131820844.setOnClickListener(null);
        view2131820844 = null;
        view2131820847.setOnClickListener(null);
        view2131820847 = null;
        view2131820850.setOnClickListener(null);
        view2131820850 = null;
        view2131820853.setOnClickListener(null);
        view2131820853 = null;
        view2131820856.setOnClickListener(null);
        view2131820856 = null;
    }
}
