package com.garreza.mediasdk;

/**
 * Stand-in for the VCOM RTC SDK's event listener (host, not served): the callbacks the SDK makes
 * to the screens registered with SetSDKEvent.
 */
public interface VComSDKEvent {
    void OnLoginSystem(String userCode, int resultCode, int reason);

    void OnDisconnect(int resultCode);

    void OnServerKickout(int kickType);

    void OnConferenceResult(int action, String confId, int resultCode);

    void OnConferenceUser(String userCode, int action, String confId, String userName);

    void OnNetworkReportsEvent(String userCode, int networkStatus, int param1, int param2, int param3, int param4, String extParam);

    void OnSDKCommEvent(int type, int mediaType, int extra, String userCode);

    void OnRecordResult(String userCode, int recordId, int resultCode, String fileName, int fileLength, int duration, String md5, String businessParam);

    void OnSnapShotResult(String userCode, int channelIndex, int resultCode, String fileName, String businessParam, String extParam);

    void OnReceiveMessage(String userCode, int msgType, String message);

    void OnSendMessage(int msgId, int resultCode);

    void OnAIAbilityEvent(int eventType, int resultCode, String param);

    void OnMediaFileControlEvent(int eventType, int resultCode, int value, String param);

    void OnMediaResourceResult(String userCode, int action, int resultCode, String param1, String param2, String param3);

    void OnPullStreamEvent(int eventType, int resultCode, String param);

    void OnPushStreamEvent(int eventType, int resultCode, String param);

    void OnQueueEvent(int eventType, int resultCode, String param);

    void OnSendFileStatus(int taskId, int status, int progress, String fileName, int fileLength, int resultCode, String param);

    void OnTranscodeStatus(int taskId, int status, int progress, String fileName, int resultCode, String param1, String param2);

    void OnVideoCallEvent(int eventType, int resultCode, String param);

    void onWhiteboardEvent(int eventType, int resultCode, int value, String param);
}
