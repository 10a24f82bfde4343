/*
 * Finds the take-photo screen's views under a root view and stores them in the activity's fields,
 * then wires the two buttons' clicks to takePhoto and totalSelection. The two button views are
 * also kept in this object so that unbind can remove their listeners. unbind clears every field
 * and listener, and it can run only once per binding.
 */
package com.midezo.deviceinfo.activity.take_photo;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.midezo.deviceinfo.R;
import com.lk.baselibrary.customview.FilletButton;
import com.lk.baselibrary.customview.StatusView;

public class TakePhotoActivity_ViewBinding implements Unbinder {
  private TakePhotoActivity target;

  private View view7f090065;

  private View view7f090069;

  /**
   * Uses the window's decor view as the root, so the activity's content must already be set or the
   * required lookups throw.
   */
  public TakePhotoActivity_ViewBinding(TakePhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TakePhotoActivity_ViewBinding(final TakePhotoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error message.
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy_take_photo, "field 'recy'", RecyclerView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", StatusView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.twink_take_photo, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.f_take_photo, "field 'f_take_photo' and method 'takePhoto'");
    target.f_take_photo = Utils.castView(view, R.id.f_take_photo, "field 'f_take_photo'", FilletButton.class);
    view7f090069 = view;
    // The debouncing listener ignores repeated clicks that arrive in quick succession, so a fast
    // double tap does not start takePhoto twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.f_take_photo2, "field 'f_take_photo2' and method 'totalSelection'");
    target.f_take_photo2 = Utils.castView(view, R.id.f_take_photo2, "field 'f_take_photo2'", FilletButton.class);
    view7f090065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.totalSelection();
      }
    });
  }

  @Override
  public void unbind() {
    TakePhotoActivity target = this.target;
    // A second unbind throws instead of clearing again; nulling target first marks this binding as
    // used up.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recy = null;
    target.statusView = null;
    target.refreshLayout = null;
    target.f_take_photo = null;
    target.f_take_photo2 = null;

    // Removing the listeners drops the anonymous classes' reference to the activity, so a view
    // that outlives unbind no longer holds it.
    view7f090069.setOnClickListener(null);
    view7f090069 = null;
    view7f090065.setOnClickListener(null);
    view7f090065 = null;
  }
}
