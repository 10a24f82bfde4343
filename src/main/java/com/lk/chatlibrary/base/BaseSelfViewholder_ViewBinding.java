package com.lk.chatlibrary.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.lk.chatlibrary.R;

public class BaseSelfViewholder_ViewBinding extends BaseViewholder_ViewBinding {
  private BaseSelfViewholder target;

  public BaseSelfViewholder_ViewBinding(BaseSelfViewholder target, View source) {
    super(target, source);

    this.target = target;

    target.reSend = Utils.findRequiredViewAsType(source, R.id.reSend, "field 'reSend'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    BaseSelfViewholder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reSend = null;
    target.progressBar = null;

    super.unbind();
  }
}
