package com.lk.chatlibrary.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lk.chatlibrary.R;
import com.lk.chatlibrary.base.BaseViewholder_ViewBinding;

public class PeerAudioViewholder_ViewBinding extends BaseViewholder_ViewBinding {
  private PeerAudioViewholder target;

  public PeerAudioViewholder_ViewBinding(PeerAudioViewholder target, View source) {
    super(target, source);

    this.target = target;

    target.ll_audio = Utils.findRequiredViewAsType(source, R.id.ll_audio, "field 'll_audio'", LinearLayout.class);
    target.tv_duration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tv_duration'", TextView.class);
    target.iv_unread = Utils.findRequiredView(source, R.id.iv_unread, "field 'iv_unread'");
  }

  @Override
  public void unbind() {
    PeerAudioViewholder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_audio = null;
    target.tv_duration = null;
    target.iv_unread = null;

    super.unbind();
  }
}
