package com.midezo.deviceinfo.activity.no_disturb;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.midezo.deviceinfo.R;

public class NoDisturbActivity_ViewBinding implements Unbinder {
  private NoDisturbActivity target;

  public NoDisturbActivity_ViewBinding(NoDisturbActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoDisturbActivity_ViewBinding(final NoDisturbActivity target, View source) {
    this.target = target;

    target.rvNoDisturb = Utils.findRequiredViewAsType(source, R.id.rv_no_disturb, "field 'rvNoDisturb'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NoDisturbActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvNoDisturb = null;
  }
}
