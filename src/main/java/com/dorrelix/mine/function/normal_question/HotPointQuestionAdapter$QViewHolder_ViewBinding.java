package com.dorrelix.mine.function.normal_question;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrelix.mine.R;

public class HotPointQuestionAdapter$QViewHolder_ViewBinding implements Unbinder {
  private HotPointQuestionAdapter.QViewHolder target;

  public HotPointQuestionAdapter$QViewHolder_ViewBinding(HotPointQuestionAdapter.QViewHolder target, View source) {
    this.target = target;

    target.rlHotQItem = Utils.findRequiredViewAsType(source, R.id.rl_hotQ_item, "field 'rlHotQItem'", RelativeLayout.class);
    target.tvHotquestion = Utils.findRequiredViewAsType(source, R.id.tv_hotquestion, "field 'tvHotquestion'", TextView.class);
  }

  @Override
  public void unbind() {
    HotPointQuestionAdapter.QViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlHotQItem = null;
    target.tvHotquestion = null;
  }
}
