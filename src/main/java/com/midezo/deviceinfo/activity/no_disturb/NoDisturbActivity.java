package com.midezo.deviceinfo.activity.no_disturb;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TimePicker;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.activity.edit_no_disturb.EditNoDisturbBean;
import com.midezo.deviceinfo.adpter.EditNoDisturbAdapter;
import com.midezo.deviceinfo.base.adapter.BaseAdapter;
import com.midezo.deviceinfo.base.mvp.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The do-not-disturb period: start and end time rows under the list's header row; tapping a time
 * row picks a new time.
 */
public class NoDisturbActivity extends BaseActivity {

    @BindView(R.id.rv_no_disturb)
    RecyclerView rvNoDisturb;

    private EditNoDisturbAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_disturb);
        List<EditNoDisturbBean> rows = new ArrayList<>();
        rows.add(new EditNoDisturbBean("", ""));
        rows.add(new EditNoDisturbBean("开始时间", "08:00"));
        rows.add(new EditNoDisturbBean("结束时间", "12:00"));
        adapter = new EditNoDisturbAdapter(this, rows);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position > 0) {
                    pickTime(position);
                }
            }
        });
        rvNoDisturb.setLayoutManager(new LinearLayoutManager(this));
        rvNoDisturb.setAdapter(adapter);
    }

    private void pickTime(final int position) {
        String[] hm = adapter.getItemValue(position).split(":");
        new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                adapter.setItemValue(position, String.format(Locale.US, "%02d:%02d", hourOfDay, minute));
            }
        }, Integer.parseInt(hm[0]), Integer.parseInt(hm[1]), true).show();
    }

    @Override
    public int getTitleText() {
        return R.string.deviceinfo_title_no_disturb;
    }
}
