/*
 * Shows a map form for one Rails record: name, address and radius fields over a map with a
 * draggable marker and a circle of the entered radius. Picking a point by long press or by
 * dragging the marker moves the marker and circle, stores the coordinates in the presenter and
 * starts a reverse geocode. The result of that lookup fills the address field. setPresenter must
 * be called before the view is created, because initView reads from the presenter. In edit mode
 * the stored Rails is drawn; otherwise the presenter's start is called. Editing the radius redraws
 * the circle around the stored point.
 */
package com.dorrelix.location.function.rails;

import android.Manifest;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Circle;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.SupportMapFragment;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.dorrelix.location.R;
import com.dorrelix.location.utils.DialogUtils;
import com.lk.baselibrary.base.BaseFragment;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.Preconditions;

import io.reactivex.functions.Consumer;

/**
 * 学生上学守护
 */
public class RailsFragment extends BaseFragment 
		implements OnGetGeoCoderResultListener,
        BaiduMap.OnMapLongClickListener,
        BaiduMap.OnMarkerDragListener,
        RailsContract.View,TextWatcher{

	@BindView(R.id.tv_rails_radius) EditText mTvRailsRadius;
	@BindView(R.id.ll_rails_range) LinearLayout mLlRailsRange;
	@BindView(R.id.et_rails_name) EditText mEtName;
	@BindView(R.id.et_rails_address) EditText mEtAddress;

	/**
	 * The circle and marker are created once and then moved, so the map shows at most one circle
	 * and one marker from this fragment.
	 */
	private BaiduMap mAMap;
	private Circle mCircle;

	private GeoCoder mGeocodeSearch;

	private Marker mMarker ;
	/**
	 * The icon bitmap is decoded on the first drawMarker call and recycled in onDestroyView.
	 */
	private Bitmap mPositionBitmap;
	private RailsContract.Presenter mPresenter;

	//=====================================初始化=========================================

	public static RailsFragment newInstance() {
		Bundle args = new Bundle();
		
		RailsFragment fragment = new RailsFragment();
		fragment.setArguments(args);
		return fragment;
	}

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	    View view = 
	            inflater.inflate(R.layout.module_location_frag_rails,container,false);
	    return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
	    //初始化地图
	    initMap();
        initGeocodeSearch();
		//初始化其它控件
		initView();

    }

    /**
     * The map is looked up only while mAMap is null, but both listeners are set again on every
     * call.
     */
    private void initMap() {
        if (mAMap == null) {
            SupportMapFragment supportMapFragment
                    = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map_fragment_rails);
            mAMap = supportMapFragment.getBaiduMap();
        }
        mAMap.setOnMapLongClickListener(this);
        mAMap.setOnMarkerDragListener(this);

    }

    private void initGeocodeSearch() {
	    //逆编码地址
        mGeocodeSearch = GeoCoder.newInstance();
        mGeocodeSearch.setOnGetGeoCodeResultListener(this);
    }

    private void initView(){
        // The radius is filled in before the watcher is added, so setting it here does not trigger
        // afterTextChanged.
        mTvRailsRadius.setText(mPresenter.getRailsRadius());
        mTvRailsRadius.addTextChangedListener(this);
        if (mPresenter.isModifyRails()){//若是编辑，则显示上学守护数据
            // append adds to any text already in the fields rather than replacing it.
            mEtName.append(mPresenter.getRailsName());
            mEtAddress.append(mPresenter.getRailsAddress());
            LatLng latLng = mPresenter.getLatLng();
            // The marker and circle go to the stored point, and drawCircle reads the radius that
            // was just put into the field.
            setMapCamera(latLng,14f);
            drawMarker(latLng);
            drawCircle(latLng);
        }else {//定位当前位置
            mPresenter.start();
        }
    }



//===========================初始化结束====================================================

//=========================公共方法========================================================


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The GeoCoder is destroyed along with the view; a new one is made in initGeocodeSearch
        // when the view is created again.
        if (mPositionBitmap != null) mPositionBitmap.recycle();
        if (mGeocodeSearch != null) mGeocodeSearch.destroy();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The location client lives until the fragment itself is destroyed, which is longer than
        // the view.
        mPresenter.destroyLocationClient();
    }

    @Override
    public void setPresenter(RailsContract.Presenter presenter) {
	    mPresenter = Preconditions.checkNotNull(presenter);
    }
//========================公共方法结束==========================================================


