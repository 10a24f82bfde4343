/*
 * Connects the home fragment's layout to its fields and to its click handling. The constructor
 * looks up each view by resource id in the source view, casts it to the field's type and assigns
 * it to the target. Fourteen of these views also get a debouncing click listener that forwards to
 * target.optionsClick. Two of those are only clickable and are never stored on the fragment.
 * unbind reverses all of this: it drops the target, nulls every bound field and detaches each
 * listener. An instance can be unbound once; a second call throws.
 */
package com.soltelix.tongxin.fragments.home_fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.badgeview.BGABadgeLinearLayout;

import com.soltelix.tongxin.R;
import com.soltelix.tongxin.customview.MapReleativeLayout;
import com.lk.baselibrary.customview.CircleImageView;
import com.lk.baselibrary.customview.FilletButton;
import com.xj.marqueeview.MarqueeView;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder
{
    /**
     * Non-null from construction until unbind; unbind nulls it first, so a repeated unbind is
     * detected.
     */
    private HomeFragment target;

    /**
     * Each of these fields keeps a view that received a click listener, so unbind can detach the
     * listener after the target's own field is cleared. For the two click-only views these fields
     * are the only references held.
     */
    private View view2131625526;
    private View view2131625530;
    private View view2131625872;
    private View view2131625865;
    private View view2131625869;
    private View view2131625868;
    private View view2131625871;
    private View view2131625874;
    private View view2131625879;
    private View view2131625509;
    private View view2131625883;
    private View view2131625884;
    private View view2131625885;
    private View view2131625890;

    /**
     * Every id looked up here must exist in source. A missing id makes findRequiredView throw
     * IllegalStateException, and the quoted description in the message names the field or method
     * that needed it.
     */
    public HomeFragment_ViewBinding(final HomeFragment target, View source)
    {
        this.target = target;

        // Reused for each clickable view. The view is found as a plain View, then cast and
        // assigned to the target, then saved in its own field, and only then given a listener.
        View view;
        // Views that need no listener use findRequiredViewAsType, which does the lookup and cast
        // in one call; a view of a different class throws rather than assigning.
        target.rlHomeRoot = Utils.findRequiredViewAsType(source, R.id.rl_home_root, "field 'rlHomeRoot'", RelativeLayout.class);
        target.tvBattery = Utils.findRequiredViewAsType(source, R.id.tv_remain_battery, "field 'tvBattery'", TextView.class);
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickName'", TextView.class);
        target.tvLastTime = Utils.findRequiredViewAsType(source, R.id.last_location_time, "field 'tvLastTime'", TextView.class);
        // Example of the clickable pattern: the address text is found, cast to TextView for
        // tvLastAddress, saved in view2131625526 and given the listener below.
        view = Utils.findRequiredView(source, R.id.last_position_address_tv, "field 'tvLastAddress' and method 'optionsClick'");
        target.tvLastAddress = Utils.castView(view, R.id.last_position_address_tv, "field 'tvLastAddress'", TextView.class);
        view2131625526 = view;
        // DebouncingOnClickListener ignores a click that arrives right after an earlier one, so a
        // quick double tap leads to one optionsClick call.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                // The anonymous listener captures target. optionsClick receives the clicked view
                // and can branch on its id, since all these views share one handler.
                target.optionsClick(v);
            }
        });
        // The header must be a CircleImageView in the layout, or castView throws.
        view = Utils.findRequiredView(source, R.id.iv_child_header, "field 'ivHeader' and method 'optionsClick'");
        target.ivHeader = Utils.castView(view, R.id.iv_child_header, "field 'ivHeader'", CircleImageView.class);
        view2131625530 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.optionsClick(v);
            }
        });
        // Plain lookups with no listeners: battery icon, location type icon and the chat badge
        // layout.
        target.ivBattery = Utils.findRequiredViewAsType(source, R.id.iv_remain_battery, "field 'ivBattery'", ImageView.class);
        target.ivLocationType = Utils.findRequiredViewAsType(source, R.id.iv_location_type, "field 'ivLocationType'", ImageView.class);
        target.bgaChatLayout = Utils.findRequiredViewAsType(source, R.id.bga_weichat, "field 'bgaChatLayout'", BGABadgeLinearLayout.class);
        // The bind button has to be a FilletButton; it forwards to the same handler as the other
        // clickable views.
        view = Utils.findRequiredView(source, R.id.fill_bind_btn, "field 'filletButton' and method 'optionsClick'");
        target.filletButton = Utils.castView(view, R.id.fill_bind_btn, "field 'filletButton'", FilletButton.class);
        view2131625872 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.optionsClick(v);
            }
        });
        // The position, chat, call and more items that follow are LinearLayouts, and each gets the
        // same listener pattern.
        view = Utils.findRequiredView(source, R.id.ll_item_position, "field 'lLLocation' and method 'optionsClick'");
        target.lLLocation = Utils.castView(view, R.id.ll_item_position, "field 'lLLocation'", LinearLayout.class);
        view2131625865 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.optionsClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_item_weichat, "field 'lLWeiChat' and method 'optionsClick'");
        target.lLWeiChat = Utils.castView(view, R.id.ll_item_weichat, "field 'lLWeiChat'", LinearLayout.class);
        view2131625869 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.optionsClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_callphone, "field 'lLCall' and method 'optionsClick'");
        target.lLCall = Utils.castView(view, R.id.ll_callphone, "field 'lLCall'", LinearLayout.class);
        view2131625868 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.optionsClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_more, "field 'lLMore' and method 'optionsClick'");
        target.lLMore = Utils.castView(view, R.id.ll_more, "field 'lLMore'", LinearLayout.class);
        view2131625871 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.optionsClick(v);
            }
        });
        // These two containers are bound without listeners; they are the bound and unbound content
        // areas.
        target.llBindView = Utils.findRequiredViewAsType(source, R.id.ll_bind_view, "field 'llBindView'", LinearLayout.class);
        target.rlUnBindView = Utils.findRequiredViewAsType(source, R.id.rl_unbind, "field 'rlUnBindView'", RelativeLayout.class);
        // The settings item is clickable and is kept in view2131625874 so unbind can detach it.
        view = Utils.findRequiredView(source, R.id.ll_watch_setting, "field 'llWatchSetting' and method 'optionsClick'");
        target.llWatchSetting = Utils.castView(view, R.id.ll_watch_setting, "field 'llWatchSetting'", LinearLayout.class);
        view2131625874 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.optionsClick(v);
            }
        });
        // The ad banner must be a Banner instance; it gets no listener here.
        target.bannerAd = Utils.findRequiredViewAsType(source, R.id.banner_ad, "field 'bannerAd'", Banner.class);
        // The add-watch item and the add-or-change image below are both clickable and share the
        // one handler.
        view = Utils.findRequiredView(source, R.id.ll_add_watch, "field 'llAddWatch' and method 'optionsClick'");
        target.llAddWatch = Utils.castView(view, R.id.ll_add_watch, "field 'llAddWatch'", LinearLayout.class);
        view2131625879 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.optionsClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add_or_change, "field 'ivAddOrChangeBaby' and method 'optionsClick'");
        target.ivAddOrChangeBaby = Utils.castView(view, R.id.iv_add_or_change, "field 'ivAddOrChangeBaby'", ImageView.class);
        view2131625509 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.optionsClick(v);
            }
        });
        // Notification-center badge layout and its open and close icons are only bound; the text
        // view after them is the clickable one.
        target.bgaLlNotificationCenter = Utils.findRequiredViewAsType(source, R.id.bga_ll_notification_center, "field 'bgaLlNotificationCenter'", BGABadgeLinearLayout.class);
        target.ivOpenNotification = Utils.findRequiredViewAsType(source, R.id.iv_open_notification, "field 'ivOpenNotification'", ImageView.class);
        target.ivCloseHomeNotification = Utils.findRequiredViewAsType(source, R.id.iv_close_notification, "field 'ivCloseHomeNotification'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_home_open_notification, "field 'tvOpenHomeNotification' and method 'optionsClick'");
        target.tvOpenHomeNotification = Utils.castView(view, R.id.tv_home_open_notification, "field 'tvOpenHomeNotification'", TextView.class);
        view2131625883 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.optionsClick(v);
            }
        });
        // The child and WeChat notification containers are plain lookups; the open-WeChat text
        // inside is clickable.
        target.rlChildNofification = Utils.findRequiredViewAsType(source, R.id.rl_child_notification, "field 'rlChildNofification'", RelativeLayout.class);
        target.rlWxNotification = Utils.findRequiredViewAsType(source, R.id.rl_wx_notification, "field 'rlWxNotification'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_open_wx_notification, "field 'tvOpenWx' and method 'optionsClick'");
        target.tvOpenWx = Utils.castView(view, R.id.tv_open_wx_notification, "field 'tvOpenWx'", TextView.class);
        view2131625884 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.optionsClick(v);
            }
        });
        // A final run of plain lookups; the map container must be a MapReleativeLayout, not just
        // any RelativeLayout.
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_home_title, "field 'rlTitle'", RelativeLayout.class);
        target.llAdversting = Utils.findRequiredViewAsType(source, R.id.ll_adversting, "field 'llAdversting'", LinearLayout.class);
        target.marqueeAd = Utils.findRequiredViewAsType(source, R.id.marquee_ad, "field 'marqueeAd'", MarqueeView.class);
        target.llMarquee = Utils.findRequiredViewAsType(source, R.id.ll_marquee, "field 'llMarquee'", LinearLayout.class);
        target.rlMapContainer = Utils.findRequiredViewAsType(source, R.id.rl_map_container, "field 'rlMapContainer'", MapReleativeLayout.class);
        target.llChildMsg = Utils.findRequiredViewAsType(source, R.id.ll_child_msg, "field 'llChildMsg'", LinearLayout.class);
        target.llBottomFunction = Utils.findRequiredViewAsType(source, R.id.ll_bottom_function, "field 'llBottomFunction'", LinearLayout.class);
        // Clickable but never assigned to the fragment, so view2131625885 is the only reference to
        // it here. The description mentions just the method, because no field needs it.
        view = Utils.findRequiredView(source, R.id.rl_close_wx_notification, "method 'optionsClick'");
        view2131625885 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.optionsClick(v);
            }
        });
        // Same as the previous view: a listener only, remembered in view2131625890 for unbind.
        view = Utils.findRequiredView(source, R.id.fl_home_view, "method 'optionsClick'");
        view2131625890 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.optionsClick(v);
            }
        });
    }

    /**
     * Clears the target first, then the fragment's fields, then the listeners, so the binding no
     * longer reaches the fragment and the fragment no longer reaches the views.
     */
    @Override
    public void unbind()
    {
        // A local copy lets this.target be nulled straight away while the fragment's fields are
        // still being cleared.
        HomeFragment target = this.target;
        // A second unbind, or an unbind after a failed construction, lands here.
        if(target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Every field assigned in the constructor is nulled, including the ones without listeners.
        // Any later use of these fields in the fragment will see null.
        target.rlHomeRoot = null;
        target.tvBattery = null;
        target.tvNickName = null;
        target.tvLastTime = null;
        target.tvLastAddress = null;
        target.ivHeader = null;
        target.ivBattery = null;
        target.ivLocationType = null;
        target.bgaChatLayout = null;
        target.filletButton = null;
        target.lLLocation = null;
        target.lLWeiChat = null;
        target.lLCall = null;
        target.lLMore = null;
        target.llBindView = null;
        target.rlUnBindView = null;
        target.llWatchSetting = null;
        target.bannerAd = null;
        target.llAddWatch = null;
        target.ivAddOrChangeBaby = null;
        target.bgaLlNotificationCenter = null;
        target.ivOpenNotification = null;
        target.ivCloseHomeNotification = null;
        target.tvOpenHomeNotification = null;
        target.rlChildNofification = null;
        target.rlWxNotification = null;
        target.tvOpenWx = null;
        target.rlTitle = null;
        target.llAdversting = null;
        target.marqueeAd = null;
        target.llMarquee = null;
        target.rlMapContainer = null;
        target.llChildMsg = null;
        target.llBottomFunction = null;

        // Each anonymous listener holds target, so detaching it stops these views from keeping the
        // fragment alive. The field is then nulled so this object drops the view too.
        view2131625526.setOnClickListener(null);
        view2131625526 = null;
        view2131625530.setOnClickListener(null);
        view2131625530 = null;
        view2131625872.setOnClickListener(null);
        view2131625872 = null;
        view2131625865.setOnClickListener(null);
        view2131625865 = null;
        view2131625869.setOnClickListener(null);
        view2131625869 = null;
        view2131625868.setOnClickListener(null);
        view2131625868 = null;
        view2131625871.setOnClickListener(null);
        view2131625871 = null;
        view2131625874.setOnClickListener(null);
        view2131625874 = null;
        view2131625879.setOnClickListener(null);
        view2131625879 = null;
        view2131625509.setOnClickListener(null);
        view2131625509 = null;
        view2131625883.setOnClickListener(null);
        view2131625883 = null;
        view2131625884.setOnClickListener(null);
        view2131625884 = null;
        view2131625885.setOnClickListener(null);
        view2131625885 = null;
        view2131625890.setOnClickListener(null);
        view2131625890 = null;
    }
}
