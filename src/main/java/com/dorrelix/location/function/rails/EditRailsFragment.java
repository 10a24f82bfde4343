/*
 * Form for editing one rail entry: name tag, address with coordinates and radius, start and end
 * time, and weekdays. The Rails being edited is held in myRails, taken from the arguments or
 * filled with defaults in initView. It is updated as picker activities return results and time
 * dialogs confirm. save() validates it and passes it to the presenter borrowed from the host
 * EditRalisActivity. Lifecycle order matters: onAttach stores the activity, onCreate reads the
 * arguments, and onViewCreated fetches the presenter and runs initView, which must happen before
 * any click handler touches myRails.
 */
package com.dorrelix.location.function.rails;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.mapapi.model.LatLng;
import com.dorrelix.location.R;
import com.dorrelix.location.R2;
import com.dorrelix.location.bean.ChooseAddress;
import com.dorrelix.location.bean.Rails;
import com.dorrelix.location.function.school_guardian.edit_address_tag.ChooseAdTagActivity;
import com.dorrelix.location.function.school_guardian.edit_watch_address.EditRalisAddressActivity;
import com.dorrelix.location.utils.Date2Utils;
import com.dorrelix.location.utils.DateUtils;
import com.dorrelix.location.utils.EditNoDisturbUtils;
import com.lk.baselibrary.base.BaseFragment;
import com.lk.baselibrary.customview.KeyValueView;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.ToastUtil;

import java.lang.reflect.Field;

public class EditRailsFragment extends BaseFragment implements RailsContract.View, KeyValueView.OnValueClickListener {

	/**
	 * Extra keys shared with the picker activities started from this form.
	 */
	public static final String QUERY_RADILS = "query_radils";
	public static final String QUERY_NAME = "query_name";
	public static final String QUERY_DEVIEID = "query_deviceid";

	@BindView(R2.id.kv_address_tag)
	KeyValueView kvAddressTag;
	@BindView(R2.id.btn_start_time)
	TextView btnStartTime;
	@BindView(R2.id.btn_end_time)
	TextView btnEndTime;
	@BindView(R2.id.kv_address_detical)
	KeyValueView kvAddressDetical;
	@BindView(R2.id.chooseAdTag_tv)
	TextView chooseAdTagTv;
	@BindView(R2.id.chooseAddress_tv)
	TextView chooseAddress;
	@BindView(R2.id.day1_tv)
	TextView day1;
	@BindView(R2.id.day2_tv)
	TextView day2;
	@BindView(R2.id.day3_tv)
	TextView day3;
	@BindView(R2.id.day4_tv)
	TextView day4;
	@BindView(R2.id.day5_tv)
	TextView day5;
	@BindView(R2.id.day6_tv)
	TextView day6;
	@BindView(R2.id.day7_tv)
	TextView day7;
	@BindView(R2.id.cl_chooseAddress)
	LinearLayout clChooseAddress;
	@BindView(R2.id.cl_chooseAddressTag)
	LinearLayout clChooseAddressTag;

