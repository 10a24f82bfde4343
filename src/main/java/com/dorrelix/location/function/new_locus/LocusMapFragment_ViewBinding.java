/*
 * Binds the views and click handlers of a LocusMapFragment to its layout and later releases them.
 * The constructor looks up each required view under the given source view, stores it in the
 * fragment's fields, and attaches debounced click listeners that forward to fragment methods. It
 * also loads a loading-text string resource into the fragment. unbind clears those fields and
 * detaches the listeners, and can run only once per binding.
 */
package com.dorrelix.location.function.new_locus;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrelix.location.R;

public class LocusMapFragment_ViewBinding implements Unbinder {
    private LocusMapFragment target;

    /**
     * These three fields keep the views that got click listeners, so unbind can detach each
     * listener.
     */
    private View view3798;
    private View view379a;
    private View view3799;

    /**
     * Every lookup here is a required one, so a missing id in the layout makes construction fail
     * instead of leaving a field null.
     */
    public LocusMapFragment_ViewBinding(final LocusMapFragment target, View source) {
        this.target = target;

        View view;
        target.tvPointLocalMsg = Utils.findRequiredViewAsType(source, R.id.tv_point_loca_msg, "field 'tvPointLocalMsg'", TextView.class);
        target.ivPointLocalType = Utils.findRequiredViewAsType(source, R.id.iv_point_local_type, "field 'ivPointLocalType'", ImageView.class);
        target.locusBezierView = Utils.findRequiredViewAsType(source, R.id.locus_bezier, "field 'locusBezierView'", BezierView.class);
        target.rlLocusMessage = Utils.findRequiredViewAsType(source, R.id.rl_locus_message, "field 'rlLocusMessage'", RelativeLayout.class);
        // card_play_history is looked up once and used for both the cardPlayHistory field and the
        // onPlayClick listener, so the cast and the listener share one view.
        view = Utils.findRequiredView(source, R.id.card_play_history, "field 'cardPlayHistory' and method 'onPlayClick'");
        target.cardPlayHistory = Utils.castView(view, R.id.card_play_history, "field 'cardPlayHistory'", CardView.class);
        view3798 = view;
        // DebouncingOnClickListener passes clicks on to doClick, which forwards the clicked view
        // to onPlayClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPlayClick(v);
            }
        });
        target.ivHistoryPlay = Utils.findRequiredViewAsType(source, R.id.iv_history_play, "field 'ivHistoryPlay'", ImageView.class);
        target.tvLocus = Utils.findRequiredViewAsType(source, R.id.tv_locus_type, "field 'tvLocus'", TextView.class);
        // The grade add and subtract views are not stored on the fragment; only the fragment's
        // methods are reached, and only through these listeners.
        view = Utils.findRequiredView(source, R.id.iv_locus_grade_add, "method 'setLocationGradeAdd'");
        view3799 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setLocationGradeAdd();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_locus_grade_subtract, "method 'setLocationGradeReduction'");
        view379a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setLocationGradeReduction();
            }
        });
        // The string is read from the source view's context resources at bind time.
        target.mStrLoadingLocation = source.getContext().getResources().getString(R.string.module_location_loading);
    }

    @Override
    public void unbind() {
        LocusMapFragment target = this.target;
        // target is cleared first, so a second call to unbind reaches this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPointLocalMsg = null;
        target.ivPointLocalType = null;
        target.locusBezierView = null;
        target.rlLocusMessage = null;
        target.cardPlayHistory = null;
        target.ivHistoryPlay = null;
        target.tvLocus = null;

        // Listeners are removed before the view references are dropped, so the views no longer
        // hold the fragment-calling callbacks.
        view3798.setOnClickListener(null);
        view3798 = null;
        view3799.setOnClickListener(null);
        view3799 = null;
        view379a.setOnClickListener(null);
        view379a = null;
    }
}
