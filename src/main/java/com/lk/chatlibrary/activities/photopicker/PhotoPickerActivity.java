/*
 * Shows one image in a zoomable view and closes when the image is tapped. Either newIntent
 * overload launches it. One stores a string address under URL, the other stores a Uri under URI,
 * and both play a scale transition. onCreate checks which extra is present and hands it to the
 * injected Picasso instance. daggerInit fills the picasso and lifecycleProvider fields, and the
 * picasso field must be set before onCreate reaches the load.
 */
package com.lk.chatlibrary.activities.photopicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.RxBaseActivity;
import com.lk.baselibrary.utils.StatusBarUtil;
import com.lk.chatlibrary.R;
import com.lk.chatlibrary.R2;
import com.squareup.picasso.Picasso;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import javax.inject.Inject;

import me.iwf.photopicker.widget.TouchImageView;

public class PhotoPickerActivity extends RxBaseActivity {

    @Inject
    LifecycleProvider<ActivityEvent> lifecycleProvider;
    @BindView(R2.id.photo_picker_iv)
    TouchImageView pick_img;
    @Inject
    Picasso picasso;

    /**
     * Extra keys for the two launch forms. At most one of them is filled per launch, depending on
     * which newIntent overload was used.
     */
    private static String URL="URL";
    private static String URI="URI";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNotitlbar();
        setContentView(R.layout.activity_photo_picker);

        StatusBarUtil.immersive(this);

        String imgurl = getIntent().getStringExtra(URL);
        Uri imguri= getIntent().getParcelableExtra(URI);

        // The string address wins whenever it is non-empty. For example, a launch through the Uri
        // overload leaves URL null, so isEmpty is true and the Uri is loaded instead.
        if (TextUtils.isEmpty(imgurl)){
            picasso.load(imguri).into(pick_img);
        }else {
            picasso.load(imgurl).into(pick_img);
        }
    }

    @Override
    public void titleInit() {

    }

    @Override
    public void daggerInit() {
        DaggerPhotoPickerComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .photoPickerModule(new PhotoPickerModule(this))
                .build()
                .inject(this);
    }

    /**
     * Tapping anywhere on the zoomable image ends the viewer.
     */
    @OnClick(R2.id.photo_picker_iv)
    void img_click(){
        finish();
    }

    /**
     * 图片地址放大
     * @param context
     * @param activity
     * @param url
     */
    public static void newIntent(Context context, Activity activity, Uri url){
        // Uri form: only the URI extra is set, so onCreate falls into its Uri branch.
        Intent intent=new Intent(context,PhotoPickerActivity.class);
        intent.putExtra(URI,url);
        context.startActivity(intent);

        //动画效果
        activity.overridePendingTransition(R.anim.activity_start_in_scale, R.anim.activity_start_out_scale);
    }

    /**
     * 图片地址放大
     * @param context
     * @param activity
     * @param url
     */
    public static void newIntent(Context context, Activity activity, String url){
        // String form: only the URL extra is set, and onCreate loads it when the string is
        // non-empty.
        Intent intent=new Intent(context,PhotoPickerActivity.class);
        intent.putExtra(URL,url);
        context.startActivity(intent);

        //动画效果
        activity.overridePendingTransition(R.anim.activity_start_in_scale, R.anim.activity_start_out_scale);
    }

}
