/*
 * Drives the "more" screen for the currently selected watch. It reads the database row whose IMEI
 * matches the cached device and builds two lists from that row's support flags: a four-column grid
 * of function tiles and a vertical list of setting rows. Taps on either list are routed to an
 * activity launch, a confirmation dialog or a presenter call. The presenter calls back through the
 * view interface to update row state, show or hide progress dialogs, navigate after deletion and
 * drive the cloud-album authorization flow. The row is re-read and both lists rebuilt on view
 * creation and on every resume, and the last cloud-album status is kept in shared preferences so a
 * repeated status is ignored.
 */
package com.soltelix.tongxin.fragments.more_fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dorrelix.mine.customview.LineDecoration;
import com.dorrelix.mine.function.web.WebActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.soltelix.tongxin.R;
import com.soltelix.tongxin.activities.main.MainActivity;
import com.soltelix.tongxin.adapters.SettingFunAdapter;
import com.soltelix.tongxin.adapters.WatchRecyManagerAdapter;
import com.soltelix.tongxin.base.BasePresenterFragment;
import com.soltelix.tongxin.base.MyBaseModule;
import com.soltelix.tongxin.base.WatchType;
import com.soltelix.tongxin.customview.GridDecoration;
import com.soltelix.tongxin.devicefunctions.DeviceFunctionAdapter;
import com.soltelix.tongxin.devicefunctions.FunctionBean;
import com.soltelix.tongxin.devicefunctions.SettingFunBean;
import com.midezo.deviceinfo.activity.app_control.AppControlActivity;
import com.midezo.deviceinfo.activity.check_traffic.CheckTrafficActivity;
import com.midezo.deviceinfo.activity.contact.DeviceContactActivity;
import com.midezo.deviceinfo.activity.equipment_data.AddWatchActivity;
import com.midezo.deviceinfo.activity.heart_breat.HeartDeticalActivity;
import com.midezo.deviceinfo.activity.locationmode.LocationModeActivity;
import com.midezo.deviceinfo.activity.love_reward.LoveRewardActivity;
import com.midezo.deviceinfo.activity.mio_pacer.MioPacerActivity;
import com.midezo.deviceinfo.activity.moc_pacerborad.MocBoradContract;
import com.midezo.deviceinfo.activity.monitor_watch.MonitorActivity;
import com.midezo.deviceinfo.activity.no_disturb.NoDisturbActivity;
import com.midezo.deviceinfo.activity.sos_number.SosNumberActivity;
import com.midezo.deviceinfo.activity.step.StepActivity;
import com.midezo.deviceinfo.activity.take_photo.TakePhotoActivity;
import com.midezo.deviceinfo.activity.temperature.TemperatureActivity;
import com.midezo.deviceinfo.activity.time_table.TimeTableActivity;
import com.midezo.deviceinfo.activity.timing_shutdown.TimeShutDownActivity;
import com.midezo.deviceinfo.activity.topup_center.TopUpActivity;
import com.midezo.deviceinfo.activity.video_call.VideoCallActivity;
import com.midezo.deviceinfo.activity.voice_remind.VoiceRemindActivity;
import com.midezo.deviceinfo.activity.watch_wifi.WatchWifiSettingActivity;
import com.midezo.deviceinfo.utils.DialogUtils;
import com.midezo.deviceinfo.utils.UIUtils;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.bean.AdSkipBean;
import com.lk.baselibrary.bean.UnreadBean;
import com.lk.baselibrary.bean.YunpanConfigResponse;
import com.lk.baselibrary.constants.Constants;
import com.lk.baselibrary.customview.FilletButton;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.gen.DeviceInfoDao;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.utils.AdSkipUtil;
import com.lk.baselibrary.utils.ApkUtils;
import com.lk.baselibrary.utils.SpHelper;
import com.lk.baselibrary.utils.dialog.SimpleDialog;
import com.lk.baselibrary.utils.dialog.YunpanDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Serves as the presenter's view, as the click listener for both buttons and as the listener for
 * both adapters; mPresenter is inherited from the base class.
 */
