/*
 * Loads a user's device messages from the network in pages of 10 and turns each raw record into a
 * Msg, with a title and text that depend on its type and a date Decoration alongside it. msgList
 * and decorationList grow together and are kept across calls. A refresh clears them, and loading
 * more asks for records older than the stamp of the last Msg held. The view is told to show the
 * whole accumulated list, the empty state, or a network status. Both delete calls report success
 * or failure back to the view. start must run before refreshMsg or loadMoreMsg, because it creates
 * the two lists.
 */
package com.dorrelix.mine.function.msg;

import android.text.TextUtils;

import com.dorrelix.mine.R;
import com.dorrelix.mine.bean.Decoration;
import com.dorrelix.mine.bean.Msg;
import com.dorrelix.mine.bean.MsgBean;
import com.dorrelix.mine.retrofit.MineNetApi;
import com.dorrelix.mine.rxfamily.RxSubscriber;
import com.dorrelix.mine.utils.DateUtils;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.dao.gen.DeviceInfoDao;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.QueryStringUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

final class MsgPresenter implements MsgContract.Presenter {

    /**
     * Grows across pages and is read by loadMoreMsg to find the paging cursor.
     */
    List<Msg> msgList;  // 所有msg
    /**
     * Holds one entry per msgList entry, in the same order, so index i of each list refers to the
     * same message.
     */
    List<Decoration> decorationList; // 日期decoration
    //---MVP ---//
    private MineNetApi api;
    private MsgContract.View mView;
    /**
     * //---数据缓存 ---//
     */
    private UserInfo userInfo;

    @Inject
    MsgPresenter(MsgContract.View view, MineNetApi netApi, DataCache dataCache) {
        mView = view;
        api = netApi;
        // The user is read once, at construction, and every request sends its openid (twice) and
        // access token.
        userInfo = dataCache.getUser();
    }


    @Inject
    void setupListener() {
        mView.setPresenter(this);
    }



    @Override
    public void start() {
        // The lists are only created on the first start, so a later start keeps the same list
        // objects and then clears them through the refresh.
        if (msgList == null) {
            msgList = new ArrayList<>();
            decorationList = new ArrayList<>(msgList.size());
        }
        refreshMsg(System.currentTimeMillis(),true);
    }

