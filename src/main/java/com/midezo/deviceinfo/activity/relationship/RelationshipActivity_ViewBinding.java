package com.midezo.deviceinfo.activity.relationship;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.midezo.deviceinfo.R;

public class RelationshipActivity_ViewBinding implements Unbinder {
  private RelationshipActivity target;

  public RelationshipActivity_ViewBinding(RelationshipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RelationshipActivity_ViewBinding(final RelationshipActivity target, View source) {
    this.target = target;

    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.phoneEquipmentLayout = Utils.findRequiredViewAsType(source, R.id.phone_equipment_layout, "field 'phoneEquipmentLayout'", LinearLayout.class);
    target.childEquipmentLayout = Utils.findRequiredViewAsType(source, R.id.child_equipment_layout, "field 'childEquipmentLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RelationshipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edPhone = null;
    target.edName = null;
    target.gridView = null;
    target.phoneEquipmentLayout = null;
    target.childEquipmentLayout = null;
  }
}
