package com.midezo.deviceinfo.activity.device_data;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.lk.baselibrary.customview.KeyValueView;
import com.midezo.deviceinfo.R;

public class DeviceDataActivity_ViewBinding implements Unbinder {
  private DeviceDataActivity target;

  public DeviceDataActivity_ViewBinding(DeviceDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceDataActivity_ViewBinding(final DeviceDataActivity target, View source) {
    this.target = target;

    target.kvvAlertHead = Utils.findRequiredViewAsType(source, R.id.device_data_kvv_alert_head, "field 'kvvAlertHead'", KeyValueView.class);
    target.kvvAlterName = Utils.findRequiredViewAsType(source, R.id.device_data_kvv_alert_name, "field 'kvvAlterName'", KeyValueView.class);
    target.kvvAlterPhoneNumber = Utils.findRequiredViewAsType(source, R.id.device_data_kvv_alert_phone_number, "field 'kvvAlterPhoneNumber'", KeyValueView.class);
  }

  @Override
  public void unbind() {
    DeviceDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.kvvAlertHead = null;
    target.kvvAlterName = null;
    target.kvvAlterPhoneNumber = null;
  }
}
