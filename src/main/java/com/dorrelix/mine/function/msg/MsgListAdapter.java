/*
 * Shows message records in a RecyclerView list: each row gets a title, a formatted time and the
 * message text, with rows of type "sos" colored and extended with a map-link suffix. A delete
 * mode, switched on through showDeleteDot, shows a check image per row that reflects each Msg's
 * select flag. Row taps go to the registered OnItemClickListener, and sos rows also get onClickSos
 * when delete mode is off. The adapter reads from the caller's list and does not copy it, so the
 * caller must notify after changing it.
 */
package com.dorrelix.mine.function.msg;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrelix.mine.R;
import com.dorrelix.mine.R2;
import com.dorrelix.mine.bean.Msg;
import com.dorrelix.mine.utils.DateUtils;

import java.util.List;

public class MsgListAdapter extends RecyclerView.Adapter<MsgListAdapter.MyViewHolder> {

    private Context mContext;
    private List<Msg> mDataList;
    private Msg currMsg;

    public MsgListAdapter(Context context, List<Msg> dataList) {
        this.mContext = context;
        this.mDataList = dataList;
    }
    private boolean mIsSelete = false;
    private boolean mIsShow = false;

    /**
     * Callbacks for row taps; onClickSos fires after onClick, only for sos rows and only outside
     * delete mode.
     */
    public interface OnItemClickListener {
        public void onClick(View view, int position);

        public void onClickSos(Msg sos);
    }

    public OnItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }




    /**
     * Rebinds every row so each check image shows or hides at once.
     */
    public void showDeleteDot(boolean isShow) {
        mIsShow = isShow;
        notifyDataSetChanged();
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(mContext).inflate(R.layout.module_mine_item_msg, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Reset both branches on every bind, because recycled holders keep the image and
        // visibility of the row they showed before.
        Msg msg = mDataList.get(position);
        if (mIsShow) {
            holder.ivSelectDot.setVisibility(View.VISIBLE);
        } else {
            holder.ivSelectDot.setVisibility(View.GONE);
            // Put back the unselected image while hidden, so a row reused from delete mode does
            // not keep a checked image.
            holder.ivSelectDot.setImageResource(R.drawable.check_box_charge_unselected);

        }
        if (mIsShow) {
            if ((msg.isSelect())) {
                holder.ivSelectDot.setImageResource(R.drawable.check_box_charge_selected);
            } else {
                holder.ivSelectDot.setImageResource(R.drawable.check_box_charge_unselected);
            }
        }
        holder.mTvTime.setText(DateUtils.stamp2Time(msg.getStamp()));
        String msgStr = msg.getMsg();
        holder.mTvTitle.setText(msg.getTitle());
        // For sos rows the suffix is appended and split by color: for example, with msgStr
        // "AB>>X", the first '>' is at 2, so "AB" is red over [0,2) and ">>X" is orange over
        // [2,5).
        if(msg.getType().equals("sos")) {
            msgStr = msgStr + ">>地图查看";
            int s = msg.getMsg().indexOf("SOS！");
            SpannableString spannableString = new SpannableString(msgStr);
            ForegroundColorSpan redFcs = new ForegroundColorSpan(Color.RED);
            ForegroundColorSpan orangeFcs = new ForegroundColorSpan(mContext.getResources().getColor(R.color.ThemeOrange2));
            // message text in red, the ">>" map link in orange
            int i = msgStr.indexOf(">");
            spannableString.setSpan(redFcs, 0, i, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(orangeFcs, i, msgStr.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            holder.mTvMsg.setText(spannableString);
        } else {
            holder.mTvMsg.setText(msgStr);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view shows no rows instead of failing.
        return mDataList != null ? mDataList.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R2.id.ivSelectDot)
        ImageView ivSelectDot;
        @BindView(R2.id.mTvMsg)
        TextView mTvMsg;
        @BindView(R2.id.mTvTime)
        TextView mTvTime;
        @BindView(R2.id.mTvTitle)
        TextView mTvTitle;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // NO_POSITION shows up when the row was removed or the layout is still pending, so the
            // tap is ignored.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // Called without a null check, so setOnItemClickListener must run before the first
            // tap.
            mOnItemClickListener.onClick(itemView, position);
            if (mDataList != null && mDataList.size() != 0) {
                currMsg = mDataList.get(position);
                if(currMsg != null) {
                    if(currMsg.getType().equals("sos")) {
                        if (!mIsShow) {
                            mOnItemClickListener.onClickSos(currMsg);
                        }
                    }
                }
            }

        }
    }
}
