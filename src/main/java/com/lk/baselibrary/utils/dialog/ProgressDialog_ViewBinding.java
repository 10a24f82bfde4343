/*
 * Wires a ProgressDialog to its layout. It fills the progress, title, cancel and agree fields,
 * sending cancel clicks to cancelEvent() and agree clicks to sureEvent(). Views are looked up in
 * the dialog window's decor view. unbind() nulls each field and detaches both click listeners, and
 * it may run only once.
 */
package com.lk.baselibrary.utils.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lk.baselibrary.R;
import com.lk.baselibrary.customview.MyCircleProgress;

public class ProgressDialog_ViewBinding implements Unbinder {
  private ProgressDialog target;

  private View cancelView;

  private View sureView;

  public ProgressDialog_ViewBinding(ProgressDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProgressDialog_ViewBinding(final ProgressDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if a view is missing or has another type, so these fields are
    // never left null after binding.
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", MyCircleProgress.class);
    target.tvProtocolTitle = Utils.findRequiredViewAsType(source, R.id.tv_protocol_title, "field 'tvProtocolTitle'", TextView.class);
    // The cancel view is found once and used both for the field and for the click route. The
    // description names both uses so that an error shows what was expected.
    view = Utils.findRequiredView(source, R.id.tvProtocolCancel, "field 'tvProtocolCancel' and method 'cancelEvent'");
    target.tvProtocolCancel = Utils.castView(view, R.id.tvProtocolCancel, "field 'tvProtocolCancel'", TextView.class);
    cancelView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // does not call cancelEvent() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvArgeeOk, "field 'tvArgeeOk' and method 'sureEvent'");
    target.tvArgeeOk = Utils.castView(view, R.id.tvArgeeOk, "field 'tvArgeeOk'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sureEvent();
      }
    });
  }

  @Override
  public void unbind() {
    ProgressDialog target = this.target;
    // target is cleared first, so a second unbind() hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress_bar = null;
    target.tvProtocolTitle = null;
    target.tvProtocolCancel = null;
    target.tvArgeeOk = null;

    // The listeners are removed before the view references are dropped, so the views no longer
    // call back into the dialog.
    cancelView.setOnClickListener(null);
    cancelView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
