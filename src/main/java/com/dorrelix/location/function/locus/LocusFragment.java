/*
 * Shows a list of Locus points as start, middle and end markers on a Baidu map and hands their
 * screen positions to DrawPathActivity for playback. The presenter must be set before
 * onViewCreated calls start(); it feeds the list to showLocus, which fills latLngs and markers in
 * list order and then fits the camera to every marker after one second. When a camera move settles
 * while isCamerFinish is set, the points become screen pixels, the map is snapshotted into Staits
 * and DrawPathActivity opens. A 0x2 result draws the track polyline, and tapping a marker selects
 * the Locus with the same index.
 */
package com.dorrelix.location.function.locus;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.animation.Animation;
import com.baidu.mapapi.animation.Transformation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.SupportMapFragment;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.dorrelix.location.R;
import com.dorrelix.location.R2;
import com.dorrelix.location.bean.Amount;
import com.dorrelix.location.bean.Locus;
import com.dorrelix.location.customview.MarkerInfoAdapter;
import com.dorrelix.location.function.draw_path.DrawPathActivity;
import com.dorrelix.location.utils.DateUtils;
import com.dorrelix.location.utils.Staits;
import com.lk.baselibrary.base.BaseFragment;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.MapAddressDescUtils;
import com.lk.baselibrary.utils.NetWorkUtil;

