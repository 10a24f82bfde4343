package com.soltelix.tongxin.customview;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lk.baselibrary.bean.AdConfigurationResponse;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads each banner slide's image with Glide.
 */
public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(((AdConfigurationResponse.AdItemBean) path).getImage()).into(imageView);
    }
}
