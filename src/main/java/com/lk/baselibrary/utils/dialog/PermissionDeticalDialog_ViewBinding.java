/*
 * Wires a PermissionDeticalDialog to its layout: it fills the content text field and routes
 * confirm clicks to sureEvent(). Views are looked up in the dialog window's decor view. unbind()
 * clears both, and it can run only once.
 */
package com.lk.baselibrary.utils.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lk.baselibrary.R;

public class PermissionDeticalDialog_ViewBinding implements Unbinder {
  private PermissionDeticalDialog target;

  private View f_permission_ok;

  public PermissionDeticalDialog_ViewBinding(PermissionDeticalDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public PermissionDeticalDialog_ViewBinding(final PermissionDeticalDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or has another type, so the field is
    // never left null after binding.
    target.tvPermissionContent = Utils.findRequiredViewAsType(source, R.id.tv_permission_tint_content, "field 'tvPermissionContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.f_permission_ok, "method 'sureEvent'");
    f_permission_ok = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // calls sureEvent() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sureEvent();
      }
    });
  }

  @Override
  public void unbind() {
    PermissionDeticalDialog target = this.target;
    // A second unbind() throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPermissionContent = null;

    f_permission_ok.setOnClickListener(null);
    f_permission_ok = null;
  }
}
