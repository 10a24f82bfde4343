package com.midezo.deviceinfo.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.lk.baselibrary.customview.CircleImageView;
import com.midezo.deviceinfo.R;

public class MocTopThreeHolder_ViewBinding implements Unbinder {
  private MocTopThreeHolder target;

  public MocTopThreeHolder_ViewBinding(MocTopThreeHolder target, View source) {
    this.target = target;

    target.firstCiV = Utils.findRequiredViewAsType(source, R.id.first_ci_v, "field 'firstCiV'", CircleImageView.class);
    target.secondCiV = Utils.findRequiredViewAsType(source, R.id.second_ci_v, "field 'secondCiV'", CircleImageView.class);
    target.thirdCiV = Utils.findRequiredViewAsType(source, R.id.third_ci_v, "field 'thirdCiV'", CircleImageView.class);
    target.ivTopIcon = Utils.findRequiredViewAsType(source, R.id.tv_top_icon, "field 'ivTopIcon'", ImageView.class);
    target.tvFirstName = Utils.findRequiredViewAsType(source, R.id.tv_first_name, "field 'tvFirstName'", TextView.class);
    target.tvFirstCount = Utils.findRequiredViewAsType(source, R.id.tv_first_count, "field 'tvFirstCount'", TextView.class);
    target.llTopOne = Utils.findRequiredViewAsType(source, R.id.ll_top_one, "field 'llTopOne'", LinearLayout.class);
    target.tvSecondName = Utils.findRequiredViewAsType(source, R.id.tv_second_name, "field 'tvSecondName'", TextView.class);
    target.tvSecondCount = Utils.findRequiredViewAsType(source, R.id.tv_second_count, "field 'tvSecondCount'", TextView.class);
    target.ivSecondIocn = Utils.findRequiredViewAsType(source, R.id.iv_second_iocn, "field 'ivSecondIocn'", ImageView.class);
    target.llTopSecond = Utils.findRequiredViewAsType(source, R.id.ll_top_second, "field 'llTopSecond'", LinearLayout.class);
    target.tvThirdName = Utils.findRequiredViewAsType(source, R.id.tv_third_name, "field 'tvThirdName'", TextView.class);
    target.tvThirdCount = Utils.findRequiredViewAsType(source, R.id.tv_third_count, "field 'tvThirdCount'", TextView.class);
    target.ivThirdIcon = Utils.findRequiredViewAsType(source, R.id.iv_third_icon, "field 'ivThirdIcon'", ImageView.class);
    target.llTopThree = Utils.findRequiredViewAsType(source, R.id.ll_top_three, "field 'llTopThree'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MocTopThreeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstCiV = null;
    target.secondCiV = null;
    target.thirdCiV = null;
    target.ivTopIcon = null;
    target.tvFirstName = null;
    target.tvFirstCount = null;
    target.llTopOne = null;
    target.tvSecondName = null;
    target.tvSecondCount = null;
    target.ivSecondIocn = null;
    target.llTopSecond = null;
    target.tvThirdName = null;
    target.tvThirdCount = null;
    target.ivThirdIcon = null;
    target.llTopThree = null;
  }
}