    @Override
    public void refreshMsg(double stamp,boolean isRefresh) {
        // A refresh drops earlier pages; a load-more adds the new page to the end of what is
        // already held.
        if(isRefresh) {
            msgList.clear();
            decorationList.clear();
        }
        // Asks for up to 10 messages, with the stamp passed through the query helper as the paging
        // key.
        api.getMsg(userInfo.getOpenid(), userInfo.getOpenid(),
                userInfo.getAccesstoken(), 10,
                QueryStringUtil.getQueryIdTimestamp(stamp))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<MsgBean>() {
                    @Override
                    public void accept(MsgBean messagesBean) throws Exception {
                        List<MsgBean.Messages> messagesList = messagesBean.getMessages();
                        for (int i = 0; i < messagesList.size(); i++) {
                            //--- 格式化信息 ---//
                            String title = "";
                            String msgStr = "";
                            String deviceName = messagesList.get(i).getName();
                            // With no name from the server, the name is looked up in the local
                            // device table by IMEI; if no row matches, deviceName stays empty.
                            if(TextUtils.isEmpty(deviceName)) {
                                DeviceInfoDao dao = GreenDaoManager.getInstance().getSession().getDeviceInfoDao();
                                DeviceInfo deviceInfo = dao.queryBuilder().where(DeviceInfoDao.Properties.Imei.eq(messagesList.get(i).getImei())).build().unique();
                                if (deviceInfo != null) {
                                    deviceName = deviceInfo.getName();
                                }
                            }
                            // A type with no matching case leaves title and msgStr empty, and the
                            // record is still added.
                            switch (messagesList.get(i).getType()) {
                                case "photograph":  // 图册上传
                                    title = "图册上传";
                                    msgStr = "【" + deviceName + "】 上传图册";
                                    break;
                                case "lowBattery":  // 电量低
                                    title = "低电报警";
                                    msgStr = "【" + deviceName + "】设备当前电量" +
                                            messagesList.get(i).getBattery() + "%";
                                    break;
                                case "sos":
                                    title = "SOS报警";
                                    msgStr = "【" + deviceName + "】设备发生SOS报警，查看位置";
                                    break;
                                case "sms":
                                    title = "新短信";
                                    msgStr = "【" + deviceName + "】设备收到短信【" +
                                            messagesList.get(i).getContent() + "】";
                                    break;
                                case "rail":
                                    title = "区域报警";
                                    // Any action other than "enter", null included, takes the
                                    // leaving text.
                                    if("enter".equals(messagesList.get(i).getAction())) {
                                        msgStr = "【" + deviceName + "】设备进入安全区域【" + messagesList.get(i).getRailName() + "】";
                                    } else {
                                        msgStr = "【" + deviceName + "】设备离开安全区域【" + messagesList.get(i).getRailName() + "】";
                                    }
                                    break;
                                case "abnormalHeartRate":  //心率异常
                                    title = "心率异常报警";
                                    // Fills a string resource with the device name and the
                                    // record's data value.
                                    msgStr = MyApplication.getContext().getResources().getString(R.string.notice_center_heart_abnormal, deviceName,
                                                messagesList.get(i).getData());
                                    break;
                                case "abnormalBodyTemperature": //体温异常
                                    title = "体温异常报警";
                                    msgStr = MyApplication.getContext().getResources().getString(R.string.notice_center_temp_abnormal, deviceName,
                                                messagesList.get(i).getData());
                                    break;
                            }

                            Msg msg = new Msg(messagesList.get(i).getId(),
                                    msgStr,
                                    messagesList.get(i).getTimestamp(),
                                    title,messagesList.get(i).getType());
                            msg.setImei(messagesList.get(i).getImei());
                            if(messagesList.get(i).getLocType() != null) {
                                msg.setLocType(messagesList.get(i).getLocType());
                            }
                            if(messagesList.get(i).getAddress() != null) {
                                msg.setAddress(messagesList.get(i).getAddress());
                            }
                            // Lat and lon are set only when both are present, and each is parsed
                            // as a double, so a non-numeric value throws inside this callback.
                            if(messagesList.get(i).getLat() != null &&
                                    messagesList.get(i).getLon() != null) {
                                msg.setLat(Double.parseDouble(messagesList.get(i).getLat()));
                                msg.setLon(Double.parseDouble(messagesList.get(i).getLon()));
                            }
                            msgList.add(msg);







                            // One Decoration per message, built from the same timestamp, keeps the
                            // two lists the same length.
                            decorationList.add(new Decoration(DateUtils.stamp2Date(messagesList.get(i).getTimestamp())));
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<MsgBean>() {
                    @Override
                    public void onNormal(MsgBean msgBean) {
                        if (mView == null) {
                            return;
                        }

                        mView.dismissLoading();

                        // Only the accumulated list is checked, so a load-more page that returns
                        // nothing still shows the earlier messages instead of the empty state.
                        if (msgList != null && msgList.size() != 0) {
                            mView.updateMsgList(msgList,decorationList,isRefresh);
                        } else {
                            if(mView.getStatusView() != null) {
                                // Status 9 is shown when there are no messages at all after the
                                // request.
                                mView.getStatusView().show(9, false);
                            }
                            mView.noMsgData();
                        }
                    }

                    @Override
                    public void onAbnormal(MsgBean baseResponse) {
                        super.onAbnormal(baseResponse);
                        mView.dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.dismissLoading();
                        // A failed host lookup shows status 8; every other error is handled by
                        // RxSubscriber's own onError.
                        if (e instanceof UnknownHostException) {
                            if (mView.getStatusView() != null) {
                                mView.getStatusView().show(8, false);
                            }
                        } else {
                            super.onError(e);
                        }
                    }
                });
    }

    @Override
    public void deleteMessage(String id) {
        api.deleteMessage(userInfo.getOpenid(), userInfo.getOpenid(),
                userInfo.getAccesstoken(),id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i("deleteMessage", "onError:" + e.getMessage());
                        if(mView != null) {
                            mView.deleteFail();
                        }
                    }

                    @Override
                    public void onNormal(BaseResponse baseResponse) {
                        LogUtil.i("deleteMessage", "onNormal:");
                        if(mView != null) {
                            mView.deleteSuc();
                        }
                    }
                });
    }

    @Override
    public void deleteMessage() {
        api.deleteMessage(userInfo.getOpenid(), userInfo.getOpenid(),
                userInfo.getAccesstoken())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i("deleteMessage", "onError:" + e.getMessage());
                        if(mView != null) {
                            mView.deleteFail();
                        }
                    }

                    @Override
                    public void onNormal(BaseResponse baseResponse) {
                        LogUtil.i("deleteMessage", "onNormal:");
                        if(mView != null) {
                            mView.deleteSuc();
                        }
                    }
                });
    }

    @Override
    public void loadMoreMsg() {
        // Uses the stamp of the last held Msg as the cursor; when nothing is held yet it does
        // nothing.
        if (msgList != null && !msgList.isEmpty()) {
            refreshMsg(msgList.get(msgList.size() - 1).getStamp(),false);
        }
    }


}
