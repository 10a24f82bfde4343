/*
 * Binds advertisement beans into the rows of a scrolling marquee view, where the base
 * CommonAdapter supplies each bean and its position to convert. For each row it loads the bean's
 * small icon with Glide and shows the title. When the bean has a URL, it also shows the "see"
 * button and sends taps on the row root to the listener registered through
 * setmOnMarItemClickListener. The adapter keeps its own reference to the list, which convert uses
 * only as an emptiness guard, and refrsh only replaces that reference.
 */
package com.soltelix.tongxin.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.soltelix.tongxin.R;
import com.soltelix.tongxin.bean.MarqueeAdBean;
import com.lk.baselibrary.MyApplication;
import com.xj.marqueeview.base.CommonAdapter;
import com.xj.marqueeview.base.ViewHolder;

import java.util.List;

public class MarqueeAdapter extends CommonAdapter<MarqueeAdBean> {
    /**
     * Starts as the constructor's list and is replaced by refrsh; convert checks it only for null
     * or empty.
     */
    private List<MarqueeAdBean> marqueeAdBeans;
    private Context context;

    public MarqueeAdapter(Context context, int layoutId, List<MarqueeAdBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
        this.marqueeAdBeans = datas;
    }

    @Override
    protected void convert(ViewHolder holder, MarqueeAdBean marqueeAdBean, int position) {
        // With a null or empty list no child view is touched, so the row keeps whatever the
        // inflated layout shows.
        if (marqueeAdBeans == null || marqueeAdBeans.size() == 0) {
            return;
        }
        TextView tvContent = (TextView) holder.getView(R.id.tv_mar_content);
        ImageView ivPic = (ImageView) holder.getView(R.id.iv_mar_pic);
        LinearLayout btnSeeMarad = (LinearLayout) holder.getView(R.id.btn_see_marad);
        RelativeLayout rlRoot = (RelativeLayout) holder.getView(R.id.rl_marquee_root);
        // One drawable serves both as the placeholder while loading and as the error image, and
        // dontAnimate skips Glide's transition. The request goes through the application context,
        // so it follows the application lifecycle rather than a screen's.
        RequestOptions options = new RequestOptions();
        options.dontAnimate();
        options.placeholder(R.drawable.icon_home_information);
        options.error(R.drawable.icon_home_information);
        Glide.with(MyApplication.getContext()).load(marqueeAdBean.getSmallIcon()).apply(options).into(ivPic);
        tvContent.setText(marqueeAdBean.getTitle());
        // Only a null URL hides the button; an empty string still counts as having a link and
        // makes the row clickable.
        if (marqueeAdBean.getUrl() != null) {
            btnSeeMarad.setVisibility(View.VISIBLE);
            rlRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnMarItemClickListener != null) {
                        // The position and bean are captured when the row is bound, while the
                        // listener field is read at tap time, so a listener set after binding
                        // still receives taps.
                        mOnMarItemClickListener.onMarItemClick(position, marqueeAdBean);
                    }
                }
            });
        } else {
            btnSeeMarad.setVisibility(View.GONE);
        }

    }


    public interface OnMarItemClickListener {
        void onMarItemClick(int position, MarqueeAdBean marqueeAdBean);
    }

    /**
     * Null until setmOnMarItemClickListener is called; taps before that are ignored.
     */
    private OnMarItemClickListener mOnMarItemClickListener;

    public void setmOnMarItemClickListener(OnMarItemClickListener mOnMarItemClickListener) {
        this.mOnMarItemClickListener = mOnMarItemClickListener;
    }

    public void refrsh(List<MarqueeAdBean> list) {
        this.marqueeAdBeans = list;
    }


}
