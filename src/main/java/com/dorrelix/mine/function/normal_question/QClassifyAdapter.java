package com.dorrelix.mine.function.normal_question;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorrelix.mine.R;
import com.dorrelix.mine.bean.HoTQuestionResponse;

import java.util.List;

/**
 * Question categories for the GridView, one name per cell.
 */
public class QClassifyAdapter extends BaseAdapter {
    private Context context;
    private List<HoTQuestionResponse.CategorysBean> categorysBeans;

    public QClassifyAdapter(Context context, List<HoTQuestionResponse.CategorysBean> categorysBeans) {
        this.context = context;
        this.categorysBeans = categorysBeans;
    }

    @Override
    public int getCount() {
        return categorysBeans == null ? 0 : categorysBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return categorysBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.module_mine_item_classify, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_classify)).setText(categorysBeans.get(position).getCategory());
        return convertView;
    }
}
