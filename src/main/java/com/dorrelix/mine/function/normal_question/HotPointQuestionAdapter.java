/*
 * A RecyclerView adapter that shows one title per row from a list of hot-question beans and
 * reports the tapped row's position to an optional listener. Rows are inflated from
 * hot_question_layout and their views are bound with ButterKnife. refresh swaps the list reference
 * and redraws every row, so the adapter shows whatever list it is given, including a sublist view
 * of a larger list.
 */
package com.dorrelix.mine.function.normal_question;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrelix.mine.R;
import com.dorrelix.mine.R2;
import com.dorrelix.mine.bean.HoTQuestionResponse;

import java.util.List;

public class HotPointQuestionAdapter extends RecyclerView.Adapter {
  private List<HoTQuestionResponse.TitlesBean> questionBeans;
  private Context context;
  private OnQuestionClickListener onQuestionClickListener;

  public void setOnQuestionClickListener(OnQuestionClickListener onQuestionClickListener) {
    this.onQuestionClickListener = onQuestionClickListener;
  }

  public HotPointQuestionAdapter(List<HoTQuestionResponse.TitlesBean> questionBeans, Context context) {
    this.questionBeans = questionBeans;
    this.context = context;
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new QViewHolder(LayoutInflater.from(context).inflate(R.layout.hot_question_layout, parent, false));
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
    QViewHolder qHolder = (QViewHolder) holder;
    qHolder.tvHotquestion.setText(questionBeans.get(position).getTitle());
    qHolder.rlHotQItem.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (onQuestionClickListener != null) onQuestionClickListener.onQClick(position);
      }
    });
  }

  @Override
  public int getItemCount() {
    // A null list shows no rows instead of throwing.
    return questionBeans == null ? 0 : questionBeans.size();
  }

  /**
   * Looks up the row container and title text through the R2 ids when it is created.
   */
  class QViewHolder extends RecyclerView.ViewHolder {
    @BindView(R2.id.rl_hotQ_item)
    RelativeLayout rlHotQItem;
    @BindView(R2.id.tv_hotquestion)
    TextView tvHotquestion;

    public QViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }

  /**
   * Takes the new list as given without copying it and redraws everything, so changes made later
   * to that list show up on the next redraw.
   */
  public void refresh(List<HoTQuestionResponse.TitlesBean> questionBeans) {
    this.questionBeans = questionBeans;
    notifyDataSetChanged();
  }

  public interface OnQuestionClickListener {
    void onQClick(int position);
  }

}
