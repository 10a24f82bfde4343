/*
 * Wires a LocationFragment to its inflated layout. The constructor looks up each required view by
 * id, stores it in the fragment's fields, and attaches debounced click listeners that forward to
 * fragment methods. The eight clickable views are also kept in this object's own fields so that
 * unbind can later detach their listeners. unbind is meant to run once after construction: it
 * clears every view field on the fragment, removes the listeners and drops the target reference. A
 * second call throws IllegalStateException.
 */
package com.dorrelix.location.function.location;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrelix.location.R;

public class LocationFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private LocationFragment target;

  /**
   * These clickable views are held only so unbind can remove their listeners. Each one is assigned
   * once in the constructor.
   */
  private View deviceLocationView;

  private View userLocationView;

  private View chuildLocationView;

  private View locationCardView;

  private View radiusCardView;

  private View historyCardView;

  private View gradeAddView;

  private View gradeReductionView;

  /**
   * source is the root of the inflated layout. Every lookup is required, so a missing id or a view
   * of the wrong class makes Utils throw during construction. The description string, such as
   * "field 'mIvRails'", is used in that error message.
   */
  public LocationFragment_ViewBinding(final LocationFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click handler. The view is found as a
    // plain View, cast for the field, then kept for unbind.
    View view;
    target.mIvRails = Utils.findRequiredViewAsType(source, R.id.iv_rails, "field 'mIvRails'", TextView.class);
    target.mIvLocus = Utils.findRequiredViewAsType(source, R.id.iv_locus, "field 'mIvLocus'", TextView.class);
    target.iv_electric = Utils.findRequiredViewAsType(source, R.id.iv_electric, "field 'iv_electric'", ImageView.class);
    target.tv_electric = Utils.findRequiredViewAsType(source, R.id.tv_electric, "field 'tv_electric'", TextView.class);
    // The view is looked up once and serves both as the mIvDeviceLocation field and as the click
    // source for getDeviceLocation.
    view = Utils.findRequiredView(source, R.id.iv_device_location, "field 'mIvDeviceLocation' and method 'getDeviceLocation'");
    target.mIvDeviceLocation = Utils.castView(view, R.id.iv_device_location, "field 'mIvDeviceLocation'", TextView.class);
    deviceLocationView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a fast double tap calls getDeviceLocation only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getDeviceLocation();
      }
    });
    // Bound as a plain View because no cast to a subclass is requested.
    target.balnk_v = Utils.findRequiredView(source, R.id.view_fragment, "field 'balnk_v'");
    target.tv_device = Utils.findRequiredViewAsType(source, R.id.tv_location_device, "field 'tv_device'", TextView.class);
    target.iv_title_right = Utils.findRequiredViewAsType(source, R.id.iv_location_device_right, "field 'iv_title_right'", ImageView.class);
    target.ivLocationType = Utils.findRequiredViewAsType(source, R.id.iv_location_type, "field 'ivLocationType'", ImageView.class);
    target.tvLocationProblem = Utils.findRequiredViewAsType(source, R.id.tv_location_problem, "field 'tvLocationProblem'", TextView.class);
    target.tvLoactionMsg = Utils.findRequiredViewAsType(source, R.id.tv_loaction_msg, "field 'tvLoactionMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_user_location, "field 'ivUserLocation' and method 'getUserLocation'");
    target.ivUserLocation = Utils.castView(view, R.id.iv_user_location, "field 'ivUserLocation'", ImageView.class);
    userLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getUserLocation();
      }
    });
    // The child-location image calls getChuildLocation, while the location card below calls
    // getChildLocation. These are two separate fragment methods.
    view = Utils.findRequiredView(source, R.id.iv_chuild_location, "field 'ivChuildLocation' and method 'getChuildLocation'");
    target.ivChuildLocation = Utils.castView(view, R.id.iv_chuild_location, "field 'ivChuildLocation'", ImageView.class);
    chuildLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getChuildLocation();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_wait, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.card_btn_location,
        "field 'cardLocation' and method 'getChildLocation'");
    target.cardLocation = Utils.castView(view, R.id.card_btn_location, "field 'cardLocation'", CardView.class);
    locationCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getChildLocation();
      }
    });
    // The radius and history cards open their lists through jump2RailsList and jump2LocusList; the
    // same capture-and-debounce pattern applies.
    view = Utils.findRequiredView(source, R.id.card_btn_radius,
        "field 'cardRadius' and method 'jump2RailsList'");
    target.cardRadius = Utils.castView(view, R.id.card_btn_radius, "field 'cardRadius'", CardView.class);
    radiusCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jump2RailsList();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_btn_history,
        "field 'cardHistory' and method 'jump2LocusList'");
    target.cardHistory = Utils.castView(view, R.id.card_btn_history, "field 'cardHistory'", CardView.class);
    historyCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jump2LocusList();
      }
    });
    target.tvLocationType = Utils.findRequiredViewAsType(source, R.id.tv_location_type, "field 'tvLocationType'", TextView.class);
    target.tvLocationTime = Utils.findRequiredViewAsType(source, R.id.tv_location_time, "field 'tvLocationTime'", TextView.class);
    target.tvLocationBattery = Utils.findRequiredViewAsType(source, R.id.tv_location_battery, "field 'tvLocationBattery'", TextView.class);
    target.ivLocationBattery = Utils.findRequiredViewAsType(source, R.id.iv_location_battery, "field 'ivLocationBattery'", ImageView.class);
    target.rlLocationData = Utils.findRequiredViewAsType(source, R.id.rl_location_data, "field 'rlLocationData'", RelativeLayout.class);
    target.llLocationTime = Utils.findRequiredViewAsType(source, R.id.ll_location_time, "field 'llLocationTime'", LinearLayout.class);
    target.llLocationBattery = Utils.findRequiredViewAsType(source, R.id.ll_location_battery, "field 'llLocationBattery'", LinearLayout.class);
    target.rlLocationMsg = Utils.findRequiredViewAsType(source, R.id.rl_location_msg, "field 'rlLocationMsg'", RelativeLayout.class);
    target.rlLocationTint = Utils.findRequiredViewAsType(source, R.id.rl_location_tint, "field 'rlLocationTint'", RelativeLayout.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    target.ivShoolRails = Utils.findRequiredViewAsType(source, R.id.iv_school_rails, "field 'ivShoolRails'", ImageView.class);
    target.ivHistory = Utils.findRequiredViewAsType(source, R.id.iv_history, "field 'ivHistory'", ImageView.class);
    // The plus and minus images change the location grade through two separate handlers, and both
    // are kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_location_grade_add,
        "field 'ivLocationAdd' and method 'setLocationGradeAdd'");
    target.ivLocationAdd = Utils.castView(view, R.id.iv_location_grade_add, "field 'ivLocationAdd'", ImageView.class);
    gradeAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setLocationGradeAdd();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_location_grade_reduction,
        "field 'ivLocationSubtract' and method 'setLocationGradeReduction'");
    target.ivLocationSubtract = Utils.castView(view, R.id.iv_location_grade_reduction, "field 'ivLocationSubtract'", ImageView.class);
    gradeReductionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setLocationGradeReduction();
      }
    });
    target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tvHistory'", TextView.class);
    target.llCardLocation = Utils.findRequiredViewAsType(source, R.id.ll_card_location, "field 'llCardLocation'", LinearLayout.class);
    target.llCardLocus = Utils.findRequiredViewAsType(source, R.id.ll_card_locus, "field 'llCardLocus'", LinearLayout.class);
    target.llCardRails = Utils.findRequiredViewAsType(source, R.id.ll_card_rails, "field 'llCardRails'", LinearLayout.class);
    target.llLocationFun = Utils.findRequiredViewAsType(source, R.id.ll_location_fun, "field 'llLocationFun'", LinearLayout.class);

    // This is not a view. The loading message string is read once, at bind time, from the layout
    // context's resources and cached on the fragment. unbind leaves it in place.
    target.mStrLoadingLocation = source.getContext().getResources().getString(R.string.module_location_loading);
  }

  @Override
  public void unbind() {
    // A local copy lets the fields still be cleared through it after this.target has been set to
    // null.
    LocationFragment target = this.target;
    // A null target means unbind already ran, so a second call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field set in the constructor so that the fragment stops referencing the
    // old view hierarchy. mStrLoadingLocation is a string and is not cleared.
    target.mIvRails = null;
    target.mIvLocus = null;
    target.iv_electric = null;
    target.tv_electric = null;
    target.mIvDeviceLocation = null;
    target.balnk_v = null;
    target.tv_device = null;
    target.iv_title_right = null;
    target.ivLocationType = null;
    target.tvLocationProblem = null;
    target.tvLoactionMsg = null;
    target.ivUserLocation = null;
    target.ivChuildLocation = null;
    target.progressBar = null;
    target.cardLocation = null;
    target.cardRadius = null;
    target.cardHistory = null;
    target.tvLocationType = null;
    target.tvLocationTime = null;
    target.tvLocationBattery = null;
    target.ivLocationBattery = null;
    target.rlLocationData = null;
    target.llLocationTime = null;
    target.llLocationBattery = null;
    target.rlLocationMsg = null;
    target.rlLocationTint = null;
    target.ivLocation = null;
    target.ivShoolRails = null;
    target.ivHistory = null;
    target.ivLocationAdd = null;
    target.ivLocationSubtract = null;
    target.tvHistory = null;
    target.llCardLocation = null;
    target.llCardLocus = null;
    target.llCardRails = null;
    target.llLocationFun = null;

    // Each listener is removed before the held reference is dropped. The anonymous listeners
    // capture the fragment, so detaching them breaks the link from the views back to it.
    deviceLocationView.setOnClickListener(null);
    deviceLocationView = null;
    userLocationView.setOnClickListener(null);
    userLocationView = null;
    chuildLocationView.setOnClickListener(null);
    chuildLocationView = null;
    locationCardView.setOnClickListener(null);
    locationCardView = null;
    radiusCardView.setOnClickListener(null);
    radiusCardView = null;
    historyCardView.setOnClickListener(null);
    historyCardView = null;
    gradeAddView.setOnClickListener(null);
    gradeAddView = null;
    gradeReductionView.setOnClickListener(null);
    gradeReductionView = null;
  }
}
