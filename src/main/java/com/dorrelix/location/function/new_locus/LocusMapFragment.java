/*
 * Plays back a recorded track of location points on a Baidu map and shows the details of one point
 * in a sliding panel. playMapLocus sorts the points by time, puts start, middle and end markers on
 * the map, and after one second fits the camera to them and sets isNeedPlay. When the camera then
 * stops moving, onMapStatusChangeFinish projects each LatLng to a screen Point and hands the list
 * to the BezierView, which animates a path over the map. When that path finishes, onPathMoveFinish
 * draws a dotted polyline, slides the panel in with the earliest point, and sets the state back to
 * stopped. Clicking a marker shows its address, using reverse geocoding when the point has no
 * stored address.
 */
package com.dorrelix.location.function.new_locus;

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

public class LocusMapFragment extends BaseFragment implements OnGetGeoCoderResultListener, BaiduMap.OnMapStatusChangeListener,
        BaiduMap.OnMarkerClickListener, BaiduMap.OnMapLoadedCallback, BezierView.OnPathMoveFinishListener {

    /**
     * The play button toggles playStatus between these two values; only STATUS_STOP is compared
     * against.
     */
    private static final int STATUS_PLAY = 1;
    private static final int STATUS_STOP = 2;

    @BindView(R.id.card_play_history)
    CardView cardPlayHistory;
    @BindString(R.string.module_location_loading_location)
    String mStrLoadingLocation;
    @BindView(R.id.iv_history_play)
    ImageView ivHistoryPlay;
    @BindView(R.id.bezier_view)
    BezierView locusBezierView;
    @BindView(R.id.iv_point_local_type)
    ImageView ivPointLocalType;
    @BindView(R.id.tv_point_local_msg)
    TextView tvPointLocalMsg;
    @BindView(R.id.tv_locus)
    TextView tvLocus;
    @BindView(R.id.rl_locus_message)
    RelativeLayout rlLocusMessage;

    private BitmapDescriptor mLbsDescriptor;
    private Bitmap mLbsBitmap;
    private GeoCoder mGeocodeSearch;
    private BaiduMap mAMap;
    private AnimatorPath animatorPath;
    /**
     * Gates onMapStatusChangeFinish, so only a camera move made while a playback is pending
     * rebuilds the screen points and starts the animation.
     */
    private boolean isNeedPlay = false;
    private int playStatus = STATUS_STOP;
    /**
     * Map positions of the current track in time order, the same order as mlocusList; used for
     * camera fitting, screen projection and the final polyline.
     */
    private List<LatLng> latLngs;
    float currentZoom;
    private float lastZoom = 0;
    /**
     * Camera and zoom recorded when the last animation was prepared; onPlayClick compares them
     * with the live camera to decide whether the saved screen points still fit.
     */
    private MapStatus lastCameraPosition = null;
    private MapStatus currentCameraPosition = null;
    /**
     * Markers in the same order as mlocusList, so a marker's index here is the index of its Locus.
     */
    private List<Marker> markers;
    private Polyline mPolyline;
    private BitmapDescriptor startDescriptor;
    private BitmapDescriptor endDescriptor;
    private Bitmap startBitmap, endBitmap;
    private ShowLocusContract.Presenter mPresenter;


    private List<Locus> mlocusList;
    private Locus currentLocus;
    /**
     * Screen pixel positions of latLngs for the camera recorded in lastCameraPosition; they become
     * stale as soon as the map is panned or zoomed.
     */
    private ArrayList<Point> points;
    /**
     * Camera target and zoom read once in initMap; clearMapBuildings restores them, but only when
     * defaultZoom is not zero.
     */
    private LatLng defaultCameraLatLng = null;
    private float defaultZoom = 0;
    /**
     * Rebuilt from scratch on each playMapLocus and zoomPoints call, so bounds from an earlier
     * track never remain.
     */
    LatLngBounds.Builder mBoundsBuilder;

    public static LocusMapFragment newInstance() {

        Bundle args = new Bundle();

        LocusMapFragment fragment = new LocusMapFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.module_location_frag_showlocus, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The lists are created before the map and listeners are set up, because the callbacks
        // iterate them.
        mlocusList = new ArrayList<>();
        points = new ArrayList<Point>();
        markers = new ArrayList<>();
        latLngs = new ArrayList<LatLng>();
        initMarkerResource();
        initGeocodeSearch();
        initMap();
        locusBezierView.setOnPathMoveFinishListener(this);
    }

    /**
     * 初始化标记图标
     */
    private void initMarkerResource() {
        // The middle-point icon comes from an inflated layout, while the start and end icons are
        // decoded from drawables so that their bitmaps can be recycled in onDestroyView.
        View inflate = LayoutInflater.from(activity).inflate(R.layout.layout_marker, null);
        mLbsDescriptor = BitmapDescriptorFactory
                .fromView(inflate);
        startBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_start_point);
        startDescriptor = BitmapDescriptorFactory
                .fromBitmap(startBitmap);
        endBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_end_point);
        endDescriptor = BitmapDescriptorFactory
                .fromBitmap(endBitmap);
    }

    /**
     * 初始化逆地理编码
     */
    private void initGeocodeSearch() {
        mGeocodeSearch = GeoCoder.newInstance();
        mGeocodeSearch.setOnGetGeoCodeResultListener(this);
    }

    /**
     * 初始化地图
     */
    private void initMap() {
        // The map lives in a child SupportMapFragment of this fragment's layout, so this only
        // works after the view has been inflated.
        SupportMapFragment map_fragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map_fragment);
        mAMap = map_fragment.getBaiduMap();
        mAMap.getUiSettings().setZoomGesturesEnabled(true);
        mAMap.setInfoWindowAdapter(new MarkerInfoAdapter());
        mAMap.setOnMarkerClickListener(this);
        mAMap.setOnMapStatusChangeListener(this);
        // Records the camera before any track is loaded, for clearMapBuildings to return to.
        defaultCameraLatLng = mAMap.getMapStatus().target;
        defaultZoom = mAMap.getMapStatus().zoom;
    }

    /**
     * 播放轨迹
     */
    public void playMapLocus(List<Locus> mlocusList) {
        // Refreshes an existing map, or looks it up again if initMap has not yet set one.
        if (mAMap != null) {
            mAMap.mapRefresh();
        } else {
            initMap();
        }
        // Old markers are removed from the map and the list before new ones are added, keeping
        // markers index-aligned with the new mlocusList.
        if (markers != null) {
            for (Marker marker :
                    markers) {
                marker.remove();
            }
            markers.clear();
        }
        latLngs.clear();
        this.mlocusList = mlocusList;


        // The detail panel is hidden for a new track; with an empty list the play card is hidden
        // too and nothing is drawn or played.
        rlLocusMessage.setVisibility(View.GONE);
        if (mlocusList.size() <= 0) {
            cardPlayHistory.setVisibility(View.GONE);
            return;
        } else {
            cardPlayHistory.setVisibility(View.VISIBLE);
        }

        //按时间排序
        Collections.sort(mlocusList, new Comparator<Locus>() {
            @Override
            public int compare(Locus o1, Locus o2) {
                return (int) (o1.getStamp() - o2.getStamp());
            }
        });
        // Every point is added to the bounds here, and zoomPoints later builds the same bounds
        // again from latLngs.
        mBoundsBuilder = new LatLngBounds.Builder();
        //如果只有一条轨迹
        if (mlocusList != null && mlocusList.size() == 1) {

            // A single point gets only a start marker, so markers has one entry matching
            // mlocusList index 0.
            addStart(mlocusList.get(0));
            LatLng latLng = new LatLng(mlocusList.get(0).getLat(), mlocusList.get(0).getLon());
            latLngs.add(latLng);
            mBoundsBuilder.include(latLng);

        } else {//如果有多条轨迹
            // Markers are added in index order: start at 0, plain markers for 1 to size-2, end at
            // size-1. For example, with four points the markers list holds start, mark, mark, end.
            for (int i = 0; i < mlocusList.size(); i++) {
                LatLng latLng = new LatLng(mlocusList.get(i).getLat(), mlocusList.get(i).getLon());

                LogUtil.i("playMapLocus", "latlng:" + latLng);
                LogUtil.i("playMapLocus", "locus:" + mlocusList.get(i).toString());

                if (i == 0) {
                    //插入起点
                    addStart(mlocusList.get(0));
                }
                if (i == mlocusList.size() - 1) {
                    //插入终点
                    addEnd(mlocusList.get(mlocusList.size() - 1));
                }
                if (i != 0 && i != mlocusList.size() - 1) {
                    addMark(mlocusList.get(i));
                }
                latLngs.add(latLng);
                mBoundsBuilder.include(latLng);
            }
        }

        // 延迟一秒后在主线程缩放地图并准备播放
        new Thread(new Runnable() {
            // Waits one second off the main thread and then posts to the main looper, because
            // zoomPoints and the state flags must be touched on the UI thread.
            @Override
            public void run() {

                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Handler handler = new Handler(Looper.getMainLooper());

                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        // The camera move started by zoomPoints ends in onMapStatusChangeFinish,
                        // which sees isNeedPlay and starts the animation.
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
     * 添加标记
     */
    private void addMark(Locus locus) {
        LatLng latlng = new LatLng(locus.getLat(), locus.getLon());
        // The contains check keeps one list entry per marker so that the index mapping is not
        // broken.
        Marker marker = (Marker) mAMap.addOverlay(new MarkerOptions()
                .icon(mLbsDescriptor)
                .position(latlng));
        if (!markers.contains(marker)) {
            markers.add(marker);
        }

    }

    /**
     * 添加起点
     */
    private void addStart(Locus locus) {
        LatLng latlng = new LatLng(locus.getLat(), locus.getLon());

        Marker marker = (Marker) mAMap.addOverlay(new MarkerOptions()
                .icon(startDescriptor)
                .position(latlng));

        if (!markers.contains(marker)) {
            markers.add(marker);
        }
    }

    /**
     * 添加终点
     */
    private void addEnd(Locus locus) {
        LatLng latlng = new LatLng(locus.getLat(), locus.getLon());
        Marker marker = (Marker) mAMap.addOverlay(new MarkerOptions()
                .icon(endDescriptor)
                .position(latlng));
        if (!markers.contains(marker)) {
            markers.add(marker);
        }
    }

    /**
     * 地图上显示全部轨迹点
     */
    public void zoomPoints() {
        // Does nothing for an empty track; otherwise it moves the camera to the bounds of all
        // points, which fires the map status callbacks.
        if (latLngs != null && !latLngs.isEmpty()) {
            mBoundsBuilder = new LatLngBounds.Builder();

            for (int i = 0; i < latLngs.size(); i++) {
                mBoundsBuilder.include(latLngs.get(i));
            }

            // The two extra 100 arguments go with the bounds to
            // MapStatusUpdateFactory.newLatLngBounds.
            mAMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(mBoundsBuilder.
                    build(), 100, 100));
        }
    }

    /**
     * 播放轨迹
     */
    private void playLocus() {

        // With no view or no projected points, it hides the overlay, resets the button to the play
        // icon and returns without animating.
        if (locusBezierView == null || points == null || points.size() == 0) {
            if (locusBezierView != null) {
                locusBezierView.setVisibility(View.GONE);


                if (ivHistoryPlay != null) {
                    ivHistoryPlay.setImageResource(R.drawable.icon_start);
                }
            }
            return;
        }
        locusBezierView.setVisibility(View.VISIBLE);
        locusBezierView.setPointList(points);
        // The animation time grows with the number of points: 300 ms each, so 8 points play for
        // 2400 ms.
        int duration = 300 * points.size();
        try {
            locusBezierView.setLineSmoothness(0f);
        } catch (NumberFormatException e) {
        }
        // When the BezierView finishes its path, it calls onPathMoveFinish, which was registered
        // in onViewCreated.
        locusBezierView.startAnimation(duration);
        if (ivHistoryPlay != null) {
            ivHistoryPlay.setImageResource(R.drawable.icon_pause);
        }

    }

    /**
     * status is View.VISIBLE or View.GONE, and any other value only makes the layout visible. The
     * layout stays VISIBLE in both cases, and GONE only slides it up out of view.
     */
    private void setLocusMessageVisible(int status) {
        if (rlLocusMessage == null) {
            return;
        }
        rlLocusMessage.setVisibility(View.VISIBLE);

        // Slides the panel down from one panel height above its place (-height) to 0 over 500 ms.
        if (status == View.VISIBLE) {

            AnimatorSet animatorSet = new AnimatorSet();  //组合动画
            ObjectAnimator translationY = ObjectAnimator.ofFloat(rlLocusMessage, "translationY",
                    -rlLocusMessage.getHeight(), 0);
            animatorSet.playTogether(translationY);//设置动画
            animatorSet.setDuration(500);//设置动画时间
            animatorSet.start();//启动动画。
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);

                }
            });

        } else if (status == View.GONE) {

            // Slides the panel from 0 up to -height over 500 ms, which moves it off its own area.
            AnimatorSet animatorSet = new AnimatorSet();  //组合动画
            ObjectAnimator translationY = ObjectAnimator.ofFloat(rlLocusMessage, "translationY",
                    0, -rlLocusMessage.getHeight());
            animatorSet.playTogether(translationY);//设置动画
            animatorSet.setDuration(500);//设置动画时间
            animatorSet.start();//启动动画。
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);

                }
            });

        }

    }


    /**
     * 地图标记动画
     */
    public void startJumpAnimation(final Marker marker) {
        if (marker != null) {
            //根据屏幕距离计算需要移动的目标点
            final LatLng latLng = marker.getPosition();
            // The marker's screen point is moved 30 dp up and turned back into a LatLng, so the
            // jump height is fixed on screen whatever the zoom.
            Point startPoint = mAMap.getProjection()
                    .toScreenLocation(latLng);
            startPoint.y -= dip2px(getContext(), 30);
            final LatLng endLatLng = mAMap.getProjection()
                    .fromScreenLocation(startPoint);
            //使用Transformation,填写一个需要移动的目标点
            Transformation transformation = new Transformation(endLatLng);
            // The curve rises from 0 to 0.5 at the midpoint and falls back to 0 at the end. For
            // example, input 0.25 gives 0.5 - 2*0.0625 = 0.375 and input 1 gives 0.5 - sqrt(0.25)
            // = 0, so the marker goes about half of the 30 dp up and lands back at its spot.
            transformation.setInterpolator(new Interpolator() {
                @Override
                public float getInterpolation(float input) {
                    // 模拟重加速度的interpolator
                    if (input <= 0.5) {
                        return (float) (0.5f - 2 * (0.5 - input) * (0.5 - input));
                    } else {
                        return (float) (0.5f - Math.sqrt((input - 0.5f) * (1.5f - input)));
                    }
                }
            });
            //整个移动所需要的时间
            transformation.setDuration(600);
            //设置动画
            marker.setAnimation(transformation);
            //开始动画
            marker.startAnimation();
        } else {
            LogUtil.e("amap", "screenMarker is null");
        }
    }

    /**
     * Rounds to the nearest pixel. With density 2.0, 30 dp gives 30*2 + 0.5 = 60.5, which
     * truncates to 60.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    private void setLocationType(Locus locus) {
        // A null locus shows the base-station icon and the text LBS.
        if (locus == null) {
            if (ivHistoryPlay != null) {
                ivPointLocalType.setImageResource(R.drawable.icon_base_station);
            }
            if (ivHistoryPlay != null) {
                tvLocus.setText("LBS");
            }
            return;
        }
        getLocationType(locus.getLocationType());
        if (tvLocus != null) {
            tvLocus.setText(locus.getLocationType());
        }
    }

    /**
     * 根据定位类型设置图标
     */
    private void getLocationType(String locationType) {
        // Only the exact strings GPS, WIFI and LBS change the icon; empty or other values leave
        // the previous icon shown.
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

    @OnClick({R.id.card_play_history})
    public void onPlayClick(View view) {
        if (mPolyline != null) {
            mPolyline.remove();
        }

        // From stopped, playback reuses the saved screen points only when the camera target and
        // zoom match those recorded at the last preparation; otherwise zoomPoints refits the
        // camera, and the resulting status-finish callback projects and plays.
        if (playStatus == STATUS_STOP) {

            //判断地图状态是否改变
            if (mAMap != null) {
                currentCameraPosition = mAMap.getMapStatus();
                if (lastCameraPosition != null && currentCameraPosition != null) {
                    float zoomLevel = mAMap.getMapStatus().zoom;
                    // The check uses exact floating-point equality, so any pan or zoom, however
                    // small, leads to a refit.
                    if (lastCameraPosition.target.longitude == currentCameraPosition.target.longitude
                            && lastCameraPosition.target.latitude == currentCameraPosition.target.latitude
                            && lastZoom == zoomLevel) {
                        //未改变直接播放轨迹
                        playLocus();
                    } else {
                        //改变了定位缩放到合适位置
                        zoomPoints();
                    }
                } else {
                    zoomPoints();
                }
            }

            // Setting isNeedPlay here lets a later camera-finish callback start the animation when
            // the direct playLocus path was not taken.
            setLocusMessageVisible(View.GONE);
            ivHistoryPlay.setImageResource(R.drawable.icon_pause);
            isNeedPlay = true;
            playStatus = STATUS_PLAY;

        } else {
            // While playing, a click stops the BezierView and clears isNeedPlay, so later camera
            // moves do not restart it.
            locusBezierView.stopAnimation();
            ivHistoryPlay.setImageResource(R.drawable.icon_start);
            isNeedPlay = false;
            playStatus = STATUS_STOP;
        }

    }

    /**
     * 地图等级加
     */
    @OnClick(R.id.lable_speed_iv_speed_add)
    void setLocationGradeAdd() {
        // Steps the zoom in by one level. If the change fires onMapStatusChangeFinish while
        // isNeedPlay is set, the animation restarts for the new camera.
        mAMap.setMapStatus(MapStatusUpdateFactory.zoomIn());
    }

    /**
     * 地图等级减
     */
    @OnClick(R.id.lable_speed_iv_speed_reduction)
    void setLocationGradeReduction() {
        mAMap.setMapStatus(MapStatusUpdateFactory.zoomOut());
    }

    /**
     * set the path of the animation
     */
    public void setPath(List<Point> list) {
        // Builds the path from the first point through every point in order; the first point is
        // both the moveTo and the first lineTo target, and an empty list leaves an empty path.
        this.animatorPath = new AnimatorPath();

        if (!list.isEmpty()) {
            animatorPath.moveTo(list.get(0).x, list.get(0).y);
            for (int i = 0; i < list.size(); i++) {
                animatorPath.lineTo(list.get(i).x, list.get(i).y);
            }
        }
    }

    /**
     * 地址后追加时间，时间部分着色
     */
    private SpannableString getSpannableString(String localType, double stamp) {

        // Joins the address and the formatted time with a space; the color span starts at the
        // address length and runs to the end, so it covers the space and the time. For an address
        // of length 4, it colors from index 4 onward.
        SpannableString spannableString = new SpannableString(localType + " "
                + DateUtils.getHourAndTime(stamp));
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
                activity.getResources().getColor(R.color.ThemeOrange2));
        spannableString.setSpan(foregroundColorSpan, localType.length(),
                spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the decoded marker bitmaps and the geocoder when the view goes away.
        if (mLbsBitmap != null) mLbsBitmap.recycle();
        if (startBitmap != null) startBitmap.recycle();
        if (endBitmap != null) endBitmap.recycle();
        if (mGeocodeSearch != null) mGeocodeSearch.destroy();

    }

    /**
     * callback when animation movement is successful
     */
    @Override
    public void onPathMoveFinish() {
        // Clears isNeedPlay first so that the map refresh from the new polyline overlay does not
        // restart the animation.
        if (latLngs == null) return;
        isNeedPlay = false;
        //绘制轨迹
        if (activity != null) {
            // The full track is drawn as a dotted, textured polyline only after the animation
            // ends, and onPlayClick and onMapStatusChangeFinish remove it before replaying.
            mPolyline = (Polyline) mAMap.addOverlay(new PolylineOptions()
                    .points(latLngs)
                    .width(25)
                    .dottedLine(true)
                    .customTexture(BitmapDescriptorFactory.fromResource(R.drawable.ic_direct_locus))
                    .dottedLineType(PolylineDottedLineType.DOTTED_LINE_SQUARE)
                    .color(ContextCompat.getColor(activity, R.color.module_location_ff7e00)));
        }

        if (ivHistoryPlay != null) {
            ivHistoryPlay.setImageResource(R.drawable.icon_start);
        }

        // Shows the panel and marks playback stopped, then fills it with mlocusList.get(0), the
        // earliest point after sorting.
        setLocusMessageVisible(View.VISIBLE);
        playStatus = STATUS_STOP;

        if (mlocusList != null && mlocusList.size() != 0) {

            currentLocus = mlocusList.get(0);
            getLocationType(currentLocus.getLocationType());
            tvPointLocalMsg.setText(getSpannableString(currentLocus.getAddress() == null ? "" : currentLocus.getAddress(), currentLocus.getStamp()));
            tvLocus.setText(currentLocus.getLocationType());
        }
    }

    /**
     * Resets all track state: animation, screen points, recorded camera, markers, polyline and
     * points. It then shows the empty-track text, clears every map overlay and returns the camera
     * to the one recorded in initMap.
     */
    public void clearMapBuildings() {
        locusBezierView.stopAnimation();
        points.clear();
        lastCameraPosition = null;

        if (locusBezierView != null && locusBezierView.isPlaying()) {
            locusBezierView.stopAnimation();
        }

        lastZoom = 0;
        // The markers are removed one by one and then the list is cleared, so a later playMapLocus
        // starts with an empty index mapping.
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
            mAMap.clear();
            mAMap.mapRefresh();
        }
        // defaultZoom is 0 only when the map has not given a zoom, and then the camera is left as
        // it is.
        if (defaultCameraLatLng != null && defaultZoom != 0) {
            mAMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(defaultCameraLatLng, defaultZoom));
        }

    }

    /**
     * Sets the user-visible hint to the opposite of hidden.
     */
    public void setHidden(boolean hidden) {
        setUserVisibleHint(!hidden);
    }

    /**
     * Stops the path animation without changing playStatus or the play icon.
     */
    public void stopAnimation() {
        if (locusBezierView != null) {
            locusBezierView.stopAnimation();
        }
    }

    /**
     * 地图加载完成回调
     */
    @Override
    public void onMapLoaded() {

    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {

    }

    /**
     * 地图状态变化结束
     */
    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        // Each finished camera move while a playback is pending records the camera and rebuilds
        // the screen points from latLngs, because pixel positions depend on the current camera.
        LogUtil.i("onCameraChangeFinish", "onCameraChangeFinish");
        if (isNeedPlay) {
            lastCameraPosition = mapStatus;
            lastZoom = mapStatus.zoom;

            if (points != null && points.size() > 0) {
                points.clear();
            }
            // points is cleared first, but Staits.mPoints is only ever added to here, so every
            // preparation appends the projected points to that shared list.
            for (LatLng latLng : latLngs) {
                Point p = mAMap
                        .getProjection()
                        .toScreenLocation(latLng);
                points.add(p);
                Staits.mPoints.add(p);
                LogUtil.i("playMapLocus", "point:" + p);
            }

            if (mPolyline != null) {
                mPolyline.remove();
            }
            // The polyline from an earlier run is removed before the path animation redraws the
            // track.
            playLocus();

        }

    }

    /**
     * 标记点击
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Offline, it shows a toast and returns false, so none of this method's panel or geocoding
        // handling runs.
        if (!NetWorkUtil.isNetConnected(getContext())) {
            showToast(R.string.module_location_unknown_host);
            return false;
        }
        LatLng latLng = marker.getPosition();
        // Relies on markers and mlocusList sharing one order, as set up in playMapLocus; for a
        // marker at index 2, mlocusList.get(2) is its point.
        int markerIndex = markers.indexOf(marker);

        currentLocus = mlocusList.get(markerIndex);
        LogUtil.d("currentLocus", "currentLocus:" + currentLocus.toString());
        marker.hideInfoWindow();
        setLocationType(currentLocus);
        startJumpAnimation(marker);

        // A stored address is shown at once; otherwise a reverse-geocode search within 200 of the
        // marker's position runs, and its result arrives in onGetReverseGeoCodeResult.
        if (currentLocus != null && currentLocus.getAddress() != null && !"".equals(currentLocus.getAddress())) {
            tvPointLocalMsg.setText(getSpannableString(currentLocus.getAddress(), currentLocus.getStamp()));
        } else {
            mGeocodeSearch.reverseGeoCode(new ReverseGeoCodeOption()
                    .location(new LatLng(latLng.latitude, latLng.longitude)).radius(200));
        }
        // Returning true marks the click as handled by this listener.
        return true;
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    /**
     * 逆地址编码结果回调
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // A missing result or location falls back to the LBS display and a failure message in the
        // panel.
        if (result == null || result.getLocation() == null) {
            setLocationType(null);
            tvPointLocalMsg.setText("获取地址数据失败");
            return;
        }
        // Only a NO_ERROR result updates the panel; any other error code leaves the previous text
        // in place.
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            setLocationType(currentLocus);
            String desc = "";
            // MapAddressDescUtils builds the shown text from the formatted address, province,
            // city, district and semantic description, and the time of currentLocus is added after
            // it.
            desc = MapAddressDescUtils.getAddress(result.getAddress(),
                    result.getAddressDetail().province, result.getAddressDetail().city,
                    result.getAddressDetail().district, result.getSematicDescription());
            tvPointLocalMsg.setText(getSpannableString(desc, currentLocus.getStamp()));
        }
    }

}
