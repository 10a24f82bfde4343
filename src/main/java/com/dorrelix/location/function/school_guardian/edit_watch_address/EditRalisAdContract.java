/*
 * Declares the view and presenter roles of the watch-address map page. The presenter also calls
 * showToast and setPresenter on EaDView, which come from BaseView, and implements start from
 * BasePresenter.
 */
package com.dorrelix.location.function.school_guardian.edit_watch_address;

import com.baidu.mapapi.model.LatLng;
import com.dorrelix.location.base.BasePresenter;
import com.dorrelix.location.base.BaseView;
import com.lk.baselibrary.dao.HistoryRemark;

import java.util.List;

/**
 * 此类用途: 设置手表增加电子围栏页 Contract
 **/

public interface EditRalisAdContract {
	interface EaDView extends BaseView {
		/**
		 * 设置地图显示区域
		 *
		 * @param location 目标地点
		 * @param scale    地图比例
		 */
		void setMapCamera(LatLng location, float scale);
		
		void checkLocationPermission();
	}
	
	interface EaDPresenter extends BasePresenter {
		/**
		 * 开始定位
		 */
		void startMobileLocation();
		
		void destroyLocationClient();
		
		/**
		 * 查询历史备注内容
		 */
		List<HistoryRemark> queryHistoryRemark(String input);
	}
}
