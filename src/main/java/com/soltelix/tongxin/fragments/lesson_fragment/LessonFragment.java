/*
 * Shows a lesson web page in a WebView and passes the device's city to it when asked.
 * onViewCreated sets up the WebView, loads the fixed URL and exposes this fragment to page scripts
 * under the name android. The page's getLocation call and the host's startActiveLocation both run
 * initLocation, which builds a one-shot, address-resolving location client when fine location
 * permission is granted. The SDK then calls onReceiveLocation, which stores the city and sends it
 * into the page through its setLocation function. onDestroyView stops and drops the client, so the
 * next request builds a new one.
 */
package com.soltelix.tongxin.fragments.lesson_fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.soltelix.tongxin.R;
import com.soltelix.tongxin.fragments.active_fragment.ActiveFragment;
import com.lk.baselibrary.utils.LogUtil;

import org.json.JSONObject;

public class LessonFragment extends ActiveFragment implements BDLocationListener {
    public static final String TAG = LessonFragment.class.getSimpleName();
    /**
     * The single instance that newInstance caches and returns; it outlives each view, which is why
     * onDestroyView releases the location client.
     */
    private static LessonFragment fragment;
    @BindView(R.id.wv_lession)
    WebView wbActive;
    private static final String webUrl = "https://channel.feimooc.com/?channelId=YOUR_CHANNEL_ID";
    private LocationClient mapLocationClient;
    /**
     * Last city reported by the location SDK; starts empty and is overwritten on each non-null
     * location.
     */
    private String city="";
    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static LessonFragment newInstance() {
        if (fragment == null) {
            fragment = new LessonFragment();
        }
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup contentView, Bundle savedInstanceState) {
        LogUtil.d(TAG, "createView");
        // Inflates without attaching to contentView, then binds wbActive from the layout;
        // onViewCreated depends on that binding being done.
        View view = LayoutInflater.from(activity).inflate(R.layout.fragment_lesson, contentView, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no bound WebView nothing is configured or loaded.
        if (wbActive != null) {
            WebSettings webSettings = wbActive.getSettings();
            // JavaScript is needed for the page, for the android bridge and for the setLocation
            // call made from onReceiveLocation; DOM storage lets the page keep local data.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            // Together with the wide viewport, this scales the page to fit the screen width.
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            wbActive.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // Any certificate error cancels the load instead of continuing it.
                    handler.cancel();
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }
            });
            if (!TextUtils.isEmpty(webUrl)) {
                wbActive.loadUrl(webUrl);
            }
            // Only public methods marked @JavascriptInterface, here just getLocation, become
            // callable from page scripts as android.getLocation().
            wbActive.addJavascriptInterface(this,"android");

        }
    }

    /**
     * Does nothing while a client is held, so repeated requests do not start a second client until
     * onDestroyView sets it back to null.
     */
    private void initLocation(){
        if(mapLocationClient==null){
            // Without fine location permission no client is built and the request is skipped;
            // permission is not requested here.
            if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                try {
                    //声明LocationClient类
                    mapLocationClient = new LocationClient(getContext());
                    //配置定位SDK参数
                    LocationClientOption option = new LocationClientOption();
                    option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式：高精度
                    //LocationMode.Hight_Accuracy：高精度；
                    //LocationMode. Battery_Saving：低功耗；
                    //LocationMode. Device_Sensors：仅使用设备；
                    option.setOnceLocation(true);//设置单次定位
                    // Turns on address resolution, which is where onReceiveLocation reads the city
                    // from.
                    option.setIsNeedAddress(true);
                    mapLocationClient.setLocOption(option);

                }catch (Exception e){
                    LogUtil.d(TAG, "location client setup failed: " + e);
                    // Drops a partly built client so the check below skips starting it and a later
                    // call can try again.
                    mapLocationClient = null;
                }

            }
            // without permission or on a failed setup there is no client to start
            if (mapLocationClient != null) {
                // This block is only reached for a client built in this same call, because the
                // outer check needs mapLocationClient to have been null; this fragment is then
                // registered to receive the single fix.
                mapLocationClient.stop();
                mapLocationClient.start();
                mapLocationClient.registerLocationListener(this);
            }
        }
    }

    /**
     * Page entry point; it only starts a request, and the city comes back later through the page's
     * setLocation function.
     */
    @JavascriptInterface
    public void getLocation(){
        initLocation();
    }

    /**
     * Returns the bound WebView, or null before binding or after unbinding.
     */
    public WebView getWbActive() {
        return wbActive;
    }

    /**
     * Host-side trigger with the same single-request behaviour as getLocation.
     */
    @Override
    public void startActiveLocation() {
        initLocation();
    }

    @Override
    public void onDestroyView() {
        // Unregisters before stopping so no result reaches this fragment after its view is gone;
        // setting the field to null lets the next initLocation build a fresh client.
        if (mapLocationClient != null) {
            mapLocationClient.unRegisterLocationListener(this);
            mapLocationClient.stop();
            mapLocationClient = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // A null location is ignored and leaves city unchanged.
        if (null != location) {
            city=location.getCity();//获取地址信息（城市）
            if (wbActive != null) {
                // JSONObject.quote wraps the city in double quotes and escapes quotes and
                // backslashes, so any name becomes a valid JavaScript string argument.
                wbActive.loadUrl("javascript:setLocation(" + JSONObject.quote(city) + ")");//原生调用js函数
            }
        }
    }
}
