/*
 * Fills a podium header for the top three step rankings. ButterKnife binds the views in the
 * constructor. bindData sets which of the three slots are visible from the list size, then places
 * each entry into the slot named by its getRanking value, loading the rank badge and avatar with
 * Picasso and showing the step count. refresh stores a new list without redrawing the views.
 */
package com.midezo.deviceinfo.holder;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.R2;
import com.midezo.deviceinfo.bean.StepBean;
import com.lk.baselibrary.customview.CircleImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MocTopThreeHolder extends RecyclerView.ViewHolder {
    @BindView(R2.id.first_ci_v)
    CircleImageView firstCiV;
    @BindView(R2.id.second_ci_v)
    CircleImageView secondCiV;
    @BindView(R2.id.third_ci_v)
    CircleImageView thirdCiV;
    @BindView(R2.id.tv_top_icon)
    ImageView ivTopIcon;
    @BindView(R2.id.tv_first_name)
    TextView tvFirstName;
    @BindView(R2.id.tv_first_count)
    TextView tvFirstCount;
    @BindView(R2.id.ll_top_one)
    LinearLayout llTopOne;
    @BindView(R2.id.tv_second_name)
    TextView tvSecondName;
    @BindView(R2.id.tv_second_count)
    TextView tvSecondCount;
    @BindView(R2.id.iv_second_iocn)
    ImageView ivSecondIocn;
    @BindView(R2.id.ll_top_second)
    LinearLayout llTopSecond;
    @BindView(R2.id.tv_third_name)
    TextView tvThirdName;
    @BindView(R2.id.tv_third_count)
    TextView tvThirdCount;
    @BindView(R2.id.iv_third_icon)
    ImageView ivThirdIcon;
    @BindView(R2.id.ll_top_three)
    LinearLayout llTopThree;

    private List<StepBean> listBeans;
    private Context context;

    /**
     * The annotated fields stay null until ButterKnife.bind runs, so bindData must be called only
     * after construction.
     */
    public MocTopThreeHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindData(List<StepBean> mocCountChartBeans, Context context) {
        this.context = context;
        this.listBeans = mocCountChartBeans;

        // Unused slots are set INVISIBLE rather than GONE, so they keep their space and the
        // visible slots stay in place. For sizes above 3 none of these branches runs, and
        // visibility stays as it was.
        if (listBeans != null && listBeans.size() != 0) {
            if (listBeans.size() == 1) {
                llTopOne.setVisibility(View.VISIBLE);
                llTopSecond.setVisibility(View.INVISIBLE);
                llTopThree.setVisibility(View.INVISIBLE);
            }
            if (listBeans.size() == 2) {
                llTopOne.setVisibility(View.VISIBLE);
                llTopSecond.setVisibility(View.VISIBLE);
                llTopThree.setVisibility(View.INVISIBLE);
            }
            if (listBeans.size() == 3) {
                llTopOne.setVisibility(View.VISIBLE);
                llTopSecond.setVisibility(View.VISIBLE);
                llTopThree.setVisibility(View.VISIBLE);
            }
            // The slot is chosen by ranking, not by list index. For example, [ranking 2, ranking
            // 1] fills the second slot from index 0 and the first from index 1; rankings outside 1
            // to 3 are skipped.
            for (int i = 0; i < listBeans.size(); i++) {
                switch (listBeans.get(i).getRanking()) {
                    case 1:
                        Picasso.with(context).load(R.drawable.icon_first).into(ivTopIcon);
                        // The default head image shows while the avatar loads and replaces it if
                        // loading fails.
                        Picasso.with(context).load(listBeans.get(i).getImage()).error(R.drawable.icon_boy_circle_head_portrait).placeholder(R.drawable.icon_boy_circle_head_portrait).into(firstCiV);
                        tvFirstName.setText(listBeans.get(i).getName());
                        // The count is shown as getNum followed by 步.
                        tvFirstCount.setText(listBeans.get(i).getNum() + "步");
                        Log.d("tagX", "第一名");
                        break;
                    case 2:
                        Picasso.with(context).load(R.drawable.icon_second).into(ivSecondIocn);
                        Picasso.with(context).load(listBeans.get(i).getImage()).error(R.drawable.icon_boy_circle_head_portrait).placeholder(R.drawable.icon_boy_circle_head_portrait).into(secondCiV);
                        tvSecondName.setText(listBeans.get(i).getName());
                        tvSecondCount.setText(listBeans.get(i).getNum() + "步");
                        Log.d("tagX", "第二名");
                        break;
                    case 3:
                        Picasso.with(context).load(R.drawable.icon_third).into(ivThirdIcon);
                        Picasso.with(context).load(listBeans.get(i).getImage()).error(R.drawable.icon_boy_circle_head_portrait).placeholder(R.drawable.icon_boy_circle_head_portrait).into(thirdCiV);
                        tvThirdName.setText(listBeans.get(i).getName());
                        tvThirdCount.setText(listBeans.get(i).getNum() + "步");
                        Log.d("tagX", "第三名");
                        break;
                }
            }

        } else {
            // A null or empty list hides all three slots but keeps their earlier contents.
            llTopOne.setVisibility(View.INVISIBLE);
            llTopSecond.setVisibility(View.INVISIBLE);
            llTopThree.setVisibility(View.INVISIBLE);
        }
    }

    public void refresh(List<StepBean> listBeans) {
        // Only the field changes; the views update on the next bindData.
        this.listBeans = listBeans;
    }
}
