package com.midezo.deviceinfo.activity.equipment_data;

import android.view.View;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.customview.ItemValueView;

public class EquipmentDataActivity_ViewBinding implements Unbinder {
  private EquipmentDataActivity target;

  public EquipmentDataActivity_ViewBinding(EquipmentDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EquipmentDataActivity_ViewBinding(EquipmentDataActivity target, View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_equipment_head, "field 'ivHead'", ImageView.class);
    target.ivvName = Utils.findRequiredViewAsType(source, R.id.ivv_equipment_name, "field 'ivvName'", ItemValueView.class);
    target.ivvSex = Utils.findRequiredViewAsType(source, R.id.ivv_equipment_sex, "field 'ivvSex'", ItemValueView.class);
    target.ivvPhone = Utils.findRequiredViewAsType(source, R.id.ivv_equipment_phone, "field 'ivvPhone'", ItemValueView.class);
    target.ivvBirthday = Utils.findRequiredViewAsType(source, R.id.ivv_equipment_birthday, "field 'ivvBirthday'", ItemValueView.class);
    target.ivvHeight = Utils.findRequiredViewAsType(source, R.id.ivv_equipment_height, "field 'ivvHeight'", ItemValueView.class);
    target.ivvWeight = Utils.findRequiredViewAsType(source, R.id.ivv_equipment_weight, "field 'ivvWeight'", ItemValueView.class);
    target.ivvRelation = Utils.findRequiredViewAsType(source, R.id.ivv_equipment_relation, "field 'ivvRelation'", ItemValueView.class);
  }

  @Override
  public void unbind() {
    EquipmentDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.ivvName = null;
    target.ivvSex = null;
    target.ivvPhone = null;
    target.ivvBirthday = null;
    target.ivvHeight = null;
    target.ivvWeight = null;
    target.ivvRelation = null;
  }
}
