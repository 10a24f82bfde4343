/*
 * Shows a text passed in the launching intent on its own screen and closes when that text is
 * tapped. The static newIntent puts the text under the CONTENT key, starts this activity and plays
 * a scale transition. onCreate reads the text back from the same key.
 */
package com.lk.chatlibrary.activities.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lk.chatlibrary.R;
import com.lk.chatlibrary.R2;

public class DetailTextActivity extends AppCompatActivity {

    @BindView(R2.id.detail)
    TextView detail;

    /**
     * Extra key shared by newIntent (writer) and onCreate (reader), so both must keep using this
     * constant.
     */
    private static final String CONTENT="CONTENT";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_text);
        // Binding has to follow setContentView, because before that the layout holding the detail
        // view does not exist and the field would stay null.
        ButterKnife.bind(this);
        detail.setText(getIntent().getStringExtra(CONTENT));
        detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public static void newIntent(Context context, Activity activity, String content){
        Intent intent=new Intent(context,DetailTextActivity.class);
        intent.putExtra(CONTENT,content);

        // overridePendingTransition is applied to the calling activity right after startActivity,
        // so the caller must pass the activity that is doing the launch.
        context.startActivity(intent);

        //动画效果
        activity.overridePendingTransition(R.anim.activity_start_in_scale, R.anim.activity_start_out_scale);

    }

}
