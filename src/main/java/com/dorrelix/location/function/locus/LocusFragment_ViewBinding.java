/*
 * Connects LocusFragment's annotated fields and click methods to the views of its layout. The
 * constructor finds each required view inside the source view, assigns it to the fragment field,
 * wraps the play-path, play-history and zoom clicks in debouncing listeners that call the matching
 * fragment methods, and resolves the loading string. unbind must run once after that: it nulls the
 * fragment's view fields and detaches the four click listeners, and a second call throws.
 */
package com.dorrelix.location.function.locus;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrelix.location.R;

public class LocusFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private LocusFragment target;

    /**
     * Kept so unbind can detach the click listeners from these four views after the fragment
     * fields are cleared.
     */
    private View rlPlayPathView;
    private View cardPlayHistoryView;
    private View locationGradeAddView;
    private View locationGradeSubtractView;

    public LocusFragment_ViewBinding(final LocusFragment target, View source) {
        this.target = target;

        View view;
        // Fails with an exception naming the field when the id is missing from the layout or the
        // view is not of the stated type.
        target.tvPointLocalMsg = Utils.findRequiredViewAsType(source, R.id.tv_point_loca_msg, "field 'tvPointLocalMsg'", TextView.class);
        target.ivPointLocalType = Utils.findRequiredViewAsType(source, R.id.iv_point_local_type, "field 'ivPointLocalType'", ImageView.class);
        target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play_icon, "field 'ivPlay'", ImageView.class);
        target.tvPlay = Utils.findRequiredViewAsType(source, R.id.tv_play_text, "field 'tvPlay'", TextView.class);
        // This view is both a bound field and a click target, so it is found once and then cast
        // separately.
        view = Utils.findRequiredView(source, R.id.rl_play_path, "field 'rlPlayPath' and method 'onClick'");
        target.rlPlayPath = Utils.castView(view, R.id.rl_play_path, "field 'rlPlayPath'", RelativeLayout.class);
        rlPlayPathView = view;
        // The debouncing listener filters out repeated clicks arriving together before forwarding
        // to the fragment's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.card_play_history, "field 'cardPlayHistory' and method 'onPlayClick'");
        target.cardPlayHistory = Utils.castView(view, R.id.card_play_history, "field 'cardPlayHistory'", CardView.class);
        cardPlayHistoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPlayClick(v);
            }
        });
        target.ivHistoryPlay = Utils.findRequiredViewAsType(source, R.id.iv_history_play, "field 'ivHistoryPlay'", ImageView.class);
        target.tvLocus = Utils.findRequiredViewAsType(source, R.id.tv_locus_type, "field 'tvLocus'", TextView.class);
        // The zoom buttons have no field; only their click handlers are bound, and the view is
        // kept for unbinding.
        view = Utils.findRequiredView(source, R.id.iv_locus_grade_add, "method 'setLocationGradeAdd'");
        locationGradeAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setLocationGradeAdd();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_locus_grade_subtract, "method 'setLocationGradeReduction'");
        locationGradeSubtractView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setLocationGradeReduction();
            }
        });

        Context context = source.getContext();
        Resources res = context.getResources();
        // The string is resolved once from the source view's resources at bind time.
        target.mStrLoadingLocation = res.getString(R.string.module_location_loading);
    }

    @Override
    public void unbind() {
        LocusFragment target = this.target;
        // Throws when the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPointLocalMsg = null;
        target.ivPointLocalType = null;
        target.ivPlay = null;
        target.tvPlay = null;
        target.rlPlayPath = null;
        target.cardPlayHistory = null;
        target.ivHistoryPlay = null;
        target.tvLocus = null;

        // Listeners are removed so the views no longer call into the fragment after it is unbound.
        rlPlayPathView.setOnClickListener(null);
        rlPlayPathView = null;
        cardPlayHistoryView.setOnClickListener(null);
        cardPlayHistoryView = null;
        locationGradeAddView.setOnClickListener(null);
        locationGradeAddView = null;
        locationGradeSubtractView.setOnClickListener(null);
        locationGradeSubtractView = null;
    }
}
