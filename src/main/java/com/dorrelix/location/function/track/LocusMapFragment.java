/*
 * Plays back a list of location records as an animated track over a Baidu map and shows details
 * for the chosen point. playMapLocus sorts the records by time and adds one marker per record.
 * After a one-second delay it fits the camera to all coordinates and turns on isNeedPlay. While
 * that flag is on, each camera change projects the coordinates to screen points and hands them to
 * BezierView, which animates a path. When the view reports the end of the path, a dotted route
 * line is drawn, gestures come back on and a slide-in panel shows the first record. Tapping a
 * marker looks up its record by list position and shows the stored address, or asks the reverse
 * geocoder, whose callback fills the same panel.
 */
package com.dorrelix.location.function.track;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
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
import android.util.Log;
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

import com.baidu.mapapi.animation.Transformation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineDottedLineType;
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
import com.dorrelix.location.bean.Locus;
import com.dorrelix.location.customview.MarkerInfoAdapter;
import com.dorrelix.location.function.locus.cricle.AnimatorPath;
import com.dorrelix.location.utils.DateUtils;
import com.dorrelix.location.utils.Staits;
import com.lk.baselibrary.base.BaseFragment;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.MapAddressDescUtils;
import com.lk.baselibrary.utils.NetWorkUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Acts as its own listener for map status changes, marker taps, map loading, geocoder results and
 * the end of the BezierView path, so every callback shares the fields below.
 */
public class LocusMapFragment extends BaseFragment implements OnGetGeoCoderResultListener, BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMarkerClickListener, BaiduMap.OnMapLoadedCallback, BezierView.OnPathMoveFinishListener {

    /**
     * playStatus holds one of these two values. STATUS_STOP means the next tap on the play card
     * starts playback, and STATUS_PLAY means it stops playback.
     */
    private static final int STATUS_PLAY = 1;
    private static final int STATUS_STOP = 2;

    @BindView(R2.id.cardPlayHistory)
    CardView cardPlayHistory;
    @BindString(R2.string.mStrLoadingLocation)
    String mStrLoadingLocation;
    @BindView(R2.id.tv_locus)
    TextView tvLocus;


    /**
     * Gates onMapStatusChange. Only while this is true does a camera change reproject the
     * coordinates and restart the animation. It is set after the camera fit and on play, and
     * cleared on stop and when the path finishes.
     */
    private boolean isNeedPlay = false;

    @BindView(R2.id.locus_bezier_view)
    BezierView locusBezierView;

    @BindView(R2.id.iv_history_play)
    ImageView ivHistoryPlay;

    @BindView(R2.id.iv_point_local_type)
    ImageView ivPointLocalType;

    @BindView(R2.id.tv_point_local_msg)
    TextView tvPointLocalMsg;

    @BindView(R2.id.rl_locus_message)
    RelativeLayout rlLocusMessage;

    /**
     * Rebuilt by setPath from screen points.
     */
    private AnimatorPath animatorPath;

    SupportMapFragment mapFragment;


    private BaiduMap mAMap;

    private ShowLocusContract.Presenter mPresenter;

    //定位信息和LBS信息
    private List<Locus> mlocusList;
    /**
     * Kept in the same order as the sorted mlocusList, so marker index i belongs to record i;
     * onMarkerClick depends on this.
     */
    private List<Marker> markers;
    //地址转换工具
    private GeoCoder mGeocodeSearch;

    //存储了地图的所有坐标
    private List<LatLng> latLngs;
    /**
     * Screen-pixel projections of latLngs for the current camera. They are recomputed on every
     * camera change while isNeedPlay is true and are the input for the BezierView animation.
     */
    private ArrayList<Point> points;
    /**
     * Dotted route drawn once the animation finishes. It is removed before a replay and on each
     * reprojection so it never overlaps the animated path.
     */
    private Polyline mPolyline;
    LatLngBounds.Builder mBoundsBuilder;

