/*
 * Holds one service row. bindData copies the title and number into the row and keeps the service
 * id, and onClick acts on that id. Id "3" opens the dialer with the number shown in the row, ids
 * "1" and "2" only write a debug log, and any other id does nothing.
 */
package com.dorrelix.mine.function.service;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrelix.mine.R2;
import com.dorrelix.mine.base.BaseHolder;
import com.dorrelix.mine.bean.Service;

class ServiceListHolder extends BaseHolder<Service> {

    @BindView(R2.id.item_tv_title)
    TextView mTvTitle;
    @BindView(R2.id.item_tv_info)
    TextView mTvInfo;


    private String mId;

    private Context mContext;

    ServiceListHolder(View itemView) {
        super(itemView);
        // The view's context is kept so that onClick can start the dial activity.
        mContext = itemView.getContext();
    }

    @Override
    public void bindData(Service service) {
        // The id is kept because onClick runs later and must know which service was bound to this
        // row last.
        mId = service.getId();
        mTvTitle.setText(service.getTitle());
        mTvInfo.setText(service.getNumber());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        if ("1".equals(mId)) {
            Log.d("tag", "微信客服");
        } else if ("2".equals(mId)) {

            Log.d("tag", "QQ客服");
        } else if ("3".equals(mId)) {
            // ACTION_DIAL opens the dialer with the trimmed number text instead of placing the
            // call, so no call permission is needed.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mTvInfo.getText().toString().trim()));
            mContext.startActivity(intent);
        }


    }

}
