/*
 * Routes JSON push messages that arrive over MQTT to the rest of the app. send parses each payload
 * once as MqttEvent to read its type. It then either posts the event on the default EventBus or
 * parses the same string again and passes it to msgEvent, chatGroupMessage or chatGroupEnter. Most
 * handlers follow one rule: if this app's task is on top, the event is posted for UI subscribers;
 * otherwise a system notification is shown, and tapping it opens an activity named by a class-name
 * string. Handlers also update the GreenDao device, contact, message and record tables and the
 * shared DataCache that holds the current user and device.
 */
package com.lk.baselibrary.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.R;
import com.lk.baselibrary.bean.DeviceBean;
import com.lk.baselibrary.dao.ChatGroupContactInfo;
import com.lk.baselibrary.dao.ChatMessage;
import com.lk.baselibrary.dao.DeviceHeartRecord;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.DeviceTemperatureRecord;
import com.lk.baselibrary.dao.gen.ChatGroupContactInfoDao;
import com.lk.baselibrary.dao.gen.ChatMessageDao;
import com.lk.baselibrary.dao.gen.DeviceInfoDao;
import com.lk.baselibrary.jcevent.JPHoonCallEvent;
import com.lk.baselibrary.jcevent.JRemoteRejectEvent;
import com.lk.baselibrary.managers.AppManager;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.push.mqtt.event.ChatBaseEvent;
import com.lk.baselibrary.push.mqtt.event.HeartRefreshEvent;
import com.lk.baselibrary.push.mqtt.event.MqttEvent;
import com.lk.baselibrary.push.mqtt.event.MsgBaseEvent;
import com.lk.baselibrary.push.mqtt.event.MsgEvent;
import com.lk.baselibrary.push.mqtt.event.StCallinEvent;
import com.lk.baselibrary.push.mqtt.event.TemperatureRefreshEvent;
import com.lk.baselibrary.push.mqtt.event.VCOMNetEvent;
import com.lk.baselibrary.service.CountDownHeartService;
import com.lk.baselibrary.service.CountDownTempService;
import com.lk.baselibrary.utils.ActivityUtils;
import com.lk.baselibrary.utils.ApkUtils;
import com.lk.baselibrary.utils.BadgeCountUtils;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.NotificationUtil;
import com.lk.baselibrary.utils.SpHelper;
import com.lk.baselibrary.utils.TxLogUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;

public class MqttEventbus {
	/**
	 * Holds the current user and device shared with the rest of the app. Handlers read the user's
	 * openid from it to filter events, and they clear or replace the device when bindings change.
	 * Several paths call cache.getUser() without a null check, so a user must be cached before
	 * those pushes arrive.
	 */
	private DataCache cache;

	private ChatGroupContactInfoDao chatGroupContactInfoDao;

	private String lastRejectAccount;
	private String lastRejectImei;

	public MqttEventbus(DataCache cache) {
		this.cache = cache;
		// The contact DAO is fetched once from the shared session and reused by every
		// chatGroupEnter call.
		chatGroupContactInfoDao = GreenDaoManager.getInstance().getSession().getChatGroupContactInfoDao();
	}

