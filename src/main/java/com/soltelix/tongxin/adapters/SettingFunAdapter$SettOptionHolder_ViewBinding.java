/*
 * Butter Knife binding for SettingFunAdapter.SettOptionHolder: the constructor finds the
 * option-name and status TextViews in the row view and assigns them to the holder, and unbind sets
 * both fields back to null. findRequiredViewAsType throws if either id is absent or has another
 * view type.
 */
package com.soltelix.tongxin.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltelix.tongxin.R;

public class SettingFunAdapter$SettOptionHolder_ViewBinding implements Unbinder {
  private SettingFunAdapter.SettOptionHolder target;

  public SettingFunAdapter$SettOptionHolder_ViewBinding(SettingFunAdapter.SettOptionHolder target,
      View source) {
    this.target = target;

    target.tvFunName = Utils.findRequiredViewAsType(source, R.id.tv_funset_option_name, "field 'tvFunName'", TextView.class);
    target.tvFunStatus = Utils.findRequiredViewAsType(source, R.id.tv_option_status, "field 'tvFunStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingFunAdapter.SettOptionHolder target = this.target;
    // A second unbind finds the target already cleared and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFunName = null;
    target.tvFunStatus = null;
  }
}
