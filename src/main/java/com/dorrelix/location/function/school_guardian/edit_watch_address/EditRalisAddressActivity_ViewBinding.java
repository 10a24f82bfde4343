/*
 * Binds the activity's view fields to views in its layout, routes the two zoom buttons to the
 * activity's zoom methods, and undoes all of this in unbind. Views are looked up by id under the
 * given root. The quoted field descriptions appear in the error raised when a required view is
 * missing or has the wrong type. The two clickable views are kept in fields so unbind can detach
 * their listeners.
 */
package com.dorrelix.location.function.school_guardian.edit_watch_address;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.dorrelix.location.R;
import com.lk.baselibrary.customview.ClearEditText;

public class EditRalisAddressActivity_ViewBinding implements Unbinder {
  private EditRalisAddressActivity target;

  private View subtractZoomView;

  private View addZoomView;

  public EditRalisAddressActivity_ViewBinding(EditRalisAddressActivity target) {
    // The one-argument form searches the whole window, so it only finds the views after the
    // activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public EditRalisAddressActivity_ViewBinding(final EditRalisAddressActivity target, View source) {
    this.target = target;

    View view;
    target.llSearchBar = Utils.findRequiredViewAsType(source, R.id.search_bar_ll, "field 'llSearchBar'", LinearLayout.class);
    target.controlMapLL = Utils.findRequiredViewAsType(source, R.id.ll_controlmap, "field 'controlMapLL'", LinearLayout.class);
    target.lLRaduisSeek = Utils.findRequiredViewAsType(source, R.id.ll_radius_seek, "field 'lLRaduisSeek'", LinearLayout.class);
    target.cancelTv = Utils.findRequiredViewAsType(source, R.id.tv_cancel_search, "field 'cancelTv'", TextView.class);
    target.clearEditText = Utils.findRequiredViewAsType(source, R.id.cet_search_address, "field 'clearEditText'", ClearEditText.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.tx_mapview, "field 'mapView'", TextureMapView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.radius_seekbar, "field 'seekBar'", SeekBar.class);
    target.tvShowRadius = Utils.findRequiredViewAsType(source, R.id.tv_show_radius, "field 'tvShowRadius'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_search_address_add, "field 'ivAddZoom' and method 'setLocationGradeAdd'");
    target.ivAddZoom = Utils.castView(view, R.id.iv_search_address_add, "field 'ivAddZoom'", ImageView.class);
    addZoomView = view;
    // The debouncing listener suppresses a repeat click that arrives before it re-enables itself,
    // so one tap zooms one step.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setLocationGradeAdd();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search_address_subtract, "field 'ivSubtractZoom' and method 'setLocationGradeReduction'");
    target.ivSubtractZoom = Utils.castView(view, R.id.iv_search_address_subtract, "field 'ivSubtractZoom'", ImageView.class);
    subtractZoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setLocationGradeReduction();
      }
    });
  }

  @Override
  public void unbind() {
    EditRalisAddressActivity target = this.target;
    // unbind works only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSearchBar = null;
    target.controlMapLL = null;
    target.lLRaduisSeek = null;
    target.cancelTv = null;
    target.clearEditText = null;
    target.mapView = null;
    target.seekBar = null;
    target.tvShowRadius = null;
    target.ivAddZoom = null;
    target.ivSubtractZoom = null;

    // Listeners are removed so the zoom views no longer hold a reference to the activity.
    addZoomView.setOnClickListener(null);
    addZoomView = null;
    subtractZoomView.setOnClickListener(null);
    subtractZoomView = null;
  }
}
