/*
 * Lets the user pick or type an address name and returns it to the calling screen. The name passed
 * in as the "query_name" extra fills the edit box, and tapping one of the default buttons copies
 * that button's text into the box. The title bar's right button saves. Saving returns the box text
 * under "choose_ad_tag" with RESULT_OK, while the left button closes the screen without setting a
 * result.
 */
package com.dorrelix.location.function.school_guardian.edit_address_tag;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrelix.location.R;
import com.dorrelix.location.utils.UiUtils;
import com.lk.baselibrary.base.BaseActivity;
import com.lk.baselibrary.customview.ClearEditText;
import com.lk.baselibrary.customview.FlowLayout;
import com.lk.baselibrary.customview.TitlebarView;
import com.lk.baselibrary.utils.ToastUtil;

import java.util.List;

/**
 * 此类用途: 选择设置围栏电子围墙标签
 **/

public class ChooseAdTagActivity extends BaseActivity implements TitlebarView.BtnClickListener,
	FlowLayout.OnClickListener {
	
	@BindView(R.id.fl_add_type)
	FlowLayout flAddType;
	@BindView(R.id.clear_set_tag)
	ClearEditText clearSetTag;
	
	private String adTagStr = "";
	/**
	 * Labels for the flow buttons; the first entry is also the text used when no name is passed
	 * in.
	 */
	private String[] defaultAddress = {"学校", "家", "姥姥家", "补习班", "老师家", "奶奶家"};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_ad_tag);
		initTitleBar();
		// Binding must follow setContentView so the views exist, and must come before the
		// flAddType calls below, which use the bound fields.
		ButterKnife.bind(this);
		flAddType.setPadding(40, 40, 40, 40);
		flAddType.setmTextSize(17);
		flAddType.generateButtons(defaultAddress, UiUtils.px2dp(20.0F), UiUtils.px2dp(20.0F), UiUtils.px2dp(20.0F),
			UiUtils.px2dp(20.0F));
		flAddType.setmListener(this);
		adTagStr = getIntent().getStringExtra("query_name");
		// A missing extra and an empty one both fall back to the first default label.
		if (adTagStr == null || adTagStr.equals("")) {
			clearSetTag.setText(defaultAddress[0]);
		} else {
			clearSetTag.setText(adTagStr);
		}
		clearSetTag.setSelection(clearSetTag.getText().length());
	}
	
	@Override
	public void onClick(TextView textView, int position) {
		// Only the tapped button's text is used; position is ignored, and the text replaces
		// whatever was typed.
		adTagStr = textView.getText().toString();
		clearSetTag.setText(adTagStr);
		clearSetTag.setSelection(adTagStr.length());
	}
	
	@Override
	public void onClick(List<View> list, List<Integer> list1, List<String> list2) {
		
	}
	
	private void initTitleBar() {
		titlebarView.setTitle("地址名称");
		titlebarView.setRightBtnText(true, "保存");
		titlebarView.setTitleBarClickListener(this);
	}
	
	@Override
	public void leftClick() {
		finish();
	}
	
	@Override
	public void rightClick() {
		save();
	}
	
	private void save() {
		// Reads the box rather than adTagStr, so text typed after a button tap wins. Only an
		// exactly empty string is refused; a name of spaces is returned as is.
		adTagStr = clearSetTag.getText().toString();
		if (adTagStr.equals("")) {
			ToastUtil.toastShort("请设置地址名称");
		} else {
			Intent intent = new Intent();
			intent.putExtra("choose_ad_tag", adTagStr);
			setResult(RESULT_OK, intent);
			finish();
		}
	}
}