public class MoreFragment
        extends BasePresenterFragment<TxMorePresenter>
        implements TxMoreContract.IView, MocBoradContract.IPrestener, View.OnClickListener, WatchRecyManagerAdapter.OnFunctionItemClickListener, SettingFunAdapter.OnSettingFunItemClickListener{

    @BindView(R.id.rv_setting)
    RecyclerView rvMoreFunction;
    @BindView(R.id.recyclerview_set_fun)
    RecyclerView recySetFunction;
    @BindView(R.id.ll_watch_set)
    LinearLayout llWatchSet;

    /**
     * Set in onAttach, so it is available to every later lifecycle method. It is the Context for
     * the adapters, the dialogs and most intents.
     */
    private Activity activity;
    private FilletButton filletButton;
    private Button btnRest;
    /**
     * Replaced wholesale by checkModelVersion and then passed to the adapter through refresh. Code
     * that edits tile entries must go through this field rather than an older list reference.
     */
    private List<FunctionBean> manaerEntities = new ArrayList<>();
    /**
     * Replaced by checkModelVersion like the tile list. The set* callbacks search it by fun type
     * and edit entries in place before refreshing the adapter.
     */
    private List<SettingFunBean> manaerSettingEntities = new ArrayList<>();
    private WatchRecyManagerAdapter watchRecyManagerAdapter;
    /**
     * Two separate progress dialogs: mProgress is opened by showLoadingProgress and circleProgress
     * by showShuttingDownDialog. hideProgress dismisses both.
     */
    private MaterialDialog mProgress;
    private MaterialDialog circleProgress;
    private SettingFunAdapter settingFunAdapter;
    private ImageView ivRefuseType;
    /**
     * Holds the current device and user. It is filled by the injection in onCreate, so it must not
     * be read before then.
     */
    @Inject
    DataCache cache;
    @Inject
    GreenDaoManager greenDaoManager;
    private WatchType watchType = WatchType.WITH_OUT_VIDEOCALL;
    ArrayList<DeviceInfo> deviceInfos = null;
    /**
     * Created in onActivityCreated; its confirm callback places a phone call through the
     * presenter.
     */
    private SimpleDialog dialog;
    /**
     * The database row for the cached device's IMEI, re-read in onViewCreated and onResume. If a
     * query returns no rows, it keeps its previous value.
     */
    private DeviceInfo selectDeviceInfo;

    /**
     * Uses the Activity overload of onAttach only to keep the host for later use as a Context.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds the component from the application component and a module that receives this
        // fragment twice, once for each interface it implements. inject then fills cache and
        // greenDaoManager, which onViewCreated and onResume read.
        DaggerTxMoreCompoment.builder()
                .appComponent(MyApplication.getAppComponent())
                .myBaseModule(new MyBaseModule())
                .txMoreModule(new TxMoreModule(this,this))
                .build().inject(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Asks for unread counts on every start; the answer arrives in onShowUnreadMessage, which
        // updates the cloud-album tile. The null check covers a presenter that has not been
        // supplied yet.
        if (mPresenter != null) {
            mPresenter.getUnreadMessage();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // SimpleDialog is built from the host activity, so it is created once the activity exists.
        // It is only shown from elsewhere.
        dialog = new SimpleDialog(getActivity());
        dialog.setmCallback(new SimpleDialog.Callback() {
            @Override
            public void sure() {
                // The call goes ahead only when the selected database row has a phone number, but
                // the number dialed is read from the cached device.
                if (!TextUtils.isEmpty(selectDeviceInfo.getPhone())){
                    mPresenter.call(getActivity(),cache.getDevice().getPhone());
                }
            }

            @Override
            public void cancel(int position) {
                // Only the button reported as position 1 closes the dialog; any other position
                // leaves it on screen.
                if (position==1){
                    dialog.dismiss();
                }
            }
        });
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework inserts the returned view into the
        // container itself.
        return inflater.inflate(R.layout.fragment_more_service, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        filletButton = view.findViewById(R.id.device_msg_btn_unbind_device);
        btnRest = view.findViewById(R.id.btn_reset);
        ivRefuseType = view.findViewById(R.id.device_msg_kvv_reject_call);

        filletButton.setOnClickListener(this);
        btnRest.setOnClickListener(this);

        // Each new view gets new empty lists for its adapters. When a device is cached,
        // checkModelVersion replaces them a few lines below.
        manaerEntities = new ArrayList<>();
        manaerSettingEntities = new ArrayList<>();

        watchRecyManagerAdapter = new WatchRecyManagerAdapter(activity,manaerEntities);
        // Four tiles per row, separated by one-unit lines in line_color.
        GridLayoutManager manager = new GridLayoutManager(activity,4);
        rvMoreFunction.setLayoutManager(manager);
        rvMoreFunction.setAdapter(watchRecyManagerAdapter);
        rvMoreFunction.addItemDecoration(new GridDecoration(activity,R.color.line_color,1));
        watchRecyManagerAdapter.setOnFunctionItemClickListener(this);

        LinearLayoutManager linearLayout = new LinearLayoutManager(activity);
        //LinearlayoutManager.VERTICAL 设置为竖直样式
        linearLayout.setOrientation(LinearLayoutManager.VERTICAL);

        // This adapter takes the list before the context, the reverse of the grid adapter's
        // constructor.
        settingFunAdapter = new SettingFunAdapter(manaerSettingEntities,activity);
        recySetFunction.setAdapter(settingFunAdapter);
        recySetFunction.setLayoutManager(linearLayout);
        recySetFunction.addItemDecoration(new LineDecoration(activity,R.color.line_color,1));
        settingFunAdapter.setOnSettingFunItemClickListener(this);
        // With no cached device, both lists stay empty and the unbind button keeps the visibility
        // set in the layout.
        if (cache.getDevice()!=null){
            QueryBuilder<DeviceInfo> builder = greenDaoManager.getSession().getDeviceInfoDao().queryBuilder();
            // Matches rows on IMEI and takes the first one returned if there are several.
            WhereCondition where = DeviceInfoDao.Properties.Imei.eq(cache.getDevice().getImei());
            List<DeviceInfo> deviceInfos = builder.where(where).list();
            if (deviceInfos!=null&&deviceInfos.size()!=0){
                selectDeviceInfo = deviceInfos.get(0);
            }
            if (selectDeviceInfo!=null){
                checkModelVersion(selectDeviceInfo);
                // The button is hidden only when the "RS" custom-function value is 0; for example,
                // 0 gives GONE and 1 or any other value gives VISIBLE.
                filletButton.setVisibility(selectDeviceInfo.getWatchCustomFunction("RS")==0?View.GONE:View.VISIBLE);
            }
        }
    }

    /**
     * Returns a plain instance with no arguments bundle; all state comes from the injected cache.
     */
    public static MoreFragment newInstance() {
        return new MoreFragment();
    }

    @Override
    public void onClick(View v) {
        // The button with id device_msg_btn_unbind_device opens the remote-shutdown confirmation,
        // and btn_reset opens the delete-device warning.
        switch (v.getId()) {
            case R.id.device_msg_btn_unbind_device:
                shutDownRemoteDevice();
                break;
            case R.id.btn_reset:
                showDeleteWarningDialog();
                break;
        }
    }

    /**
     * These view callbacks have empty bodies, so presenter requests for toasts, loading indicators
     * and these navigation hooks have no effect in this fragment.
     */
    @Override
    public void showLongToast(String s) {
    }

    @Override
    public void showShortToast(String s) {

    }

    @Override
    public void showLoading(int resId) {
    }

    @Override
    public void dismissLoadingDialog() {
    }

    @Override
    public void jump2activity(Intent intent) {

    }

    @Override
    public void jump2activity(Class c) {

    }

    @Override
    public void jump2activityWithData(String key, Parcelable parcelable, Class c) {

    }

    /**
     * Returns silently when there is no presenter or no device info. The preselected item is the
     * stored volume minus one: a volume of 3 selects index 2 of volume_grade.
     */
    private void showVolumeSingleChoiceDialog() {
        if(mPresenter == null
                || mPresenter.getJuHuoDeviceInfo() == null) return;
        new MaterialDialog.Builder(getActivity())
                .title(R.string.device_msg_voice_setting)
                .items(R.array.volume_grade)
                .itemsCallbackSingleChoice(mPresenter.getJuHuoDeviceInfo().getOpSettingVolume() - 1, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(com.afollestad.materialdialogs.MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        // The chosen item's text is parsed as an integer, so every entry of
                        // volume_grade must be a numeric string or Integer.valueOf throws.
                        mPresenter.setVolumeSetting(Integer.valueOf(text.toString()));
                        dialog.dismiss();
                        return false;
                    }
                })
                .show();
    }

    /**
     * Shows a confirm dialog; only the positive button has a callback, which closes the dialog and
     * then asks the presenter to shut the watch down.
     */
    public void shutDownRemoteDevice() {
        DialogUtils.showNormalDialog(getActivity()
                , R.string.device_msg_remote_shutdown
                , R.string.device_msg_is_remote_shutdown_device
                , new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        mPresenter.shutDownRemoteDevice();
                    }
                }, null);
    }

    /**
     * Reached from the "RESET" tile. On confirmation the presenter receives the activity for the
     * reset, and the dialog is closed afterwards.
     */
    private void resetWatch() {
        DialogUtils.showNormalDialog(getActivity()
                , R.string.device_msg_reset
                , R.string.device_msg_is_remote_reset
                , new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        mPresenter.resetWatch(getActivity());
                        dialog.dismiss();
                    }
                }, null);
    }

    /**
     * Writes the new volume as text into every "VS" row and refreshes the adapter after each
     * match; with no "VS" row nothing changes.
     */
    @Override
    public void setVolume(int volume) {
        if (manaerSettingEntities != null) {
            for (SettingFunBean functionEntity : manaerSettingEntities) {
                if (functionEntity.getFunType().equals("VS")) {
                    functionEntity.setCurrentOption(Integer.toString(volume));
                    settingFunAdapter.refresh(manaerSettingEntities);
                }
            }
        }
    }

    @Override
    public void finishSelf() {
        activity.finish();
    }

    /**
     * mode indexes the location_mode string array, so it must lie between 0 and the array length
     * minus one or the lookup throws. For example, mode 0 shows the first label.
     */
    @Override
    public void setLocationMode(int mode) {
        if (manaerSettingEntities != null) {
            for (SettingFunBean functionEntity : manaerSettingEntities) {
                if (functionEntity.getFunType().equals("FIND_LOCATION_MODE")) {
                    functionEntity.setCurrentOption(UIUtils.getStringArray(getActivity(), R.array.location_mode)[mode]);
                    settingFunAdapter.refresh(manaerSettingEntities);
                }
            }
        }
    }

    @Override
    public void showLoadingProgress() {
        // The dialog is stored so hideProgress can close it later.
        mProgress = DialogUtils.showCircleProgress(getActivity(), R.string.device_msg_loading_data);
    }

    @Override
    public void hideProgress() {
        // Each dialog is dismissed only while it is showing and is then set to null, so calling
        // hideProgress again does nothing.
        if(mProgress!=null && mProgress.isShowing()){
            mProgress.dismiss();
            mProgress=null;
        }
        if(circleProgress!=null && circleProgress.isShowing()){
            circleProgress.dismiss();
            circleProgress=null;
        }
    }

    @Override
    public void Go2First() {
        // LOGIN_TYPE defaults to -1 when absent, which takes the else branch. Only type 3 clears
        // the task and finishes the host; any other type just starts MainActivity on top of the
        // current stack.
        int loginType = PreferenceManager.getDefaultSharedPreferences(context).getInt("LOGIN_TYPE", -1);
        if (loginType == 3) {
            Intent intent = new Intent();
            // The login chooser is named by a string inside the package reported by ApkUtils, so
            // it is resolved only at run time.
            intent.setClassName(ApkUtils.getAppInfo(activity).getPkName(),"com.midezo.adddevice.activity.login.ChooseLoginActivity");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            startActivity(intent);
            finishSelf();
        } else {
            Intent intent1 = new Intent(activity, MainActivity.class);
            startActivity(intent1);
        }
    }

    @Override
    public void showShuttingDownDialog() {
        // Uses circleProgress rather than mProgress, so hideProgress closes it independently of
        // the loading dialog.
        circleProgress = DialogUtils.showCircleProgress(getActivity(), R.string.device_msg_delete_device_ing);
    }

    @Override
    public void queryMocBoradData(String send, String imei, String openID, String accessID, String idType, int page, int pageSize) {

    }

    @Override
    public void setBtnVisible(int visible) {
    }

    @Override
    public void setName(String name) {
    }

    @Override
    public void setKvvCodeVisible(int visible) {
    }

    /**
     * The jump methods that use Jump2Activity start the target with no extras; the ones that build
     * their own intent add extras.
     */
    @Override
    public void jumpContract() {
        Jump2Activity(DeviceContactActivity.class);
    }

    @Override
    public void jumpMonitor() {
        Jump2Activity(MonitorActivity.class);
    }

    @Override
    public void jumpAlarm() {
        Jump2Activity(VoiceRemindActivity.class);
    }

    @Override
    public void jumpClassDisable() {
        Jump2Activity(NoDisturbActivity.class);
    }

    @Override
    public void jumpPhoto() {
        // Adds fromMore=true so the photo screen can tell it was opened from here.
        Intent intent = new Intent(activity,TakePhotoActivity.class);
        intent.putExtra("fromMore",true);
        startActivity(intent);
    }

    @Override
    public void jumpSOs() {
        Jump2Activity(SosNumberActivity.class);
    }

    @Override
    public void jumpMocpaer() {
        Jump2Activity(MioPacerActivity.class);
    }

    @Override
    public void jumpVideoCall() {
        // Needs a cached device for the IMEI extra; call_media chooses video here.
        Intent intent = new Intent(activity, VideoCallActivity.class);
        intent.putExtra("imei",cache.getDevice().getImei());
        intent.putExtra("call_media",Constants.VIDEO_CALL);
        startActivity(intent);
    }

    /**
     * Opens the same activity as jumpVideoCall, differing only in the call_media extra.
     */
    public void jumpVoiceCall() {
        Intent intent = new Intent(activity, VideoCallActivity.class);
        intent.putExtra("imei",cache.getDevice().getImei());
        intent.putExtra("call_media",Constants.VOICE_CALL);
        startActivity(intent);
    }

    @Override
    public void jumpWatchData() {
        J2Setting();
    }

    @Override
    public void jumpCheckTraffic() {
        Intent intent = new Intent(activity,CheckTrafficActivity.class);
        // The extra key is spelled "formMore", unlike jumpPhoto's "fromMore", so the receiving
        // activity has to read this exact spelling.
        intent.putExtra("formMore",true);
        startActivity(intent);
    }

    @Override
    public void jumpLoveReWard() {
        Jump2Activity(LoveRewardActivity.class);
    }

    @Override
    public void jumpTopupCenter() {
        Jump2Activity(TopUpActivity.class);
    }

    /**
     * Opens the device-data screen for the current IMEI with BIND_WATCH set to false.
     */
    private void J2Setting() {
        Intent intent = new Intent(activity,AddWatchActivity.class);
        intent.putExtra("imei", cache.getDevice().getImei());
        intent.putExtra("BIND_WATCH",false);
        startActivity(intent);
    }

    /**
     * Sends the find command through the presenter; the result comes back through showSuccessFind.
     */
    private void doFindDevice() {
        mPresenter.findDevice(1);
    }

    @Override
    public void showSuccessFind() {
        // Posts to the UI thread so the dialog can be shown from whatever thread the presenter
        // calls on.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtils.showTextDialog(activity,"查找设备指令已下发");
            }
        });
    }

    /**
     * Before choosing the message, the cached device is replaced with its database row so the
     * identity is current. Login type 3 gets the factory-reset notice. Otherwise "admin" gets the
     * notice that other users will be unbound, and everyone else gets the string resource. For
     * example, identity "admin" with login type 1 shows the admin text.
     */
    public void showDeleteWarningDialog() {
        List<DeviceInfo> deviceInfos=new ArrayList<>();
        if (cache != null && cache.getDevice() != null) {
            deviceInfos = greenDaoManager.getSession().getDeviceInfoDao().queryBuilder()
                    .where(DeviceInfoDao.Properties.Imei.eq(cache.getDevice().getImei()))
                    .list();
        }
        if (deviceInfos != null && deviceInfos.size() != 0) {
            cache.updateDevice(deviceInfos.get(0));
        }
        // This check follows the query, so when nothing is cached the method ends without a
        // dialog.
        if (cache == null || cache.getDevice() == null) {
            return;
        }
        String identity = cache.getDevice().getIdentity();
        if (identity == null) {
            // A missing identity is treated as an empty string, which counts as not admin.
            identity = "";
        }
        boolean isAdmin = identity.equals("admin");
        int loginType = PreferenceManager.getDefaultSharedPreferences(activity).getInt("LOGIN_TYPE", -1);
        String msg = loginType == 3 ? "解除绑定后，设备将被恢复出厂设置，确认解除绑定吗？" : isAdmin ? "您是设备的管理员，如果您进行解绑，其他绑定该设备的用户，将自动解绑，确认解除绑定吗？" : getResources().getString(R.string.device_smg_final_device);
        DialogUtils.showNormalDialog(activity
                , R.string.device_msg_delete_device
                , msg
                , new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The delete is started through the presenter; showLoading has an empty
                        // body here, so any progress comes from showShuttingDownDialog if the
                        // presenter calls it.
                        mPresenter.deleteDevice(activity);
                        showLoading(R.string.device_msg_delete_device_ing);
                    }
                }, null);
    }

    /**
     * Repeats the onViewCreated lookup on each resume so changes to the device row appear when the
     * user returns to this screen; unlike onViewCreated, it leaves the unbind button alone.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (cache.getDevice()!=null){
            QueryBuilder<DeviceInfo> builder = greenDaoManager.getSession().getDeviceInfoDao().queryBuilder();
            WhereCondition where = DeviceInfoDao.Properties.Imei.eq(cache.getDevice().getImei());
            List<DeviceInfo> deviceInfos = builder.where(where).list();
            if (deviceInfos!=null&&deviceInfos.size()!=0){
                selectDeviceInfo = deviceInfos.get(0);
            }
            if (selectDeviceInfo!=null){
                checkModelVersion(selectDeviceInfo);
            }
        }
    }

    /**
     * The tile list comes from twelve support flags plus the row, and the setting list comes from
     * the call-dial flag plus the row. Both adapters and the container are null-checked because
     * they do not exist before onViewCreated.
     */
    private void checkModelVersion(DeviceInfo deviceInfo) {
        manaerEntities = DeviceFunctionAdapter.getDeviceConfigList(deviceInfo.getSupportPhoto(),deviceInfo.getSupportVideoCall(),deviceInfo.getSupportFindDevice(),deviceInfo.getSupportStep(),deviceInfo.getSupportFlow(),deviceInfo.getSupportReward(),deviceInfo.getSupportRecharge(),deviceInfo.getSupportTimeTable(),deviceInfo.getSupportWiFi(),deviceInfo.getSupportTiming(),deviceInfo.getSupportTemperature(),deviceInfo.getSupportHeartRate(),deviceInfo);
        if (watchRecyManagerAdapter != null) {
            watchRecyManagerAdapter.refresh(manaerEntities);
        }
        manaerSettingEntities = DeviceFunctionAdapter.getSettingFunctions(activity,deviceInfo.getSupportCallDial(),deviceInfo);
        if (settingFunAdapter != null) {
            settingFunAdapter.refresh(manaerSettingEntities);
        }
        if (llWatchSet != null) {
            // The settings block is visible only when at least one setting row was produced; a
            // null or empty list hides it.
            llWatchSet.setVisibility(manaerSettingEntities!=null&&!manaerSettingEntities.isEmpty()?View.VISIBLE:View.GONE);
        }
    }

    /**
     * 陌生人来电 0 关 1 开
     */
    @Override
    public void setRejectStrangerCall(int status) {
        // Only runs once the settings adapter exists. A status of 1 turns every "SNTS" switch on
        // and any other value turns it off.
        if (settingFunAdapter!=null){
            List<SettingFunBean> manaerSettingEntities = this.manaerSettingEntities;
            if (manaerSettingEntities != null) {
                for (SettingFunBean functionEntity : this.manaerSettingEntities) {
                    if (functionEntity.getFunType().equals("SNTS")) {
                        functionEntity.setTurnStatus(status == 1);
                        settingFunAdapter.refresh(this.manaerSettingEntities);
                    }
                }
            }
        }
    }

    @Override
    public void setCallDialStatus(int status) {
        // Same rule as setRejectStrangerCall, applied to the "DW" row: 1 means on and anything
        // else means off.
        if (settingFunAdapter!=null){
            List<SettingFunBean> manaerSettingEntities = this.manaerSettingEntities;
            if (manaerSettingEntities != null) {
                for (SettingFunBean functionEntity : this.manaerSettingEntities) {
                    if (functionEntity.getFunType().equals("DW")) {
                        functionEntity.setTurnStatus(status == 1);
                        settingFunAdapter.refresh(this.manaerSettingEntities);
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters this fragment from the default EventBus when it is destroyed.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onFunctionItemClick(String funName) {
        // Tiles are dispatched by their type string; a string with no case is ignored.
        switch (funName) {
            case "ML":
                jumpMonitor();
                break;
            case "P0":
                jumpPhoto();
                break;
            case "VIDEO_CALL":
                jumpVideoCall();
                break;
            case "VOICE_CALL":
                jumpVoiceCall();
                break;
            case "VC":
                jumpTopupCenter();
                break;
            case "CF":
                jumpCheckTraffic();
                break;
            case "FD":
                // The find command is sent only after the user confirms in this dialog; cancelling
                // does nothing.
                DialogUtils.showNormalDialog(activity
                        , "查找设备", "是否查找设备?"
                        , new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                doFindDevice();
                            }
                        }, null);
                break;
            case "TEMP":
                Jump2Activity(TemperatureActivity.class);
                break;
            case "SOS":
                jumpSOs();
                break;
            case "WATACH_DATA":
                jumpWatchData();
                break;
            case "S0":
                jumpMocpaer();
                break;
            case "AC":
                Jump2Activity(AppControlActivity.class);
                break;
            case "HR":
                Jump2Activity(HeartDeticalActivity.class);
                break;
            case "TS":
                Jump2Activity(TimeShutDownActivity.class);
                break;
            case "FUN_NEW_STEP":
                Jump2Activity(StepActivity.class);
                break;
            case "CCList":
                Jump2Activity(TimeTableActivity.class);
                break;
            case "AB":
                jumpContract();
                break;
            case "YDYP":
                // Stores 100 under "yunxiangce" before requesting the authorization info, which
                // makes showPhotosAuth act on the reply even if its status matches the last one
                // stored.
                SpHelper.init(getActivity()).putInt("yunxiangce", 100);
                mPresenter.photosAuthorizationlnfo(1);
                break;
            case "RESET":
                resetWatch();
                break;
            case "CK":
                jumpAlarm();
                break;
            case "DND":
                jumpClassDisable();
                break;
            case "EC":
                jumpLoveReWard();
                break;
            case "FUN_WATCH_WIFI":
                Jump2Activity(WatchWifiSettingActivity.class);
                break;
        }
    }

    @Override
    public void onFunctionItemClick(SettingFunBean functionEntity) {
        // Setting rows are dispatched by fun type; other types are ignored.
        switch (functionEntity.getFunType()) {
            case "SNTS":
                rejectCall();
                break;
            case "VS":
                showVolumeSingleChoiceDialog();
                break;
            case "DW":
                dealCallDial();
                break;
            case "FIND_LOCATION_MODE":
                Jump2Activity(LocationModeActivity.class);
                break;
        }
    }

    /**
     * Inverts the current flag: a stored 0 requests 1 and any other value requests 0. Without
     * device info nothing is sent.
     */
    private void rejectCall() {
        if (mPresenter.getJuHuoDeviceInfo() == null) {
            return;
        }
        if (mPresenter.getJuHuoDeviceInfo().getOpRejectStrangeCall() == 0) {
            mPresenter.setRejectStrangerCall(1);
        } else {
            mPresenter.setRejectStrangerCall(0);
        }
    }


    /**
     * The dialog text follows the current switch: a stored 0 offers to open it and confirming
     * sends 1; any other value offers to close it and confirming sends 0.
     */
    private void dealCallDial() {
        if (mPresenter.getJuHuoDeviceInfo() == null) {
            return;
        }
        if (mPresenter.getJuHuoDeviceInfo().getOpDialSwitch() == 0) {
            DialogUtils.showNormalDialog(activity
                    , getResources().getString(R.string.dialog_title_switch_dial)
                    , getResources().getString(R.string.dialog_open_switch_dial)
                    , "确定"
                    , "取消"
                    , new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            mPresenter.setCallDialEnable(1);
                            dialog.dismiss();
                        }
                    }, null);
        } else {
            DialogUtils.showNormalDialog(activity
                    , getResources().getString(R.string.dialog_title_switch_dial)
                    , getResources().getString(R.string.dialog_close_switch_dial)
                    , "确定"
                    , "取消"
                    , new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            mPresenter.setCallDialEnable(0);
                            dialog.dismiss();
                        }
                    }, null);
        }
    }


    @Override
    public void showYunpanStart(int imeiHcyPhotosUnread) {
        // Updates only the first "YDYP" tile. An unread value of exactly 1 shows the badged icon
        // and anything else shows the plain one, and only that item is redrawn.
        if (watchRecyManagerAdapter != null) {
            List<FunctionBean> manaerEntities = this.manaerEntities;
            if (manaerEntities != null) {
                for (FunctionBean functionEntity : this.manaerEntities) {
                    if (functionEntity.getFunctionType().equals("YDYP")) {
                        functionEntity.setFunIcon(imeiHcyPhotosUnread==1 ? R.mipmap.img_yun_num : R.mipmap.img_yun);
                        if (watchRecyManagerAdapter != null) {
                            watchRecyManagerAdapter.notifyItemChanged(this.manaerEntities.indexOf(functionEntity));
                        }
                        break;
                    }
                }
            }
        }
    }


    @Override
    public void onShowUnreadMessage(UnreadBean unreadBean) {
        // Looks for the entry whose IMEI equals the selected device's. It stores that entry's
        // unread value in the database row and updates the tile, stopping at the first match.
        for (UnreadBean.UnreadDevMsg allDevUnreadList : unreadBean.allDevUnreadList) {
            Log.i("ceshi", "onShowUnreadMessage: "+allDevUnreadList.getImei());
            Log.i("ceshi", "selectDeviceInfo: "+selectDeviceInfo.getImei());
            Log.i("ceshi", "imeiHcyPhotosUnread: "+allDevUnreadList.getImeiHcyPhotosUnread());
            if (allDevUnreadList.imei.equals(selectDeviceInfo.getImei())) {
                selectDeviceInfo.setHcyPhotosUnread(allDevUnreadList.imeiHcyPhotosUnread);
                greenDaoManager.getSession().getDeviceInfoDao().update(selectDeviceInfo);
                showYunpanStart(allDevUnreadList.imeiHcyPhotosUnread);
                break;
            }
        }
    }
    /**
     * Uses "yunxiangce" as the last handled status. A stored 101 makes replies with status -1, 1
     * or 2 end here. Otherwise, unless 100 is stored, a reply whose status equals the stored value
     * is ignored. For example, a tile tap stores 100, a reply of 0 is stored and opens the dialog,
     * and a later reply of 0 is skipped.
     */
    @Override
    public void showPhotosAuth(YunpanConfigResponse result) {
        SpHelper sp = SpHelper.init(MyApplication.getContext());
        if (sp.getInt ( "yunxiangce", 0 ) == 101) {
            if (result.getStatus() == -1 || result.getStatus() == 1 ||
                    result.getStatus() == 2) {
                return;
            }
        }

        if (sp.getInt ("yunxiangce", 0 ) != 100) {
            if (sp.getInt("yunxiangce", 0) == result.getStatus()) {
                return;
            }
        }

        // Records this status so that an identical later reply is ignored, unless the next tile
        // tap writes 100 again.
        sp.putInt("yunxiangce", result.getStatus());

        // The whole reply is saved as JSON so showAuthPageUrl can later read its authorization
        // page URL.
        Gson gson = new Gson();
        java.lang.reflect.Type type = new TypeToken<YunpanConfigResponse>() {
        }.getType();
        String strJson = gson.toJson(result, type);
        SpHelper.init(MyApplication.getContext()).putString("marquee_yunpan", strJson);
        // Statuses -3 and -2 show the notice dialog with different texts, 0 asks for consent, and
        // 1, 2 and -1 open a web page when its URL is present. Any other status is only stored.
        switch (result.getStatus()) {
            //设备未开启智能相册功能
            case -3:
                showNotYunpanDialog("请打开设备相册，检查云相册服务状态");
                break;
            // 设备未开通云相册服务
            case -2:
                showNotYunpanDialog("设备暂未开通云相册服务，是否通知设备开通");
                break;
            //设备已开通，但未授权
            case 0:
                showYunpanDialog();
                break;
            //设备已申请授权，待审核
            case 1:
                if(result.getAuthPageUrl()!=null){
                    WebActivity.intentWebView(getActivity(), 7, "云相册", result.getAuthPageUrl());
                }
                break;
            //授权成功
            case 2:
                // On success, the unread flag is cleared on the in-memory row and that row becomes
                // the cached device.
                selectDeviceInfo.setHcyPhotosUnread(0);
                cache.setDevice(selectDeviceInfo);
                if(result.getHcyAlbumURL()!=null){
                    WebActivity.intentWebView(getActivity(), 11, "云相册", result.getHcyAlbumURL(),result.getHcyAlbumSettingURL());
                }
                break;
           //待关闭授权
            case -1:
                if(result.getHcyAlbumCloseURL()!=null){
                    WebActivity.intentWebView(getActivity(), 7, "云相册", result.getHcyAlbumCloseURL(),true);
                }
                break;
        }
    }

    @Override
    public void showAuthPageUrl() {
        // Does nothing until showPhotosAuth has stored a reply. Otherwise it opens the stored
        // authorization page as a web link.
        final String marqueeInfo = SpHelper.init(getContext()).getString("marquee_yunpan", null);
        if (marqueeInfo != null) {
            Gson gson = new Gson();
            java.lang.reflect.Type type = new TypeToken<YunpanConfigResponse>() {
            }.getType();
            final YunpanConfigResponse cloudAlbumReponse = gson.fromJson(marqueeInfo, type);
            AdSkipBean adSkipBean = new AdSkipBean("云相册", "云相册", "", cloudAlbumReponse.getAuthPageUrl(), "web");
            AdSkipUtil.getInstance().skipWebUrl(adSkipBean, activity);
        }
    }

    /**
     * Kept in a field so a second request while the dialog is showing does not open another.
     */
    private YunpanDialog yunpanDialog;
    private void showYunpanDialog() {
        if (yunpanDialog != null && yunpanDialog.isShowing()) return;
        // Cannot be closed by tapping outside it. Agreeing closes it and posts the authorization
        // through the presenter, while cancelling does nothing.
        yunpanDialog = new YunpanDialog(getContext(), "云相册服务授权",
                "设备具备云相册服务功能，支持备份设备照片视频到中国移动云盘存储空间，防止数据丢失，请你阅读并同意隐私政策和用户协议，确认授权您孩子使用云相册服务功能。",
                "同意");
        yunpanDialog.setCanceledOnTouchOutside(false);
        yunpanDialog.setCallback(new YunpanDialog.Callback() {
            @Override
            public void sure() {
                yunpanDialog.dismiss();
                mPresenter.postPhotosAuth();
            }

            @Override
            public void cancel() {

            }
        });

        if (!yunpanDialog.isShowing()) {
            yunpanDialog.show();
        }
    }

    /**
     * Kept separately from yunpanDialog so the notice and the consent dialogs are guarded
     * independently.
     */
    private YunpanDialog yunpanNotDialog;

    private void showNotYunpanDialog(String msg) {
        // Shows only one notice at a time. Confirming asks the presenter to notify the device,
        // using its IMEI, the cached user's access token and the row's openid.
        if (yunpanNotDialog != null && yunpanNotDialog.isShowing()) return;
        yunpanNotDialog = new YunpanDialog(getContext(), "", msg);
        yunpanNotDialog.setCanceledOnTouchOutside(false);
        yunpanNotDialog.setCallback(new YunpanDialog.Callback() {
            @Override
            public void sure() {
                yunpanNotDialog.dismiss();
                mPresenter.notificationDev(selectDeviceInfo.getImei(),
                        cache.getUser().getAccesstoken(), selectDeviceInfo.getOpenid());
            }

            @Override
            public void cancel() {

            }
        });
        if (!yunpanNotDialog.isShowing()) {
            yunpanNotDialog.show();
        }
    }

}
