package com.dorrelix.location.function.school_guardian.edit_address_tag;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrelix.location.R;
import com.lk.baselibrary.customview.ClearEditText;
import com.lk.baselibrary.customview.FlowLayout;

public class ChooseAdTagActivity_ViewBinding implements Unbinder {
  private ChooseAdTagActivity target;

  @UiThread
  public ChooseAdTagActivity_ViewBinding(ChooseAdTagActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseAdTagActivity_ViewBinding(ChooseAdTagActivity target, View source) {
    this.target = target;

    target.flAddType = Utils.findRequiredViewAsType(source, R.id.fl_add_type, "field 'flAddType'", FlowLayout.class);
    target.clearSetTag = Utils.findRequiredViewAsType(source, R.id.clear_set_tag, "field 'clearSetTag'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseAdTagActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flAddType = null;
    target.clearSetTag = null;
  }
}
