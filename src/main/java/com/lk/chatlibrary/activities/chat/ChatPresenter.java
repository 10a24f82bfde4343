/*
 * Sends text, voice and picture chat messages, loads pages of chat history, deletes messages on
 * the server and then in the local greenDAO table, and runs photo-authorization requests,
 * reporting each outcome to the injected view. Every network call goes through ChatNetApi, is
 * bound to the activity lifecycle with bindToLifecycle, is switched by ChatRxHelper.io_main, and
 * ends in an RxSubscriber whose onNormal handles success. The send and history methods take openid
 * and access token from the user read once at construction, while the delete and authorization
 * methods read user and device from dataCache on each call. The send methods hand the caller's
 * timestamp back to the view on both success and failure, and that value is the only thing linking
 * an outcome to the call that started it.
 */
package com.lk.chatlibrary.activities.chat;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.bean.GetCharNumber;
import com.lk.baselibrary.bean.YunpanConfigResponse;
import com.lk.baselibrary.dao.ChatMessage;
import com.lk.baselibrary.dao.LocalMessage;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.dao.gen.ChatMessageDao;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.utils.QueryStringUtil;
import com.lk.baselibrary.utils.TimestampUtil;
import com.lk.chatlibrary.base.ChatBasePresent;
import com.lk.chatlibrary.bean.response.GetChatResponse;
import com.lk.chatlibrary.bean.response.SendMessageResponse;
import com.lk.chatlibrary.retrofit.ChatNetApi;
import com.lk.chatlibrary.utils.BitmapUtils;
import com.lk.chatlibrary.utils.ChatRxHelper;
import com.lk.chatlibrary.utils.RxSubscriber;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class ChatPresenter extends ChatBasePresent<ChatContract.View, ActivityEvent> implements ChatContract.Presenter {
    /**
     * Captured once in the constructor and used by the send and history methods; only
     * getChatHistory checks it for null.
     */
    private UserInfo userInfo;
    /**
     * Local chat message table, used to drop rows after a server-side delete and to flip
     * authorization flags in postPhotosAuth.
     */
    private ChatMessageDao chatMessageDao;
    private boolean noMore;

    @Inject
    ChatPresenter(ChatContract.View view, LifecycleProvider<ActivityEvent> provider, ChatNetApi api,
                  DataCache cache, GreenDaoManager manager) {
        super(view, provider, api, cache, manager);
        userInfo = cache.getUser();
        // The DAO comes from the manager's current session, so the session must already exist when
        // Dagger builds this presenter.
        chatMessageDao = manager.getSession().getChatMessageDao();
    }

    /**
     * Dagger runs injected methods after the constructor returns, so the view is handed a fully
     * built presenter.
     */
    @Inject
    void setupListener() {
        view.setPresenter(this);
    }

    @Override
    public void sendSoundMessage(final String sendGroupId, final String filePath, final float duration, final double timestamp, final int sendGroupType) {
        File file = new File(filePath);
        // The recording goes up as a multipart part named "content" with file name "chat" and MIME
        // type audio/amr.
        final MultipartBody.Part body = MultipartBody.Part.createFormData("content", "chat",
                RequestBody.create(MediaType.parse("audio/amr"), file));
        final LocalMessage m = new LocalMessage();
        m.setFile_path(filePath);
        m.setType(3);
        m.setDuration(duration);
        // The other form fields are plain text bodies with no media type, in this order: openid,
        // access token, message type "3", duration as a decimal string, and group type.
        api.SendAudioPic(sendGroupId, RequestBody.create(null, userInfo.getOpenid()),
                RequestBody.create(null, userInfo.getAccesstoken()),
                RequestBody.create(null, "3"),
                RequestBody.create(null, String.valueOf(duration)),
                RequestBody.create(null, String.valueOf(sendGroupType)),
                body)
                .compose(lifecycleProvider.bindToLifecycle())
                .compose(ChatRxHelper.io_main())
                .subscribe(new RxSubscriber<SendMessageResponse>() {
                    @Override
                    public void onNormal(SendMessageResponse response) {
                        m.setMessage_id(response.getId());
                        // The stored content has every backslash removed, so a response value of
                        // a\/b becomes a/b; the send time comes from TimestampUtil, and the
                        // caller's timestamp is stored alongside it.
                        ChatMessage message= new ChatMessage(null,sendGroupId,
                                response.getId(),
                                userInfo.getOpenid(),
                                "1",
                                3,
                                response.getContent().replace("\\", ""),
                                duration,
                                TimestampUtil.getTimeStamp(),
                                0,
                                timestamp, 0, 0);
                        message.setGroupType(sendGroupType);
                        view.sendMessageSuccess(message, timestamp);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handling runs first, then the view learns which pending send
                        // failed through the same timestamp.
                        super.onError(e);
                        view.sendMessageFail(timestamp);
                    }
                });
    }
    @Override
    public void sendPicMessage(final String sendGroupId, final String path, final double timestamp, final int sendGroupType) {
        // Decoding and compression run on an io thread because of subscribeOn, and the upload
        // below is only started after observeOn moves the result to the main thread.
        Flowable.just(path)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, Uri>() {
                    @Override
                    public Uri apply(String s) throws Exception {
                        Uri uri = Uri.fromFile(new File(s));
                        // BitmapFactory.decodeFile returns null when the file cannot be decoded,
                        // and that null goes straight into compressBitmap together with the
                        // argument 100.
                        return BitmapUtils.compressBitmap(BitmapFactory.decodeFile(uri.getPath()), 100);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Uri>() {
                    @Override
                    public void accept(Uri uri) throws Exception {
                        // If compression yields null, no upload happens and the error
                        // consumer below calls sendMessageFail.
                        if (uri != null) {
                            final LocalMessage m = new LocalMessage();
                            m.setFile_path(path);
                            m.setType(2);
                            // The same constant is written into the ChatMessage on success below
                            // and is also used by sendTextMessage.
                            m.setDuration(1.68431593E7f);
                            byte[] data = BitmapUtils.getByteArrayFromBitmap(uri.getPath());
                            final MultipartBody.Part fileLogo = MultipartBody.Part.createFormData("content",
                                    "chat",
                                    RequestBody.create(MediaType.parse("image/*"), data));
                            // Same form layout as the voice upload, but with message type "2" and
                            // a fixed duration of "0".
                            api.SendAudioPic(sendGroupId,
                                    RequestBody.create(null, userInfo.getOpenid()),
                                    RequestBody.create(null, userInfo.getAccesstoken()),
                                    RequestBody.create(null, "2"),
                                    RequestBody.create(null, "0"),
                                    RequestBody.create(null, String.valueOf(sendGroupType)),
                                    fileLogo)
                                    .compose(lifecycleProvider.bindToLifecycle())
                                    .compose(ChatRxHelper.io_main())
                                    .subscribe(new RxSubscriber<SendMessageResponse>() {
                                        @Override
                                        public void onNormal(SendMessageResponse response) {
                                            m.setMessage_id(response.getId());
                                            ChatMessage message= new ChatMessage(null,sendGroupId,
                                                    response.getId(),
                                                    userInfo.getOpenid(),
                                                    "1",
                                                    2,
                                                    response.getContent().replace("\\", ""),
                                                    1.68431593E7f,
                                                    TimestampUtil.getTimeStamp(),
                                                    0,
                                                    timestamp, 0, 0);
                                            message.setGroupType(sendGroupType);
                                            view.sendMessageSuccess(message, timestamp);
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            super.onError(e);
                                            view.sendMessageFail(timestamp);
                                        }
                                    });
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.sendMessageFail(timestamp);
                    }
                });
    }
    @Override
    public void sendTextMessage(final String sendGroupId, String content, final double timestamp, final int sendGroupType) {
        // Form fields are openid, access token, message type "1", the raw content and the group
        // type, with no file part.
        api.SendText(sendGroupId, RequestBody.create(null, userInfo.getOpenid()),
                RequestBody.create(null, userInfo.getAccesstoken()),
                RequestBody.create(null, "1"),RequestBody.create(null, content),
                RequestBody.create(null, String.valueOf(sendGroupType)))
                .compose(lifecycleProvider.bindToLifecycle())
                .compose(ChatRxHelper.io_main())
                .subscribe(new RxSubscriber<SendMessageResponse>() {
                    @Override
                    public void onNormal(SendMessageResponse response) {
                            // Unlike the voice and picture paths, the content is kept exactly as
                            // returned, and the eleventh argument is a fresh TimestampUtil value
                            // rather than the caller's timestamp, which is still passed to the
                            // view.
                            ChatMessage message= new ChatMessage(null,
                                    sendGroupId,
                                    response.getId(),
                                    userInfo.getOpenid(),
                                    "1",
                                    1,
                                    response.getContent(),
                                    1.68431593E7f,
                                    TimestampUtil.getTimeStamp(),
                                    0,
                                    TimestampUtil.getTimeStamp(), 0, 0);
                            message.setGroupType(sendGroupType);
                            view.sendMessageSuccess(message, timestamp);

                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.sendMessageFail(timestamp);
                    }
                });
    }
    @Override
    public void getChatHistory(String groupId, ChatMessage message, int queryType, int historyType) {
        // Both guards return without calling the view, so the caller gets no success or error
        // callback in these cases.
        if (TextUtils.isEmpty(groupId))
            return;

        if (userInfo == null)
            return;

        // queryId stays null for queryType 2 or any other value, and also for queryType 0 with a
        // null message, so the request then carries no id filter.
        String queryId = null;
        switch (queryType) {
            case 0:      // messages newer than the given one
                if (null != message)
                    queryId = QueryStringUtil.getQueryIdGT(message.getMessage_id());
                break;

            case 1:      // messages older than the given one
                queryId = QueryStringUtil.getQueryIdLT(message.getMessage_id());
                break;
        }

        // Apart from the identifiers, queryId and historyType, every argument is fixed: -1, 0 and
        // 20.
        api.GetChatHistory(groupId,
                userInfo.getOpenid(),
                userInfo.getAccesstoken(),
                -1,
                0,
                20,
                historyType,
                queryId)
                .compose(lifecycleProvider.bindToLifecycle())
                .compose(ChatRxHelper.io_main()).subscribe(new RxSubscriber<GetChatResponse>() {
            @Override
            public void onNormal(GetChatResponse response) {
                // A GetCharNumber event is posted on both success and error, so subscribers hear
                // about every finished history request.
                EventBus.getDefault().post(new GetCharNumber());
                List<ChatMessage> messages = response.getMessages();
                if (null == messages)
                    messages = new ArrayList<>();
                // The list is reversed in place, so a response of [m3, m2, m1] reaches the view as
                // [m1, m2, m3]; a missing list becomes an empty one, so the view always gets a
                // non-null list.
                Collections.reverse(messages);
                // A queryType outside 0–2 still makes the request, but a successful response
                // reaches no view callback.
                switch (queryType) {
                    case 0:
                        view.getNewMessageSuccess(messages);
                        break;
                    case 1:
                    case 2:
                        view.getHistorySuccess(messages);
                        break;
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                EventBus.getDefault().post(new GetCharNumber());
                // Errors always go to getHistoryError, even for queryType 0, which reports success
                // through getNewMessageSuccess.
                view.getHistoryError();
            }
        });
    }
    @Override
    public void deleteSingleMessage(String groupId, final ChatMessage message, int type) {
        // If any guard fails, nothing happens and the view is not told.
        if (!TextUtils.isEmpty(groupId) && null != message && !TextUtils.isEmpty(message.getMessage_id()) && dataCache.getUser() != null) {
            api.deleteSingleMsg(groupId,
                    dataCache.getUser().getOpenid(),
                    dataCache.getUser().getAccesstoken(),
                    type,
                    message.getMessage_id()).compose(lifecycleProvider.bindToLifecycle())
                    .compose(ChatRxHelper.io_main())
                    .subscribeWith(new RxSubscriber<BaseResponse>() {
                        @Override
                        public void onNormal(BaseResponse response) {
                            // Local rows with the same message id are removed by a direct SQL
                            // delete, which does not detach entity objects already loaded in
                            // memory, and the view is notified only after that.
                            chatMessageDao.queryBuilder().where(ChatMessageDao.Properties.Message_id.eq(message.getMessage_id())).buildDelete().executeDeleteWithoutDetachingEntities();
                            view.onDeleteMessage(message.getMessage_id());
                        }
                    });
        }
    }
    @Override
    public void deleteMessage(String deleteGroupId, List<ChatMessage> list) {
        if (!TextUtils.isEmpty(deleteGroupId) && null != list && !list.isEmpty() && dataCache.getUser() != null) {
            String message_id = null;
            // Walks backward to find the last entry with a usable id; for [A id "5", B null, C id
            // ""] it skips C and B and sends "5".
            for (int i = list.size() - 1; i >= 0; i--) {
                ChatMessage message = list.get(i);
                if (null != message && !TextUtils.isEmpty(message.getMessage_id())) {
                    message_id = message.getMessage_id();
                    break;
                }
            }
            if (TextUtils.isEmpty(message_id))
                return;

            api.deleteMsg(deleteGroupId,dataCache.getUser().getOpenid(),
                    dataCache.getUser().getAccesstoken(),
                    message_id,
                    new Date().getTime() / 1000)
                    .compose(lifecycleProvider.bindToLifecycle())
                    .compose(ChatRxHelper.io_main())
                    .doOnNext(new Consumer<BaseResponse>() {
                        @Override
                        public void accept(BaseResponse baseResponse) {
                        }
                    })
                    .subscribeWith(new RxSubscriber<BaseResponse>() {
                        @Override
                        public void onNormal(BaseResponse response) {
                            // Every local row of the group is removed, not only the rows up to the
                            // id sent to the server.
                            chatMessageDao.queryBuilder().where(ChatMessageDao.Properties.Groupid.eq(deleteGroupId)).buildDelete().executeDeleteWithoutDetachingEntities();
                            view.deleteMessage();
                        }
                    });
        }
    }

    @Override
    public void postPhotosAuth(final ChatMessage message) {
        // Device and user come from dataCache and are dereferenced without checks.
        api.postPhotosAuth(dataCache.getDevice().getImei(),
                dataCache.getUser().getAccesstoken(),
                dataCache.getUser().getOpenid())
                .compose(lifecycleProvider.bindToLifecycle())
                .compose(ChatRxHelper.io_main())
                .subscribeWith(new RxSubscriber<YunpanConfigResponse>() {
                    @Override
                    public void onNormal(YunpanConfigResponse response) {
                        // Selects this device group's rows with type 101 and Hcy_auth 0, newest
                        // ChatId first, and saves each one with Hcy_auth set to 1.
                        List<ChatMessage> chatMessageList = chatMessageDao.queryBuilder().where(ChatMessageDao.Properties.Groupid.eq(dataCache.getDevice().getGroupid()),ChatMessageDao.Properties.Type.eq(101),ChatMessageDao.Properties.Hcy_auth.eq(0)).orderDesc(ChatMessageDao.Properties.ChatId).list();
                        if(chatMessageList != null && chatMessageList.size() > 0){
                            for(ChatMessage chatMessage:chatMessageList){
                                chatMessage.setHcy_auth(1);
                                chatMessageDao.save(chatMessage);
                            }
                        }
                        // Called even when no row matched, so the view refreshes after every
                        // successful authorization.
                        view.messageInit();
                    }
                });
    }

    @Override
    public void tempPageAuthSuccess(String pageId) {
        // The response is ignored, and errors get only the base RxSubscriber handling.
        api.tempPageAuthSuccess(dataCache.getDevice().getImei(),
                dataCache.getUser().getAccesstoken(),
                dataCache.getUser().getOpenid(),pageId)
                .compose(lifecycleProvider.bindToLifecycle())
                .compose(ChatRxHelper.io_main())
                .doOnNext(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse baseResponse) {
                    }
                })
                .subscribeWith(new RxSubscriber<BaseResponse>() {
                    @Override
                    public void onNormal(BaseResponse response) {
                    }
                });
    }

    /**
     * Static, so the debounce window is shared by every ChatPresenter instance in the process, not
     * just the current screen.
     */
    private static long lastTime;
    private static final int time = 1500;  //防止重复点击时间

    @Override
    public void photosAuthorizationlnfo(final ChatMessage message,int authType) {
        // If a call was accepted at t=10000 ms, a call at 11499 is dropped (1499 < 1500) and a
        // call at 11500 goes through; dropped calls give the view no callback.
        if (System.currentTimeMillis() - lastTime < time) {
            return;
        }
        // The stamp is set before the request is made, so the window counts from the accepted call
        // whether or not it later succeeds.
        lastTime = System.currentTimeMillis();
        api.getPhotosAuth(dataCache.getDevice().getImei(),
                dataCache.getUser().getAccesstoken(),
                dataCache.getUser().getOpenid(),
                authType)
                .compose(lifecycleProvider.bindToLifecycle())
                .compose(ChatRxHelper.io_main())
                .subscribe(new RxSubscriber<YunpanConfigResponse>() {
                    @Override
                    public void onNormal(YunpanConfigResponse response) {
                        view.showPhotosAuth(response,message);
                    }

                    // On failure, showPhotosAuth is never called, so the view gets no signal
                    // beyond the base error handling.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }
                });
    }
}
