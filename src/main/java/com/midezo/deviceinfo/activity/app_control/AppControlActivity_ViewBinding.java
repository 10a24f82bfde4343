/*
 * Binds AppControlActivity's list field and status view field to views looked up by id, and clears
 * them again on unbind.
 */
package com.midezo.deviceinfo.activity.app_control;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midezo.deviceinfo.R;
import com.lk.baselibrary.customview.StatusView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class AppControlActivity_ViewBinding implements Unbinder {
  private AppControlActivity target;

  public AppControlActivity_ViewBinding(AppControlActivity target) {
    // Uses the window's decor view as the root for the search.
    this(target, target.getWindow().getDecorView());
  }

  public AppControlActivity_ViewBinding(AppControlActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, so a
    // layout mismatch shows up at bind time.
    target.mAppControlList = Utils.findRequiredViewAsType(source, R.id.srv_app_contril_list, "field 'mAppControlList'", SwipeMenuRecyclerView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", StatusView.class);
  }

  @Override
  public void unbind() {
    AppControlActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppControlList = null;
    target.statusView = null;
  }
}
