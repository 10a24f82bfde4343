package com.midezo.deviceinfo.base.mvp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lk.baselibrary.customview.TitlebarView;
import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.utils.DialogUtils;
import com.midezo.deviceinfo.utils.ToastUtil;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import butterknife.ButterKnife;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Screen with a title bar above its own layout. The title is getTitleText(); setContentView puts
 * the layout under the bar and binds its views. It is also the lifecycle provider that requests
 * are bound to.
 */
public abstract class BaseActivity extends AppCompatActivity implements IBaseView, LifecycleProvider<ActivityEvent> {

    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

    protected Context context;
    protected TitlebarView titlebarView;
    protected MaterialDialog loadingDialog;
    private View rootView;
    private FrameLayout contentView;

    public abstract int getTitleText();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(ActivityEvent.CREATE);
        context = this;
        rootView = LayoutInflater.from(this).inflate(R.layout.deviceinfo_activity_base, null);
        titlebarView = rootView.findViewById(R.id.deviceinfo_titlebar);
        contentView = rootView.findViewById(R.id.deviceinfo_content);
        if (getTitleText() != 0) {
            titlebarView.setTitle(getString(getTitleText()));
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        contentView.removeAllViews();
        LayoutInflater.from(this).inflate(layoutResID, contentView, true);
        super.setContentView(rootView);
        ButterKnife.bind(this);
    }

    /**
     * Hides the title bar; the screen's layout takes the whole window.
     */
    public void setNotitlbar() {
        titlebarView.setVisibility(View.GONE);
    }

    @Override
    public void showLoading(int resId) {
        dismissLoadingDialog();
        loadingDialog = DialogUtils.showCircleProgress(this, resId);
    }

    @Override
    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void hideLoading() {
        dismissLoadingDialog();
    }

    @Override
    public void showShortToast(String text) {
        ToastUtil.showShortToast(text);
    }

    @Override
    public void showLongToast(String text) {
        ToastUtil.showLongToast(text);
    }

    @Override
    public void jump2activity(Class activityClass) {
        startActivity(new Intent(this, activityClass));
    }

    @Override
    public void jump2activity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void jump2activityWithData(String key, Parcelable parcelable, Class activityClass) {
        Intent intent = new Intent(this, activityClass);
        intent.putExtra(key, parcelable);
        startActivity(intent);
    }

    @Override
    public void finishSelf() {
        finish();
    }

    @Override
    @NonNull
    public final Observable<ActivityEvent> lifecycle() {
        return lifecycleSubject.hide();
    }

    @Override
    @NonNull
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull ActivityEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    @NonNull
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycleAndroid.bindActivity(lifecycleSubject);
    }

    @Override
    @CallSuper
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    @CallSuper
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @Override
    @CallSuper
    protected void onPause() {
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    @CallSuper
    protected void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    @CallSuper
    protected void onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        dismissLoadingDialog();
        super.onDestroy();
    }
}
