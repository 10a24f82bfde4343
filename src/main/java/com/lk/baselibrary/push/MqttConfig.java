/*
 * Holds one process-wide MQTT client that uses the signed-in user's openid as client id and
 * subscribes to one user topic plus one chat group topic per locally stored device. init tears
 * down any earlier client, builds the topic list and a callback, then connects and subscribes on a
 * pooled thread. Incoming payloads pass a last-payload duplicate check and go to an MqttEventbus
 * built from the same DataCache. Lost connections are retried once a second by the callback until
 * disconet runs or a later init replaces the client. The fields sampleClient, openOrCloseMqtt and
 * isOpen are shared between init, disconet and the callback threads.
 */
package com.lk.baselibrary.push;

import android.util.Log;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.ServerSwitchUtil;
import com.lk.baselibrary.utils.TxLogUtil;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public class MqttConfig {

    private static MqttConfig instance;
    private MqttClient sampleClient;
    private ThreadPoolExecutor executorService;
    /**
     * Cleared by disconet to end the reconnect loop, and set again by each init that gets past its
     * user checks.
     */
    private boolean openOrCloseMqtt = true;
    /**
     * True from construction and after disconet, false after init's teardown; the reconnect loop
     * quits as soon as it sees true.
     */
    private boolean isOpen = true;
    /**
     * Static, so shared by every client this class creates; only a repeat of the immediately
     * preceding payload is dropped.
     */
    private static String hisMessage;

    public MqttConfig(){
        // The pool size is twice the processor count, e.g. 8 threads on a 4-core device.
        executorService = (ThreadPoolExecutor) Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() * 2);
        // idle threads, core ones included, are released after 10 seconds
        executorService.setKeepAliveTime(10, TimeUnit.SECONDS);
        executorService.allowCoreThreadTimeOut(true);
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static MqttConfig getInstance(){
        if (instance == null){
            synchronized (MqttConfig.class){
                if (instance == null){
                    instance = new MqttConfig();
                }
            }
        }
        return instance;
    }

    public void init(DataCache dataCache){
        // Without a user or openid there is no client id, so nothing is torn down and any earlier
        // client is left as it was.
        if (dataCache.getUser() == null){
            return;
        }
        if (dataCache.getUser().getOpenid() == null){
            return;
        }
        // Cleared before the new client exists because its reconnect loop runs only while this is
        // false.
        isOpen = false;
        if (sampleClient != null) {
            // drop the previous connection and close the previous client before creating a new one
            try {
                if (sampleClient.isConnected()) {
                    sampleClient.disconnect();
                }
                sampleClient.close();
            } catch (MqttException e) {
                e.printStackTrace();
            }

        }
        openOrCloseMqtt = true;
        final MqttEventbus mqttEventbus = new MqttEventbus(dataCache);
        String broker = ServerSwitchUtil.getMqttTcp();
        // The openid becomes the MQTT client id for this connection.
        String clientId = dataCache.getUser().getOpenid();
        LogUtil.i("aaa", "clientid:"+clientId);
        MemoryPersistence persistence = new MemoryPersistence();
        try {
            sampleClient = new MqttClient(broker, clientId, persistence);
            // This final copy lets the callback and the connect task refer to this exact client,
            // and lets the reconnect loop notice when a later init has replaced sampleClient.
            final MqttClient client = sampleClient;
            MqttConnectOptions connOpts = new MqttConnectOptions();
            System.out.println("Connecting to broker: " + broker);
            String username="YOUR_MQTT_USERNAME",password="YOUR_MQTT_PASSWORD";
            MacSignature.macSignature(clientId.split("@@@")[0], "YOUR_MAC_SIGNATURE_KEY");
            // With no stored devices only the user topic is subscribed.
            List<DeviceInfo> deviceInfos=GreenDaoManager.getInstance().getSession().getDeviceInfoDao().queryBuilder().list();
            // one user topic plus one chat group topic per bound device
            String[] topicFilters;
            // With two stored devices the arrays have three slots: index 0 holds the user topic,
            // indexes 1 and 2 the two group topics, all at QoS 0.
            topicFilters = new String[deviceInfos.size()+1];
            int[] qos = new int[deviceInfos.size()+1];
            topicFilters[0]="iot08/user/"+dataCache.getUser().getOpenid();
            qos[0]=0;
            for (int i=0;i<deviceInfos.size();i++){
                topicFilters[i+1]="iot08/chatGroup/"+deviceInfos.get(i).getGroupid();
                qos[i+1]=0;
            }
            connOpts.setUserName(username);
            connOpts.setServerURIs(new String[]{broker});
            connOpts.setPassword(password.toCharArray());
            // Clean session means the broker keeps no subscriptions, which is why each reconnect
            // below subscribes again.
            connOpts.setKeepAliveInterval(100);
            connOpts.setCleanSession(true);
            final MqttCallback callback = new MqttCallback() {
                @Override
                public void connectionLost(Throwable cause) {
                    // Runs on the client's callback thread, or on the pool thread after a failed
                    // first connect, and blocks that thread while it keeps retrying.
                    cause.printStackTrace();
                    // retry every second until connected or until the connection is closed on purpose
                    while (!client.isConnected() && openOrCloseMqtt) {
                        // Ends the retries once disconet has run or a newer client has been
                        // installed, so an outdated client never reconnects.
                        if (isOpen || client != sampleClient) {
                            LogUtil.d("topicFilters", "mqtt client \u5f3a\u5236\u65ad\u5f00" );
                            return;
                        }
                        try {
                            // A failed connect or subscribe is only printed; the loop then waits
                            // one second and tries again.
                            client.connect(connOpts);
                            LogUtil.d("topicFilters", "mqtt client \u91cd\u65b0\u8fde\u63a5" );
                            client.subscribe(topicFilters, qos);
                        } catch (MqttException e) {
                            e.printStackTrace();
                        }
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void messageArrived(String topic, MqttMessage message) throws Exception {
                    message.setRetained(false);
                    // The payload bytes are decoded with the platform default charset.
                    String result =  new String(message.getPayload());
                    LogUtil.i("messageArrived", "messageArrived:" + topic + "------" + result+ "QOS:"+message.getQos());
                    // Example: payloads A then A are handled once, while A, B, A are all handled,
                    // since only the last payload is remembered.
                    if (result.equals(hisMessage)){
                        // the same payload can arrive on several topics; handle it only once
                        return;
                    } else {
                        hisMessage = result;
                    }
                    LogUtil.d("MymqttMessage", "\u4ece\u670d\u52a1\u5668\u63a5\u5230\u7684\u4fe1\u606f:" + hisMessage.toString());
                    TxLogUtil.getInstance().writeLog("\u63a5\u5230\u6d88\u606f topic:"+topic+",qos:"+message.getQos(), TxLogUtil.LOGTYPE.LOG_MQTT);
                    // Each payload that passes the check goes to the MqttEventbus created by this
                    // init.
                    mqttEventbus.send(result);
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken token) {
                    LogUtil.i("aaa", "deliveryComplete:" + token.getMessageId());
                }

            };
            sampleClient.setCallback(callback);

            // connect and subscribe off the calling thread
            executorService.execute(() -> {
                try {
                    // Blocks the pool thread until the connect completes, so subscribe runs only
                    // after a successful connect.
                    client.connectWithResult(connOpts).waitForCompletion();
                    LogUtil.d("topicFilters", "\u8fde\u63a5mqtt " );
                    client.subscribe(topicFilters, qos);
                    LogUtil.d("topicFilters", "========\u8ba2\u9605\u4e3b\u9898========" );
                    for (int i=0;i<topicFilters.length;i++){
                        Log.d("topicFilters", topicFilters[i]);
                        TxLogUtil.getInstance().writeLog("\u8ba2\u9605\u4e3b\u9898:"+topicFilters[i], TxLogUtil.LOGTYPE.LOG_MQTT);
                    }
                } catch (MqttException e) {
                    // A failed first connect is logged and then retried through the callback's
                    // reconnect loop.
                    Log.i("ceshi2", "MqttException:"+e);
                    e.printStackTrace();
                    callback.connectionLost(e);
                }
                Log.d("mqttThread", "\u8ba2\u9605MQTT");
                Log.d("mqttThread",Thread.currentThread().getName());
            });
            Log.d("mqttThread",Thread.currentThread().getName());

        } catch (Exception e) {
            LogUtil.i("aaa", "error");
            e.printStackTrace();
        }
    }

    /**
     * Turns reconnecting off and marks the close as intended before disconnecting; the client
     * object is kept, and a later init closes it before building a new one.
     */
    public void disconet(){
        openOrCloseMqtt = false;
        if (sampleClient != null){
            try {
                isOpen = true;
                sampleClient.disconnect();
            } catch (MqttException e) {
                e.printStackTrace();
            }
        }
    }

    public void sendMessage(){

    }
}
