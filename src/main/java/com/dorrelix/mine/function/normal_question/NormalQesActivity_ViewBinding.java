package com.dorrelix.mine.function.normal_question;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrelix.mine.R;

public class NormalQesActivity_ViewBinding implements Unbinder {
  private NormalQesActivity target;

  private View viewMoreQuestionTv;

  public NormalQesActivity_ViewBinding(NormalQesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NormalQesActivity_ViewBinding(final NormalQesActivity target, View source) {
    this.target = target;

    View view;
    target.rvHotQuestion = Utils.findRequiredViewAsType(source, R.id.rv_hotQuestion, "field 'rvHotQuestion'", RecyclerView.class);
    target.gvClassify = Utils.findRequiredViewAsType(source, R.id.gv_classify, "field 'gvClassify'", GridView.class);
    target.rvQuestionClassify = Utils.findRequiredViewAsType(source, R.id.rv_questionClassify, "field 'rvQuestionClassify'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.more_question_tv, "field 'moreQuestionTv' and method 'onMoreQuestionClick'");
    target.moreQuestionTv = Utils.castView(view, R.id.more_question_tv, "field 'moreQuestionTv'", TextView.class);
    viewMoreQuestionTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreQuestionClick();
      }
    });
  }

  @Override
  public void unbind() {
    NormalQesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHotQuestion = null;
    target.gvClassify = null;
    target.rvQuestionClassify = null;
    target.moreQuestionTv = null;

    viewMoreQuestionTv.setOnClickListener(null);
    viewMoreQuestionTv = null;
  }
}