import dagger.internal.Preconditions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LocusFragment extends BaseFragment implements OnGetGeoCoderResultListener, BDLocationListener, BaiduMap.OnMapStatusChangeListener, InfoWindow.OnInfoWindowClickListener, BaiduMap.OnMarkerClickListener
        , LocusContract.View {
    /**
     * Request code for DrawPathActivity; onActivityResult draws the polyline only for this code
     * together with result code 0x2.
     */
    public static final int REQUEST_CODE = 0x01;

    @BindView(R2.id.tv_point_loca_msg)
    TextView tvPointLocalMsg;
    @BindView(R2.id.iv_point_local_type)
    ImageView ivPointLocalType;
    @BindView(R2.id.iv_play_icon)
    ImageView ivPlay;
    @BindView(R2.id.tv_play_text)
    TextView tvPlay;
    @BindView(R2.id.rl_play_path)
    RelativeLayout rlPlayPath;
    @BindView(R2.id.card_play_history)
    CardView cardPlayHistory;
    @BindView(R2.id.iv_history_play)
    ImageView ivHistoryPlay;
    @BindView(R2.id.tv_locus_type)
    TextView tvLocus;
    /**
     * Assigned by setPresenter; onViewCreated and the click handlers call it without a null check,
     * so it has to be set before the view is created.
     */
    private LocusContract.Presenter mPresenter;


    /**
     * Marker icons built once in initMarkerResource from the bitmaps below: the position icon for
     * middle points, and start and end icons for the first and last points.
     */
    private BitmapDescriptor mLbsDescriptor;
    private BitmapDescriptor startDescriptor;
    private BitmapDescriptor endDescriptor;

    private Bitmap mLbsBitmap;
    private Bitmap startBitmap;
    private Bitmap endBitmap;

    /**
     * The point shown in the info panel; the reverse-geocode callback formats its address with
     * this point's stamp and type, so a late result is applied to whichever point is current when
     * it arrives.
     */
    private Locus currentLocus;


    /**
     * Replaced by each showLocus call; onMarkerClick reads it by marker index, which relies on
     * markers being added in the same order as this list.
     */
    private List<Locus> mlocusList;


    private BaiduMap mAMap;

    private Polyline mPolyline;

    /**
     * Track coordinates in display order, used both for the playback screen points and for the
     * polyline drawn after playback.
     */
    private List<LatLng> latLngs;
    /**
     * Screen pixel positions of latLngs at the last settled camera; screen positions change with
     * every camera move, so they are rebuilt on each settle while isCamerFinish is set.
     */
    private ArrayList<Point> points;
    /**
     * Map markers in list order, so markers.get(i) is the marker for mlocusList.get(i).
     */
    private List<Marker> markers;
    private Marker mMarker;
    float maxZoomLevel;
    float minZoomLevel;
    float currentZoom;
    private GeoCoder mGeocodeSearch;
    private boolean isFist = false;
    /**
     * While true, the next camera settle takes a snapshot and opens DrawPathActivity; it is
     * cleared once that activity is started so later pans and zooms do nothing extra.
     */
    private boolean isCamerFinish = false;
    private boolean isPlay = false;


    @BindString(R2.string.module_location_loading)
    String mStrLoadingLocation;


    /**
     * Shared bounds builder; the delayed fit in showLocus, zoomPoints and onReceiveLocation all
     * read or rebuild it.
     */
    LatLngBounds.Builder mBoundsBuilder;


    public static LocusFragment newInstance() {
        Bundle args = new Bundle();
        LocusFragment fragment = new LocusFragment();
        fragment.setArguments(args);
        return fragment;

    }


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_location_frag_locus, container, false);
    }


    /**
     * Icons, geocoder and map are prepared before mPresenter.start() because showLocus uses all
     * three.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Starts empty so the field is not null before the presenter delivers the first list.
        mlocusList = new ArrayList<>();

        initMarkerResource();

        initGeocodeSearch();


        initMap();

        mPresenter.start();

    }


    /**
     * Sets isCamerFinish first so the camera settle caused by zoomPoints ends in a snapshot and
     * playback launch, then rebuilds resources, geocoder and map and restarts the presenter, which
     * delivers the list again.
     */
    @OnClick(R2.id.rl_play_path)
    public void onClick(View v) {
        isCamerFinish = true;
        initMarkerResource();

        initGeocodeSearch();


        initMap();

        zoomPoints();


        mPresenter.start();

    }

    /**
     * Opens playback directly with the points from the last settled camera; clearing isCamerFinish
     * afterwards keeps the settle caused by zoomPoints from launching the activity a second time.
     */
    @OnClick(R2.id.card_play_history)
    public void onPlayClick(View v) {
        zoomPoints();

        Amount amount = mPresenter.getAmount();
        Intent mPlayIntent = new Intent(getActivity(), DrawPathActivity.class);
        mPlayIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        Bundle mBundle = new Bundle();
        mBundle.putString("title", DateUtils.getFormatDate(amount.getDate()));
        mBundle.putParcelableArrayList("points", points);
        mPlayIntent.putExtras(mBundle);

        startActivityForResult(mPlayIntent, REQUEST_CODE);
        getActivity().overridePendingTransition(0, 0);
        isCamerFinish = false;
    }


    /**
     * Fits the camera to the bounding box of every marker position; it does nothing until
     * showLocus has added at least one marker.
     */
    public void zoomPoints() {
        if (markers == null || markers.isEmpty()) {
            return;
        }
        mBoundsBuilder = new LatLngBounds.Builder();
        for (int i = 0; i < markers.size(); i++) {
            mBoundsBuilder.include(markers.get(i).getPosition());
        }
        mAMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(mBoundsBuilder.build(), 100, 100));
    }

    /**
     * Disables the play-path button until onMapStatusChangeFinish re-enables it, so playback
     * cannot be requested before the map has settled once.
     */
    private void initMarkerResource() {

        rlPlayPath.setEnabled(false);


        mLbsBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.module_location_position_gps);
        mLbsDescriptor = BitmapDescriptorFactory
                .fromBitmap(mLbsBitmap);

        startBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_start_point);
        startDescriptor = BitmapDescriptorFactory
                .fromBitmap(startBitmap);

        endBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_end_point);
        endDescriptor = BitmapDescriptorFactory
                .fromBitmap(endBitmap);

    }


    /**
     * Destroys any earlier geocoder before creating a new one, because onClick calls this again;
     * results are delivered to this fragment's onGetReverseGeoCodeResult.
     */
    private void initGeocodeSearch() {
        if (mGeocodeSearch != null) {
            mGeocodeSearch.destroy();
        }
        mGeocodeSearch = GeoCoder.newInstance();
        mGeocodeSearch.setOnGetGeoCodeResultListener(this);
    }

    /**
     * Takes the BaiduMap from the child SupportMapFragment with id map_fragment and registers this
     * fragment for marker clicks and camera changes.
     */
    private void initMap() {
        mAMap = ((SupportMapFragment) this.getChildFragmentManager().findFragmentById(R.id.map_fragment)).getBaiduMap();
        mAMap.getUiSettings().setZoomGesturesEnabled(true);
        mAMap.setInfoWindowAdapter(new MarkerInfoAdapter());
        mAMap.setOnMarkerClickListener(this);
        mAMap.setOnMapStatusChangeListener(this);

    }


    /**
     * Recycles only the position bitmap, and destroys the geocoder and nulls it so no further
     * results are delivered.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mLbsBitmap != null) {
            mLbsBitmap.recycle();
        }
        if (mGeocodeSearch != null) {
            mGeocodeSearch.destroy();
            mGeocodeSearch = null;
        }

    }

    @Override
    public void setPresenter(LocusContract.Presenter presenter) {
        mPresenter = Preconditions.checkNotNull(presenter);
    }

    /**
     * An empty list hides the history card and stops. Otherwise the list is reversed in place, so
     * the caller's list is reversed too: for A, B, C the markers become C (start), B (middle) and
     * A (end). Setting isCamerFinish makes the delayed camera fit end in a snapshot and playback
     * launch.
     */
    @Override
    public void showLocus(List<Locus> locusList) {
        this.mlocusList = locusList;
        if (locusList.size() < 1) {
            cardPlayHistory.setVisibility(View.GONE);
            return;
        }
        Collections.reverse(locusList);
        isCamerFinish = true;
        if (locusList.size() == 0) {
            showToast(R.string.module_location_no_locus);
            return;
        }
        currentLocus = locusList.get(0);
        getLocationType(currentLocus.getLocationType());

        tvPointLocalMsg.setText(getSpannableString(currentLocus.getAddress(), currentLocus.getStamp()));
        tvLocus.setText(currentLocus.getLocationType());

        // Asks for the address within 200 m of the first point; the callback replaces the stored
        // address shown just above.
        mGeocodeSearch.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(currentLocus.getLat(), currentLocus.getLon())).radius(200));


        // Fresh lists and builder for this track, so zoomPoints and the delayed fit see only the
        // new markers.
        latLngs = new ArrayList<>();
        points = new ArrayList<>();
        markers = new ArrayList<>();
        mBoundsBuilder = new LatLngBounds.Builder();


        // When the list holds exactly one point, only a start marker is added for it.
        for (int i = 0; i < locusList.size(); i++) {
            LatLng latLng = new LatLng(locusList.get(i).getLat(), locusList.get(i).getLon());
            LogUtil.i("showLocus", "latlng:" + latLng);
            LogUtil.i("showLocus", "locus:" + locusList.get(i).toString());
            // Index 0 gets the start icon, the last index (when above 0) the end icon and all
            // others the middle icon; each marker is appended in list order, keeping markers
            // aligned with mlocusList.
            if (i == 0) {
                addStart(locusList.get(0));
            }
            if (i == locusList.size() - 1 && i != 0) {
                addEnd(locusList.get(locusList.size() - 1));
            }
            if (i != 0 && i != locusList.size() - 1) {
                addMark(locusList.get(i));
            }
            latLngs.add(latLng);
        }
        // The one-second sleep runs on a separate thread so the UI thread is not blocked, and the
        // map update is posted back to the main looper to run on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                /**
                 * 延时后将全部坐标点缩放到屏幕内
                 */
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < markers.size(); i++) {
                            mBoundsBuilder.include(markers.get(i).getPosition());
                        }
                        mAMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(mBoundsBuilder.build(), 100, 100));
                    }
                });
            }
        }).start();
    }

    /**
     * Centres the map on the given point at the given zoom level.
     */
    @Override
    public void setMapCamera(LatLng latLng, float zoom) {
        mAMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(latLng, zoom));


    }

    /**
     * Adds a middle-point marker with the position icon; the contains check keeps the same marker
     * from being listed twice.
     */
    private void addMark(Locus locus) {
        DateUtils.stamp2Time(locus.getStamp());

        LatLng latLng = new LatLng(locus.getLat(), locus.getLon());
        Marker mark = (Marker) mAMap.addOverlay(new MarkerOptions().icon(mLbsDescriptor).position(latLng));
        if (!markers.contains(mark)) {
            markers.add(mark);
        }
    }

    private void addStart(Locus locus) {
        DateUtils.stamp2Time(locus.getStamp());
        LatLng latLng = new LatLng(locus.getLat(), locus.getLon());
        Marker mark = (Marker) mAMap.addOverlay(new MarkerOptions().icon(startDescriptor).position(latLng));
        if (!markers.contains(mark)) {
            markers.add(mark);
        }

    }

    private void addEnd(Locus locus) {
        DateUtils.stamp2Time(locus.getStamp());

        LatLng latLng = new LatLng(locus.getLat(), locus.getLon());
        Marker mark = (Marker) mAMap.addOverlay(new MarkerOptions().icon(endDescriptor).position(latLng));
        if (!markers.contains(mark)) {
            markers.add(mark);
        }
    }

    /**
     * Zooms the map in by one level.
     */
    @OnClick(R2.id.iv_locus_grade_add)
    void setLocationGradeAdd() {
        mAMap.setMapStatus(MapStatusUpdateFactory.zoomIn());
    }


    /**
     * Zooms the map out by one level.
     */
    @OnClick(R2.id.iv_locus_grade_subtract)
    void setLocationGradeReduction() {
        mAMap.setMapStatus(MapStatusUpdateFactory.zoomOut());
    }


    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {

    }


    /**
     * Runs after every camera move and always re-enables the play-path button. When isCamerFinish
     * is set, each latLng is projected to screen pixels at the new camera into points and also
     * appended to Staits.mPoints, and the old polyline is removed before the snapshot so it is not
     * captured.
     */
    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        LogUtil.i("onCameraChangeFinish", "onCameraChangeFinish");
        rlPlayPath.setEnabled(true);
        if (isCamerFinish && latLngs != null && points != null) {
            if (points.size() > 0) {
                points.clear();
            }
            for (LatLng latLng : latLngs) {
                Point point = mAMap.getProjection().toScreenLocation(latLng);
                points.add(point);
                Staits.mPoints.add(point);
                LogUtil.i("showLocus", "point:" + point);
            }
            if (mPolyline != null) {
                mPolyline.remove();
            }
            // The snapshot arrives asynchronously; a null snapshot returns with isCamerFinish
            // still set, so the next settle tries again.
            mAMap.snapshot(new BaiduMap.SnapshotReadyCallback() {
                public void onSnapshotReady(Bitmap snapshot) {
                    if (snapshot == null) {
                        return;
                    }
                    // The map image goes into Staits.shootcut for DrawPathActivity, while the
                    // screen points go in the intent extras.
                    Staits.shootcut = snapshot;
                    if (isCamerFinish) {
                        Amount amount = mPresenter.getAmount();
                        Intent mPlayIntent = new Intent(getActivity(), DrawPathActivity.class);
                        mPlayIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        Bundle mBundle = new Bundle();
                        mBundle.putString("title", DateUtils.getFormatDate(amount.getDate()));
                        mBundle.putParcelableArrayList("points", points);
                        mPlayIntent.putExtras(mBundle);

                        startActivityForResult(mPlayIntent, REQUEST_CODE);
                        getActivity().overridePendingTransition(0, 0);
                        isCamerFinish = false;
                    }
                }
            });


        }
    }




    /**
     * A null result or one without a location shows a failure message; any error other than
     * NO_ERROR leaves the stored address from currentLocus in place.
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        if (reverseGeoCodeResult == null || reverseGeoCodeResult.getLocation() == null) {
            tvPointLocalMsg.setText("获取地址数据失败");
            return;
        }

        if (reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
            getLocationType(currentLocus.getLocationType());

            // Combines the full address, province, city, district and semantic description through
            // MapAddressDescUtils, then appends currentLocus's time.
            String address = MapAddressDescUtils.getAddress(reverseGeoCodeResult.getAddress(),
                    reverseGeoCodeResult.getAddressDetail().province,
                    reverseGeoCodeResult.getAddressDetail().city,
                    reverseGeoCodeResult.getAddressDetail().district, reverseGeoCodeResult.getSematicDescription());
            tvPointLocalMsg.setText(getSpannableString(address, currentLocus.getStamp()));
        }
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }




    @Override
    public void onInfoWindowClick() {

    }

    /**
     * Result code 0x2 from DrawPathActivity draws the track as a 5-pixel orange polyline through
     * latLngs; it is kept in mPolyline so the next playback snapshot removes it first.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == 0x2) {
            if (latLngs == null) {
                return;
            }
            mPolyline = (Polyline) mAMap.addOverlay(new PolylineOptions().
                    points(latLngs).width(5).color(ContextCompat.getColor(getContext(), R.color.module_location_ff7e00)));

        }

    }



    /**
     * Builds "location time" and colours everything from location.length() to the end, i.e. the
     * space and the time: "Park" with "10:30" gives "Park 10:30" with indices 4 to 10 coloured.
     */
    private SpannableString getSpannableString(String location, double stamp) {
        String text = location + " " + DateUtils.getHourAndTime(stamp);
        SpannableString ss = new SpannableString(text);
        ss.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.ThemeOrange2)),
                location.length(),
                ss.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * Maps the type strings "GPS", "WIFI" and "LBS" to their icons; an empty or unknown type
     * leaves the previous icon showing.
     */
    private void getLocationType(String locationType) {
        if (TextUtils.isEmpty(locationType)) {
            return;
        }
        if (locationType.equals("GPS")) {
            ivPointLocalType.setImageResource(R.drawable.icon_positioning_g);
        } else if (locationType.equals("WIFI")) {
            ivPointLocalType.setImageResource(R.drawable.icon_wifi);
        } else if (locationType.equals("LBS")) {
            ivPointLocalType.setImageResource(R.drawable.icon_base_station);
        }
    }

    /**
     * Without a network it shows a toast and returns false, leaving the click unconsumed.
     * Otherwise the marker's index in markers selects the Locus in mlocusList, the panel is filled
     * from stored data at once, and the reverse geocode later replaces the address.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        this.mMarker = marker;
        if (!NetWorkUtil.isNetConnected(getContext())) {
            showToast(R.string.module_location_unknown_host);
            return false;
        }

        LatLng latLng = marker.getPosition();
        int index = markers.indexOf(marker);
        currentLocus = mlocusList.get(index);
        LogUtil.d("currentLocus", "currentLocus:" + currentLocus.toString());

        marker.hideInfoWindow();
        getLocationType(currentLocus.getLocationType());
        tvPointLocalMsg.setText(getSpannableString(currentLocus.getAddress(), currentLocus.getStamp()));

        tvLocus.setText(currentLocus.getLocationType());

        startJumpAnimation(marker);
        mGeocodeSearch.reverseGeoCode(new ReverseGeoCodeOption().location(latLng).radius(200));

        return true;
    }



    /**
     * Converts the marker position to screen pixels, moves it 30 dp up and converts back, so the
     * lift is the same on screen at any zoom level; the marker is then animated towards that
     * target over 600 ms.
     */
    public void startJumpAnimation(Marker marker) {

        if (marker != null) {
            //根据屏幕距离计算需要移动的目标点
            final LatLng latLng = marker.getPosition();
            Point point = mAMap.getProjection().toScreenLocation(latLng);
            point.y -= dip2px(getContext(), 30);
            LatLng target = mAMap.getProjection()
                    .fromScreenLocation(point);
            //使用Transformation,填写一个需要移动的目标点
            Animation animation = new Transformation(target);
            // The value goes from 0 up to 0.5 at the midpoint and back down to 0 at the end (0.75
            // gives about 0.067), so the marker rises half the 30 dp offset and lands back in
            // place.
            animation.setInterpolator(new Interpolator() {
                @Override
                public float getInterpolation(float input) {
                    // 模拟加速度曲线函数
                    if (input <= 0.5) {
                        return (float) (0.5 - 2 * (0.5 - input) * (0.5 - input));
                    } else {
                        return (float) (0.5 - Math.sqrt((input - 0.5f) * (1.5f - input)));
                    }
                }
            });
            //整个移动所需要的时间
            animation.setDuration(600);
            //设置动画
            marker.setAnimation(animation);
            //开始动画
            marker.startAnimation();

        } else {
            // A null marker is only logged; no animation runs.
            LogUtil.e("amap", "screenMarker is null");

        }
    }

    /**
     * 根据手机的分辨率从 dip 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 30 dp at density 2.75 gives
        // 82.5 + 0.5 = 83 px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // Each location fix refits the camera to the bounds last built by showLocus or zoomPoints;
        // the fix's own position is not used.
        mAMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(mBoundsBuilder.build(), 100, 100));
    }
}
