/*
 * RecyclerView adapter that shows one circular portrait per DeviceInfo, inflated from
 * recyclerview_item_fragment_home. onBindViewHolder loads the avatar URL with Picasso. When the
 * sex is missing, empty or "girl", it uses the girl portrait as placeholder and error image, and
 * for any other sex it uses the boy portrait. A null entry shows the girl drawable alone. A tap on
 * the portrait passes the bound position to the listener set with setListener. MyViewHolder is an
 * inner class, so autoClick can reach the adapter's listener and notifyDataSetChanged.
 */
package com.soltelix.tongxin.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import com.soltelix.tongxin.R;
import com.lk.baselibrary.customview.CircleImageView;
import com.lk.baselibrary.dao.DeviceInfo;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MyRecyclerView extends RecyclerView.Adapter<MyRecyclerView.MyViewHolder> {

    /**
     * May be null; getItemCount then reports 0 rows.
     */
    private List<DeviceInfo> devs;
    private Context mContext;

    //声明一个监听器
    private MyRecyclerViewItemOnClickListener listener;

    /**
     * 用于初始化一些基本的数据
     *
     * @param context 上下文对象
     * @param devs  设备信息集合
     */
    public MyRecyclerView(Context context, List<DeviceInfo> devs) {
        mContext = context;
        this.devs = devs;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        //获取ViewHolder中的item布局,xml文件
        View v = LayoutInflater.from(mContext).inflate(R.layout.recyclerview_item_fragment_home, viewGroup, false);
        ViewParent vp = v.getParent();
        if (vp != null) {
            ViewGroup parent = (ViewGroup) vp;
            parent.removeAllViews();
        }
        //创建一个自定义的ViewHolder
        MyViewHolder holder = new MyViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder viewHolder, final int position) {

        //将数据加载到自定义的ViewHolder中，用于加载一些数据源的内容到子布局中
        //根据位置获取对应位置的数据源
        if (devs != null && devs.size() != 0) {
            // A null element in the list is allowed and shows the girl portrait without loading
            // any URL.
            DeviceInfo deviceInfo = devs.get(position);
            if (deviceInfo == null) {
                // In every branch fit scales the image to the ImageView's measured size and noFade
                // shows it without Picasso's fade-in.
                Picasso.with(mContext).
                load(R.drawable.icon_girl_head_portrait).noFade()
                        .fit()
                        .into(viewHolder.imageView);
            } else {
                String avatar = deviceInfo.getAvator();
                // A missing or empty sex loads the avatar with the girl portrait as placeholder
                // and error image.
                if (deviceInfo.getSex() == null || TextUtils.isEmpty(deviceInfo.getSex())) {
                    Picasso.with(mContext).
                            load(avatar)
                            .placeholder(R.drawable.icon_girl_head_portrait)
                            .error(R.drawable.icon_girl_head_portrait)
                            .noFade()
                            .fit()
                            .into(viewHolder.imageView);
                } else {
                    // Only the exact value "girl" matches; "boy" and any other non-empty value
                    // fall through to the boy portrait.
                    if (deviceInfo.getSex().equals("girl")) {
                        Picasso.with(mContext).
                                load(avatar)
                                .placeholder(R.drawable.icon_girl_head_portrait)
                                .error(R.drawable.icon_girl_head_portrait)
                                .noFade()
                                .fit()
                                .into(viewHolder.imageView);
                    } else {
                        Picasso.with(mContext).
                                load(avatar).
                                placeholder(R.drawable.icon_boy_head_portrait)
                                .error(R.drawable.icon_boy_head_portrait)
                                .noFade()
                                .fit()
                                .into(viewHolder.imageView);
                    }
                }
            }

        } else {
            Picasso.with(mContext).load(R.drawable.icon_girl_head_portrait).noFade().fit().into(viewHolder.imageView);
        }

        //点击时如果设置了监听器，则进行回调
        viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {

        return devs == null ? 0 : (devs.size());

    }

    //设置一个给外部调用的方法，使用接口回调的方式
    public void setListener(MyRecyclerViewItemOnClickListener listener) {

        this.listener = listener;

    }


    //声明一个自定义的监听接口，为每个RecyclerView的ITEM项设置监听器
    public interface MyRecyclerViewItemOnClickListener {
        void onClick(int position);
    }

    /**
     * 声明一个自定义内部类持有者
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        //声明自定义的持有者的每个元素
        public CircleImageView imageView;

        /**
         * 自定义的持有者的构造函数
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            imageView = (CircleImageView) itemView.findViewById(R.id.civ_portrait);
        }

        /**
         * Simulates a tap. performClick runs the listener set in onBindViewHolder, which reports
         * this holder's bound position if a listener exists. The listener is then called again
         * with position 0 and every row is rebound. setListener must have been called first,
         * because listener is dereferenced here without a check.
         */
        public void autoClick() {
            imageView.performClick();
            listener.onClick(0);
            notifyDataSetChanged();


        }


    }
}