	/**
	 * Entry point for one raw JSON push string. Simple types such as location updates go straight
	 * onto EventBus as the base MqttEvent. Account messages and chat messages are parsed again
	 * into their wrapper classes to reach the nested payload. Group membership changes are handled
	 * inline here.
	 */
	public void send(String eventStr) {
		MqttEvent event = new Gson().fromJson(eventStr, MqttEvent.class);
		LogUtil.d("eventStr", "推送：  " + event.toString());
		LogUtil.i("chatGroupMessage", "badge:" + event.getBadge());
		LogUtil.i("chatGroupMessage", "eventStr:" + eventStr);
		LogUtil.i("chatGroupMessage", "event.getType():" + event.getType());
		// The case labels are strings, so a payload without a type makes getType() null, and a
		// switch on a null String throws NullPointerException. Unknown type values fall to default
		// and are ignored.
		switch (event.getType()) {
			case "accountMessage":
				MsgBaseEvent msgBaseEvent = new Gson().fromJson(eventStr, MsgBaseEvent.class);
				msgEvent(msgBaseEvent.getMessage());
				break;
			case "chatGroupMessage":
				ChatBaseEvent chatEvent = new Gson().fromJson(eventStr, ChatBaseEvent.class);
				chatGroupMessage(chatEvent);
				break;
			case "deviceNowLocation":
				EventBus.getDefault().post(event);
				break;
			case "locationParseComplete":
				EventBus.getDefault().post(event);
				break;
			case "chatGroupEnter":
				chatGroupEnter(event);
				break;
			case "chatGroupRemove":
				// In the background, the unbind text is filled with the device name and then the
				// account name. The notification opens the main activity under the package name
				// reported by ApkUtils.
				if (ActivityUtils.isTopActivity(MyApplication.getContext(),
						MyApplication.getContext().getPackageName())) {
					EventBus.getDefault().post(event);
				} else {
					String unBindString = MyApplication.getContext().getResources().getString(R.string.unbind_watch_push);
					String tip = String.format(unBindString,event.getDevice_name(),event.getAccount_name());
					initNotification(
							1,
							0,
							"您有新的提醒",
							tip,
							ApkUtils.getAppInfo(MyApplication.getContext()).getPkName() + ".activities.main.MainActivity");
				}
				break;
			case "chatGroupDisband":
				// The disbanded device row is deleted through a fresh session for every disband,
				// whether or not this user started it. Any later query then no longer sees it.
				DeviceInfo currentDevice= GreenDaoManager.getInstance().getNewSession().getDeviceInfoDao().load(event.getImei());

				if (currentDevice != null) {
					GreenDaoManager.getInstance().getNewSession().getDeviceInfoDao().delete(currentDevice);
				}
				// When the current user is the operator, nothing is shown. Otherwise other members
				// are told, either through EventBus or by a notification.
				if (!event.getOperator().equals(cache.getUser().getOpenid())) {
					if (ActivityUtils.isTopActivity(MyApplication.getContext(),
							MyApplication.getContext().getPackageName())) {
						EventBus.getDefault().post(event);
					} else {
						String resetString = MyApplication.getContext().getResources().getString(R.string.reset_watch_push);
						String string = String.format(resetString,event.getName());
						DeviceInfoDao deviceInfoDao = GreenDaoManager.getInstance().getSession().getDeviceInfoDao();
						QueryBuilder<DeviceInfo> queryBuilder = deviceInfoDao.queryBuilder();
						List<DeviceInfo> list = queryBuilder.build().list();
						// An empty device table means the user has no device left. With LOGIN_TYPE
						// 3, the saved account and password are removed, the cached device is
						// cleared, and the notification opens the login chooser. With any other
						// value, including the default -1 when the key is unset, both the cached
						// device and the user are cleared. A non-empty table leaves the cache
						// untouched and opens the main activity.
						if (list != null && list.isEmpty()) {
							SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext());
							int type2 = prefs.getInt("LOGIN_TYPE", -1);
							if (type2 == 3) {
								SpHelper.init(MyApplication.getContext()).remove("account");
								SpHelper.init(MyApplication.getContext()).remove("password");
								cache.setDevice(null);
								initNotification(
										1,
										0,
										"您有新的通知",
										string,
										"com.midezo.adddevice.activity.login.ChooseLoginActivity");
							} else {
								cache.setDevice(null);
								cache.setUser(null);
								initNotification(
										1,
										0,
										"您有新的通知",
										string,
										ApkUtils.getAppInfo(MyApplication.getContext()).getPkName() + ".activities.main.MainActivity");
							}
						} else {
							initNotification(
									1,
									0,
									"您有新的通知",
									string,
									ApkUtils.getAppInfo(MyApplication.getContext()).getPkName() + ".activities.main.MainActivity");
						}
						
					}
				}
				break;
			default:
				break;
		}
	}
	
	/**
	 * Handles the nested message of an accountMessage push. The first five named types work
	 * without a stored device. Every other type first loads the DeviceInfo for the event's imei
	 * and returns silently if none is stored. In the foreground branches, showDialog is false when
	 * the user is already on the screen that lists this kind of message and true otherwise, so
	 * subscribers can decide whether to pop up a dialog.
	 */
	public void msgEvent(final MsgEvent event) {
		LogUtil.d("event", event.toString());
		switch (event.getType()) {
			case "checkedResults":

				String action = event.getAction();
				if (ActivityUtils.isTopActivity(MyApplication.getContext(),
						MyApplication.getContext().getPackageName())) {
					if (AppManager.isCurrentActivity("MsgActivity")) {
						event.setShowDialog(false);
					} else {
						event.setShowDialog(true);
					}
					EventBus.getDefault().post(event);
				} else {
					String notificationAdminAgree = MyApplication.getContext().getResources()
							.getString(R.string.notification_admin_agree);
					String notificationAdminRefuse = MyApplication.getContext().getResources()
							.getString(R.string.notification_admin_refuse);
					// Only the exact action "agree" picks the agree text; any other action value
					// gets the refuse text. Both background branches still post the event with
					// showDialog false so listeners can refresh, and both notifications open
					// MsgActivity with intentId 1.
					if (action.equals("agree")) {
						String tip = String.format(notificationAdminAgree ,  event.getImei());
						event.setShowDialog(false);
						EventBus.getDefault().post(event);
						initNotification(
								1,
								0,
								"您有新的提醒",
								tip,
								"com.dorrelix.mine.function.msg.MsgActivity");
					} else{
						String tip = String.format(notificationAdminRefuse ,  event.getImei());
						event.setShowDialog(false);
						EventBus.getDefault().post(event);
						initNotification(1,
								0,
								"您有新的提醒",
								tip,
								"com.dorrelix.mine.function.msg.MsgActivity");
					}
				}
				
				break;
			case "identityTransfered":
				
				// The stored device is promoted to admin before EventBus or a notification is
				// used. Subscribers that read the table after the event therefore see the new
				// identity.
				DeviceInfo ibean = MyApplication.getAppComponent()
						.getGreenDaoManager().getSession().getDeviceInfoDao().load(event.getImei());
				ibean.setIdentity("admin");
				MyApplication.getAppComponent().getGreenDaoManager().getSession().getDeviceInfoDao().update(ibean);
				if (ActivityUtils.isTopActivity(MyApplication.getContext(),
						MyApplication.getContext().getPackageName())) {
					if (AppManager.isCurrentActivity("MsgActivity")) {
						event.setShowDialog(false);
					} else {
						event.setShowDialog(true);
					}
					EventBus.getDefault().post(event);
				} else {
					initNotification(
							2,
							0,
							"您有新的提醒",
							String.format(MyApplication.getContext().getResources().getString(R.string.identity_transfered),event.getName()),
							"com.dorrelix.mine.function.msg.MsgActivity");
				}
				
				break;
			case "systemUpdate":
				
				if (ActivityUtils.isTopActivity(MyApplication.getContext(),
						MyApplication.getContext().getPackageName())) {
					if (AppManager.isCurrentActivity("MsgActivity")) {
						event.setShowDialog(false);
					} else {
						event.setShowDialog(true);
					}
					EventBus.getDefault().post(event);
				} else {
					// The pushed content is wrapped in brackets as the notification text, with
					// intentId 2, the same value as identityTransfered.
					initNotification(2, 0, "您有新的系统通知","【" + event.getContent() + "】", "com.dorrelix.mine.function.msg.MsgActivity");
				}
				break;
			case "LoginOffLine":
				
				// The MQTT connection is closed, the saved password is removed and all
				// notifications are cleared before either branch runs. The saved account name
				// stays in SpHelper.
				MqttConfig.getInstance().disconet();
				SpHelper.init(MyApplication.getContext()).remove("password");
				MyApplication.clearNotify();
				if (ActivityUtils.isTopActivity(MyApplication.getContext(),
						MyApplication.getContext().getPackageName())){
					EventBus.getDefault().post(event);
				} else {
					initNotification(1, 0, "您有新的提醒","账号已在其他设备登录", "com.midezo.adddevice.activity.login.ChooseLoginActivity");
				}
				break;
			case "applicationOvertime":
				
				DeviceInfo abean = MyApplication.getAppComponent()
						.getGreenDaoManager().getSession().getDeviceInfoDao().load(event.getImei());
				// The device row is loaded before the foreground check, but only the background
				// branch uses it, to pick the notification text.
				if (ActivityUtils.isTopActivity(MyApplication.getContext(),
						MyApplication.getContext().getPackageName())) {
					if (AppManager.isCurrentActivity("MsgActivity")) {
						event.setShowDialog(false);
					} else {
						event.setShowDialog(true);
					}
					EventBus.getDefault().post(event);
				} else {
					String tip = MyApplication.getContext().getResources().getString(R.string.noti_over_check_time_push_admin);
					String tipMemeber = MyApplication.getContext().getResources().getString(R.string.inapp_over_check_time_push_memeber);
					// With no stored device, the member text is filled with the event name. A
					// stored device whose identity is "admin" gets the admin text, filled with the
					// applicant's phone and the device name. Any other identity gets the member
					// text.
					if (abean==null) {
						initNotification(1, 0, "您有新的提醒", String.format(tipMemeber,event.getName()), "com.dorrelix.mine.function.msg.MsgActivity");
					} else if (abean.getIdentity().equals("admin")) {
						initNotification(1, 0, "您有新的提醒",
								String.format(tip,event.getPhone(),abean.getName()),"com.dorrelix.mine.function.msg.MsgActivity");
					} else {
						initNotification(1, 0, "您有新的提醒",
								String.format(tipMemeber,event.getName()),"com.dorrelix.mine.function.msg.MsgActivity");
					}
				}
				
				break;
			default:
				// Every remaining type needs the device to be stored locally; pushes for an
				// unknown imei are dropped without any notice. The builder starts as the bracketed
				// device name, and some cases append an action text to it.
				DeviceInfo bean = MyApplication.getAppComponent()
						.getGreenDaoManager().getSession().getDeviceInfoDao().load(event.getImei());
				if (bean == null)
					return;
				
				StringBuilder sb = new StringBuilder();
				sb.append("【");
				sb.append(bean.getName());
				sb.append("】");
				LogUtil.d("info", bean.toString());
				switch (event.getType()) {
					// The device row is deleted first. The remaining rows then decide the cache:
					// none clears the current device, otherwise the first remaining row becomes
					// current. The event is posted once with showDialog false in every case, then
					// a second time with showDialog true only when the app is on top.
					case "unbind":
						GreenDaoManager instance = GreenDaoManager.getInstance();
						
						instance.getSession().getDeviceInfoDao().delete(
								instance.getSession().getDeviceInfoDao().load(event.getImei()));
						
						List<DeviceInfo> list = instance.getSession()
								.getDeviceInfoDao().queryBuilder().list();
						event.setShowDialog(false);
						EventBus.getDefault().post(event);
						if (list == null || list.size() == 0) {
							cache.setDevice(null);
						}else{
							cache.updateDevice(list.get(0));
						}
						
						if (ActivityUtils.isTopActivity(MyApplication.getContext(),
								MyApplication.getContext().getPackageName())) {
							event.setShowDialog(true);
							EventBus.getDefault().post(event);
						} else {
							DeviceInfoDao deviceInfoDao = GreenDaoManager.getInstance().getSession().getDeviceInfoDao();
							QueryBuilder<DeviceInfo> queryBuilder = deviceInfoDao.queryBuilder();
							String deleteMeMeber = MyApplication.getContext().getResources().getString(R.string.delete_memeber);
							String tip = String.format(deleteMeMeber , event.getName() ,event.getImei());
							List<DeviceInfo> list1 = queryBuilder.build().list();
							// This mirrors the disband logic but never clears the cache here. With
							// no device left and LOGIN_TYPE 3, the notification opens the login
							// chooser; otherwise it opens the main activity. The text is filled
							// with the event name and imei.
							if (list1 != null && list1.isEmpty()) {

								SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext());
								int type = prefs.getInt("LOGIN_TYPE", -1);
								if (type == 3) {
									initNotification(
											1,
											0,
											"您有新的通知",
											tip,
											"com.midezo.adddevice.activity.login.ChooseLoginActivity");
								} else {
									initNotification(
											1,
											0,
											"您有新的通知",
											tip,
											ApkUtils.getAppInfo(MyApplication.getContext()).getPkName() + ".activities.main.MainActivity");
								}
							} else {
								initNotification(1, 0, "您有新的通知",
										tip,
										ApkUtils.getAppInfo(MyApplication.getContext()).getPkName() + ".activities.main.MainActivity");
							}
						}
						return;
					case "applicationRrecord":
						
						if (ActivityUtils.isTopActivity(MyApplication.getContext(),
								MyApplication.getContext().getPackageName())) {
							if (AppManager.isCurrentActivity("MsgActivity")) {
								event.setShowDialog(false);
							} else {
								event.setShowDialog(true);
							}
							EventBus.getDefault().post(event);
						} else {
							String tintPushS = MyApplication.getContext().getResources().getString(R.string.request_bind_watch_tint_push);
							String format = String.format(tintPushS, event.getPhone(), bean.getName());
							initNotification(1, 0, "您有新的关注申请，请及时处理。",format, "com.dorrelix.mine.function.msg.MsgActivity");
						}
						return;
					case "photograph":
						sb.append("上传照片");
						if (ActivityUtils.isTopActivity(MyApplication.getContext(),
								MyApplication.getContext().getPackageName())) {
							if (AppManager.isCurrentActivity("TakePhotoActivity")) {
								event.setShowDialog(false);
							} else {
								event.setShowDialog(true);
							}
							EventBus.getDefault().post(event);
						} else {
							// The notification opens TakePhotoActivity with the imei as the
							// currentImei extra. It uses id 10087, the same id as the reject
							// hang-up notice, so either one replaces the other.
							Intent i = new Intent();
							i.addCategory(Intent.CATEGORY_DEFAULT);
							i.putExtra("currentImei", event.getImei());
							i.setComponent(new ComponentName(MyApplication.getInstance().
									getApplicationContext().getApplicationContext().getPackageName(),
									"com.midezo.deviceinfo.activity.take_photo.TakePhotoActivity"));
							NotificationUtil.simpleNotify(MyApplication.getInstance().
											getApplicationContext().getApplicationContext(),
									10087, sb.toString(), i);
						}
						
						return;
					case "Recall":
						if (ActivityUtils.isTopActivity(MyApplication.getContext(),
								MyApplication.getContext().getPackageName())) {
							EventBus.getDefault().post(event);
						} else {
							// A null content becomes an empty text. Id 10089 is shared with the
							// CostFlow notice.
							NotificationUtil.simpleNotify(MyApplication.getInstance().
											getApplicationContext(), 10089,
									event.getContent() == null ? "" : event.getContent());
						}
						return;
					case "reject":
						// Rejects are acted on only when the push names the current user's openid.
						// needGetLastVideo is set in both branches.
						if (event.getOpenid().equals(cache.getUser().getOpenid())) {
							MyApplication.needGetLastVideo = true;
							if (ActivityUtils.isTopActivity(MyApplication.getContext(),
									MyApplication.getContext().getPackageName())) {
								LogUtil.d("JCCLIENTLOG","===============》"+cache.getUser().getOpenid()+"onReject推送");
								LogUtil.d("JCCLIENTLOG","是否在栈内："+AppManager.isInActivityTask("JuPhoonVideoActivity"));
								JRemoteRejectEvent jRemoteRejectEvent = new JRemoteRejectEvent(event.getImei(),event.getOpenid());
								// postSticky keeps this event in EventBus, so a subscriber that
								// registers after this call still receives it until the sticky
								// event is removed. The background path below posts it non-sticky
								// instead.
								EventBus.getDefault().postSticky(jRemoteRejectEvent);
								LogUtil.d("JCCLIENTLOG","===============》"+cache.getUser().getOpenid()+"发送onReject推送");
							} else {
								LogUtil.d("JCCLIENTLOG","===============》"+cache.getUser().getOpenid()+"onReject推送");
								LogUtil.d("JCCLIENTLOG","是否在栈内："+AppManager.isInActivityTask("JuPhoonVideoActivity"));
								// Notifications 101 and 10 are cleared before the hang-up notice,
								// which opens VideoCallActivity for this imei.
								MyApplication.clearNotify(101);
								MyApplication.clearNotify(10);
								JRemoteRejectEvent jRemoteRejectEvent = new JRemoteRejectEvent(event.getImei(),event.getOpenid());
								EventBus.getDefault().post(jRemoteRejectEvent);
								sb.append("已挂断...");
								Intent i = new Intent();
								i.addCategory(Intent.CATEGORY_DEFAULT);
								i.putExtra("currentImei", event.getImei());
								i.setComponent(new ComponentName(MyApplication.getInstance().
										getApplicationContext().getApplicationContext().getPackageName(),
										"com.midezo.deviceinfo.activity.video_call.VideoCallActivity"));
								NotificationUtil.simpleNotify(MyApplication.getInstance().
												getApplicationContext().getApplicationContext(),
										10087, sb.toString(), i);
							}
						}

						return;
					case "lowBattery":
						if (ActivityUtils.isTopActivity(MyApplication.getContext(),
								MyApplication.getContext().getPackageName())) {
							if (AppManager.isCurrentActivity("MsgActivity")) {
								event.setShowDialog(false);
							} else {
								event.setShowDialog(true);
							}
							EventBus.getDefault().post(event);
						} else {
							String tintS = MyApplication.getContext().getResources().getString(R.string.low_battery);
							String tint = String.format(tintS, event.getName(),event.getBattery());
							// The percent sign is appended after formatting. For example, a
							// battery value of 15 makes the text end in "15%".
							tint = tint+"%";
							sb.append(tint);
							initNotification(0, 0, "您有新的通知", tint , "com.dorrelix.mine.function.msg.MsgActivity");
						}
						
						return;
						
					case "sos":
						// SOS has no screen check; in the foreground the event is always posted as
						// is, without setting showDialog.
						sb.append("触发SOS");
						if (ActivityUtils.isTopActivity(MyApplication.getContext(),
								MyApplication.getContext().getPackageName())) {
							EventBus.getDefault().post(event);
						} else {
							initNotification(0, 0, "您有新的通知", sb.toString() , "com.dorrelix.mine.function.msg.MsgActivity");
						}
						return;
					case "CostFlow":
						// The foreground check compares against CheckTrafficActivity rather than
						// MsgActivity, so the dialog is suppressed only on that screen.
						String costFlowTint = "收到 " + bean.getName() + " 的话费流量查询短信";
						if (ActivityUtils.isTopActivity(MyApplication.getContext(),
								MyApplication.getContext().getPackageName())) {
							if (AppManager.isCurrentActivity("CheckTrafficActivity")) {
								event.setShowDialog(false);
							} else {
								event.setShowDialog(true);
							}
							EventBus.getDefault().post(event);
						} else {
							Intent i = new Intent();
							i.addCategory(Intent.CATEGORY_DEFAULT);
							i.putExtra("currentImei", event.getImei());
							i.setComponent(new ComponentName(MyApplication.getInstance().
									getApplicationContext().getApplicationContext().getPackageName(),
									"com.midezo.deviceinfo.activity.check_traffic.CheckTrafficActivity"));
							NotificationUtil.simpleNotify(MyApplication.getInstance().
											getApplicationContext().getApplicationContext(),
									10089, costFlowTint, i);
						}
						return;
					case "abnormalHeartRate":
						String heartRateTint = MyApplication.getContext().getResources().getString(R.string.alert_annormal_heart);
						// The alert text is filled with the device name and the pushed value from
						// getData(), before the foreground check.
						String tint = String.format(heartRateTint,bean.getName(),event.getData());
						if (ActivityUtils.isTopActivity(MyApplication.getContext(),
								MyApplication.getContext().getPackageName())) {
							if (AppManager.isCurrentActivity("MsgActivity")) {
								event.setShowDialog(false);
							} else {
								event.setShowDialog(true);
							}
							EventBus.getDefault().post(event);
						} else{
							initNotification(0, 0, "您有新的通知", tint, "com.dorrelix.mine.function.msg.MsgActivity");
						}
						return;
					case "abnormalBodyTemperature":
						String tempStr = MyApplication.getContext().getResources().getString(R.string.alert_annormal_temp);
						String tintTemp = String.format(tempStr,bean.getName(),event.getData());
						if (ActivityUtils.isTopActivity(MyApplication.getContext(),
								MyApplication.getContext().getPackageName())) {
							if (AppManager.isCurrentActivity("MsgActivity")) {
								event.setShowDialog(false);
							} else {
								event.setShowDialog(true);
							}
							EventBus.getDefault().post(event);
						} else{
							initNotification(0, 0, "您有新的通知", tintTemp, "com.dorrelix.mine.function.msg.MsgActivity");
						}
						return;
					case "upHeartRate":
						// A refresh event for this imei is posted in every case. Unless
						// HeartDeticalActivity is current, the stored DeviceHeartRecord for the
						// imei is deleted whether or not its timeout has passed, and
						// CountDownHeartService is stopped.
						HeartRefreshEvent heartRefreshEvent = new HeartRefreshEvent();
						heartRefreshEvent.setRefresh(true);
						heartRefreshEvent.setImei(event.getImei());
						EventBus.getDefault().post(heartRefreshEvent);
						GreenDaoManager daoManager = GreenDaoManager.getInstance();
						if (!AppManager.isCurrentActivity("HeartDeticalActivity")) {
							DeviceHeartRecord deviceHeartRecord = daoManager.getNewSession().getDeviceHeartRecordDao().load(event.getImei());
							if (deviceHeartRecord != null) {
								if (deviceHeartRecord.getTimeOutMillions() <= System.currentTimeMillis()) {
									daoManager.getNewSession().getDeviceHeartRecordDao().deleteByKey(event.getImei());
								} else {
									daoManager.getNewSession().getDeviceHeartRecordDao().deleteByKey(event.getImei());
								}
							}
							Intent stopHeartIntent = new Intent(MyApplication.getContext(), CountDownHeartService.class);
							MyApplication.getContext().stopService(stopHeartIntent);
						}
						return;
					case "upBodyTemperature":
						TemperatureRefreshEvent temperatureRefreshEvent = new TemperatureRefreshEvent();
						temperatureRefreshEvent.setImei(event.getImei());
						temperatureRefreshEvent.setRefresh(true);
						EventBus.getDefault().post(temperatureRefreshEvent);
						// daoManager was declared in the heart-rate case. Java switch cases share
						// one scope, so the variable is visible here but must be assigned again.
						// Otherwise this mirrors the heart-rate case, using TemperatureActivity
						// and CountDownTempService.
						daoManager = GreenDaoManager.getInstance();
						if (!AppManager.isCurrentActivity("TemperatureActivity")) {
							DeviceTemperatureRecord deviceTemperatureRecord = daoManager.getNewSession().getDeviceTemperatureRecordDao().load(event.getImei());
							if (deviceTemperatureRecord != null) {
								if (deviceTemperatureRecord.getTimeOutMillions() <= System.currentTimeMillis()) {
									daoManager.getNewSession().getDeviceTemperatureRecordDao().deleteByKey(event.getImei());
								} else {
									daoManager.getNewSession().getDeviceTemperatureRecordDao().deleteByKey(event.getImei());
								}
							}
							Intent stopHeartIntent = new Intent(MyApplication.getContext(), CountDownTempService.class);
							MyApplication.getContext().stopService(stopHeartIntent);
						}
						return;
					// This is the only case that breaks instead of returning. In the background it
					// falls through to the generic notification built from sb after the inner
					// switch.
					case "sms":
						sb.append("收到短信");
						if (ActivityUtils.isTopActivity(MyApplication.getContext(),
								MyApplication.getContext().getPackageName())) {
							EventBus.getDefault().post(event);
							return;
						}
						break;
					case "video":

						// Only calls addressed to the current user start anything. Video type 4
						// becomes a JPHoonCallEvent and type 5 becomes a StCallinEvent. Any other
						// type is ignored. The limit and wait times are cast to int.
						if (event.getOpenid().equals(cache.getUser().getOpenid()) ) {
							if (event.getVideo_type() == 4) {
								JPHoonCallEvent juPhoonVideo = new JPHoonCallEvent();
								int disWidth = event.getDistinguishability_width();
								int disHeight = event.getDistinguishability_heiger();
								String callId = event.getVideo_id();
								int max_call_time = (int) event.getLimit_time();
								int wait_time = (int) event.getWait_time();
								String imei = event.getImei();
								String username = event.getUsername();
								String device_username = event.getDevice_username();
								String password = event.getPassword();
								String juphoonAppKey = event.getJuphoonAppKey();

								juPhoonVideo.setAccount(username);
								juPhoonVideo.setAppkey(juphoonAppKey);
								juPhoonVideo.setVideoId(callId);
								juPhoonVideo.setMaxCallTime(max_call_time);
								juPhoonVideo.setWaitTime(wait_time);
								juPhoonVideo.setDisWidth(disWidth);
								juPhoonVideo.setDisHeight(disHeight);
								juPhoonVideo.setVideoImei(imei);
								juPhoonVideo.setDeviceAccount(device_username);
								juPhoonVideo.setPassword(password);
								juPhoonVideo.setWatchDisWidth(event.getWatch_distinguishability_width());
								juPhoonVideo.setWatchDisHeight(event.getWatch_distinguishability_heiger());
								juPhoonVideo.setPlatform(event.getPlatform());


								EventBus.getDefault().post(juPhoonVideo);
							} else if (event.getVideo_type() == 5) {

								// Besides the fields copied for type 4, this event also carries
								// the video type, a form type of 1, the connection address, the
								// fps and the bitrate.
								StCallinEvent callinEvent = new StCallinEvent();

								int disWidth = event.getDistinguishability_width();
								int disHeight = event.getDistinguishability_heiger();
								String callId = event.getVideo_id();
								int max_call_time = (int) event.getLimit_time();
								int wait_time = (int) event.getWait_time();
								String imei = event.getImei();
								String username = event.getUsername();
								String device_username = event.getDevice_username();
								String password = event.getPassword();
								String juphoonAppKey = event.getJuphoonAppKey();
								String platform = event.getPlatform();
								int video_type = event.getVideo_type();

								callinEvent.setAccount(username);
								callinEvent.setAppkey(juphoonAppKey);
								callinEvent.setVideoId(callId);
								callinEvent.setMaxCallTime(max_call_time);
								callinEvent.setWaitTime(wait_time);
								callinEvent.setDisWidth(disWidth);
								callinEvent.setDisHeight(disHeight);
								callinEvent.setVideoImei(imei);
								callinEvent.setDeviceAccount(device_username);
								callinEvent.setPassword(password);
								callinEvent.setWatchDisWidth(event.getWatch_distinguishability_width());
								callinEvent.setWatchDisHeight(event.getWatch_distinguishability_heiger());
								callinEvent.setPlatform(platform);
								callinEvent.setVideoType(video_type);
								callinEvent.setFormType(1);
								callinEvent.setConnectionAddress(event.getConnectionAddress());
								callinEvent.setFps(event.getFps());
								callinEvent.setBitrate(event.getBitRate());

								EventBus.getDefault().post(callinEvent);
							}

						}


						return;
					case "rail":
						String actionRail = event.getAction();
						String enterStr = MyApplication.getContext().getResources().getString(R.string.enter_rails);
						String outStr = MyApplication.getContext().getResources().getString(R.string.out_rails);

						// Only the exact action "enter" uses the enter text; any other value,
						// including an unexpected one, uses the leave text. Both are filled with
						// the device name and the rail name.
						String tintRail = actionRail.equals("enter") ? String.format(enterStr,bean.getName(),event.getRailName()) : String.format(outStr,bean.getName(),event.getRailName());
						if (ActivityUtils.isTopActivity(MyApplication.getContext(),
								MyApplication.getContext().getPackageName())) {
							if (AppManager.isCurrentActivity("MsgActivity")) {
								event.setShowDialog(false);
							} else {
								event.setShowDialog(true);
							}
							EventBus.getDefault().post(event);
						} else {
							if (actionRail.equals("enter")) {
								initNotification(0, 0, "您有新的通知", tintRail, "com.dorrelix.mine.function.msg.MsgActivity");
							} else {
								initNotification(0, 0, "您有新的通知", tintRail, "com.dorrelix.mine.function.msg.MsgActivity");
							}
						}
						return;
					case "videoNetStatus":
						// The latest peer network status is kept in the static field before it is
						// posted as a VCOMNetEvent.
						if (event != null && event.getOpenid().equals(cache.getUser().getOpenid())) {
							vcomLastNetStatus = event.getViewNetStatus();
							VCOMNetEvent vcomNetEvent = new VCOMNetEvent(event.getViewNetStatus());
							EventBus.getDefault().post(vcomNetEvent);
							LogUtil.d("NetFail", "设备网络：" + vcomNetEvent.getNetStatus() + "发射");
						}
						return;
					default:
						return;
				}
				
				// Only the background sms path reaches this point, and sb already holds the
				// bracketed name plus the appended text. The notification id is the current time
				// cast to int, which keeps the low 32 bits, so each sms usually gets its own
				// notification rather than replacing an earlier one.
				if (TextUtils.isEmpty(sb)) {
					return;
				} else {
					NotificationUtil.simpleNotify(MyApplication.getContext(), (int) System.currentTimeMillis(), sb.toString());
				}
				break;
		}
	}
	
	/**
	 * Delivers an incoming chat message. Messages the current user sent are dropped first. The
	 * message is posted on EventBus when it belongs to the current device's group. The method
	 * returns early when ChatActivity already shows that group; otherwise it shows a chat
	 * notification and updates the launcher badge. A null cached device skips the group matching;
	 * a null cached user throws.
	 */
	private void chatGroupMessage(ChatBaseEvent event) {
		ChatMessage message = event.getMessage();
		
		if (message.getSenderID().equals(cache.getUser().getOpenid())) {
			return;
		}
		
		message.setGroupid(event.getGroupid());

		// A nonzero group type from the event overrides the message's own value; zero keeps what
		// the message already carries.
		if (event.getGroupType()!=0){
		    message.setGroupType(event.getGroupType());
        } else {
		    message.setGroupType(message.getGroupType());
		}

		Log.e("报错",""+cache.getDevice());
		Log.e("报错",""+(cache.getDevice() == null ? null : cache.getDevice().getGroupid()));

		TxLogUtil.getInstance().writeLog("1.75接到微聊消息: type:" + message.getType()
				+ " ,amr:" + message.getContent()
				+ " duration:" + message.getDuration()
				+ "\n" + "all:" + message.toString(), TxLogUtil.LOGTYPE.LOG_MQTT);
		
		if (null != cache.getDevice() && null != cache.getDevice().getGroupid()) {
			// A group matches if its id equals the current device's group id. It also matches if
			// the event carries an imei and the group id contains the current device's imei. For
			// example, with current imei 123456, a group id G123456 matches by containment even
			// when the stored group id differs.
			if (cache.getDevice().getGroupid().equals(event.getGroupid())
					||(!TextUtils.isEmpty(event.getImei())
					&&event.getGroupid()!=null
					&&event.getGroupid().contains(cache.getDevice().getImei()))) {
				
				TxLogUtil.getInstance().writeLog("组别id相同直接发送", TxLogUtil.LOGTYPE.LOG_MQTT);
				
				EventBus.getDefault().post(message);

			}


			LogUtil.i("chatGroupMessage", "推送次数1");
			TxLogUtil.getInstance().writeLog("检测是否聊天界面", TxLogUtil.LOGTYPE.LOG_MQTT);

			// The early return needs an exact group-id match; a containment-only match still goes
			// on to notify.
			if (AppManager.isCurrentActivity("ChatActivity") && cache.getDevice().getGroupid().equals(event.getGroupid())) {

				TxLogUtil.getInstance().writeLog("聊天界面无需发送", TxLogUtil.LOGTYPE.LOG_MQTT);
				return;
			}
		}
			
		// Messages whose group matches none of the user's devices are still posted for
		// subscribers.
		if (!checkDevice(event.getGroupid())) {
			TxLogUtil.getInstance().writeLog("暂未找到设备,发送保存", TxLogUtil.LOGTYPE.LOG_MQTT);
			EventBus.getDefault().post(message);
		}
		
		TxLogUtil.getInstance().writeLog("适配消息类型", TxLogUtil.LOGTYPE.LOG_MQTT);
		String contentText = "";
		// Type 1 shows the message text, types 2 and 3 show fixed picture and audio labels, and
		// every other type, including 100 and 101, shows "DEFAULT".
		switch (message.getType()) {
			case 1:
				contentText = message.getContent();
				break;
			case 2:
				contentText = MyApplication.getContext().getString(R.string.notify_pic);
				break;
			case 3:
				contentText = MyApplication.getContext().getString(R.string.notify_audio);
				break;
			default:
				contentText = "DEFAULT";
				break;
		}
		int badge = event.getBadge();
		String groupid = event.getGroupid();

		TxLogUtil.getInstance().writeLog("准备发送云相册消息", TxLogUtil.LOGTYPE.LOG_MQTT);
		// Types 100 and 101 take this extra path, which reads the cached current device and user.
		// It is skipped when no current device is set.
		if ((message.getType()==101||message.getType()==100) && cache.getDevice() != null){
			SpHelper.init(MyApplication.getContext()).putInt("yunxiangce",100);
			DeviceBean deviceBean1 = new DeviceBean(cache.getDevice().getImei(),
					cache.getUser().getAccesstoken(),
					cache.getUser().getOpenid(), message.getType(), message.getContent ());

			ChatMessageDao messageDao = GreenDaoManager.getInstance().getSession().getChatMessageDao();

			List<ChatMessage> chatMessages = messageDao.queryBuilder().where(ChatMessageDao.Properties.Groupid.eq(groupid),
					ChatMessageDao.Properties.Type.eq(101),ChatMessageDao.Properties.Hcy_auth.eq(0)).orderAsc(ChatMessageDao.Properties.ChatId).list();
			if (chatMessages!=null){
				Log.i("ceshi","云相册推送: "+chatMessages.size());
			}
			Log.i("ceshi","云相册推送 message.getType(): "+message.getType());
			// A type-100 message sets Hcy_auth to 1 on every stored type-101 message of the
			// message's own group that still has Hcy_auth 0.
			if (message.getType()==100&&chatMessages!=null&&chatMessages.size()>0){
				for (ChatMessage chatMessage : chatMessages){
					chatMessage.setHcy_auth(1);
					messageDao.save(chatMessage);
				}

			}


			TxLogUtil.getInstance().writeLog("发送云相册消息", TxLogUtil.LOGTYPE.LOG_MQTT);
			EventBus.getDefault().post(deviceBean1);

		}

		Intent i = new Intent();
		i.addCategory(Intent.CATEGORY_DEFAULT);
		i.putExtra("groupId", groupid);
		i.putExtra("imei", event.getImei());
		boolean isGroupConver = false;
		int groupType = 0;

		if (event.getGroupType()!=0){
            groupType = event.getGroupType();
        } else {
            groupType = message.getGroupType();
        }

		// The group type passed to ChatPushTarget.isGroupChat uses the same fallback as above: the
		// event's value if nonzero, else the message's.
		isGroupConver = ChatPushTarget.isGroupChat(groupid,event.getImei(),groupType);

		i.putExtra("is_group_conver", isGroupConver);
		i.putExtra("chat_group_type",groupType);

		// The package name comes from AppManager.getLastActivity(), so a last activity must exist.
		// The fixed id 1001 makes each chat notification replace the previous one.
		i.setComponent(new ComponentName(AppManager.getLastActivity().getApplicationContext().getPackageName(),
				"com.lk.chatlibrary.activities.chat.ChatActivity"));
		
		NotificationUtil.simpleNotify(AppManager.getLastActivity().getApplicationContext(), 1001, contentText, i);

		// When the device manufacturer matches the first vendor checked, the raw badge count is
		// also broadcast to the launcher, with the package name and the launch activity class.
		if (Build.MANUFACTURER.equalsIgnoreCase("Vivo")){
			LogUtil.d("MANUFACTURER",Build.MANUFACTURER);
			Intent badgeAction = new Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM");
			badgeAction.putExtra("packageName", MyApplication.getContext().getPackageName());
			badgeAction.putExtra("className", MyApplication.getContext().getPackageManager()
					.getLaunchIntentForPackage(MyApplication.getContext().getPackageName())
					.getComponent().getClassName());
			badgeAction.putExtra("notificationNum", badge);
			MyApplication.getContext().sendBroadcast(badgeAction);
		}



		// The badge is set only outside ChatActivity and only for a nonzero count. Counts of 99 or
		// more are passed unchanged, like smaller ones. The second vendor checked gets the variant
		// that also receives the content text and group id.
		if (!AppManager.isCurrentActivity("ChatActivity") && !cache.getUser().getOpenid().equals(message.getSenderID())) {
			if (badge != 0) {
				if (badge >= 99) {
					if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")){
						BadgeCountUtils.setBadgeCount(MyApplication.getContext(), badge, contentText, groupid);
					}else {
						BadgeCountUtils.setBadgeCount(MyApplication.getContext(), badge);
					}

				}else {

					if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")){
						BadgeCountUtils.setBadgeCount(MyApplication.getContext(), badge, contentText, groupid);
					}else {
						BadgeCountUtils.setBadgeCount(MyApplication.getContext(), badge);
					}

				}
			}
		}
	}

	/**
	 * Saves the member who joined as a contact of the group, with type 1. Because insertOrReplace
	 * is used, a repeated join with the same primary key overwrites the row instead of failing.
	 */
	private void chatGroupEnter(MqttEvent event) {
		ChatGroupContactInfo chatGroupContactInfo = new ChatGroupContactInfo();
		chatGroupContactInfo.setGroupid(event.getGroupid());
		chatGroupContactInfo.setName(event.getName());
		chatGroupContactInfo.setAvator(event.getAvator());
		chatGroupContactInfo.setOpenid(event.getMemberid());
		chatGroupContactInfo.setPhone(event.getPhone());
		chatGroupContactInfo.setType(1);
		chatGroupContactInfoDao.insertOrReplace(chatGroupContactInfo);
	}

	/**
	 * Shows a notification whose tap starts the activity named by clazz inside this app's package,
	 * with intentId stored under the pending_intent extra. tickClo is only the ticker; the title
	 * is always the app name. Every caller passes notifyId 0, so each new notification replaces
	 * the last. Request code 0 with FLAG_UPDATE_CURRENT also lets the newest extras overwrite an
	 * outstanding PendingIntent for the same component.
	 */
	private void initNotification(int intentId, int notifyId, String tickClo, String contentText, String clazz){
		Intent intent = new Intent();
		intent.putExtra("pending_intent", intentId);
		intent.setComponent(new ComponentName(MyApplication.getInstance().getApplicationContext()
				.getApplicationContext().getPackageName(), clazz));
		Context context= MyApplication.getContext();
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		PendingIntent mPendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		String channelId="tongxin";
		NotificationCompat.Builder notification = new NotificationCompat.Builder(context,channelId);
		notification.setTicker(tickClo)
				.setContentText(contentText)
				.setContentTitle(context.getString(R.string.app_name))
				.setSmallIcon(R.mipmap.appicon)
				.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.appicon))
				.setContentIntent(mPendingIntent)
				.setWhen(System.currentTimeMillis())
				.setAutoCancel(true)
				.setDefaults( Notification.DEFAULT_ALL)
				.build();
		// Notification channels exist only from API 26. On those versions, the channel is
		// registered on every call with high importance and a 500 ms vibration pattern before
		// notifying.
		if(Build.VERSION.SDK_INT>=26){
			NotificationChannel notificationChannel=new NotificationChannel(channelId, MyApplication.getContext().getResources().getString(R.string.app_name)+"APP推送通知",NotificationManager.IMPORTANCE_HIGH);
			notificationChannel.enableVibration(true);
			notificationChannel.setVibrationPattern(new long[]{500,500,500});
			manager.createNotificationChannel(notificationChannel);
			manager.notify(notifyId, notification.build());
		}
		else {
			manager.notify(notifyId, notification.build());
		}
	}

	/**
	 * Holds the last peer network status from a videoNetStatus push. It is static, so all
	 * instances share it. It starts at 0, and resetVcomPeerNetStatus sets it back to 0.
	 */
	private static int vcomLastNetStatus = 0;
	
	public static void resetVcomPeerNetStatus(){
		vcomLastNetStatus = 0;
	}
	
	/**
	 * Returns true if groupId belongs to any device in the cached user's device list, either by
	 * exact group id or by containing that device's non-empty imei. An empty or null groupId, or
	 * an empty or null list, gives false.
	 */
	public boolean checkDevice (String groupId) {
		if (TextUtils.isEmpty(groupId)) {
			return false;
		}
		List<DeviceInfo> deviceList = cache.getUser().getDevices();
		if (null != deviceList && deviceList.size()>0) {
			for (DeviceInfo device : deviceList) {
				if (groupId.equals(device.getGroupid())||(!TextUtils.isEmpty(device.getImei())&&groupId.contains(device.getImei()))) {
					return true;
				}
			}
		}
		return false;
	}
}