	/**
	 * Entry being edited; after initView it is never null, and zero lat, lon or radius mean no
	 * address chosen yet.
	 */
	private Rails myRails;
	private EditNoDisturbUtils utils;
	private RailsPresenter mRailsPresenter;
	/**
	 * Last address returned by the address picker, sent back to it as history on the next visit.
	 */
	private ChooseAddress chooseAd;
	/**
	 * Request codes that onActivityResult uses to tell the two picker results apart.
	 */
	public static final int GET_ADDRESS = 118;
	public static final int GET_AD_TYPE = 119;
	private Activity activity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Expects the bundle set by newInstance; myRails may still be null, which initView treats
		// as a new entry.
		myRails = getArguments().getParcelable("rails");
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	public static EditRailsFragment newInstance(Rails myRails) {
		Bundle args = new Bundle();
		args.putParcelable("rails", myRails);
		EditRailsFragment fragment = new EditRailsFragment();
		fragment.setArguments(args);
		return fragment;
	}


	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// The host must be EditRalisActivity, or this cast fails; the presenter is owned by the
		// activity, not the fragment.
		mRailsPresenter = ((EditRalisActivity) activity).getmRailsPresenter();
		initView(view);
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_edit_ralis, container, false);
	}

	private void initView(View view) {
		utils = new EditNoDisturbUtils(activity);
		utils.setTextView(day1, day2, day3, day4, day5, day6, day7);
		// Starts from a default weekday selection; an existing entry re-initializes it below with
		// its stored week.
		utils.init("周一至周五");

		kvAddressTag.setDrawableVisibility(View.VISIBLE);
		kvAddressTag.setDrawablePadding(20);
		kvAddressDetical.setDrawableVisibility(View.VISIBLE);
		kvAddressDetical.setDrawablePadding(20);
		kvAddressTag.setOnValueClickListener(this);
		kvAddressDetical.setOnValueClickListener(this);
		kvAddressTag.setClickable(true);
		kvAddressDetical.setClickable(true);
		kvAddressDetical.getTvView().setMaxLines(1);
		kvAddressDetical.getTvView().setLines(1);
		kvAddressDetical.getTvView().setEllipsize(TextUtils.TruncateAt.END);

		if (myRails != null) {
			kvAddressTag.setValue(myRails.getName());
			kvAddressDetical.setValue(myRails.getAddress());
			btnStartTime.setText(myRails.getStarttime());
			btnEndTime.setText(myRails.getEndedtime());
			utils.init(Date2Utils.getFormatWeekWithLF(myRails.getWeek()));
		} else {
			// A new entry gets 08:00 to 17:00, and its start, end and week are read back from the
			// views just set, keeping the form and myRails in step.
			btnStartTime.setText("08:00");
			btnEndTime.setText("17:00");
			myRails = new Rails();
			// Zero coordinates and radius act as the unset marker that save() checks.
			myRails.setLon(0f);
			myRails.setLat(0f);
			myRails.setRadius(0);
			myRails.setStarttime(getStartTime());
			myRails.setEndedtime(getEndedTime());
			myRails.setWeek(getWeek());
		}
	}

	@OnClick({R2.id.cl_chooseAddressTag})
	public void clickChooseTag(View v) {
		Intent intent = new Intent(activity, ChooseAdTagActivity.class);
		// Passes an empty string rather than null when no name is set yet.
		intent.putExtra(QUERY_NAME, myRails.getName() == null ? "" : myRails.getName());
		startActivityForResult(intent, GET_AD_TYPE);
	}

	@OnClick(R2.id.chooseAddress_tv)
	public void clickAddress(View v) {
		Intent intent = new Intent(activity, EditRalisAddressActivity.class);
		// The current entry is sent only once it has an address; otherwise the extra is null.
		intent.putExtra(QUERY_RADILS, myRails.getAddress() != null ? myRails : null);
		intent.putExtra("query_history", chooseAd != null ? chooseAd : null);
		startActivityForResult(intent, GET_ADDRESS);
	}

	@OnClick({R2.id.btn_start_time, R2.id.btn_end_time})
	public void onOptionClick(View view) {
		int id = view.getId();
		if (id == R.id.btn_start_time) {
			showTimePickerDialog("start");
		}
		if (id == R.id.btn_end_time) {
			showTimePickerDialog("end");
		}
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only OK results are applied; a cancelled picker leaves myRails unchanged.
		if (resultCode == Activity.RESULT_OK) {

			if (requestCode == GET_ADDRESS && data != null) {
				chooseAd = (ChooseAddress) data.getParcelableExtra("choose_address");
				if (chooseAd != null) {
					kvAddressDetical.setValue(chooseAd.getAddress());
					myRails.setAddress(chooseAd.getAddress());
					// Narrowing casts: a radius of 150.7 becomes 150, and double coordinates are
					// stored as float with less precision.
					myRails.setRadius((int) chooseAd.getRadius());
					myRails.setLat((float) chooseAd.getLat());
					myRails.setLon((float) chooseAd.getLog());
					LogUtil.d("ChooseAddress", chooseAd.toString());
				}

			}
			if (requestCode == GET_AD_TYPE && data != null) {
				// A null tag is stored as given, so save() will then ask for a name.
				String what = data.getStringExtra("choose_ad_tag");
				kvAddressTag.setValue(what);
				myRails.setName(what);
			}
		}
	}

	private void showTimePickerDialog(final String type) {
		final TimePicker timePicker = (TimePicker) View.inflate(activity, R.layout.layout_date_picker, null);
		timePicker.setIs24HourView(true);
		setTimePickerDivider(timePicker);
		int title = 0;
		String time[] = new String[2];
		switch (type) {
			case "start":
				title = R.string.module_location_start_rails;
				// The picker starts at the button's current text, falling back to 08:00 if it is
				// empty; "09:30" splits into 9 and 30.
				time = (getStartTime() == null) || (getStartTime().equals("")) ? "08:00".split(":") : getStartTime().split(":");
				break;
			case "end":
				title = R.string.module_location_end_rails;
				time = (getEndedTime() == null) || (getEndedTime().equals("")) ? "17:00".split(":") : getEndedTime().split(":");
				break;
		}
		final String hour = time[0];
		final String minute = time[1];
		timePicker.setCurrentHour(Integer.valueOf(hour));
		timePicker.setCurrentMinute(Integer.valueOf(minute));
		// autoDismiss is off so a rejected time keeps the dialog open; it is dismissed only after
		// a valid choice or on cancel.
		new MaterialDialog.Builder(activity)
				.autoDismiss(false)
				.title(title)
				.customView(timePicker, false)
				.onPositive(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(MaterialDialog materialDialog, DialogAction which) {
						String hour = DateUtils.time2Str(timePicker.getCurrentHour());
						String minute = DateUtils.time2Str(timePicker.getCurrentMinute());

						switch (type) {
							case "start":
								// Hour and minute strings are joined into one number, e.g. 09 and
								// 30 give 930, and compared with the end button text without its
								// colon, 17:00 giving 1700; equal times are allowed.
								if (Integer.valueOf(hour + minute) > Integer.valueOf(getEndedTime().replace(":", ""))) {
									ToastUtil.toastShort("开始时间不能大于结束时间");
									return;
								}
								btnStartTime.setText(hour + ":" + minute);
								myRails.setStarttime(hour + ":" + minute);
								break;
							case "end":
								// Same joined-number comparison in the other direction, against
								// the start button text.
								if (Integer.valueOf(getStartTime().replace(":", "")) > Integer.valueOf(hour + minute)) {
									ToastUtil.toastShort("结束时间不能小于开始时间");
									return;
								}
								btnEndTime.setText(hour + ":" + minute);
								myRails.setEndedtime(hour + ":" + minute);
								break;
						}
						materialDialog.dismiss();
					}
				}).onNegative(new MaterialDialog.SingleButtonCallback() {
			@Override
			public void onClick(MaterialDialog materialDialog, DialogAction which) {
				materialDialog.dismiss();
			}
		}).positiveText(R.string.sure).positiveColorRes(R.color.ThemeOrange).negativeText(R.string.cancel).negativeColorRes(R.color.ThemeOrange)
				.show();
	}

	/**
	 * 设置时间选择器小时、分钟分割线颜色
	 */
	private void setTimePickerDivider(TimePicker timePicker) {
		// The hour and minute wheels are found by their framework id names in the android package.
		Resources resources = Resources.getSystem();
		int hourNumberPickerId = resources.getIdentifier("hour", "id", "android");
		int minuteNumberPickerId = resources.getIdentifier("minute", "id", "android");
		NumberPicker hourNumberPicker = (NumberPicker) timePicker.findViewById(hourNumberPickerId);
		NumberPicker minuteNumberPicker = (NumberPicker) timePicker.findViewById(minuteNumberPickerId);
		//设置小时
		setNumberPickerDivider(hourNumberPicker);
		//设置分钟
		setNumberPickerDivider(minuteNumberPicker);
	}

	/**
	 * 设置 NumberPicker 分割线颜色
	 */
	private void setNumberPickerDivider(NumberPicker numberPicker) {
		int count = numberPicker.getChildCount();
		for (int i = 0; i < count; i++) {
			try {
				// Replaces a private NumberPicker field by reflection; if it is absent or blocked,
				// the error is only logged and the default divider stays.
				Field pf = numberPicker.getClass().getDeclaredField("mSelectionDivider");
				pf.setAccessible(true);
				pf.set(numberPicker, new ColorDrawable(ContextCompat.getColor(activity, R.color.ThemeOrange)));
				numberPicker.invalidate();
			} catch (NoSuchFieldException | IllegalAccessException | IllegalArgumentException e) {
				LogUtil.w("setNumberPickerTxtClr", e.getMessage());
			}
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}


	@Override
	public void setPresenter(RailsContract.Presenter presenter) {

	}

	/**
	 * Both time getters read the button text, so dialog presets and validation use what is
	 * displayed.
	 */
	public String getStartTime() {
		return btnStartTime.getText().toString();
	}

	public String getEndedTime() {
		return btnEndTime.getText().toString();
	}

	/**
	 * Week string comes from the weekday helper bound to the seven day views.
	 */
	public String getWeek() {
		return utils.getPostDate();
	}


	@Override
	public String getName() {
		return kvAddressTag.getValue();
	}

	@Override
	public String getAddress() {
		return kvAddressDetical.getValue();
	}

	@Override
	public String getRadius() {
		// Radius comes from myRails, not from any view.
		return myRails.getRadius().toString();
	}


	@Override
	public void finishActivity() {
		getActivity().finish();
	}


	@Override
	public void setMapCamera(LatLng location, float zoom) {

	}

	@Override
	public void checkLocationPermission() {
	}

	/**
	 * Returns true only when every field is set, after handing myRails to the presenter; otherwise
	 * it shows at most one message and returns false.
	 */
	public boolean save() {
		if (myRails == null)
			return false;
		// Week is refreshed from the day views first, since day toggles do not update myRails
		// directly.
		myRails.setWeek(getWeek());

		if (myRails.getLon() == 0
				|| myRails.getLat() == 0
				|| myRails.getName() == null
				|| myRails.getAddress() == null
				|| myRails.getRadius() == 0
				|| myRails.getStarttime() == null
				|| myRails.getEndedtime() == null
		) {
			// Messages follow a fixed order: a new entry missing both name and address shows the
			// name message first.
			if (myRails.getName() == null) {
				ToastUtil.toastShort("请设置地址名称");
				return false;
			} else if (myRails.getStarttime() == null) {
				ToastUtil.toastShort("请先选择开始时间");
				return false;
			} else if (myRails.getEndedtime() == null) {
				ToastUtil.toastShort("请先选择结束时间");
				return false;
			} else if (myRails.getLon() == 0 || myRails.getLat() == 0 || myRails.getRadius() == 0) {
				ToastUtil.toastShort("请设置地址");
				return false;
			} else if (myRails.getAddress() == null) {
				// No return here; this branch falls through to the shared return false.
				ToastUtil.toastShort("请先选择详细地址");
			}
			return false;

		} else {
			mRailsPresenter.setRails(myRails);
			return true;
		}
	}

	@Override
	public void onValueClick(KeyValueView kvView) {
		int id = kvView.getId();
		if (id == R.id.kv_address_tag) {
			Intent intent = new Intent(activity, ChooseAdTagActivity.class);
			intent.putExtra(QUERY_NAME, myRails.getName() == null ? "" : myRails.getName());
			startActivityForResult(intent, GET_AD_TYPE);
		} else if (id == R.id.kv_address_detical) {
			Intent intent = new Intent(activity, EditRalisAddressActivity.class);
			intent.putExtra(QUERY_RADILS, myRails.getAddress() != null ? myRails : null);
			intent.putExtra("query_history", chooseAd != null ? chooseAd : null);
			startActivityForResult(intent, GET_ADDRESS);
		}
	}
}
