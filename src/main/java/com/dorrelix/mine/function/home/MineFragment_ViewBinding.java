package com.dorrelix.mine.function.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrelix.mine.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;
  private View viewHead;
  private View viewRlMySettings;
  private View viewRlMywatch;
  private View viewRlMsgCenter;
  private View viewRlClearCache;
  private View viewRlFeedback;
  private View viewRlChangepassword;
  private View viewRlUserAgreement;
  private View viewRlPrivacyPolicy;
  private View viewRlAboutUs;
  private View viewExit;
  private View viewQestion;
  private View viewJiaocheng;
  private View viewUpdate;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.dot = Utils.findRequiredViewAsType(source, R.id.dot, "field 'dot'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.head, "field 'head' and method 'userInfo'");
    target.head = Utils.castView(view, R.id.head, "field 'head'", RoundedImageView.class);
    viewHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userInfo();
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phonenumber = Utils.findRequiredViewAsType(source, R.id.phonenumber, "field 'phonenumber'", TextView.class);
    target.lin_change = Utils.findRequiredViewAsType(source, R.id.lin_change, "field 'lin_change'", LinearLayout.class);
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tvCacheSize, "field 'tvCacheSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlClearCache, "field 'rlClearCache' and method 'clearCache'");
    target.rlClearCache = Utils.castView(view, R.id.rlClearCache, "field 'rlClearCache'", RelativeLayout.class);
    viewRlClearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearCache();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_settings, "method 'clickEvent'");
    viewRlMySettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mywatch, "method 'myWatch'");
    viewRlMywatch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myWatch();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_msg_center, "method 'msgCenter'");
    viewRlMsgCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.msgCenter();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feedback, "method 'feedBack'");
    viewRlFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_changepassword, "method 'changePassword'");
    viewRlChangepassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_agreement, "method 'userAgreement'");
    viewRlUserAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userAgreement();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_privacy_policy, "method 'privacyPolicy'");
    viewRlPrivacyPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.privacyPolicy();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_us, "method 'about_us'");
    viewRlAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.about_us();
      }
    });
    view = Utils.findRequiredView(source, R.id.exit, "method 'exit'");
    viewExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exit();
      }
    });
    view = Utils.findRequiredView(source, R.id.qestion, "method 'question'");
    viewQestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.question();
      }
    });
    view = Utils.findRequiredView(source, R.id.jiaocheng, "method 'how_to_use'");
    viewJiaocheng = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.how_to_use();
      }
    });
    view = Utils.findRequiredView(source, R.id.update, "method 'update'");
    viewUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.update();
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dot = null;
    target.head = null;
    target.name = null;
    target.phonenumber = null;
    target.lin_change = null;
    target.tvCacheSize = null;
    target.rlClearCache = null;

    viewHead.setOnClickListener(null);
    viewHead = null;
    viewRlMySettings.setOnClickListener(null);
    viewRlMySettings = null;
    viewRlMywatch.setOnClickListener(null);
    viewRlMywatch = null;
    viewRlMsgCenter.setOnClickListener(null);
    viewRlMsgCenter = null;
    viewRlClearCache.setOnClickListener(null);
    viewRlClearCache = null;
    viewRlFeedback.setOnClickListener(null);
    viewRlFeedback = null;
    viewRlChangepassword.setOnClickListener(null);
    viewRlChangepassword = null;
    viewRlUserAgreement.setOnClickListener(null);
    viewRlUserAgreement = null;
    viewRlPrivacyPolicy.setOnClickListener(null);
    viewRlPrivacyPolicy = null;
    viewRlAboutUs.setOnClickListener(null);
    viewRlAboutUs = null;
    viewExit.setOnClickListener(null);
    viewExit = null;
    viewQestion.setOnClickListener(null);
    viewQestion = null;
    viewJiaocheng.setOnClickListener(null);
    viewJiaocheng = null;
    viewUpdate.setOnClickListener(null);
    viewUpdate = null;
  }
}
