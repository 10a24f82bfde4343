/*
 * Shows a list of Locus points as RecyclerView rows, using a separate layout for the first row,
 * the last row, the middle rows, and a single-point list. getItemViewType picks the type,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder writes the address and
 * time into the fields of BaseLocusHolder. The list is held by reference: refresh swaps it out and
 * clear empties it in place.
 */
package com.dorrelix.location.function.track;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrelix.location.R;
import com.dorrelix.location.bean.Locus;
import com.dorrelix.location.utils.DateUtils;

import java.util.List;

public class ShowLocusAdapter extends RecyclerView.Adapter<BaseLocusHolder> {
    private Context mCtxt;
    private List<Locus> locusList;

    public ShowLocusAdapter(Context context , List<Locus> objectList){
        mCtxt = context;
        // The caller's list is stored as is, not copied, so clear also empties the list the caller
        // passed in.
        locusList = objectList;
    }

    /**
     * Position 0 maps to END_TYPE and the last position maps to START_TYPE; the numbers only tell
     * the layouts apart.
     */
    private static final int START_TYPE = 2;
    private static final int END_TYPE = 1;
    private static final int NORMAL_TYPE = 3;
    private static final int ONLYONE_TYPE = 4;

    @NonNull
    @Override
    public BaseLocusHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // The holder subclasses add nothing to BaseLocusHolder, so the type only decides which
        // layout is inflated.
        if(viewType == ONLYONE_TYPE){
            view = LayoutInflater.from(mCtxt).inflate(R.layout.layout_locus_start_one_item, parent, false);
            return new StartOnePointLocusHolder(view);
        }else if(viewType == END_TYPE){
            view = LayoutInflater.from(mCtxt).inflate(R.layout.layout_locus_end_item, parent, false);
            return new EndLocusHolder(view);
        }else if(viewType == START_TYPE){
            view = LayoutInflater.from(mCtxt).inflate(R.layout.layout_locus_start_item, parent, false);
            return new StartLocusHolder(view);
        }else{
            view = LayoutInflater.from(mCtxt).inflate(R.layout.layout_locus_item, parent, false);
            return new LocusHolder(view);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound and getItemViewType is not asked for a
        // type.
        return locusList == null ? 0 : locusList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseLocusHolder holder, int position) {
        // A null stamp shows an empty time. Any other exception is logged and swallowed. The row
        // then keeps the text from its recycled holder.
        try {
            if(locusList != null && locusList.size() != 0){
                holder.tvLocusAddress.setText(locusList.get(position).getAddress());
                // The stamp's double value is formatted by DateUtils.getHourAndTime.
                holder.tvTime.setText(locusList.get(position).getStamp() == null ? ""
                        : DateUtils.getHourAndTime(locusList.get(position).getStamp().doubleValue()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("locusError", "locusError:------------------->" + e.getMessage());
        }
    }

    public void refresh(List<Locus> objectList){
        this.locusList = objectList;
        // notifyDataSetChanged rebinds every row because the adapter tracks no per-item changes.
        notifyDataSetChanged();
    }

    public void clear(){
        locusList.clear();
        notifyDataSetChanged();
    }

    class LocusHolder extends BaseLocusHolder {

        public LocusHolder(View itemView) {
            super(itemView);
        }
    }

    class EndLocusHolder extends BaseLocusHolder {

        public EndLocusHolder(View itemView) {
            super(itemView);
        }
    }

    class StartLocusHolder extends BaseLocusHolder {

        public StartLocusHolder(View itemView) {
            super(itemView);
        }
    }

    class StartOnePointLocusHolder extends BaseLocusHolder {

        public StartOnePointLocusHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With one point the row is ONLYONE_TYPE. With three points, position 0 is END_TYPE, 1 is
        // NORMAL_TYPE and 2 is START_TYPE. With two points, 0 is END_TYPE and 1 is START_TYPE.
        if(locusList != null && locusList.size() == 1){
            return ONLYONE_TYPE;
        }else{
            if(position == 0){
                return END_TYPE;
            }else if(position == locusList.size() - 1){
                return START_TYPE;
            }
        }
        return NORMAL_TYPE;
    }
}
