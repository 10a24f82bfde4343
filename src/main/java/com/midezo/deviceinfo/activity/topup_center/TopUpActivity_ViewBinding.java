/*
 * Binds a top-up screen's image and button views into the activity's fields and sends debounced
 * taps on the button to jumpTopupScreenCut, then undoes all of it on unbind. The constructor keeps
 * the clicked view so unbind can detach its listener. Unbind clears the target first, so a second
 * call throws.
 */
package com.midezo.deviceinfo.activity.topup_center;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midezo.deviceinfo.R;
import com.lk.baselibrary.customview.FilletButton;

public class TopUpActivity_ViewBinding implements Unbinder {
  private TopUpActivity target;

  private View viewFbJumpTopUp;

  public TopUpActivity_ViewBinding(TopUpActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public TopUpActivity_ViewBinding(final TopUpActivity target, View source) {
    this.target = target;

    target.ivRecharge = Utils.findRequiredViewAsType(source, R.id.iv_recharge, "field 'ivRecharge'", ImageView.class);
    View view = Utils.findRequiredView(source, R.id.fb_jump_topup, "field 'fbJumpTopUp' and method 'jumpTopupScreenCut'");
    target.fbJumpTopUp = Utils.castView(view, R.id.fb_jump_topup, "field 'fbJumpTopUp'", FilletButton.class);
    viewFbJumpTopUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpTopupScreenCut();
      }
    });
  }

  @Override
  public void unbind() {
    TopUpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRecharge = null;
    target.fbJumpTopUp = null;

    viewFbJumpTopUp.setOnClickListener(null);
    viewFbJumpTopUp = null;
  }
}
