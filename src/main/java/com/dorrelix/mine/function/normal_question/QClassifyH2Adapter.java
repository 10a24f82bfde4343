package com.dorrelix.mine.function.normal_question;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrelix.mine.R;
import com.dorrelix.mine.bean.HoTQuestionResponse;

import java.util.List;

/**
 * Question categories in the RecyclerView grid; a tap reports the category's position.
 */
public class QClassifyH2Adapter extends RecyclerView.Adapter<QClassifyH2Adapter.ClassifyHolder> {
    private Context context;
    private List<HoTQuestionResponse.CategorysBean> categorysBeans;
    private OnItemClassifyClickListener onItemClassifyClickListener;

    public QClassifyH2Adapter(Context context, List<HoTQuestionResponse.CategorysBean> categorysBeans) {
        this.context = context;
        this.categorysBeans = categorysBeans;
    }

    public void setOnItemClassifyClickListener(OnItemClassifyClickListener onItemClassifyClickListener) {
        this.onItemClassifyClickListener = onItemClassifyClickListener;
    }

    public void refresh(List<HoTQuestionResponse.CategorysBean> categorysBeans) {
        this.categorysBeans = categorysBeans;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ClassifyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ClassifyHolder(LayoutInflater.from(context).inflate(R.layout.module_mine_item_classify, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ClassifyHolder holder, final int position) {
        holder.tvClassify.setText(categorysBeans.get(position).getCategory());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClassifyClickListener != null) onItemClassifyClickListener.onItemClassifyClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return categorysBeans == null ? 0 : categorysBeans.size();
    }

    static class ClassifyHolder extends RecyclerView.ViewHolder {
        TextView tvClassify;

        ClassifyHolder(View view) {
            super(view);
            tvClassify = view.findViewById(R.id.tv_classify);
        }
    }

    public interface OnItemClassifyClickListener {
        void onItemClassifyClick(int position);
    }
}
