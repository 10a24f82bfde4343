package com.midezo.deviceinfo.activity.contact;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.midezo.deviceinfo.R;

public class DeviceContactActivity_ViewBinding implements Unbinder {
  private DeviceContactActivity target;

  public DeviceContactActivity_ViewBinding(DeviceContactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceContactActivity_ViewBinding(final DeviceContactActivity target, View source) {
    this.target = target;

    target.rvContactGroup = Utils.findRequiredViewAsType(source, R.id.rv_contact_group, "field 'rvContactGroup'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DeviceContactActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContactGroup = null;
  }
}
