/*
 * Butter Knife binding for SettingFunAdapter.SettTurnHolder: the constructor finds the name
 * TextView and the status ImageView in the row view and assigns them to the holder, and unbind
 * sets both fields back to null. findRequiredViewAsType throws if either id is absent or has
 * another view type.
 */
package com.soltelix.tongxin.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltelix.tongxin.R;

public class SettingFunAdapter$SettTurnHolder_ViewBinding implements Unbinder {
  private SettingFunAdapter.SettTurnHolder target;

  public SettingFunAdapter$SettTurnHolder_ViewBinding(SettingFunAdapter.SettTurnHolder target,
      View source) {
    this.target = target;

    target.tvFunName = Utils.findRequiredViewAsType(source, R.id.tv_funset_name, "field 'tvFunName'", TextView.class);
    target.ivFunStatus = Utils.findRequiredViewAsType(source, R.id.iv_set_status, "field 'ivFunStatus'", ImageView.class);
  }

  @Override
  public void unbind() {
    SettingFunAdapter.SettTurnHolder target = this.target;
    // A second unbind finds the target already cleared and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFunName = null;
    target.ivFunStatus = null;
  }
}
