package com.midezo.deviceinfo.adpter;

import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.midezo.deviceinfo.R;

public class FamilyVideoAdapter$Holder_ViewBinding implements Unbinder {
  private FamilyVideoAdapter.Holder target;

  public FamilyVideoAdapter$Holder_ViewBinding(final FamilyVideoAdapter.Holder target, View source) {
    this.target = target;

    target.rivFamilyVideo = Utils.findRequiredViewAsType(source, R.id.riv_family_video, "field 'rivFamilyVideo'", RoundedImageView.class);
    target.tvFamilyVideo = Utils.findRequiredViewAsType(source, R.id.tv_family_video, "field 'tvFamilyVideo'", TextView.class);
  }

  @Override
  public void unbind() {
    FamilyVideoAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rivFamilyVideo = null;
    target.tvFamilyVideo = null;
  }
}
