/*
 * Runs the chat screen for one device's family group or single chat. onCreate reads the intent,
 * resolves the device and group id into the shared DataCache, then loads messages through
 * ChatPresenter, which answers through the ChatContract.View callbacks further down. The
 * `messages` list is the one instance the ChatAdapter renders, so every change to it is followed
 * by an adapter notify. Sent messages appear at once and are matched to the server reply by their
 * millisecond timestamp. Incoming messages arrive on EventBus, and pull-to-refresh, onResume and
 * onPause each ask for newer history using the newest message that has a message_id as the cursor.
 */
package com.lk.chatlibrary.activities.chat;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dorrelix.mine.function.inform.InformActivity;
import com.dorrelix.mine.function.web.WebActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.RxBaseActivity;
import com.lk.baselibrary.bean.ChooseActionBean;
import com.lk.baselibrary.bean.YunpanConfigResponse;
import com.lk.baselibrary.customview.ChooseActionWindow;
import com.lk.baselibrary.dao.ChatMessage;
import com.lk.baselibrary.dao.ChatUnplay;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.gen.ChatMessageDao;
import com.lk.baselibrary.dao.gen.DeviceInfoDao;
import com.lk.baselibrary.managers.AppManager;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.push.ChatPushTarget;
import com.lk.baselibrary.utils.ApkUtils;
import com.lk.baselibrary.utils.AppStorageUtils;
import com.lk.baselibrary.utils.BadgeCountUtils;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.NetWorkUtil;
import com.lk.baselibrary.utils.SpHelper;
import com.lk.baselibrary.utils.ToastUtil;
import com.lk.chatlibrary.R;
import com.lk.chatlibrary.R2;
import com.lk.chatlibrary.adapter.ChatAdapter;
import com.lk.chatlibrary.adapter.ResendCallBack;
import com.lk.chatlibrary.customview.ChatBottomView;
import com.lk.chatlibrary.customview.WrapContentLinearLayoutManager;
import com.lk.chatlibrary.listener.KeyBoradShowListener;
import com.lk.chatlibrary.managers.MediaManager;
import com.lk.chatlibrary.utils.DialogUtils;
import com.lk.chatlibrary.utils.RxPermissionUtils;
import com.squareup.picasso.Picasso;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatActivity extends RxBaseActivity implements ChatContract.View {
    /**
     * Intent extra keys read by parseChatIntent; IS_GROUP_CONVER defaults to true and
     * FROM_CONVERSATION_LIST to false when absent.
     */
    public static final String GROUP_ID = "groupId";
    public static final String IS_GROUP_CONVER = "is_group_conver";
    public static final String IMEI = "imei";
    public static final String FROM_CONVERSATION_LIST = "from_conversation_list";
    /**
     * Request code for the image picker, matched in onActivityResult to send the picked picture.
     */
    private static final int REQUEST_PICK_IMAGE = 0x1501;
    private ChatAdapter adapter;
    /**
     * Same list instance handed to ChatAdapter in recyInit, so it must exist before messageInit
     * runs and every add, remove or clear needs an adapter notify.
     */
    private List<ChatMessage> messages;
    /**
     * Audio URLs of voice messages not yet played, filled from the ChatUnplay table in onCreate
     * and by onMainEventBus, and shared with the adapter.
     */
    private List<String> chatContents = new ArrayList<>();
    private List<ChatUnplay> chatUnplays;
    @Inject
    DataCache dataCache;
    @BindView(R2.id.chat_recy)
    RecyclerView chat_recy;//消息列表
    @BindView(R2.id.chat_swipe)
    SwipeRefreshLayout chat_swipe;//下拉刷新布局
    @BindView(R2.id.chat_bottomView)
    ChatBottomView chatBottomView;//聊天输入栏
    @Inject
    ChatPresenter presenter;
    @Inject
    Picasso picasso;
    /**
     * Number of newest local rows shown by showLatestLocalMessages when there is no network.
     */
    private int page_num = 12;
    private ChatMessageDao chatMessageDao;
    private ChooseActionWindow chooseActionWindow;
    private List<ChooseActionBean> chooseActionBeans;
    private WrapContentLinearLayoutManager linearLayoutManager = null;
    private boolean isJumpInform = false;//跳转到投诉页面，返回时不刷新消息
    private String currGroupId;
    private String currentImei;
    private boolean isGroupConversation = true;
    private boolean fromConversationList;
    /**
     * Time of the last popup dismissal; the right title button ignores clicks within 300 ms of it
     * so a click right after dismissal does not reopen the window.
     */
    private long lastDissmissTime = 0;
    /**
     * False until the first onResume, which is skipped because onCreate has already loaded
     * messages.
     */
    private boolean chatStarted;
    /**
     * Set by a pull-to-refresh; with pendingRefreshNew it lets an empty newer result fall back to
     * loading older history.
     */
    private boolean userPulledRefresh;
    /**
     * True only when refreshNewerMessages found a cursor message, cleared by both result
     * callbacks.
     */
    private boolean pendingRefreshNew;
    @Inject
    GreenDaoManager greenDaoManager;
    @BindView(R2.id.tv_recording_hint)
    TextView recordingHint;
    @BindView(R2.id.mic_image)
    ImageView micImage;
    @BindView(R2.id.rl_talk)
    LinearLayout viewTalk;
    private AnimationDrawable animationDrawable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before bindChatDevice, which reads the fields parsed here.
        parseChatIntent();
        setContentView(R.layout.activity_chat);
        // Unplayed voice URLs are loaded before recyInit so the adapter gets the filled list.
        chatUnplays = greenDaoManager.getSession().getChatUnplayDao().loadAll();
        for (ChatUnplay temp : chatUnplays) {
            chatContents.add(temp.getAudio_url());
        }
        // Creates `messages` and the adapter; messageInit below would fail on a null list if this
        // ran later.
        recyInit();
        // Assumes the mic image background is an AnimationDrawable; setOneShot(false) makes it
        // loop until onInputSoundUp stops it.
        animationDrawable = (AnimationDrawable) micImage.getBackground();
        animationDrawable.setOneShot(false);
        chatMessageDao = greenDaoManager.getSession().getChatMessageDao();
        // Resolves the device before the title is set, since updateChatTitle reads the device name
        // from DataCache.
        bindChatDevice();
        updateChatTitle();
        chatBottomViewInit();
        setChat_swipe();
        messageInit();
        initChooseWindow();

        // Registered for onMainEventBus; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        //发送语音消息权限申请
        new RxPermissions(activity)
                .request(Manifest.permission.RECORD_AUDIO)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean obtainPermission) throws Exception {
                        // A denied microphone permission only shows an explanation dialog;
                        // recording errors later show the same dialog.
                        if (!obtainPermission) {
                            RxPermissionUtils.showInfoDialog(ChatActivity.this,
                                    String.format(getString(R.string.permission_msg_record_audio), getString(com.lk.baselibrary.R.string.app_name)), null);
                        }
                    }
                });
    }

    private void parseChatIntent() {
        currGroupId = getIntent().getStringExtra(GROUP_ID);
        isGroupConversation = getIntent().getBooleanExtra(IS_GROUP_CONVER, true);
        currentImei = getIntent().getStringExtra(IMEI);
        fromConversationList = getIntent().getBooleanExtra(FROM_CONVERSATION_LIST, false);
    }

    /**
     * Picks the device in three steps: by IMEI as primary key, else by exact group id, else the
     * first device whose IMEI appears inside the group id. If none matches, DataCache keeps the
     * device it already held. It then settles whether the chat is single or group.
     */
    private void bindChatDevice() {
        if (!TextUtils.isEmpty(currentImei)) {
            DeviceInfo localDevice = greenDaoManager.getSession().getDeviceInfoDao().load(currentImei);
            if (localDevice != null) {
                dataCache.setDevice(localDevice);
            }
        } else if (!TextUtils.isEmpty(currGroupId)) {
            DeviceInfo localDevice = greenDaoManager.getSession().getDeviceInfoDao()
                    .queryBuilder()
                    .where(DeviceInfoDao.Properties.Groupid.eq(currGroupId))
                    .unique();
            if (localDevice == null) {
                List<DeviceInfo> localDevices = greenDaoManager.getSession().getDeviceInfoDao().loadAll();
                for (DeviceInfo deviceInfo : localDevices) {
                    if (deviceInfo != null
                            && !TextUtils.isEmpty(deviceInfo.getImei())
                            && currGroupId.contains(deviceInfo.getImei())) {
                        dataCache.setDevice(deviceInfo);
                        break;
                    }
                }
            } else {
                dataCache.setDevice(localDevice);
            }
        }
        // With no group id from the intent, the device's own group is used and the chat is treated
        // as a group chat.
        if (TextUtils.isEmpty(currGroupId) && dataCache.getDevice() != null) {
            currGroupId = dataCache.getDevice().getGroupid();
            isGroupConversation = true;
        } else if (!getIntent().hasExtra(IS_GROUP_CONVER)
                && dataCache.getDevice() != null
                && !TextUtils.isEmpty(currGroupId)
                && !TextUtils.isEmpty(dataCache.getDevice().getImei())
                && currGroupId.contains(dataCache.getDevice().getImei())) {
            isGroupConversation = false;
        }
        // Falls back to the cached device's IMEI when the intent had none, for the single-chat
        // test below.
        String resolvedImei = TextUtils.isEmpty(currentImei) && dataCache.getDevice() != null
                ? dataCache.getDevice().getImei()
                : currentImei;
        // A "chat_group_type" extra of 1 or a match by ChatPushTarget forces single chat,
        // overriding the earlier choices.
        if (getIntent().getIntExtra("chat_group_type", 0) == 1
                || ChatPushTarget.looksLikeSingleChat(currGroupId, resolvedImei)) {
            isGroupConversation = false;
        }
    }

    private void updateChatTitle() {
        // Without a device the title stays at the default set by titleInit.
        if (titlebarView == null || dataCache == null || dataCache.getDevice() == null) {
            return;
        }
        String imeiName = dataCache.getDevice().getName();
        if (!isGroupConversation) {
            // Single chat shows the device name alone, group chat the name plus "的家庭群"; an empty
            // name falls back to a fixed label.
            titlebarView.setTitle(TextUtils.isEmpty(imeiName) ? "单聊" : imeiName);
        } else {
            titlebarView.setTitle(TextUtils.isEmpty(imeiName) ? "家庭群" : imeiName + "的家庭群");
        }
    }

    /**
     * Empty string when neither the intent nor the device gives a group id; messageInit and
     * refreshNewerMessages then load nothing.
     */
    private String getCurrGroupId() {
        if (!TextUtils.isEmpty(currGroupId)) {
            return currGroupId;
        }
        return dataCache.getDevice() != null ? dataCache.getDevice().getGroupid() : "";
    }

    /**
     * 0 for group chat and 1 for single chat, passed to every presenter request and stored on sent
     * messages.
     */
    private int getGroupType() {
        return isGroupConversation ? 0 : 1;
    }

    /**
     * Builds the two menu items once and anchors the window to the title bar's right button; the
     * listener and dismiss handler are set on every call.
     */
    private void initChooseWindow() {
        if (chooseActionBeans == null) {
            chooseActionBeans = new ArrayList<>();
            chooseActionBeans.add(new ChooseActionBean(1, "删除", R.drawable.icon_delete));
            chooseActionBeans.add(new ChooseActionBean(2, "投诉", R.drawable.icon_report));
        }
        if (chooseActionWindow == null) {
            chooseActionWindow = new ChooseActionWindow(this, titlebarView.getBtnRight(), chooseActionBeans);
        }
        chooseActionWindow.setListener(new ChooseActionWindow.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ChooseActionBean chooseActionBean) {
                // Action ids match the beans above: 1 deletes all history, 2 opens the report
                // page.
                switch (chooseActionBean.getActionId()) {
                    case 1:
                        // An empty list only shows a toast instead of the delete dialog.
                        if (messages.size() == 0) {
                            Toast.makeText(context, "没有聊天记录", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        showDeleteDialog();
                        break;
                    case 2:
                        jumpInformActivity();
                        break;
                    default:
                        break;
                }
            }
        });
        chooseActionWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Recorded so the right button's 300 ms guard in titleInit can ignore the click
                // that follows.
                lastDissmissTime = System.currentTimeMillis();
                exchangeChooseWindow(false);
            }
        });
    }

    /**
     * true only swaps to the up arrow; false also dismisses the window and restores the down
     * arrow.
     */
    private void exchangeChooseWindow(boolean isShow) {
        if (isShow) {
            titlebarView.setRightBtnImage(R.drawable.icon_status_up);
        } else {
            chooseActionWindow.dismiss();
            titlebarView.setRightBtnImage(R.drawable.icon_status_down);
        }
    }

    private void jumpInformActivity() {
        // Set before leaving so onPause skips its history request and onResume skips refreshing on
        // return.
        isJumpInform = true;
        Intent intent = new Intent();
        // Needs a device in DataCache; there is no null check here.
        intent.putExtra("imei", dataCache.getDevice().getImei());
        intent.putExtra("groupId", getCurrGroupId());
        intent.setClass(ChatActivity.this, InformActivity.class);
        intent.setAction("ACTION_INFORM");
        startActivity(intent);
    }

    /**
     * 初始化消息
     */
    @Override
    public void messageInit() {
        // Clears first so a reload (type 101 event) starts from an empty list rather than adding
        // to the old one.
        messages.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (TextUtils.isEmpty(getCurrGroupId())) {
            return;
        }
        if (NetWorkUtil.isNetConnected(this)) {
            // A null cursor asks for history with no anchor; the third argument is 0 here and in
            // refreshNewerMessages, and 1 only in the older-history fallback of
            // getNewMessageSuccess.
            presenter.getChatHistory(getCurrGroupId(), null, 0, getGroupType());
            BadgeCountUtils.removeBadge(this);
        } else {
            // Offline, shows the cached rows and the no-network dialog instead of a request.
            showLatestLocalMessages();
            showNotNetWork();
        }
    }

    /**
     * Takes the newest page_num rows of this group by ChatId descending, then reverses them so the
     * newest is at the bottom; for example rows 50 down to 39 become 39 up to 50.
     */
    private void showLatestLocalMessages() {
        List<ChatMessage> dbMessages = chatMessageDao.queryBuilder()
                .where(ChatMessageDao.Properties.Groupid.eq(getCurrGroupId()))
                .orderDesc(ChatMessageDao.Properties.ChatId)
                .limit(page_num)
                .list();
        if (dbMessages == null || dbMessages.isEmpty()) {
            return;
        }
        Collections.reverse(dbMessages);
        messages.addAll(dbMessages);
        adapter.notifyDataSetChanged();
        scrollChatToEnd();
    }

    /**
     * Scrolls both the RecyclerView and its layout manager to the last index; an empty or null
     * list does nothing.
     */
    private void scrollChatToEnd() {
        if (messages == null || messages.isEmpty()) {
            return;
        }
        int lastIndex = messages.size() - 1;
        if (chat_recy != null) {
            chat_recy.scrollToPosition(lastIndex);
        }
        if (linearLayoutManager != null) {
            linearLayoutManager.scrollToPosition(lastIndex);
        }
    }

    /**
     * 拉取服务端最新消息，以本地最新一条带message_id的消息作为游标。
     */
    private void refreshNewerMessages() {
        // When nothing can be fetched, the spinner is stopped here because no result callback will
        // arrive to stop it.
        if (TextUtils.isEmpty(getCurrGroupId())
                || !NetWorkUtil.isNetConnected(this)) {
            if (chat_swipe != null) {
                chat_swipe.setRefreshing(false);
            }
            return;
        }
        ChatMessage latestMessage = null;
        // Scans from the end because locally sent messages without a server message_id cannot
        // serve as a cursor.
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (!TextUtils.isEmpty(messages.get(i).getMessage_id())) {
                latestMessage = messages.get(i);
                break;
            }
        }
        // Without any id-bearing message the request goes out with a null cursor and no fallback
        // is armed.
        pendingRefreshNew = latestMessage != null;
        presenter.getChatHistory(getCurrGroupId(), latestMessage, 0, getGroupType());
    }

    private void recyInit() {
        messages = new ArrayList<>();
        messages.clear();
        // The adapter receives the same `messages` and `chatContents` lists, so later changes to
        // them show after a notify.
        adapter = new ChatAdapter(context, this, picasso, messages, chatContents, dataCache, greenDaoManager);
        adapter.setResendCallback(new ResendCallBack() {
            @Override
            public void send(ChatMessage message) {
                // Resends with the failed message's original timestamp_d so sendMessageSuccess or
                // sendMessageFail updates that same row; types 1, 2 and 3 are text, picture and
                // voice as in sendMessage.
                switch (message.getType()) {
                    case 1:
                        presenter.sendTextMessage(getCurrGroupId(), message.getContent(), message.getTimestamp_d(), getGroupType());
                        break;
                    case 2:
                        presenter.sendPicMessage(getCurrGroupId(), message.getContent(), message.getTimestamp_d(), getGroupType());
                        break;
                    case 3:
                        presenter.sendSoundMessage(getCurrGroupId(), message.getContent(), message.getDuration(), message.getTimestamp_d(), getGroupType());
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void isOK(ChatMessage message) {
                // Type 101 and type 100 messages route to different photo authorization requests;
                // the reply comes back through showPhotosAuth.
                if (message.getType() == 101) {
                    presenter.postPhotosAuth(message);
                } else if (message.getType() == 100) {
                    presenter.photosAuthorizationlnfo(message, 1);
                }
            }
        });
        linearLayoutManager = new WrapContentLinearLayoutManager(this);
        chat_recy.setLayoutManager(linearLayoutManager);
        chat_recy.setAdapter(adapter);
        // Long-press handling is done by feeding touches to a GestureDetector from the intercept
        // hook.
        chat_recy.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            private final GestureDetector gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public void onLongPress(MotionEvent e) {
                    View child = chat_recy.findChildViewUnder(e.getX(), e.getY());
                    if (child == null) return;
                    int pos = chat_recy.getChildAdapterPosition(child);
                    // Guards against touches on a view whose adapter position is unknown or past
                    // the list end.
                    if (pos < 0 || pos >= messages.size()) return;
                    ChatMessage chatMessage = messages.get(pos);
                    // Messages without a message_id have no server copy to delete, so no menu is
                    // shown.
                    if(chatMessage == null || TextUtils.isEmpty(chatMessage.getMessage_id())){
                        return;
                    }
                    View popupView = LayoutInflater.from(context).inflate(R.layout.action_popup_delete_chat, null);
                    // Focusable popup, so a touch outside dismisses it.
                    final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    popupView.findViewById(R.id.ll_delete).setOnClickListener(new View.OnClickListener(){
                        @Override
                        public void onClick(View v) {
                            // The row is removed later, in onDeleteMessage, once the presenter
                            // reports the deleted id.
                            presenter.deleteSingleMessage(getCurrGroupId(), chatMessage, getGroupType());
                            popupWindow.dismiss();
                        }
                    });
                    popupWindow.showAsDropDown(child);
                }
            });

            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                gestureDetector.onTouchEvent(e);
                // Returning false never takes over the gesture, so scrolling and item clicks still
                // reach the list.
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {}

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {}
        });

        KeyBoradShowListener.setListener(ChatActivity.this, new KeyBoradShowListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                if (chat_recy != null) {
                    ViewGroup.LayoutParams layoutParams = chat_recy.getLayoutParams();
                    layoutParams.height = height;
                    chat_recy.setLayoutParams(layoutParams);
                }
                if (linearLayoutManager != null && messages != null && !messages.isEmpty()) {
                    linearLayoutManager.scrollToPositionWithOffset(linearLayoutManager.findLastCompletelyVisibleItemPosition(), messages.size());
                    chat_recy.smoothScrollToPosition(messages.size());
                }
            }

            @Override
            public void keyBoardHide(int height) {
                // Restores the list height when the keyboard hides and scrolls toward the end
                // again.
                if (chat_recy != null) {
                    ViewGroup.LayoutParams layoutParams = chat_recy.getLayoutParams();
                    layoutParams.height = height;
                    chat_recy.setLayoutParams(layoutParams);
                    linearLayoutManager.scrollToPosition(messages.size());
                    chat_recy.scrollToPosition(messages.size());
                }
            }
        });
    }

    @Override
    public void showPhotosAuth(YunpanConfigResponse yunpanConfigResponse, ChatMessage chatMessage) {
        // The config is stored as JSON under "marquee_yunpan" in SpHelper for later reads.
        String s = new Gson().toJson(yunpanConfigResponse, new TypeToken<YunpanConfigResponse>() {
        }.getType());
        SpHelper.init(MyApplication.getContext()).putString("marquee_yunpan", s);
        // Marks the triggering message authorized and saves it, so the state survives a reload.
        if (chatMessage != null) {
            chatMessage.setHcy_auth(1);
            chatMessageDao.save(chatMessage);
        }
        // Status 1 opens the authorization page, status 2 clears the unread count and opens the
        // album; any other status only stores the config.
        switch (yunpanConfigResponse.getStatus()) {
            case 1:
                WebActivity.intentWebView(this, 7, "云相册", yunpanConfigResponse.getAuthPageUrl());
                break;
            case 2:
                dataCache.getDevice().setHcyPhotosUnread(0);
                // Passes the changed device back to DataCache after zeroing its unread count.
                dataCache.setDevice(dataCache.getDevice());
                WebActivity.intentWebView(this, 11, "云相册", yunpanConfigResponse.getHcyAlbumURL(), yunpanConfigResponse.getHcyAlbumSettingURL());
                break;
        }
    }

    /**
     * 下拉刷新最新消息
     */
    private void setChat_swipe() {
        chat_swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Marks the refresh as user-driven before requesting, so getNewMessageSuccess can
                // fall back to older history.
                userPulledRefresh = true;
                refreshNewerMessages();
            }
        });
    }

    @Override
    public void daggerInit() {
        // Fills this class's @Inject fields: dataCache, presenter, picasso and greenDaoManager.
        DaggerChatComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .chatModule(new ChatModule(this, this))
                .build().inject(this);
    }

    @Override
    public void titleInit() {
        titlebarView.setTitle(R.string.chat);
        titlebarView.setBtnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back2Main();
            }
        });
        titlebarView.setRightBtnImage(R.drawable.icon_status_down);
        titlebarView.setBtnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks within 300 ms of the last dismissal are dropped; otherwise the window
                // toggles.
                if ((System.currentTimeMillis() - lastDissmissTime) > 300) {
                    if (chooseActionWindow == null) return;
                    if (chooseActionWindow.isShowing()) {
                        chooseActionWindow.dismiss();
                    } else {
                        chooseActionWindow.showPosition();
                    }
                    exchangeChooseWindow(true);
                }
            }
        });
        isOpenAd();
    }

    /**
     * 删除自己该群聊所有信息
     */
    private void showDeleteDialog() {
        DialogUtils.showNormalDialog(context, "删除", "是否删除所有聊天记录", new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                // Sends the whole visible list; the list is cleared in deleteMessage when the
                // presenter confirms.
                presenter.deleteMessage(getCurrGroupId(), messages);
            }
        }, null);
    }


    private void chatBottomViewInit() {
        chatBottomView.setActivity(this);
        // Text and finished recordings go through sendMessage as types 1 and 3; a picked picture
        // arrives through onActivityResult as type 2.
        chatBottomView.setCallBack(new ChatBottomView.ChatViewCallBack() {
            @Override
            public void onSendText(String content) {
                sendMessage(1, content, 0);
            }

            @Override
            public void onSelectPic() {
                startActivityForResult(AppStorageUtils.createImagePickIntent(), REQUEST_PICK_IMAGE);
            }

            @Override
            public void onSendRecord(String filePath, float duration) {
                sendMessage(3, filePath, duration);
            }

            @Override
            public void onRecordIng() {
                // Shows the recording overlay with the "move up to cancel" hint and a clear
                // background.
                animationDrawable.start();
                viewTalk.setVisibility(View.VISIBLE);
                recordingHint.setText(getString(R.string.move_up_to_cancel));
                recordingHint.setBackgroundColor(0);
                LogUtil.d("RecordIng", "录音动画开始====>" + System.currentTimeMillis());
            }

            @Override
            public void onInputSoundMoveToGone() {
                LogUtil.d("RecordIng", "录音动画已显示" + System.currentTimeMillis());
                recordingHint.setText(getString(R.string.move_up_to_cancel));
                recordingHint.setBackgroundColor(0);
                viewTalk.setVisibility(View.VISIBLE);
            }

            @Override
            public void onInputSoundMoveToCancle() {
                // Switches the hint to "release to cancel" with its highlighted background while
                // the finger is in the cancel area.
                recordingHint.setText(getString(R.string.release_to_cancel));
                recordingHint.setBackgroundResource(R.drawable.recording_text_hint_bg);
                viewTalk.setVisibility(View.VISIBLE);
            }

            @Override
            public void onInputSoundTounch() {
                // Stops any voice playback before a new recording starts.
                if (MediaManager.getInstance().isPlayNow()) {
                    MediaManager.getInstance().release();
                }
            }

            @Override
            public void onInputSoundUp() {
                // Stops the mic animation only if running, then hides the overlay.
                if (animationDrawable.isRunning()) {
                    animationDrawable.stop();
                }
                viewTalk.setVisibility(View.GONE);
            }

            @Override
            public void onRecordError(Exception err) {
                // Only an IOException is taken as a sign of missing microphone access and shows
                // the permission dialog; other errors are ignored.
                if (err instanceof IOException) {
                    RxPermissionUtils.showInfoDialog(ChatActivity.this,
                            String.format(getString(R.string.permission_msg_record_audio), getString(com.lk.baselibrary.R.string.app_name)), null);
                }
            }
        });
    }

    /**
     * 发送消息：先在界面显示，再按类型（1文字/2图片/3语音）交给presenter发送
     *
     * @param type
     * @param content
     * @param duration
     */
    private void sendMessage(int type, String content, float duration) {
        // Milliseconds as a double; this value is the key that sendMessageSuccess and
        // sendMessageFail use to find the row.
        final double time = System.currentTimeMillis();
        LogUtil.i("aaa", "send:" + time);
        final ChatMessage message = new ChatMessage();
        message.setSenderID(dataCache.getUser().getOpenid());
        message.setType(type);
        message.setContent(content);
        message.setDuration(duration);
        // Seconds with a fraction, for example 1700000000123 ms becomes 1700000000.123.
        message.setTimestamp(time / 1000);
        message.setTimestamp_d(time);
        // Send state 1 marks the message pending; sendMessageFail changes it to 2.
        message.setSendState(1);
        message.setGroupid(getCurrGroupId());
        message.setGroupType(getGroupType());
        // Adds the message to the list before the presenter call, so it shows even if sending
        // fails.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                viewTalk.setVisibility(View.GONE);
                messages.add(messages.size(), message);
                // The new row is the last index after the add, so a one-item insert there is
                // enough.
                adapter.notifyItemRangeInserted(messages.size() - 1, 1);
                chat_recy.smoothScrollToPosition(messages.size());
            }
        });
        // Unknown types are shown in the list but never sent.
        switch (type) {
            case 1:
                presenter.sendTextMessage(getCurrGroupId(), content, time, getGroupType());
                break;
            case 2:
                presenter.sendPicMessage(getCurrGroupId(), content, time, getGroupType());
                break;
            case 3:
                presenter.sendSoundMessage(getCurrGroupId(), content, duration, time, getGroupType());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick with a content URI is handled; the URI is copied to a cache file
        // and its path sent as type 2, and a failed copy sends nothing.
        if (resultCode == Activity.RESULT_OK
                && requestCode == REQUEST_PICK_IMAGE
                && data != null
                && data.getData() != null) {
            String imagePath = AppStorageUtils.copyUriToCacheFile(this, data.getData());
            if (imagePath != null) {
                sendMessage(2, imagePath, 0);
            }
        }
    }

    @Override
    public void setPresenter(ChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getHistorySuccess(List<ChatMessage> messages) {
        // The spinner is stopped whether or not anything arrived.
        if (chat_swipe.isRefreshing()) {
            chat_swipe.setRefreshing(false);
        }
        // An empty page only shows the "no more messages" toast.
        if (messages.size() == 0) {
            ToastUtil.toastShort(R.string.no_more_chatmessage);
        } else {
            // The parameter shadows the field: the page is prepended. With 5 loaded onto 10 shown,
            // indices 0 to 4 are new and the old first message moves to index 5.
            this.messages.addAll(0, messages);
            adapter.notifyItemRangeInserted(0, messages.size());//只更新增加的条目
            adapter.notifyDataSetChanged();
            if (chat_recy != null) {
                // Scrolls to the index equal to the loaded count, which is the first previously
                // shown message, 5 in the example above.
                chat_recy.smoothScrollToPosition(messages.size());
            }
            if (linearLayoutManager != null) {
                linearLayoutManager.scrollToPosition(messages.size());
            }
            for (ChatMessage message : this.messages) {
            }
        }
    }

    @Override
    public void getHistoryError() {
        // Clears both flags so a later empty result is not taken as the answer to this failed
        // pull.
        pendingRefreshNew = false;
        userPulledRefresh = false;
        if (chat_swipe.isRefreshing()) {
            chat_swipe.setRefreshing(false);
        }
    }

    @Override
    public void deleteMessage() {
        ToastUtil.toastShort("清除聊天消息成功");
        // Shows the success toast even when the list was already empty.
        if (messages.size() == 0) return;
        messages.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDeleteMessage(String messageId) {
        // Removes only the first message carrying that id; an unknown id changes nothing.
        if (TextUtils.isEmpty(messageId)) return;
        int deleteIndex = -1;
        for (int i = 0; i < messages.size(); i++) {
            if(messageId.equals(messages.get(i).getMessage_id())){
                deleteIndex = i;
                break;
            }
        }
        if (deleteIndex >= 0) {
            messages.remove(deleteIndex);
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void showNotNetWork() {
        com.lk.baselibrary.utils.dialog.DialogUtils.showTextDialog(this, "当前网络不可用");
    }

    @Override
    public void getNewMessageSuccess(List<ChatMessage> newMessages) {
        if (chat_swipe != null && chat_swipe.isRefreshing()) {
            chat_swipe.setRefreshing(false);
        }
        // Fallback case: a user pull with a cursor returned nothing newer, so older history before
        // the oldest id-bearing message is requested instead.
        if (userPulledRefresh
                && pendingRefreshNew
                && (newMessages == null || newMessages.isEmpty())
                && !messages.isEmpty()) {
            pendingRefreshNew = false;
            userPulledRefresh = false;
            ChatMessage oldestLocalMessage = null;
            // Scans from the start to find the oldest message that has a server id.
            for (int i = 0; i < messages.size(); i++) {
                if (!TextUtils.isEmpty(messages.get(i).getMessage_id())) {
                    oldestLocalMessage = messages.get(i);
                    break;
                }
            }
            if (oldestLocalMessage != null) {
                // Keeps the spinner on for the second request; the response clears it.
                chat_swipe.setRefreshing(true);
                presenter.getChatHistory(getCurrGroupId(), oldestLocalMessage, 1, getGroupType());
            }
            return;
        }
        // Both flags are cleared before appending, so only the first empty reply after a pull can
        // trigger the fallback.
        pendingRefreshNew = false;
        userPulledRefresh = false;
        if (newMessages == null || newMessages.isEmpty()) {
            return;
        }
        int insertedCount = 0;
        // Skips null entries and ids already shown; if the list holds ids A and B and B, C arrive,
        // only C is appended.
        for (int i = 0; i < newMessages.size(); i++) {
            ChatMessage incomingMessage = newMessages.get(i);
            if (incomingMessage == null || containsMessage(incomingMessage.getMessage_id())) {
                continue;
            }
            messages.add(incomingMessage);
            insertedCount++;
        }
        if (insertedCount > 0) {
            adapter.notifyDataSetChanged();
            scrollChatToEnd();
        }
    }

    /**
     * Linear scan over the shown list; an empty id always returns false, so messages without ids
     * are never treated as duplicates.
     */
    private boolean containsMessage(String messageId) {
        if (TextUtils.isEmpty(messageId)) {
            return false;
        }
        for (int i = 0; i < messages.size(); i++) {
            if (messageId.equals(messages.get(i).getMessage_id())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void sendMessageSuccess(ChatMessage sendMessage, double time) {
        // Finds the pending row by exact timestamp equality and replaces it with the server's
        // copy; with no match nothing changes.
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getTimestamp_d() == time) {
                messages.set(i, sendMessage);
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void sendMessageFail(double time) {
        for (int i = 0; i < messages.size(); i++) {
            ChatMessage message = messages.get(i);
            // Marks the matching pending row failed with state 2, which the resend callback later
            // retries.
            if (message.getTimestamp_d() == time) {
                message.setSendState(2);
                messages.set(i, message);
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the input bar's resources, empties the list and stops event delivery.
        chatBottomView.onDestroy();
        messages.clear();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The screen leaves AppManager's activity tracking whenever it pauses.
        AppManager.removeActivity(this);
        for (ChatMessage temp : messages) {
            LogUtil.d("ChatActivityNEW", temp.getContent());
        }
        // Unless going to the report page, asks for history using the last listed message as
        // cursor. This only happens when that message has a message_id.
        if (!isJumpInform) {
            if (messages.size() > 0 && !TextUtils.isEmpty(messages.get(messages.size() - 1).getMessage_id())) {
                presenter.getChatHistory(getCurrGroupId(), messages.get(messages.size() - 1), 0, getGroupType());
            }
        }
        // Any voice playback stops when the screen is left.
        MediaManager.getInstance().release();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read and reset before the first-resume check, so the flag never carries over to a later
        // resume.
        boolean returnFromOtherPage = isJumpInform;
        isJumpInform = false;
        // The first resume follows onCreate, which has already called messageInit.
        if (!chatStarted) {
            chatStarted = true;
            return;
        }
        // Coming back from the report page does not refresh; any other return fetches newer
        // messages.
        if (!returnFromOtherPage) {
            refreshNewerMessages();
        }
    }

    /**
     * 接收新的消息或者更新某项消息
     *
     * @param newChatMessage
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(ChatMessage newChatMessage) {
        // Messages for other groups, or with no group id, are ignored.
        if (newChatMessage.getGroupid() == null || !newChatMessage.getGroupid().equals(getCurrGroupId())) {
            return;
        }
        Log.i("onMainEventBus", newChatMessage.toString());
        // Type 101 reloads the whole chat. Other types are stored with insertOrReplace, so a row
        // with the same key is overwritten rather than added twice, and are then appended; a voice
        // message (type 3) is also stored as unplayed.
        if (newChatMessage.getType() == 101) {
            messageInit();
        } else {
            if (newChatMessage.getType() == 3) {
                // another member's voice message is marked until it is played
                greenDaoManager.getSession().getChatUnplayDao().insert(new ChatUnplay(null, newChatMessage.getContent()));
                chatContents.add(newChatMessage.getContent());
            }
            chatMessageDao.insertOrReplace(newChatMessage);
            this.messages.add(newChatMessage);
            // The appended message is at the last index, so only that row is inserted and shown.
            int position = messages.size() - 1;
            adapter.notifyItemInserted(position);
            chat_recy.scrollToPosition(position);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always goes through back2Main and is consumed here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back2Main();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void back2Main() {
        // Opened from the conversation list: just close and return there.
        if (fromConversationList) {
            finish();
            return;
        }
        Intent intent = new Intent();
        // Otherwise starts the host app's MainActivity, named from the app package plus
        // ".activities.main.MainActivity", then closes this screen.
        intent.setClassName(ApkUtils.getAppInfo(ChatActivity.this).getPkName(),
                ApkUtils.getAppInfo(ChatActivity.this).getPkName() + ".activities.main.MainActivity");
        intent.addCategory("android.intent.category.DEFAULT");
        startActivityNormal(intent);
        finish();
    }


}
