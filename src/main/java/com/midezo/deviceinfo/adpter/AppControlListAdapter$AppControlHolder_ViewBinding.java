/*
 * Fills AppControlHolder's four view fields from the row by id and clears them again on unbind.
 * Each lookup is required and type-checked, so a missing view or a view of the wrong class fails
 * at bind time with a message naming the field. target is nulled before the fields are, so a
 * second call to unbind throws instead of clearing twice.
 */
package com.midezo.deviceinfo.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.midezo.deviceinfo.R;

public class AppControlListAdapter$AppControlHolder_ViewBinding implements Unbinder {
  private AppControlListAdapter.AppControlHolder target;

  public AppControlListAdapter$AppControlHolder_ViewBinding(AppControlListAdapter.AppControlHolder target,
      View source) {
    this.target = target;

    target.mSwitchCompat = Utils.findRequiredViewAsType(source, R.id.switch_app_control, "field 'mSwitchCompat'", SwitchButton.class);
    target.mTvAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'mTvAppName'", TextView.class);
    target.mIvAppAvator = Utils.findRequiredViewAsType(source, R.id.iv_app_avatar, "field 'mIvAppAvator'", ImageView.class);
    target.tvAppData = Utils.findRequiredViewAsType(source, R.id.tv_time_data, "field 'tvAppData'", TextView.class);
  }

  @Override
  public void unbind() {
    AppControlListAdapter.AppControlHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwitchCompat = null;
    target.mTvAppName = null;
    target.mIvAppAvator = null;
    target.tvAppData = null;
  }
}
