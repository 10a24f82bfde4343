package com.lk.chatlibrary.activities.chat;

import com.lk.baselibrary.bean.YunpanConfigResponse;
import com.lk.baselibrary.dao.ChatMessage;
import com.lk.chatlibrary.base.BaseView;

import java.util.List;

/**
 * What the chat screen shows and what it asks of its presenter. groupType is 0 for a group chat
 * and 1 for a single chat; timestamps are the send time in milliseconds that identifies a row.
 */
public class ChatContract {
    public interface View extends BaseView<ChatPresenter> {
        void messageInit();

        void getHistorySuccess(List<ChatMessage> messages);

        void getHistoryError();

        void getNewMessageSuccess(List<ChatMessage> newMessages);

        void sendMessageSuccess(ChatMessage sendMessage, double time);

        void sendMessageFail(double time);

        void deleteMessage();

        void onDeleteMessage(String messageId);

        void showNotNetWork();

        void showPhotosAuth(YunpanConfigResponse yunpanConfigResponse, ChatMessage chatMessage);
    }

    public interface Presenter {
        void sendSoundMessage(String sendGroupId, String filePath, float duration, double timestamp, int sendGroupType);

        void sendPicMessage(String sendGroupId, String path, double timestamp, int sendGroupType);

        void sendTextMessage(String sendGroupId, String content, double timestamp, int sendGroupType);

        /**
         * queryType 0 asks for messages newer than message (or the latest page when it is null),
         * 1 for messages older than it.
         */
        void getChatHistory(String groupId, ChatMessage message, int queryType, int historyType);

        void deleteSingleMessage(String groupId, ChatMessage message, int type);

        void deleteMessage(String deleteGroupId, List<ChatMessage> list);

        void postPhotosAuth(ChatMessage message);

        void tempPageAuthSuccess(String pageId);

        void photosAuthorizationlnfo(ChatMessage message, int authType);
    }
}