    /**
     * The record whose details are in the panel. The reverse-geocode callback reads its timestamp,
     * so it must be set before a geocode request is sent.
     */
    private Locus currentLocus;
    private int playStatus = STATUS_STOP;
    /**
     * This zoom and lastCameraPosition are recorded when points are last projected. onPlayClick
     * compares them with the current camera to decide whether those points are still valid.
     */
    private float lastZoom = 0;
    float currentZoom;
    private MapStatus lastCameraPosition = null;
    private MapStatus currentCameraPosition = null;

    /**
     * Camera captured in InitMap and restored by clearMapBuildings. A defaultZoom of 0 is treated
     * as not captured.
     */
    private LatLng defaultCameraLatLng = null;
    private float defaultZoom = 0;

    private Bitmap mLbsBitmap;
    private BitmapDescriptor mLbsDescriptor;
    private BitmapDescriptor startDescriptor;
    private BitmapDescriptor endDescriptor;
    private Bitmap startBitmap;
    private Bitmap endBitmap;

    public static LocusMapFragment newInstance() {
        Bundle args = new Bundle();
        LocusMapFragment fragment = new LocusMapFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_location_frag_showlocus, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The collections are created before anything else because playMapLocus and
        // clearMapBuildings call clear() on them without null checks.
        super.onViewCreated(view, savedInstanceState);
        mlocusList = new ArrayList<>();
        points = new ArrayList<>();
        markers = new ArrayList<>();
        latLngs = new ArrayList<>();

        initMarkerResource();
        initGeocodeSearch();
        InitMap();

        // Registers onPathMoveFinish as the end-of-path callback, where gestures are re-enabled
        // and the route line is drawn.
        locusBezierView.setOnPathMoveFinishListener(this);
    }

