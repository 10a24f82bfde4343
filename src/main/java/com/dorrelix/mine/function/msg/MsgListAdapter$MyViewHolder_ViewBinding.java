package com.dorrelix.mine.function.msg;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrelix.mine.R;

public class MsgListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MsgListAdapter.MyViewHolder target;

  public MsgListAdapter$MyViewHolder_ViewBinding(MsgListAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.ivSelectDot = Utils.findRequiredViewAsType(source, R.id.ivSelectDot, "field 'ivSelectDot'", ImageView.class);
    target.mTvMsg = Utils.findRequiredViewAsType(source, R.id.mTvMsg, "field 'mTvMsg'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.mTvTime, "field 'mTvTime'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    MsgListAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSelectDot = null;
    target.mTvMsg = null;
    target.mTvTime = null;
    target.mTvTitle = null;
  }
}
