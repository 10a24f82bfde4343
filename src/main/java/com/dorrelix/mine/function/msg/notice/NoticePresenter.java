/*
 * Loads notification messages from the network one page at a time, turns each one into a display
 * Msg and a date Decoration, and passes the lists it has built up so far to the view. start
 * creates the two lists once and requests the newest page using the current time as the stamp.
 * loadMoreMsg passes the stamp of the last message held, so each page continues from the one
 * before. msgList and decorationList are shared by every request and grow together, one Decoration
 * for each Msg, so equal indices refer to the same message. The two deleteMessage overloads only
 * report success or failure to the view and leave the lists alone.
 */
package com.dorrelix.mine.function.msg.notice;

import com.dorrelix.mine.bean.Decoration;
import com.dorrelix.mine.bean.Msg;
import com.dorrelix.mine.bean.NoticeBean;
import com.dorrelix.mine.function.msg.MsgContract;
import com.dorrelix.mine.function.msg.base.MsgBasePresent;
import com.dorrelix.mine.function.msg.base.MsgRxHelper;
import com.dorrelix.mine.retrofit.MineNetApi;
import com.dorrelix.mine.rxfamily.RxSubscriber;
import com.dorrelix.mine.utils.DateUtils;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.utils.QueryStringUtil;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class NoticePresenter extends MsgBasePresent<MsgContract.NView, FragmentEvent> implements MsgContract.NPresenter {

    private UserInfo userInfo;
    private MineNetApi api;
    /**
     * Messages from every page loaded since the last refresh; position i matches position i in
     * decorationList.
     */
    List<Msg> msgList;
    List<Decoration> decorationList;
    private DataCache dataCache;

    @Inject
    public NoticePresenter(MsgContract.NView view, LifecycleProvider<FragmentEvent> lifecycleProvider, MineNetApi api, DataCache dataCache, MsgRxHelper<FragmentEvent> msgRxHelper) {
        super(view, lifecycleProvider, msgRxHelper);
        // The user is read once here, so every request sends the openid and access token held at
        // construction.
        userInfo= dataCache.getUser();
        this.api=api;
        this.dataCache= dataCache;
    }

    @Override
    public void start() {
        // The lists are created only on the first start; later calls keep the same instances, and
        // refreshMsg clears them because isRefresh is true.
        if (msgList==null) {
            msgList = new ArrayList<>();
            decorationList = new ArrayList<>(msgList.size());
        }
        // The current time as the stamp asks for the newest page.
        refreshMsg(System.currentTimeMillis(),true);

    }

    @Override
    //刷新下拉刷新回来的数据
    public void refreshMsg(double stamp, final boolean isRefresh) {
        //刷新或加载第一页,将前面得到的数据清空,
        if (isRefresh) {
            // Both lists are cleared together so they stay index-aligned.
            msgList.clear();
            decorationList.clear();
        }
        // The openid is passed for the first two arguments, followed by the access token, a
        // page-size argument of 10 and the stamp turned into a query value by QueryStringUtil.
        mMsgRxHelper.<NoticeBean>getFlowable(api.getNotifMsg(userInfo.getOpenid(), userInfo.getOpenid(), userInfo.getAccesstoken(), 10, QueryStringUtil.getQueryIdTimestamp(stamp)), lifecycleProvider)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<NoticeBean>() {
                    @Override
                    public void accept(NoticeBean bean) throws Exception {
                        // This runs in doOnNext, so the lists are filled before onNormal reads
                        // them.
                        List<NoticeBean.NoticeMessage> messages = bean.getMessages();
                        for (int i = 0; i < messages.size(); i++) {
                            messages.get(i).getName();
                            String title, content;
                            // The message type selects the title and text. For example,
                            // "systemUpdate" uses the server content under the system-notice
                            // title, and the transfer types build a sentence from the name, IMEI
                            // and phone.
                            switch (messages.get(i).getType()) {
                                case "identityTransfered":
                                    content = messages.get(i).getName() + " (" + messages.get(i).getImei() + ") 的管理员 (" + messages.get(i).getPhone() + ") 把管理员转让给你";
                                    title = "管理员转让记录";
                                    break;
                                case "identityTransfer":
                                    content = "您将 " + messages.get(i).getName() + " (" + messages.get(i).getImei() + ") 的管理员转让给用户 (" + messages.get(i).getPhone() + ")";
                                    title = "管理员转让记录";
                                    break;
                                case "systemUpdate":
                                    content = messages.get(i).getContent();
                                    title = "系统通知";
                                    break;
                                // An unrecognised type is still added, with an empty title and
                                // empty content.
                                default:
                                    content = "";
                                    title = "";
                                    break;
                            }
                            // Each message adds exactly one Msg here and one Decoration on the
                            // next line, which keeps the two lists the same length.
                            msgList.add(new Msg(messages.get(i).getId(), content,  messages.get(i).getTimestamp(), title, messages.get(i).getType()));
                            decorationList.add(new Decoration(DateUtils.stamp2Date(messages.get(i).getTimestamp().doubleValue())));
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<NoticeBean>() {
                    @Override
                    public void onNormal(NoticeBean bean) {
                        if (view == null) return;
                        view.dismissLoading();
                        // After a load-more that returns nothing, msgList still holds earlier
                        // pages, so updateMsgList is called rather than the empty state. The empty
                        // state, status view 11 plus noMsgData, appears only when no messages are
                        // held at all.
                        if (msgList == null || msgList.size() == 0) {
                            if (view.getStatusView() != null)
                                view.getStatusView().show(11, false);
                            view.noMsgData();
                        } else
                            view.updateMsgList(msgList,decorationList, isRefresh);

                    }

                    @Override
                    public void onAbnormal(NoticeBean bean) {
                        super.onAbnormal(bean);
                        view.dismissLoading();

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) view.dismissLoading();
                        // A DNS failure, usually no network, shows status view 8 and skips the
                        // default error handling. Any other error goes to RxSubscriber.
                        if (e instanceof UnknownHostException) {
                            if (view != null && view.getStatusView() != null)
                                view.getStatusView().show(8, false);
                        }
                        else
                            super.onError(e);
                    }
                });
    }

    @Override
    //刷新上拉加载更多回来的数据
    public void loadMoreMsg() {
        // Loading more needs a last message to continue from, so nothing is requested while the
        // list is empty.
        if (msgList == null || msgList.isEmpty()) return;
        // The last message's stamp is the cursor for the next page, and false makes refreshMsg
        // append instead of clear.
        refreshMsg(msgList.get(msgList.size() - 1).getStamp(), false);
    }

    @Override//删除一条消息
    public void deleteMessage(String id) {
        // Deletes a single message by id on the server; removing it from the lists on screen is
        // left to the view.
        mMsgRxHelper.<BaseResponse>getFlowable(api.deleteNotifMsg(userInfo.getOpenid(),userInfo.getOpenid(), userInfo.getAccesstoken(), id), lifecycleProvider).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        if (view != null) view.deleteFail();
                    }

                    @Override
                    public void onNormal(BaseResponse bean) {
                        if (view != null) view.deleteSuc();
                    }
                });
    }


    @Override
    public void deleteMessage() {
        // This overload sends no message id to the delete endpoint; results reach the view the
        // same way as the single-message delete.
        mMsgRxHelper.<BaseResponse>getFlowable(api.deleteNotifMsg(userInfo.getOpenid(),userInfo.getOpenid(), userInfo.getAccesstoken()), lifecycleProvider)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        if (view != null) view.deleteFail();
                    }

                    @Override
                    public void onNormal(BaseResponse bean) {
                        if (view != null) view.deleteSuc();
                    }
                });
    }



}
