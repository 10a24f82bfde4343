/*
 * Shows web pages in a WebView, picking the title and address from Intent extras, and downloads
 * files when a page follows a download link. onCreate reads the extras, configures the title bar
 * and WebView, and loads a fixed server page (types 1–5) or the caller's adUrl. The WebViewClient
 * sends download links to updataFile. That method runs on a worker thread and writes into the
 * app's Pictures directory through FileUtil. Progress and results come back as Messages to the
 * main-thread handler, which shares the stream, file fields and cancel flag with the worker
 * threads. EventBus is registered in onCreate and unregistered in onDestroy.
 */
package com.dorrelix.mine.function.web;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrelix.mine.R;
import com.dorrelix.mine.R2;
import com.midezo.deviceinfo.rxbus.Events;
import com.midezo.deviceinfo.utils.FileUtil;
import com.midezo.deviceinfo.utils.ToastUtil;
import com.lk.baselibrary.base.BaseActivity;
import com.lk.baselibrary.base.BaseUrl;
import com.lk.baselibrary.customview.FilletButton;
import com.lk.baselibrary.customview.TitlebarView;
import com.lk.baselibrary.customview.newVerisonDialog.CommonDialog;
import com.lk.baselibrary.utils.ApkUtils;
import com.lk.baselibrary.utils.AppStorageUtils;
import com.lk.baselibrary.utils.StatusBarUtil;
import com.lk.baselibrary.utils.StringUtil;
import com.lk.baselibrary.utils.dialog.DialogUtils;
import com.lk.baselibrary.utils.dialog.ProgressDialog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类说明：富文本界面
 */
public class WebActivity extends BaseActivity {
    @BindView(R2.id.webview_mine)
    WebView mWebView;
    @BindView(R2.id.btn_jump_alipay)
    FilletButton btnAliPay;
    //页面类型
    private static final String WEBTYPE = "WEBTYPE";
    //是否显示右上角输入网址按钮
    public static final String WEBRIGHT = "WEBRIGHT";
    /**
     * Type 7 uses the caller's adTitle as the title and loads adUrl directly.
     */
    public static final int TYPE_DIY_TITLE = 7;
    /**
     * Type 11 adds a settings button on the right of the title bar that opens AdWebActivity with
     * rightUrl; its page is loaded by the default branch of the type switch.
     */
    public static final int TYPE_YUNPAN_2 = 11;
    /**
     * Type 10 shows a fixed title but loads the caller's adUrl.
     */
    public static final int TYPE_INFORM_KNOW_HINT = 10;
    /**
     * Either flag switches to the white title bar with a dark title and dark back icon.
     */
    private boolean isFromRegister = false, isFromLogin = false;//是否来自登录注册

    private String url = "",
            title = "广告";

    /**
     * Stays "" when the rightUrl extra is absent, so the settings button never works on a null
     * string.
     */
    private String rightUrl = "";

