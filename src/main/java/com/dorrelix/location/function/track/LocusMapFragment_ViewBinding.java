/*
 * Binds views from the fragment's layout to the fields of a LocusMapFragment, and routes clicks on
 * three views to its methods. The constructor looks up each view by id and assigns it to the
 * target. It keeps the three clickable views in its own fields so that unbind can detach their
 * listeners later. unbind clears the target's fields and the listeners, and it may be called only
 * once per binding.
 */
package com.dorrelix.location.function.track;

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
    private View cardPlayHistoryView;
    /**
     * The fragment has no field for the two grade buttons, so this binding holds the only
     * reference that unbind needs to remove their listeners.
     */
    private View locusGradeAddView;
    private View locusGradeSubtractView;

    public LocusMapFragment_ViewBinding(LocusMapFragment target, View view) {
        this.target = target;
        // findRequiredViewAsType fails with an error that includes the quoted description when the
        // id is missing from the layout or the view is not of the given class.
        target.tvPointLocalMsg = Utils.findRequiredViewAsType(view, R.id.tv_point_loca_msg, "field 'tvPointLocalMsg'", TextView.class);
        target.ivPointLocalType = Utils.findRequiredViewAsType(view, R.id.iv_point_local_type, "field 'ivPointLocalType'", ImageView.class);
        target.locusBezierView = Utils.findRequiredViewAsType(view, R.id.locus_bezier, "field 'locusBezierView'", BezierView.class);
        target.rlLocusMessage = Utils.findRequiredViewAsType(view, R.id.rl_locus_message, "field 'rlLocusMessage'", RelativeLayout.class);
        // The view is fetched once and then cast for the field, so the same instance also gets the
        // click listener. That is why the description names both the field and onPlayClick.
        View view2 = Utils.findRequiredView(view, R.id.card_play_history, "field 'cardPlayHistory' and method 'onPlayClick'");
        target.cardPlayHistory = Utils.castView(view2, R.id.card_play_history, "field 'cardPlayHistory'", CardView.class);
        this.cardPlayHistoryView = view2;
        // A debouncing listener drops repeat clicks that arrive in quick succession, so
        // onPlayClick runs once per burst.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onPlayClick(view);
            }
        });
        target.ivHistoryPlay = Utils.findRequiredViewAsType(view, R.id.iv_history_play, "field 'ivHistoryPlay'", ImageView.class);
        target.tvLocus = Utils.findRequiredViewAsType(view, R.id.tv_locus_type, "field 'tvLocus'", TextView.class);
        View view3 = Utils.findRequiredView(view, R.id.iv_locus_grade_add, "method 'setLocationGradeAdd'");
        this.locusGradeAddView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.setLocationGradeAdd();
            }
        });
        View view4 = Utils.findRequiredView(view, R.id.iv_locus_grade_subtract, "method 'setLocationGradeReduction'");
        this.locusGradeSubtractView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.setLocationGradeReduction();
            }
        });
        // This is a string resource, not a view, read from the view's context when the binding is
        // made. unbind leaves it set.
        target.mStrLoadingLocation = view.getContext().getResources().getString(R.string.module_location_loading);
    }

    @Override
    public void unbind() {
        LocusMapFragment locusMapFragment = this.target;
        // A null target means unbind already ran, so a second call reaches the
        // IllegalStateException below.
        if (locusMapFragment != null) {
            this.target = null;
            locusMapFragment.tvPointLocalMsg = null;
            locusMapFragment.ivPointLocalType = null;
            locusMapFragment.locusBezierView = null;
            locusMapFragment.rlLocusMessage = null;
            locusMapFragment.cardPlayHistory = null;
            locusMapFragment.ivHistoryPlay = null;
            locusMapFragment.tvLocus = null;
            // The listeners are removed before the references are dropped, so a view that outlives
            // the binding no longer calls into the fragment.
            this.cardPlayHistoryView.setOnClickListener(null);
            this.cardPlayHistoryView = null;
            this.locusGradeAddView.setOnClickListener(null);
            this.locusGradeAddView = null;
            this.locusGradeSubtractView.setOnClickListener(null);
            this.locusGradeSubtractView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
