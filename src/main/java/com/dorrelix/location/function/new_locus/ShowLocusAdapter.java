/*
 * Adapts a list of Locus points to RecyclerView rows for the history-track list. getItemViewType
 * picks a row kind from the point's position and the list size. onCreateViewHolder inflates the
 * layout for that kind, and onBindViewHolder fills the address and time into the shared holder
 * views. refresh swaps in a new list and clear empties the current one, and both redraw every row.
 */
package com.dorrelix.location.function.new_locus;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrelix.location.R;
import com.dorrelix.location.bean.Locus;
import com.dorrelix.location.utils.DateUtils;

import java.util.List;

/**
 * 历史轨迹中定位信息的列表适配器
 */

public class ShowLocusAdapter extends RecyclerView.Adapter<BaseLocusHolder> {
    private Context context;
    private List<Locus> locusList;

    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder.
     */
    private static final int END_TYPE = 1;    //轨迹中结束的标志
    private static final int START_TYPE = 2;  //轨迹中开始的标志
    private static final int NORMAL_TYPE =3;  //轨迹中默认的标志
    private static final int ONLYONE_TYPE = 4; //轨迹中只有一条信息的标志

    public ShowLocusAdapter(Context context, List<Locus> list) {
        this.context = context;
        this.locusList = list;
    }


    @Override
    public BaseLocusHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any code other than ONLYONE, END or START falls through to the plain LocusHolder layout.
        if(viewType == ONLYONE_TYPE) {
            return new StartOnePointLocusHolder(LayoutInflater.from(context).inflate(R.layout.layout_locus_start_one_item, parent, false));
        }else if (viewType == END_TYPE) {
            return new EndLocusHolder(LayoutInflater.from(context).inflate(R.layout.layout_locus_end_item, parent, false));
        }
        else if(viewType == START_TYPE){
            return new StartLocusHolder(LayoutInflater.from(context).inflate(R.layout.layout_locus_start_item, parent, false));
        } else {
            return new LocusHolder(LayoutInflater.from(context).inflate(R.layout.layout_locus_item, parent, false));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so binding is never asked for a position.
        return locusList == null ? 0 : locusList.size();
    }

    @Override
    public void onBindViewHolder(BaseLocusHolder holder, int position) {

        try{
            // A null stamp shows an empty time. Any other exception while binding is logged and
            // swallowed. The row keeps whatever text it already had.
            if(locusList == null || locusList.size() == 0) return ;

              // Every view type binds the same two fields, tvLocusAddress and tvTime, from the
              // item at this position.
              holder.tvLocusAddress.setText(locusList.get(position).getAddress());
              holder.tvTime.setText(locusList.get(position).getStamp() == null ? ""
                      : DateUtils.getHourAndTime(locusList.get(position).getStamp().doubleValue()));
        }catch (Exception e){
            e.printStackTrace();
            Log.d("locusError","locusError:------------------->" + e.getMessage());
        }
    }

    class LocusHolder extends BaseLocusHolder {
        public LocusHolder(View itemView) {
            super(itemView);
        }
    }

    class EndLocusHolder extends BaseLocusHolder{ //终点的holder
        public EndLocusHolder(View itemView) {
            super(itemView);
        }
    }

    class StartOnePointLocusHolder extends BaseLocusHolder{ //仅有一条定位信息
        public StartOnePointLocusHolder(View itemView) {
            super(itemView);
        }
    }

    class StartLocusHolder extends BaseLocusHolder{ //起点的holder
        public StartLocusHolder(View itemView) {
            super(itemView);
        }
    }
    /**
     * 这里有新的数据更新，就直接更新数据就可以了
     */
    public void refresh(List<Locus> locusList){
        this.locusList = locusList;
        notifyDataSetChanged();
    }

    public void clear(){
        // Empties the held list in place, which also empties the list the caller passed to the
        // constructor or to refresh.
        locusList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {

       // Example: with 3 points, position 0 is END_TYPE, 1 is NORMAL_TYPE and 2 is START_TYPE.
       // With 2 points there is no normal row. With a single point, ONLYONE_TYPE wins over both
       // ends.
       if(locusList != null && locusList.size() == 1){
            return ONLYONE_TYPE;
       }else if(position == 0){
            return END_TYPE;
        }else if (position == locusList.size() - 1){
            return START_TYPE;
        }else {
            return NORMAL_TYPE;
        }
    }

}