    private ProgressDialog progressDialog;
    /**
     * When true, the bottom button is shown and its click posts an event; otherwise the click does
     * nothing.
     */
    private boolean isBottom = false;
    private boolean webright = false;
    private int type = 0;
    /**
     * Set by the progress dialog's cancel button and checked (then cleared) on the next progress
     * message, which closes the download stream instead of continuing.
     */
    private boolean isCancelProgress = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_mine_activity_web);
        isFromRegister = getIntent().getBooleanExtra("fromRegister", false);
        isFromLogin = getIntent().getBooleanExtra("isFromLogin", false);
        isBottom = getIntent().getBooleanExtra("isBottom", false);
        webright = getIntent().getBooleanExtra(WEBRIGHT, false);
        type = getIntent().getIntExtra(WEBTYPE, 0);
        if (getIntent().getStringExtra("rightUrl") != null) rightUrl = getIntent().getStringExtra("rightUrl");
        if (isBottom) {
            btnAliPay.setVisibility(View.VISIBLE);
            btnAliPay.setText("通知设备重新登录");
        }
        EventBus.getDefault().register(this);
        // Only login and register flows get a white, non-translucent status bar with dark status
        // icons.
        if (isFromRegister || isFromLogin) {
            StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.white));
            //Android6.0以上设置状态栏文字颜色
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        if (isFromRegister || isFromLogin) {
            titlebarView.setColor(R.color.white);
            titlebarView.setTitleColor(R.color.c_131313);
            titlebarView.setLeftBtnImage(R.drawable.icon_black_return);
        }
        // These overwrite the field defaults and may be null when the extras are missing; only the
        // default branch below checks url for null.
        url = getIntent().getStringExtra("adUrl");
        title = getIntent().getStringExtra("adTitle");
        titlebarSetLeftFinish();
        titlebarView.setTitleBarClickListener(new TitlebarView.BtnClickListener() {//先设置，下面的右键监听不被它覆盖
            @Override
            public void leftClick() {//左侧按钮返回
                onBackPressed();
            }

            @Override
            public void rightClick() {

            }
        });
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);//设置启用或禁用 WebView 中的 JavaScript 的执行
        webSettings.setDomStorageEnabled(true);//设置可以使用localStorage
        webSettings.setLoadWithOverviewMode(true);//设置此WebView是否加载使用屏幕的概览模式。 当内容宽度大于WebView的宽度时，启用此模式会使内容适合屏幕的宽度。
        webSettings.setUseWideViewPort(true);//设置WebView是否使用其被允许的最大视口 （例如由元标记在HTML中指定的视口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//设置 JavaScript 是否可以打开窗口，类似于一个允许 JavaScript自动打开窗口的弹出窗口阻止程序。
        // The right button is wired for type 11 here; the webright block further down also sets a
        // right-button listener.
        if (type == TYPE_YUNPAN_2) {
            titlebarView.setRightBtnImage(R.mipmap.setting);
            titlebarView.setBtnRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(WebActivity.this, AdWebActivity.class);
                    // Replaces plus signs with encoded spaces before passing the address on, e.g.
                    // "a+b" becomes "a%20b".
                    rightUrl = rightUrl.replace("+", "%20");
                    intent.putExtra("adUrl", rightUrl);
                    intent.putExtra("adTitle", "云相册设置");
                    intent.putExtra("imgBoolean", false);
                    startActivity(intent);
                }
            });
        }
        // Compatibility mode lets an HTTPS page load some HTTP subresources.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mWebView.getSettings().setTextZoom(100);
        // Every navigation is taken over here, so links open in this WebView rather than in
        // another app.
        mWebView.setWebViewClient(new WebViewClient() {
            /**
             * 拦截链接：下载链接（解码后）交给 updataFile 处理，其余链接按原地址在本 WebView 中加载。
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i("ceshi", "WebActivity  shouldOverrideUrlLoading==" + url);
                String decoded;
                try {
                    // Links are matched against their percent-decoded form, so an encoded marker
                    // such as "%3A%2F%2F" still matches.
                    decoded = URLDecoder.decode(url, "UTF-8");
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    e.printStackTrace();
                    // A link that cannot be decoded is left for the WebView to handle itself.
                    return false;
                }
                // Pages under this path also post a WebPostBean event, and then navigation carries
                // on as usual.
                if (decoded.contains("/getway/hcy/hcyTempPage")) {
                    EventBus.getDefault().post(new WebPostBean("123"));
                }
                // A decoded link holding the download marker is never loaded; the decoded text
                // goes to updataFile, which extracts the real download address.
                if (decoded.contains("mcloudalbum://download?")) {
                    updataFile(decoded);
                    return true;
                } else {
                    // Other links load in their original, undecoded form; returning true stops a
                    // second load by the WebView.
                    view.loadUrl(url);
                    return true;
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each page start shows the loading dialog; onPageFinished and onStop dismiss it.
                showLoading(getString(R.string.loading));
            }

            /**
             * 页面加载完毕
             */
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Dismissal is posted to the UI thread because the dialog belongs to the
                // activity's window.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                    }
                });
            }
        });
        // Types 1 to 5 append a fixed path to BaseUrl.getUrl(); types 7 and 10 and the default
        // branch load the caller's adUrl.
        switch (getIntent().getIntExtra(WEBTYPE, 0)) {
            case 1:
                titlebarView.setTitle(R.string.module_mine_about_question);//常见问题
                mWebView.loadUrl(BaseUrl.getUrl() + "getway/changjianwenti_tx");
                break;
            case 2:
                titlebarView.setTitle(R.string.module_mine_about_use);//使用说明
                mWebView.loadUrl(BaseUrl.getUrl() + "getway/shiyongshuoming_tx");
                break;
            case 3:
                titlebarView.setTitle("用户服务协议");
                //用户协议
                mWebView.loadUrl(BaseUrl.getUrl() + "getway/useragreement_tx");
                break;
            case 4:
                titlebarView.setTitle("二维码丢失？");
                mWebView.loadUrl(BaseUrl.getUrl() + "getway/qrcode_tx");
                break;
            case 5:
                titlebarView.setTitle("隐私政策");
                //隐私政策
                mWebView.loadUrl(BaseUrl.getUrl() + getString(R.string.str_privacy));
                break;
            case TYPE_DIY_TITLE: {
                titlebarView.setTitle(title);
                mWebView.loadUrl(url);
                break;
            }
            case TYPE_INFORM_KNOW_HINT: {
                titlebarView.setTitle("投诉须知");
                mWebView.loadUrl(url);
                break;
            }
            // Covers type 0 and type 11; with no adUrl, nothing is loaded and the title is left
            // unchanged.
            default:
                if (url != null) {
                    titlebarView.setTitle(title);
                    mWebView.loadUrl(url);
                }
        }
        // With webright, the right button opens a dialog where any address can be typed and
        // loaded.
        if (webright) {
            titlebarView.setRightBtnText(true, "输入网址");
            titlebarView.setBtnRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialog();
                }
            });
        }
    }

    private void showDialog() {
        // The typed text is percent-decoded before loading. If decoding fails, the raw input is
        // loaded as typed.
        DialogUtils.showInputDialog(this, "请输入网址，按确定加载", "", "", 2000, false, false, "确定", "取消", new CommonDialog.OnDialogPostiveClick() {
            @Override
            public void postiveClick(String input, CommonDialog dialog, int which) {
                dialog.dismiss();
                try {
                    input = URLDecoder.decode(input, "UTF-8");
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
                mWebView.loadUrl(input);
            }
        }, new CommonDialog.OnDialogCancelClick() {
            @Override
            public void cancelClick(CommonDialog dialog, int which) {

            }
        }, true);
    }

    /**
     * Shared by the download thread, the handler and the continuation threads: the target
     * directory, the file name, the contentType value and the open response stream.
     */
    private String dirFile, fileName, fileType;
    private InputStream inStream = null;

    private void updataFile(final String url) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                String[] splitUrl = url.split("downloadUrl=");
                if (splitUrl.length > 1) {
                    try {
                        HashMap<String, String> params = (HashMap) StringUtil.splitQuery(splitUrl[1]);
                        String downloadUrl = splitUrl[1];
                        fileType = params.get("contentType");
                        if (downloadUrl == null) return;

                        // Files are stored in the app's own Pictures directory from
                        // AppStorageUtils.
                        dirFile = AppStorageUtils.getAppFilesDir(WebActivity.this, Environment.DIRECTORY_PICTURES).getAbsolutePath();
                        URL uri = new URL(downloadUrl);
                        // The content length and headers are read from this connection before the
                        // status code is checked. getContentLength gives -1 when the size is
                        // unknown.
                        URLConnection connv = uri.openConnection();
                        file_lengx = connv.getContentLength();
                        String cd = connv.getHeaderField("Content-Disposition");
                        // By default the name is the last path segment; for example, "/x/a.jpg"
                        // gives "a.jpg".
                        fileName = new File(uri.getPath()).getName();
                        // A Content-Disposition header overrides the default name, and a later
                        // filename part in the header wins over an earlier one.
                        if (cd != null && cd.indexOf("=") != -1) {
                            final String[] cds = cd.split(";");
                            for (String s : cds) {
                                s = s.trim();
                                if (s.startsWith("filename=")) {
                                    final String name = s.substring(9);
                                    fileName = name.replace("\"", "");
                                } else if (s.startsWith("filename*=")) {
                                    // The extended form "charset''name" keeps only the text after
                                    // the two single quotes; for example, "UTF-8''b.png" gives
                                    // "b.png". Double quotes are stripped.
                                    String[] names = s.substring(10).split("''", 2);
                                    if (names.length >= 2) {
                                        fileName = names[1];
                                        fileName = fileName.replace("\"", "");
                                    }
                                }
                            }
                        }
                        final File file = new File(dirFile + "/" + fileName);
                        // A name that resolves outside dirFile, such as "../x", ends the download
                        // silently, with no message to the user.
                        if (!isInsideDir(dirFile, file)) {
                            return;
                        }
                        if (file.exists()) {
                            // A same-size file already present counts as downloaded: a what-2
                            // message shows the notice and the connection is closed without
                            // reading.
                            if (file_lengx == file.length()) {
                                notifyDownloadFile(2, getString(R.string.cloud_album_already_downloaded));
                                if (inStream != null) {
                                    inStream.close();
                                }
                                ((HttpURLConnection) connv).disconnect();
                                return;
                            }
                            // A file of a different size is deleted so that it can be written
                            // again from the start.
                            file.delete();
                        }
                        HttpURLConnection connection = (HttpURLConnection) connv;
                        // Only status 200 starts reading. Any other code disconnects and reports
                        // failure through a what-2 message.
                        if (connection.getResponseCode() == 200) {
                            inStream = connection.getInputStream();
                        } else {
                            connection.disconnect();
                            notifyDownloadFile(2, "下载失败");
                            return;
                        }
                        // The first call passes true. Further calls with false come from the
                        // handler after each progress message, reusing the shared inStream.
                        FileUtil.getInstance().saveFile(true, inStream, dirFile, fileName, file_lengx, handler);
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();

    }

    /**
     * Compares canonical paths, so ".." and symbolic links are resolved first. The trailing
     * separator means the directory itself, or a sibling such as "/Pictures2" next to "/Pictures",
     * is rejected.
     */
    private static boolean isInsideDir(String dir, File file) throws IOException {
        String base = new File(dir).getCanonicalPath();
        return file.getCanonicalPath().startsWith(base + File.separator);
    }

    @OnClick(R2.id.btn_jump_alipay)
    public void jumpAliPay() {
        // The event is posted only when the bottom button was enabled by the isBottom extra.
        if (isBottom) {
            EventBus.getDefault().post(new Events<>(3));
        }
    }

    /**
     * Content length of the current download in bytes; -1 if the server sent none. It is written
     * on the download thread and read by showProgress.
     */
    private int file_lengx;

    /**
     * Lets other components load an address into this WebView; MAIN delivery is needed because
     * WebView calls must run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebBean(WebBean event) {
        Log.i("ceshi", "WebBean: event.getUrl()= " + event.getUrl());
        String url = event.getUrl();
        mWebView.loadUrl(url);
    }

    /**
     * Uses the looper of the thread creating the activity, which is the main thread, so these
     * messages can touch dialogs and toasts.
     */
    private Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // msg.obj is comma-separated text whose first field is the fraction done, from 0
                // to 1.
                case 1:
                    String progressText = msg.obj.toString();
                    String ss[] = progressText.split(",");
                    float progressF = Float.valueOf(ss[0]);
                    /**
                     * 先解析。如果大于多少，再弹窗
                     */
                    showProgress();
                    if (progressDialog != null) {
                        // The fraction is scaled to a percentage for the bar; for example, 0.35
                        // becomes 35.
                        progressDialog.setProgressBar(progressF * 100);
                    }
                    // Cancel is handled at the next progress message: the stream is closed off the
                    // main thread and no further saveFile call is scheduled.
                    if (isCancelProgress) {
                        isCancelProgress = false;
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (inStream != null) {
                                        inStream.close();
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    } else if (progressF < 1) {
                        // Below 1, each progress message starts the next saveFile(false, …) call
                        // on a fresh thread, so the download moves forward one message at a time.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                FileUtil.getInstance().saveFile(false, inStream, dirFile, fileName, file_lengx, handler);
                            }
                        }).start();
                    }
                    break;
                // An empty or missing text means the user cancelled; any other text, such as
                // "already downloaded" or "download failed", is shown as it is.
                case 2:
                    if (msg.obj == null || msg.obj.toString().length() <= 0) {
                        ToastUtil.showShortToast("取消下载");
                    } else {
                        ToastUtil.showShortToast(msg.obj.toString());
                    }
                    dismissProgressBar();
                    break;
                // msg.obj is the saved file's path; contentType "1" is worded as a picture, "3" as
                // a video, and any other value as a file.
                case 3:
                    String msgString = "文件";
                    if (fileType != null) {
                        if (Integer.valueOf(fileType) == 1) {
                            msgString = "图片";
                        } else if (Integer.valueOf(fileType) == 3) {
                            msgString = "视频";
                        } else {
                            msgString = "文件";
                        }
                    }
                    File downloadFile = new File(String.valueOf(msg.obj));
                    // The toast says whether the file was published to the gallery or only saved
                    // in app storage.
                    if (AppStorageUtils.publishFileToGallery(context, downloadFile, null)) {
                        ToastUtil.showShortToast(msgString + getString(R.string.cloud_album_download_to_gallery));
                    } else {
                        ToastUtil.showShortToast(msgString + getString(R.string.cloud_album_download_success));
                    }
                    dismissProgressBar();
                    break;
                default:
                    dismissProgressBar();
                    break;
            }
        }
    };

    private void dismissProgressBar() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Lets the worker thread report a result: what 2 shows obj as a toast and closes the progress
     * dialog.
     */
    private void notifyDownloadFile(int what, String obj) {
        Message message = Message.obtain();
        message.obj = obj;
        message.what = what;
        handler.sendMessage(message);
    }

    private void showProgress() {
        Log.i("ceshi", "文件大小:" + file_lengx);
        // No dialog for files under 1 MiB (1048576 bytes) or of unknown size (-1). For example, a
        // 500 KB file downloads without a bar and still continues chunk by chunk.
        if (file_lengx < 1024 * 1024) {
            return;
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            return;
        }
        // The dialog is created once and shown again on later calls; its cancel button only sets
        // the flag that the handler checks.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        } else {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCallback(new ProgressDialog.Callback() {
                @Override
                public void sure() {
                    dismissProgressBar();
                }

                @Override
                public void cancel() {
                    isCancelProgress = true;
                }
            });
            progressDialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("ceshi", "onActivityResult: requestCode= " + requestCode);
        Log.i("ceshi", "onActivityResult: resultCode= " + resultCode);
        // A result for request code 10086 closes this page.
        if (requestCode == 10086) {
            finish();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping the activity hides the loading dialog, so it does not remain when the user
        // returns.
        dismissLoadingDialog();
    }

    /**
     * Starts the page with only a type, which suits the fixed pages of types 1 to 5; no adUrl is
     * sent.
     */
    public static void newIntent(Context context, int type) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(WEBTYPE, type);
        context.startActivity(intent);
    }

    /**
     * The url goes in the adUrl extra, which types 7, 10 and the default branch load.
     */
    public static void newIntent(Context context, int type, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(WEBTYPE, type);
        intent.putExtra("adUrl", url);
        context.startActivity(intent);
    }

    /**
     * The target is named by the app's package and the full class name. isBottom shows the bottom
     * button.
     */
    public static void intentWebView(Context context, int type, String title, String url, boolean isBottom) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(ApkUtils.getAppInfo(context).getPkName(), "com.dorrelix.mine.function.web.WebActivity"));
        intent.putExtra(WEBTYPE, type);
        intent.putExtra("adUrl", url);
        intent.putExtra("adTitle", title);
        intent.putExtra("TYPE_YUNPAN_3", true);
        intent.putExtra("isBottom", isBottom);
        context.startActivity(intent);
    }

    /**
     * rightUrl is used only by type 11's settings button; the input-address button stays off.
     */
    public static void intentWebView(Context context, int type, String title, String url, String rightUrl) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(ApkUtils.getAppInfo(context).getPkName(), "com.dorrelix.mine.function.web.WebActivity"));
        intent.putExtra(WEBTYPE, type);
        intent.putExtra("adUrl", url);
        intent.putExtra("rightUrl", rightUrl);
        intent.putExtra("adTitle", title);
        intent.putExtra(WEBRIGHT, false);
        context.startActivity(intent);
    }

    /***
     * 传入type用于区分其他界面的标题
     */
    public static void intentWebView(Context context, int type, String title, String url) {
        // Same as the variant above but with no rightUrl, so type 11's settings button would get
        // an empty address.
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(ApkUtils.getAppInfo(context).getPkName(), "com.dorrelix.mine.function.web.WebActivity"));
        intent.putExtra(WEBTYPE, type);
        intent.putExtra("adUrl", url);
        intent.putExtra("TYPE_YUNPAN_3", true);
        intent.putExtra("adTitle", title);
        intent.putExtra(WEBRIGHT, false);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // loadingDialog comes from the base class; it is dismissed before the window goes away.
        // The EventBus unregistration pairs with the registration in onCreate.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
