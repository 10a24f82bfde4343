/*
 * Binds three views of MoreFragment's layout to its fields when constructed and sets them back to
 * null on unbind, which may only be called once.
 */
package com.soltelix.tongxin.fragments.more_fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltelix.tongxin.R;

public class MoreFragment_ViewBinding implements Unbinder {
    private MoreFragment target;

    public MoreFragment_ViewBinding(MoreFragment target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from the layout or the view has another type, so
        // a layout change that drops one of these ids fails at bind time.
        target.rvMoreFunction = Utils.findRequiredViewAsType(source, R.id.rv_setting, "field 'rvMoreFunction'", RecyclerView.class);
        target.recySetFunction = Utils.findRequiredViewAsType(source, R.id.recyclerview_set_fun, "field 'recySetFunction'", RecyclerView.class);
        target.llWatchSet=Utils.findRequiredViewAsType(source, R.id.ll_watch_set, "field 'llWatchSet'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MoreFragment target = this.target;
        // A second unbind throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvMoreFunction = null;
        target.recySetFunction = null;
        target.llWatchSet=null;
    }
}
