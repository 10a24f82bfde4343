package com.midezo.deviceinfo.activity.video_call.vcom;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.customview.MyDragFrameLayout;

public class BaseVideoActivity_ViewBinding implements Unbinder {
  private BaseVideoActivity target;

  private View viewLargeWindow;

  private View viewIvHandUp;

  private View viewIvPickUp;

  private View viewIvCalloutHandUp;

  private View viewIvHandDown;

  private View viewIvMuteAudio;

  private View viewIvSwitchCamera;

  public BaseVideoActivity_ViewBinding(BaseVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseVideoActivity_ViewBinding(final BaseVideoActivity target, View source) {
    this.target = target;

    View view;
    target.callConnectingLayout = Utils.findRequiredViewAsType(source, R.id.rl_call_connect, "field 'callConnectingLayout'", RelativeLayout.class);
    target.smallWindow = Utils.findRequiredViewAsType(source, R.id.my_camera, "field 'smallWindow'", MyDragFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.large_window, "field 'largeWindow' and method 'showControl'");
    target.largeWindow = Utils.castView(view, R.id.large_window, "field 'largeWindow'", RelativeLayout.class);
    viewLargeWindow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showControl();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hand_up, "field 'ivCallInHandUp' and method 'onCallInHandUp'");
    target.ivCallInHandUp = Utils.castView(view, R.id.iv_hand_up, "field 'ivCallInHandUp'", ImageView.class);
    viewIvHandUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallInHandUp();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pick_up, "field 'ivCallInPickUp' and method 'onCallInPickUp'");
    target.ivCallInPickUp = Utils.castView(view, R.id.iv_pick_up, "field 'ivCallInPickUp'", ImageView.class);
    viewIvPickUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallInPickUp();
      }
    });
    target.tvCalloutTimer = Utils.findRequiredViewAsType(source, R.id.tv_callout_timer, "field 'tvCalloutTimer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_callout_hand_up, "field 'ivCallOutHandUp' and method 'onAppHandUp'");
    target.ivCallOutHandUp = Utils.castView(view, R.id.iv_callout_hand_up, "field 'ivCallOutHandUp'", ImageView.class);
    viewIvCalloutHandUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppHandUp();
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.rivHeader = Utils.findRequiredViewAsType(source, R.id.rivHeader, "field 'rivHeader'", RoundedImageView.class);
    target.llCallInControl = Utils.findRequiredViewAsType(source, R.id.ll_call_in_control, "field 'llCallInControl'", LinearLayout.class);
    target.llCallOutControl = Utils.findRequiredViewAsType(source, R.id.ll_call_out_control, "field 'llCallOutControl'", LinearLayout.class);
    target.llCallingControl = Utils.findRequiredViewAsType(source, R.id.ll_calling_control, "field 'llCallingControl'", LinearLayout.class);
    target.timeChronometer = Utils.findRequiredViewAsType(source, R.id.time_chronometer, "field 'timeChronometer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_hand_down, "field 'ivHandDown' and method 'onCallingHandDownClicked'");
    target.ivHandDown = Utils.castView(view, R.id.iv_hand_down, "field 'ivHandDown'", ImageView.class);
    viewIvHandDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallingHandDownClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mute_audio, "field 'ivMuteAudio' and method 'onLocalAudioMuteClicked'");
    target.ivMuteAudio = Utils.castView(view, R.id.iv_mute_audio, "field 'ivMuteAudio'", ImageView.class);
    viewIvMuteAudio = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocalAudioMuteClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_switch_camera, "field 'ivSwitvhCamera' and method 'onSwitchCameraClicked'");
    target.ivSwitvhCamera = Utils.castView(view, R.id.iv_switch_camera, "field 'ivSwitvhCamera'", ImageView.class);
    viewIvSwitchCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchCameraClicked(p0);
      }
    });
    target.llControlOption = Utils.findRequiredViewAsType(source, R.id.llControlOption, "field 'llControlOption'", LinearLayout.class);
    target.llDeviceMsg = Utils.findRequiredViewAsType(source, R.id.ll_deviceMsg, "field 'llDeviceMsg'", LinearLayout.class);
    target.tvSwitchCamera = Utils.findRequiredViewAsType(source, R.id.tvSwitchCamera, "field 'tvSwitchCamera'", TextView.class);
    target.mTvNetStatus = Utils.findRequiredViewAsType(source, R.id.tv_net_status, "field 'mTvNetStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.callConnectingLayout = null;
    target.smallWindow = null;
    target.largeWindow = null;
    target.ivCallInHandUp = null;
    target.ivCallInPickUp = null;
    target.tvCalloutTimer = null;
    target.ivCallOutHandUp = null;
    target.tvName = null;
    target.rivHeader = null;
    target.llCallInControl = null;
    target.llCallOutControl = null;
    target.llCallingControl = null;
    target.timeChronometer = null;
    target.ivHandDown = null;
    target.ivMuteAudio = null;
    target.ivSwitvhCamera = null;
    target.llControlOption = null;
    target.llDeviceMsg = null;
    target.tvSwitchCamera = null;
    target.mTvNetStatus = null;

    viewLargeWindow.setOnClickListener(null);
    viewLargeWindow = null;
    viewIvHandUp.setOnClickListener(null);
    viewIvHandUp = null;
    viewIvPickUp.setOnClickListener(null);
    viewIvPickUp = null;
    viewIvCalloutHandUp.setOnClickListener(null);
    viewIvCalloutHandUp = null;
    viewIvHandDown.setOnClickListener(null);
    viewIvHandDown = null;
    viewIvMuteAudio.setOnClickListener(null);
    viewIvMuteAudio = null;
    viewIvSwitchCamera.setOnClickListener(null);
    viewIvSwitchCamera = null;
  }
}
