/*
 * Connects the search activity to its layout. The constructors look up each required view by id,
 * store it in the activity's fields, and route clicks on the clear-all icon, the cancel text and
 * the search box to the activity's handler methods. unbind() reverses all of this exactly once.
 */
package com.dorrelix.location.function.school_guardian.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrelix.location.R;
import com.lk.baselibrary.customview.ClearEditText;

public class EditSearchActivity_ViewBinding implements Unbinder {

    private EditSearchActivity target;

    private View viewfa7;

    private View view140f;

    private View viewf0d;

    /**
     * Uses the window's decor view as the lookup root, so the content view must already be set, as
     * onCreate does before ButterKnife.bind.
     */
    public EditSearchActivity_ViewBinding(EditSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EditSearchActivity_ViewBinding(EditSearchActivity target, View source) {
        this.target = target;
        View view;
        target.llSearchHeader = Utils.findRequiredViewAsType(source, R.id.rl_search_header,"field 'llSearchHeader'", LinearLayout.class);
        target.llSearch = Utils.findRequiredViewAsType(source,R.id.search_bar_ll,"field 'llSearch'", LinearLayout.class);
        target.recyHistory = Utils.findRequiredViewAsType(source, R.id.recy_history,"field 'recyHistory'", RecyclerView.class);
        // The icon is looked up as a plain View so that one reference can be cast into the field,
        // kept in viewfa7 for unbind, and given a listener.
        view = Utils.findRequiredView(source, R.id.iv_clear_all_remark, "field 'clearRemark' and method 'clearRemark'");
        target.clearRemark = Utils.castView(view, R.id.iv_clear_all_remark,"field 'clearRemark'", ImageView.class);
        viewfa7 = view;
        // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
        // handled, so a quick double tap runs clearRemark once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearRemark(p0);
            }
        });
        view = Utils.findRequiredView(source,R.id.tv_cancel_search,"field 'cancelTv' and method 'cancelClick'");
        target.cancelTv = Utils.castView(view,R.id.tv_cancel_search,"field 'cancelTv'", TextView.class);
        view140f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancelClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cet_search_address, "field 'clearEditText' and method 'cetAddressClick'");
        target.clearEditText = Utils.castView( view, R.id.cet_search_address, "field 'clearEditText'", ClearEditText.class);
        viewf0d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cetAddressClick(p0);
            }
        });
        target.tvEmpty = Utils.findRequiredViewAsType(source,R.id.tv_empty,"field 'tvEmpty'", TextView.class);
    }

    @Override
    public void unbind() {
        EditSearchActivity target = this.target;
        // A second call throws instead of repeating the cleanup, because target is cleared on the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.llSearchHeader = null;
        target.llSearch = null;
        target.recyHistory = null;
        target.clearRemark = null;
        target.cancelTv = null;
        target.clearEditText = null;
        target.tvEmpty = null;
        // Listeners are removed from the kept views so that they stop referring to the activity
        // after unbinding.
        viewfa7.setOnClickListener(null);
        viewfa7 = null;
        view140f.setOnClickListener(null);
        view140f = null;
        viewf0d.setOnClickListener(null);
        viewf0d = null;
    }
}