    private void initMarkerResource() {
        // Ordinary markers use an icon rendered from a layout view, while start and end markers
        // use decoded drawables.
        View inflate = LayoutInflater.from(activity).inflate(R.layout.layout_marker, null);
        mLbsDescriptor = BitmapDescriptorFactory.fromView(inflate);
        startBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_start_point);
        startDescriptor = BitmapDescriptorFactory.fromBitmap(startBitmap);
        endBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_end_point);
        endDescriptor = BitmapDescriptorFactory.fromBitmap(endBitmap);
    }

    private void initGeocodeSearch() {
        mGeocodeSearch = GeoCoder.newInstance();
        mGeocodeSearch.setOnGetGeoCodeResultListener(this);
    }

    /**
     * Needs the inflated layout to contain the child map fragment. Registers every map callback
     * and records the initial camera for a later reset.
     */
    private void InitMap() {
        mapFragment = (SupportMapFragment)
                getChildFragmentManager().findFragmentById(R.id.map_fragment);
        mAMap = mapFragment.getBaiduMap();
        mAMap.getUiSettings().setZoomGesturesEnabled(true);
        mAMap.setInfoWindowAdapter(new MarkerInfoAdapter());
        mAMap.setOnMarkerClickListener(this);
        mAMap.setOnMapStatusChangeListener(this);
        mAMap.setOnMapLoadedCallback(this);
        defaultCameraLatLng = mAMap.getMapStatus().target;
        defaultZoom = mAMap.getMapStatus().zoom;
    }


    /**
     * 播放轨迹数据
     */
    public void playMapLocus(List<Locus> locusList) {
        // Refreshes the existing map, or builds it lazily if the map was never initialised.
        if (mAMap != null) {
            mAMap.mapRefresh();
        } else {
            InitMap();
        }

        // Old markers are removed and the list emptied so the new markers start again at index 0,
        // aligned with the new records.
        if (markers != null) {
            for (Marker marker : markers) {
                marker.remove();
            }
            markers.clear();
        }
        latLngs.clear();
        // Keeps a reference to the caller's list, not a copy, so the in-place sort below also
        // reorders the caller's list.
        mlocusList = locusList;
        rlLocusMessage.setVisibility(View.GONE);
        // An empty list hides the play card and returns before any marker or coordinate is added.
        if (locusList.size() > 0) {
            cardPlayHistory.setVisibility(View.VISIBLE);
        } else {
            cardPlayHistory.setVisibility(View.GONE);
            return;
        }
        // Sorts in place by ascending stamp. Stamps 30, 10, 20 become 10, 20, 30, so the record
        // with stamp 10 gets the start marker.
        Collections.sort(locusList, new Comparator<Locus>() {
            @Override
            public int compare(Locus lhs, Locus rhs) {
                return (int) (lhs.getStamp() - rhs.getStamp());
            }
        });
        //定义LatLngBounds.Builder对象，用来包含所有的LatLng
        mBoundsBuilder = new LatLngBounds.Builder();

        // A single record gets only a start marker, so both markers and latLngs hold exactly one
        // entry.
        if (locusList != null && locusList.size() == 1) {
            addStart(locusList.get(0));
            LatLng latLng = new LatLng(locusList.get(0).getLat(), locusList.get(0).getLon());
            latLngs.add(latLng);
            mBoundsBuilder.include(latLng);
        } else {
            // Each index adds exactly one marker. With 4 records, index 0 gets the start icon,
            // indexes 1 and 2 get ordinary icons and index 3 gets the end icon, keeping marker and
            // record indexes aligned.
            for (int i = 0; i < locusList.size(); i++) {
                LatLng latLng = new LatLng(locusList.get(i).getLat(), locusList.get(i).getLon());
                LogUtil.i("playMapLocus", "latlng:" + latLng);
                LogUtil.i("playMapLocus", "locus:" + locusList.get(i).toString());
                if (i == 0) {
                    //添加 start maker
                    addStart(locusList.get(0));
                }
                if (i == locusList.size() - 1) {
                    //添加 end maker
                    addEnd(locusList.get(locusList.size() - 1));
                }
                if (i != 0 && i != locusList.size() - 1) {
                    //添加一般 maker
                    addMark(locusList.get(i));
                }
                latLngs.add(latLng);
                mBoundsBuilder.include(latLng);
            }
        }

        // Sleeps one second on a background thread, then posts the camera work to the main looper,
        // where map calls must run. The play flags are set right after zoomPoints inside that
        // posted task.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (mAMap != null) {
                            zoomPoints();
                            playStatus = STATUS_PLAY;
                            isNeedPlay = true;
                        }

                    }
                });
            }
        }).start();


    }

    /**
     * addMark, addStart and addEnd differ only in the icon. The contains check stops the same
     * marker object from being listed twice.
     */
    private void addMark(Locus locus) {
        LatLng latLng = new LatLng(locus.getLat(), locus.getLon());
        Marker marker = (Marker) mAMap.addOverlay(
                new MarkerOptions().icon(mLbsDescriptor).position(latLng));
        if (!markers.contains(marker)) {
            markers.add(marker);
        }
    }

    private void addStart(Locus locus) {
        LatLng latLng = new LatLng(locus.getLat(), locus.getLon());
        Marker marker = (Marker) mAMap.addOverlay(
                new MarkerOptions().icon(startDescriptor).position(latLng));
        if (!markers.contains(marker)) {
            markers.add(marker);
        }
    }

    private void addEnd(Locus locus) {
        LatLng latLng = new LatLng(locus.getLat(), locus.getLon());
        Marker marker = (Marker) mAMap.addOverlay(
                new MarkerOptions().icon(endDescriptor).position(latLng));
        if (!markers.contains(marker)) {
            markers.add(marker);
        }
    }


    /**
     * 把所有的经纬度显示在View上
     */
    public void zoomPoints() {
        // Rebuilds the bounds from latLngs and fits them into an area 200 px smaller than the map
        // view in each direction, leaving a margin. A 1080×1920 view fits the track into 880×1720.
        // With no coordinates, nothing happens.
        if (latLngs != null && !latLngs.isEmpty()) {
            mBoundsBuilder = new LatLngBounds.Builder();
            for (int i = 0; i < latLngs.size(); i++) {
                mBoundsBuilder.include(latLngs.get(i));
            }
            mAMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(mBoundsBuilder.build(),
                    mapFragment.getMapView().getWidth() - 200,
                    mapFragment.getMapView().getHeight() - 200));

            // Uses whatever points exist now. On a first play, points is still empty, so playLocus
            // only resets the controls, and the animation starts from onMapStatusChange once the
            // points are projected.
            playLocus();
        }
    }


    /**
     * 播放轨迹
     */
    private void playLocus() {
        // The animation takes 300 ms per point, so 10 points animate over 3000 ms. All gestures
        // are disabled during the animation so the camera cannot move under the screen-space path;
        // onPathMoveFinish turns them back on. With no points, gestures are enabled and the play
        // icon is shown.
        if (locusBezierView != null) {
            if (points != null && points.size() != 0) {
                locusBezierView.setVisibility(View.VISIBLE);
                locusBezierView.setPointList(points);
                int lineValueAnimatorStartDelay = 300;
                int lineValueAnimatorTime = points.size() * lineValueAnimatorStartDelay;
                // A NumberFormatException thrown here is swallowed so the animation still starts.
                try {
                    locusBezierView.setLineSmoothness(0);
                } catch (NumberFormatException e) {
                }
                locusBezierView.startAnimation(lineValueAnimatorTime);
                mAMap.getUiSettings().setAllGesturesEnabled(false);
                if (ivHistoryPlay != null) {
                    ivHistoryPlay.setImageResource(R.drawable.icon_pause);
                }
            } else {
                mAMap.getUiSettings().setAllGesturesEnabled(true);
                if (ivHistoryPlay != null) {
                    ivHistoryPlay.setImageResource(R.drawable.icon_start);
                }
            }
        }
    }

    /**
     * 地图上面的轨迹信息view显示或隐藏
     */
    private void setLocusMessageVisible(int visible) {
        // The panel stays VISIBLE in both branches. Showing slides it down from one panel height
        // above to its place, and hiding slides it back up, each over 500 ms. Any other argument
        // makes it visible without animating.
        if (rlLocusMessage != null) {
            rlLocusMessage.setVisibility(View.VISIBLE);
            if (visible == View.VISIBLE) {
                // 初始化AnimatorSet对象
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(
                        ObjectAnimator.ofFloat(rlLocusMessage, "translationY", -rlLocusMessage.getHeight(),
                                0)// 从外部移动到内部
                );
                animatorSet.setDuration(500);
                animatorSet.start();
                animatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                    }
                });
            } else if (visible == View.GONE) {
                // 初始化AnimatorSet对象
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(
                        ObjectAnimator.ofFloat(rlLocusMessage, "translationY", 0, -rlLocusMessage.getHeight())
                );
                animatorSet.setDuration(500);
                animatorSet.start();
                animatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                    }
                });
            }
        }
    }

    //地图上面的标记Marker被点击时触发
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Without a network connection, a toast is shown and false is returned, so the map handles
        // the tap as if unhandled.
        if (!NetWorkUtil.isNetConnected(getContext())) {
            showToast(R.string.module_location_unknown_host);
            return false;
        }
        LatLng latLng = marker.getPosition();
        // Relies on the marker and record lists sharing indexes after playMapLocus.
        int index = markers.indexOf(marker);
        currentLocus = mlocusList.get(index);

        LogUtil.d("currentLocus", "currentLocus:" + currentLocus.toString());

        marker.hideInfoWindow();
        setLocationType(currentLocus);
        startJumpAnimation(marker);

        // A stored non-empty address is shown at once with its time. Otherwise a reverse geocode
        // within 200 m is sent, and onGetReverseGeoCodeResult fills the panel using currentLocus.
        if (currentLocus != null && (currentLocus.getAddress() != null)
                && !"".equals(currentLocus.getAddress())) {
            tvPointLocalMsg.setText(getSpannableString(currentLocus.getAddress(), currentLocus.getStamp()));
        } else {
            //获取点击标记的名称，地址信息
            mGeocodeSearch.reverseGeoCode(new ReverseGeoCodeOption().location(latLng).radius(200));
        }

        // Returning true marks the tap as consumed by this listener.
        return true;
    }

    public void startJumpAnimation(Marker marker) {
        if (marker != null) {
            //根据屏幕距离计算需要移动的目标点
            final LatLng latLng = marker.getPosition();

            // Finds the jump target by going through screen space. The marker position is
            // projected to pixels, raised 30 dp and converted back to a coordinate. At density 3
            // this is 90 px up.
            Point point = mAMap.getProjection().toScreenLocation(latLng);
            point.y -= dip2px(getContext(), 30);
            LatLng target = mAMap.getProjection().fromScreenLocation(point);
            //使用Transformation,填写一个需要移动的目标点
            Transformation mTransformation = new Transformation(target);
            // The fraction rises from 0 to 0.5 and then falls back to 0. Inputs 0, 0.25, 0.5, 0.75
            // and 1 give 0, 0.375, 0.5, about 0.067 and 0, so the motion goes out and returns.
            mTransformation.setInterpolator(new Interpolator() {

                @Override
                public float getInterpolation(float input) {
                    if (input <= 0.5) {
                        return (float) (0.5f - 2 * (0.5 - input) * (0.5 - input));
                    } else {
                        return (float) (0.5f - Math.sqrt(
                                (input - 0.5f) * (1.5f - input)));
                    }
                }
            });
            //整个移动所需要的时间
            mTransformation.setDuration(600);
            //设置动画
            marker.setAnimation(mTransformation);
            //开始动画
            marker.startAnimation();
        } else {
            LogUtil.e("amap", "screenMarker is null");
        }
    }


    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before truncation rounds to the nearest pixel. 30 dp at density 2.75 is 82.5,
        // which becomes 83 px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    //设置当前轨迹为WiFi，GPS或基站。
    private void setLocationType(Locus currentLocus) {
        // A null record falls back to the base-station icon and the text "LBS". A non-null record
        // shows its own type text, even when the type is null.
        if (currentLocus != null) {
            String locationType = currentLocus.getLocationType();
            if (locationType != null) {
                getLocationType(locationType);
            }
            if (tvLocus != null) {
                tvLocus.setText(currentLocus.getLocationType());
            }
        } else {
            if (ivHistoryPlay != null) {
                ivPointLocalType.setImageResource(R.drawable.icon_base_station);
            }
            if (ivHistoryPlay != null) {
                tvLocus.setText("LBS");
            }
        }

    }

    /**
     * 根据轨迹类型设置图标
     */
    private void getLocationType(String locationType) {
        // Only exact, case-sensitive "GPS", "WIFI" or "LBS" changes the icon. Any other value
        // leaves the previous icon in place.
        if (!TextUtils.isEmpty(locationType)) {
            if (locationType.equals("GPS")) {
                ivPointLocalType.setImageResource(R.drawable.icon_positioning_g);
            } else if (locationType.equals("WIFI")) {
                ivPointLocalType.setImageResource(R.drawable.icon_wifi);
            } else if (locationType.equals("LBS")) {
                ivPointLocalType.setImageResource(R.drawable.icon_base_station);
            }
        }
    }

    @OnClick(R2.id.cardPlayHistory)
    public void onPlayClick(View view) {
        // Clears the route line and all tracked overlays first, so a replay never shows the old
        // route under the new animation.
        if (mPolyline != null) {
            mPolyline.remove();
        }
        if (overlays != null && overlays.size() > 0) {
            mAMap.removeOverLays(overlays);
            overlays.clear();
        }

        if (playStatus == STATUS_STOP) {
            if (mAMap != null) {
                currentCameraPosition = mAMap.getMapStatus();

                // If the camera target and zoom equal those recorded at the last projection, the
                // stored screen points still match and playback restarts directly. After a pan or
                // zoom, zoomPoints refits, and the status change reprojects. With no recorded
                // camera, for example after clearMapBuildings, a refit is also done.
                if (lastCameraPosition != null && currentCameraPosition != null) {
                    float newZoom = mAMap.getMapStatus().zoom;
                    if (lastCameraPosition.target.longitude == currentCameraPosition.target.longitude
                            && lastCameraPosition.target.latitude == currentCameraPosition.target.latitude
                            && lastZoom == newZoom) {
                        playLocus();
                    } else {
                        zoomPoints();
                    }
                } else {
                    zoomPoints();
                }
            }
            setLocusMessageVisible(View.GONE);
            ivHistoryPlay.setImageResource(R.drawable.icon_pause);
            isNeedPlay = true;
            playStatus = STATUS_PLAY;
        } else {
            // Stopping only halts the animation and flips the flags. Gestures stay as playLocus
            // left them until onPathMoveFinish or a later playLocus changes them.
            locusBezierView.stopAnimation();
            ivHistoryPlay.setImageResource(R.drawable.icon_start);
            isNeedPlay = false;
            playStatus = STATUS_STOP;
        }
    }


    /**
     * Holds route polylines added in onPathMoveFinish so onPlayClick can remove them in one call.
     */
    private List<Overlay> overlays = new ArrayList<>();

    @OnClick(4034)
    void setLocationGradeAdd() {
        // Zooms the camera in one level. The resulting status change reprojects and restarts
        // playback only while isNeedPlay is true.
        mAMap.setMapStatus(MapStatusUpdateFactory.zoomIn());
    }

    @OnClick(4035)
    void setLocationGradeReduction() {
        // Zooms the camera out one level, with the same effect on playback as zooming in.
        mAMap.setMapStatus(MapStatusUpdateFactory.zoomOut());
    }

    //设置地图轨迹路径
    public void setPath(List<Point> points) {
        // Moves to the first point and then draws a line to every point, including the first, so
        // the path starts with a zero-length segment.
        animatorPath = new AnimatorPath();
        if (!points.isEmpty()) {
            animatorPath.moveTo(points.get(0).x, points.get(0).y);
            for (int i = 0; i < points.size(); i++) {
                animatorPath.lineTo(points.get(i).x, points.get(i).y);
            }
        }
    }

    private SpannableString getSpannableString(String address, double stamp) {
        String time = DateUtils.getHourAndTime(stamp);
        // The coloured span runs from the separating space to the end. For address "A" and a
        // five-character time, the string "A 10:00" is coloured from index 1 to 7.
        SpannableString spannableString = new SpannableString(address + " " + time);
        //设置时间字体颜色为橙色
        spannableString.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.ThemeOrange2)),
                address.length(), spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public void onMapLoaded() {
        Log.e("地图加载完成", "-------------1");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the geocoder and decoded bitmaps when the view goes away and nulls those
        // fields.
        if (mLbsBitmap != null) {
            mLbsBitmap.recycle();
        }
        if (mGeocodeSearch != null) {
            mGeocodeSearch.destroy();
            mGeocodeSearch = null;
        }
        if (startBitmap != null) {
            startBitmap.recycle();
            startBitmap = null;
        }
        if (endBitmap != null) {
            endBitmap.recycle();
            endBitmap = null;
        }
    }

    //轨迹移动完成接口
    @Override
    public void onPathMoveFinish() {
        // Gestures were disabled for the animation and are restored first.
        mAMap.getUiSettings().setAllGesturesEnabled(true);
        if (latLngs != null) {
            isNeedPlay = false;
            // A route line needs at least two coordinates, so a one-record track gets no polyline.
            // The line is tracked in overlays so the next play click can remove it.
            if (activity != null && latLngs.size() > 1) {
                mPolyline = (Polyline) mAMap.addOverlay(new PolylineOptions()
                        .points(latLngs).width(25)
                        .dottedLine(true)//是否绘制虚线。不设置该属性时，绘制实线。true表示虚线，false表示实线。
                        .customTexture(BitmapDescriptorFactory.fromResource(R.drawable.ic_direct_locus)) // 设置虚线显示为一张图
                        .dottedLineType(PolylineDottedLineType.DOTTED_LINE_SQUARE)//虚线类型。 DOTTED_LINE_SQUARE: 正方形， DOTTED_LINE_CIRCLE: 圆形。
                        .color(ContextCompat.getColor(activity, R.color.module_location_ff7e00)));
                overlays.add(mPolyline);
            }

            if (ivHistoryPlay != null) {
                ivHistoryPlay.setImageResource(R.drawable.icon_start);
            }
            setLocusMessageVisible(View.VISIBLE);
            playStatus = STATUS_STOP;

            // The panel always shows the first record after playback, not the last tapped marker.
            // A null address becomes "" so the whole string is only the coloured time.
            if (mlocusList != null && mlocusList.size() != 0) {
                currentLocus = mlocusList.get(0);
                getLocationType(currentLocus.getLocationType());
                String address = currentLocus.getAddress() == null ? "" : currentLocus.getAddress();
                tvPointLocalMsg.setText(getSpannableString(address, currentLocus.getStamp()));
                tvLocus.setText(currentLocus.getLocationType());
            }
        }
    }

    /**
     * 清除地图表标注
     */
    public void clearMapBuildings() {
        // Clearing lastCameraPosition and lastZoom forces the next play click to refit through
        // zoomPoints.
        points.clear();
        lastCameraPosition = null;

        if (locusBezierView != null && locusBezierView.isPlaying()) {
            locusBezierView.stopAnimation();
        }
        lastZoom = 0;
        if (markers != null && markers.size() != 0) {
            for (int i = 0; i < markers.size(); i++) {
                markers.get(i).remove();
            }
            markers.clear();
        }
        if (mPolyline != null) {
            mPolyline.remove();
        }
        latLngs.clear();
        playStatus = STATUS_STOP;
        currentLocus = null;
        setLocationType(currentLocus);
        tvPointLocalMsg.setText("当前暂无轨迹信息");
        if (mAMap != null) {
            // Removes every overlay from the map, including markers and the route, in addition to
            // the per-list removals above.
            mAMap.clear();
            mAMap.mapRefresh();
        }
        // Restores the camera from InitMap only if a nonzero zoom was captured.
        if (defaultCameraLatLng != null && defaultZoom != 0) {
            mAMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(defaultCameraLatLng, defaultZoom));
        }

    }

    public void setHidden(boolean hidden) {
        // Maps hidden to the fragment's user-visible hint.
        setUserVisibleHint(!hidden);
    }

    public void stopAnimation() {
        if (locusBezierView != null) {
            locusBezierView.stopAnimation();
        }
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int reason) {
        Log.e("地图加载开始", "-------------2" + "" + reason);

    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
        Log.e("地图加载开始", "-------------24");

        // While playback is wanted, every camera step records the camera, reprojects all
        // coordinates into fresh screen points, removes the route line and restarts the animation.
        // During a camera animation this can restart it several times.
        if (isNeedPlay) {
            lastCameraPosition = mapStatus;
            lastZoom = mapStatus.zoom;

            if (points != null && points.size() > 0) {
                points.clear();
            }

            for (LatLng latLng : latLngs) {
                Point point = mAMap.getProjection().toScreenLocation(latLng);
                points.add(point);
                // Each projected point is also appended to Staits.mPoints, which this class never
                // clears.
                Staits.mPoints.add(point);
                LogUtil.i("playMapLocus", "point:" + point);
            }
            if (mPolyline != null) {
                mPolyline.remove();
            }

            playLocus();
        }
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        Log.e("地图加载完成", "-------------2");
        LogUtil.i("onCameraChangeFinish", "onCameraChangeFinish" + mapStatus.describeContents());
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    /**
     * 逆地理编码回调
     *
     * @param reverseGeoCodeResult 逆地理编码结果
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // A missing result or location shows the base-station type and a failure message.
        if (reverseGeoCodeResult == null || reverseGeoCodeResult.getLocation() == null) {
            setLocationType(null);
            tvPointLocalMsg.setText("获取地址数据失败");
        } else {
            // Only NO_ERROR updates the panel with a formatted address and the selected record's
            // time. Other error codes leave the panel as it was.
            if (reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
                setLocationType(currentLocus);
                //格式化地址
                String address = MapAddressDescUtils.getAddress(reverseGeoCodeResult.getAddress(),
                        reverseGeoCodeResult.getAddressDetail().province,
                        reverseGeoCodeResult.getAddressDetail().city, reverseGeoCodeResult.getAddressDetail().district, reverseGeoCodeResult.getSematicDescription());
                tvPointLocalMsg.setText(getSpannableString(address, currentLocus.getStamp()));
            }
        }
    }
}