//==========================回调方法==================================================

    @Override
    public void afterTextChanged(Editable editable) {
        // Example: with a stored lat of 0 and any lon the method returns early, so no circle is
        // drawn until both coordinates are non-zero. Otherwise the circle is redrawn at the stored
        // point using the new radius text.
        float lat = mPresenter.getLat();
        float lon = mPresenter.getLon();
        if (lat == 0 || lon == 0){
            return;
        }
        LatLng latLng = new LatLng(lat,lon);
	    drawCircle(latLng);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }
    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // A failed or empty lookup leaves the address field unchanged.
        if (result == null || result.getLocation() == null || result.error != SearchResult.ERRORNO.NO_ERROR){
            return;
        }
        mEtAddress.setText(result.getAddress());
    }

    @Override
    public void onMapLongClick(LatLng latLng) {
        // The lookup answers through onGetReverseGeoCodeResult, which fills the address field.
        mGeocodeSearch.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
        drawMarker(latLng);
        drawCircle(latLng);
        // The coordinates are narrowed from double to float before they reach the presenter.
        mPresenter.setLat((float) latLng.latitude);
        mPresenter.setLon((float) latLng.longitude);
    }

    /**
     * 绘制Marker
     */
    private void drawMarker(LatLng latLng) {
		// The first call creates the draggable marker; later calls only move it.
		if (mMarker == null){
		    mPositionBitmap = BitmapFactory.decodeResource(getResources(),R.mipmap.module_location_rails_point);
		    BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(mPositionBitmap);
		    MarkerOptions markerOptions = new MarkerOptions().icon(descriptor).position(latLng).draggable(true);
		    mMarker = (Marker) mAMap.addOverlay(markerOptions);
		}else {
		    mMarker.setPosition(latLng);
        }
       
    }

    /**
     * 绘制圆圈
     */
    private void drawCircle(LatLng latLng ) {
    	String radiusStr = mTvRailsRadius.getText().toString();
        // An empty radius draws a 0 m circle. Text that is not an integer, such as "12.5", leaves
        // the circle as it was.
        if("".equals(radiusStr)){
            radiusStr = "0";
        }
        int radius;
        try {
            radius = Integer.parseInt(radiusStr);
        } catch (NumberFormatException e) {
            return;
        }
	    // Example: radius text "300" creates a circle of radius 300 at latLng on the first call,
	    // and later calls move and resize that same circle.
	    if (mCircle == null){
		    mCircle = (Circle) mAMap.addOverlay(
				    new CircleOptions().center(latLng)
		                    .radius(radius)
		                    .fillColor(0x443F51B5));
	    }else {
		    mCircle.setCenter(latLng);
		    mCircle.setRadius(radius);
	    }
    }

    /**
     *   获取上学守护名称
     */
    @Override
    public String getName() {
        // The text is trimmed, so input made only of whitespace comes back as an empty string;
        // getAddress and getRadius trim the same way.
        return mEtName.getText().toString().trim();
    }

    /**
     * 获取上学守护地址
     */
    @Override
    public String getAddress() {
        return mEtAddress.getText().toString().trim();
    }

    @Override
    public String getRadius() {
        return mTvRailsRadius.getText().toString().trim();
    }

    @Override
    public void setMapCamera(LatLng latLng,float level) {
        // Moves the camera and sets the zoom in one update; initView passes a zoom of 14.
        mAMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(latLng,level));
    }

    @Override
    public void finishActivity() {
        // Closes the hosting activity, not just this fragment.
        getActivity().finish();
    }

    @Override
    public void checkLocationPermission() {

        RxPermissions rxPermissions = new RxPermissions(getActivity());
        // Only coarse location is requested. When it is granted the presenter starts locating;
        // otherwise a dialog explains how to turn the permission on.
        rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(
                new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean){
                            mPresenter.startMobileLocation();
                        }else{
                            DialogUtils.permissionDialog(getContext(),
                                    "提示",
                                    "如果要使用定位功能，请点击“确定”-“权限”打开所需权限。")
                                    .show()
                                    .setOnKeyListener(new DialogInterface.OnKeyListener() {
                                @Override
                                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                    // Returning true for the back key consumes it, so back does
                                    // not dismiss the dialog, while other keys are handled as
                                    // usual.
                                    if (keyCode == KeyEvent.KEYCODE_BACK)
                                        return true;
                                    else
                                        return false;
                                }
                            });
                        }
                    }
                }
        );
    }


    @Override
    public void onMarkerDragStart(Marker marker) {

    }

    @Override
    public void onMarkerDrag(Marker marker) {

    }

    @Override
    public void onMarkerDragEnd(Marker marker) {
        // The drag has already moved the marker, so only the circle is redrawn. The address and
        // the stored coordinates then update just as after a long press.
        LatLng position = marker.getPosition();
        mGeocodeSearch.reverseGeoCode(new ReverseGeoCodeOption().location(position));
        drawCircle(position);
        mPresenter.setLat((float) position.latitude);
        mPresenter.setLon((float) position.longitude);

    }
    //===========================回调方法结束============================================== 
}
