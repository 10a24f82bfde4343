/*
 * Binds AddWatchActivity's views to its fields with Butter Knife and sends clicks on ten of them
 * to the activity's optionClick. The constructor looks up each view by id under the source view,
 * and a missing view or one of the wrong type throws. It also keeps each clickable view in its own
 * field. unbind then clears every bound field and detaches each listener, and calling it a second
 * time throws.
 */
package com.midezo.deviceinfo.activity.equipment_data;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midezo.deviceinfo.R;
import com.lk.baselibrary.customview.FilletButton;
import com.lk.baselibrary.customview.KeyValueView;
import com.makeramen.roundedimageview.RoundedImageView;

public class AddWatchActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private AddWatchActivity target;

  /**
   * Each view field keeps one clickable view found in the constructor (view7f08021b holds
   * iv_return, view7f08033b holds ll_watch_msg_return, and so on), so unbind can still remove its
   * listener after the target's own fields are nulled.
   */
  private View view7f08021b;

  private View view7f08033b;

  private View view7f08023c;

  private View view7f08042b;

  private View view7f08029c;

  private View view7f080293;

  private View view7f08028f;

  private View view7f080292;

  private View view7f080296;

  private View view7f080297;

  /**
   * Binds against the window's decor view, so it must run after the activity's content view is
   * set, or the required lookups below will throw.
   */
  public AddWatchActivity_ViewBinding(AddWatchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddWatchActivity_ViewBinding(final AddWatchActivity target, View source) {
    this.target = target;

    // Holds each view that needs a click listener, and is reassigned before every
    // setOnClickListener call.
    View view;
    target.rlToolWatch = Utils.findRequiredViewAsType(source, R.id.rl_tool_watch, "field 'rlToolWatch'", RelativeLayout.class);
    // iv_return gets a listener but no field on the activity, so the activity only sees this view
    // as the argument passed to optionClick.
    view = Utils.findRequiredView(source, R.id.iv_return, "method 'optionClick'");
    view7f08021b = view;
    // Once a debouncing listener fires, Butter Knife ignores further clicks on any such listener
    // until its posted re-enable runs on the main thread, so a quick double tap reaches
    // optionClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten listeners call the same optionClick with the clicked view, so that method has to
        // tell them apart by the view's id.
        target.optionClick(p0);
      }
    });
    target.watchDataTitle = Utils.findRequiredViewAsType(source, R.id.watch_data_title, "field 'watchDataTitle'", TextView.class);
    target.tvRightControl = Utils.findRequiredViewAsType(source, R.id.tv_right_control, "field 'tvRightControl'", TextView.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrCode'", ImageView.class);
    // rivWatchRelation is looked up by iv_watch_relation, and rlWatchRelation below by
    // rl_watch_relation, so these are two separate views.
    target.rivWatchRelation = Utils.findRequiredViewAsType(source, R.id.iv_watch_relation, "field 'rivWatchRelation'", RoundedImageView.class);
    target.kvWatchName = Utils.findRequiredViewAsType(source, R.id.kv_watch_name, "field 'kvWatchName'", KeyValueView.class);
    target.kvWatchSeX = Utils.findRequiredViewAsType(source, R.id.kv_watch_sex, "field 'kvWatchSeX'", KeyValueView.class);
    target.kvWatchPhoneNumber = Utils.findRequiredViewAsType(source, R.id.kv_watch_phone_num, "field 'kvWatchPhoneNumber'", KeyValueView.class);
    target.kvWatchBirthday = Utils.findRequiredViewAsType(source, R.id.kv_watch_birthday, "field 'kvWatchBirthday'", KeyValueView.class);
    target.kvWatchHeight = Utils.findRequiredViewAsType(source, R.id.kv_watch_height, "field 'kvWatchHeight'", KeyValueView.class);
    // For views that are both a field and a click target, the description names both uses, so the
    // error for a missing id says which binding failed. castView then checks the type on its own.
    view = Utils.findRequiredView(source, R.id.ll_watch_msg_return, "field 'llWatchMsgReturn' and method 'optionClick'");
    target.llWatchMsgReturn = Utils.castView(view, R.id.ll_watch_msg_return, "field 'llWatchMsgReturn'", LinearLayout.class);
    view7f08033b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.optionClick(p0);
      }
    });
    target.kvWatchWeight = Utils.findRequiredViewAsType(source, R.id.kv_watch_weight, "field 'kvWatchWeight'", KeyValueView.class);
    view = Utils.findRequiredView(source, R.id.rl_watch_relation, "field 'rlWatchRelation' and method 'optionClick'");
    target.rlWatchRelation = Utils.castView(view, R.id.rl_watch_relation, "field 'rlWatchRelation'", RelativeLayout.class);
    view7f08042b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.optionClick(p0);
      }
    });
    target.llBottonControl = Utils.findRequiredViewAsType(source, R.id.ll_bottom_control, "field 'llBottonControl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fb_watch_unbind, "field 'fbWatchUnbind' and method 'optionClick'");
    target.fbWatchUnbind = Utils.castView(view, R.id.fb_watch_unbind, "field 'fbWatchUnbind'", FilletButton.class);
    view7f08023c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.optionClick(p0);
      }
    });
    target.llWatchMsg = Utils.findRequiredViewAsType(source, R.id.ll_watch_msg, "field 'llWatchMsg'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_finish_data, "field 'llFinishData' and method 'optionClick'");
    target.llFinishData = Utils.castView(view, R.id.ll_finish_data, "field 'llFinishData'", LinearLayout.class);
    view7f08029c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.optionClick(p0);
      }
    });
    target.relationNickTv = Utils.findRequiredViewAsType(source, R.id.relation_nick_tv, "field 'relationNickTv'", TextView.class);
    // llRightControl is bound to ll_watch_msg_control, not to an id matching its name, so renaming
    // either one must keep this pairing.
    target.llRightControl = Utils.findRequiredViewAsType(source, R.id.ll_watch_msg_control, "field 'llRightControl'", LinearLayout.class);
    target.ivSave = Utils.findRequiredViewAsType(source, R.id.iv_save, "field 'ivSave'", ImageView.class);
    target.llChildMsg = Utils.findRequiredViewAsType(source, R.id.ll_watch_child_msg, "field 'llChildMsg'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_add_watch, "field 'llAddWatch' and method 'optionClick'");
    target.llAddWatch = Utils.castView(view, R.id.ll_add_watch, "field 'llAddWatch'", LinearLayout.class);
    view7f080293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.optionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_save, "field 'llSave' and method 'optionClick'");
    target.llSave = Utils.castView(view, R.id.ll_save, "field 'llSave'", LinearLayout.class);
    view7f080297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.optionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edit, "field 'llEdit' and method 'optionClick'");
    target.llEdit = Utils.castView(view, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
    view7f08028f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.optionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qrcode, "field 'llQrCode' and method 'optionClick'");
    target.llQrCode = Utils.castView(view, R.id.ll_qrcode, "field 'llQrCode'", LinearLayout.class);
    view7f080296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.optionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_child_head, "field 'llChildHeader' and method 'optionClick'");
    target.llChildHeader = Utils.castView(view, R.id.ll_child_head, "field 'llChildHeader'", LinearLayout.class);
    view7f080292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.optionClick(p0);
      }
    });
    // Lookups run top to bottom. If one throws partway, the fields assigned before it stay set and
    // the ones after it, ending here, stay unset.
    target.rivChildHeader = Utils.findRequiredViewAsType(source, R.id.riv_child_header, "field 'rivChildHeader'", RoundedImageView.class);
  }

  @Override
  public void unbind() {
    AddWatchActivity target = this.target;
    // Checking target first makes a second unbind throw a clear error instead of failing on the
    // already-nulled listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its reference to the activity before clearing the fields, and that null is
    // what the check above tests.
    this.target = null;

    // After this the activity's view fields read null, so code running after unbind must not touch
    // them.
    target.rlToolWatch = null;
    target.watchDataTitle = null;
    target.tvRightControl = null;
    target.ivEdit = null;
    target.ivQrCode = null;
    target.rivWatchRelation = null;
    target.kvWatchName = null;
    target.kvWatchSeX = null;
    target.kvWatchPhoneNumber = null;
    target.kvWatchBirthday = null;
    target.kvWatchHeight = null;
    target.llWatchMsgReturn = null;
    target.kvWatchWeight = null;
    target.rlWatchRelation = null;
    target.llBottonControl = null;
    target.fbWatchUnbind = null;
    target.llWatchMsg = null;
    target.llFinishData = null;
    target.relationNickTv = null;
    target.llRightControl = null;
    target.ivSave = null;
    target.llChildMsg = null;
    target.llAddWatch = null;
    target.llSave = null;
    target.llEdit = null;
    target.llQrCode = null;
    target.llChildHeader = null;
    target.rivChildHeader = null;

    // Listeners are removed through the kept view fields, not through the target's fields, because
    // iv_return has no target field and the others were just nulled.
    view7f08021b.setOnClickListener(null);
    view7f08021b = null;
    view7f08033b.setOnClickListener(null);
    view7f08033b = null;
    view7f08042b.setOnClickListener(null);
    view7f08042b = null;
    view7f08023c.setOnClickListener(null);
    view7f08023c = null;
    view7f08029c.setOnClickListener(null);
    view7f08029c = null;
    view7f080293.setOnClickListener(null);
    view7f080293 = null;
    view7f080297.setOnClickListener(null);
    view7f080297 = null;
    view7f08028f.setOnClickListener(null);
    view7f08028f = null;
    view7f080296.setOnClickListener(null);
    view7f080296 = null;
    view7f080292.setOnClickListener(null);
    view7f080292 = null;
  }
}
