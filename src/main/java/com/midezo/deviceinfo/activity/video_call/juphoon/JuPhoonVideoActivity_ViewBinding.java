package com.midezo.deviceinfo.activity.video_call.juphoon;

import android.view.View;
import android.widget.FrameLayout;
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

public class JuPhoonVideoActivity_ViewBinding implements Unbinder {
  private JuPhoonVideoActivity target;

  private View viewIvCallInHandUp;

  private View viewIvCallInPickUp;

  private View viewRlVideoCalls;

  private View viewIvCallOut;

  private View viewIvCallHandDown;

  private View viewIvMuteAudio;

  private View viewIvSwitchCamera;

  private View viewBtnTest;

  public JuPhoonVideoActivity_ViewBinding(JuPhoonVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JuPhoonVideoActivity_ViewBinding(final JuPhoonVideoActivity target, View source) {
    this.target = target;

    View view;
    target.llControlOption = Utils.findRequiredViewAsType(source, R.id.ll_control_option, "field 'llControlOption'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_call_in_handUp, "field 'ivCallInHandUp' and method 'onCallInHandUp'");
    target.ivCallInHandUp = Utils.castView(view, R.id.iv_call_in_handUp, "field 'ivCallInHandUp'", ImageView.class);
    viewIvCallInHandUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallInHandUp();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_call_in_pickUp, "field 'ivCallInPickUp' and method 'onCallInPickUp'");
    target.ivCallInPickUp = Utils.castView(view, R.id.iv_call_in_pickUp, "field 'ivCallInPickUp'", ImageView.class);
    viewIvCallInPickUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallInPickUp();
      }
    });
    target.callOutLayout = Utils.findRequiredViewAsType(source, R.id.rl_call_out, "field 'callOutLayout'", RelativeLayout.class);
    target.callInLayout = Utils.findRequiredViewAsType(source, R.id.rl_call_in, "field 'callInLayout'", RelativeLayout.class);
    target.callConnectingLayout = Utils.findRequiredViewAsType(source, R.id.call_connecting_layout, "field 'callConnectingLayout'", RelativeLayout.class);
    target.largeWindow = Utils.findRequiredViewAsType(source, R.id.large_window, "field 'largeWindow'", FrameLayout.class);
    target.smallWindow = Utils.findRequiredViewAsType(source, R.id.small_window, "field 'smallWindow'", MyDragFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_video_calls, "field 'rlVideos' and method 'showControl'");
    target.rlVideos = Utils.castView(view, R.id.rl_video_calls, "field 'rlVideos'", RelativeLayout.class);
    viewRlVideoCalls = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showControl();
      }
    });
    target.rivCallInHeader = Utils.findRequiredViewAsType(source, R.id.riv_call_in, "field 'rivCallInHeader'", RoundedImageView.class);
    target.rivCallOutHeader = Utils.findRequiredViewAsType(source, R.id.riv_call_out, "field 'rivCallOutHeader'", RoundedImageView.class);
    target.rivVoiceHeader = Utils.findRequiredViewAsType(source, R.id.riv_voice_chat, "field 'rivVoiceHeader'", RoundedImageView.class);
    target.tvCallInTitle = Utils.findRequiredViewAsType(source, R.id.tv_call_in_title, "field 'tvCallInTitle'", TextView.class);
    target.tvCallOutTitle = Utils.findRequiredViewAsType(source, R.id.tv_call_out_title, "field 'tvCallOutTitle'", TextView.class);
    target.mTvNetStatus = Utils.findRequiredViewAsType(source, R.id.tv_net_status, "field 'mTvNetStatus'", TextView.class);
    target.tvSwitchCamera = Utils.findRequiredViewAsType(source, R.id.tv_switch_camera, "field 'tvSwitchCamera'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_call_out, "field 'ivCallOutHandUp' and method 'onAppHandUp'");
    target.ivCallOutHandUp = Utils.castView(view, R.id.iv_call_out, "field 'ivCallOutHandUp'", ImageView.class);
    viewIvCallOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppHandUp();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_call_hand_down, "field 'ivHandDown' and method 'onCallingHandDownClicked'");
    target.ivHandDown = Utils.castView(view, R.id.iv_call_hand_down, "field 'ivHandDown'", ImageView.class);
    viewIvCallHandDown = view;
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
    target.timeChronometer = Utils.findRequiredViewAsType(source, R.id.chronometer, "field 'timeChronometer'", TextView.class);
    target.tvVoiceName = Utils.findRequiredViewAsType(source, R.id.tv_voice_chat, "field 'tvVoiceName'", TextView.class);
    target.mTextStatistics = Utils.findRequiredViewAsType(source, R.id.tv_statistics, "field 'mTextStatistics'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_test, "method 'test'");
    viewBtnTest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.test();
      }
    });
  }

  @Override
  public void unbind() {
    JuPhoonVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llControlOption = null;
    target.ivCallInHandUp = null;
    target.ivCallInPickUp = null;
    target.callOutLayout = null;
    target.callInLayout = null;
    target.callConnectingLayout = null;
    target.largeWindow = null;
    target.smallWindow = null;
    target.rlVideos = null;
    target.rivCallInHeader = null;
    target.rivCallOutHeader = null;
    target.rivVoiceHeader = null;
    target.tvCallInTitle = null;
    target.tvCallOutTitle = null;
    target.mTvNetStatus = null;
    target.tvSwitchCamera = null;
    target.ivCallOutHandUp = null;
    target.ivHandDown = null;
    target.ivMuteAudio = null;
    target.ivSwitvhCamera = null;
    target.timeChronometer = null;
    target.tvVoiceName = null;
    target.mTextStatistics = null;

    viewIvCallInHandUp.setOnClickListener(null);
    viewIvCallInHandUp = null;
    viewIvCallInPickUp.setOnClickListener(null);
    viewIvCallInPickUp = null;
    viewRlVideoCalls.setOnClickListener(null);
    viewRlVideoCalls = null;
    viewIvCallOut.setOnClickListener(null);
    viewIvCallOut = null;
    viewIvCallHandDown.setOnClickListener(null);
    viewIvCallHandDown = null;
    viewIvMuteAudio.setOnClickListener(null);
    viewIvMuteAudio = null;
    viewIvSwitchCamera.setOnClickListener(null);
    viewIvSwitchCamera = null;
    viewBtnTest.setOnClickListener(null);
    viewBtnTest = null;
  }
}
