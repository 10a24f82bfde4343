/*
 * Makes an activity draw under the status and navigation bars with transparent bars, then pads its
 * views by the window insets. apply skips some activities, switches the window to edge-to-edge
 * with calls chosen by API level, and then hooks an insets listener on the first child of the
 * content frame, re-posting itself until that child exists. The listener splits the bottom inset
 * into stable and extra parts, pads a title bar, named title views, a bottom group and the root,
 * and picks the bar icon colours. Original padding and heights are kept in view tags, so each
 * inset pass adds insets to the original values instead of stacking them.
 */
package com.lk.baselibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.lk.baselibrary.R;
import com.lk.baselibrary.customview.TitlebarView;

/**
 * Edge-to-Edge / 沉浸式工具。
 *
 * <p>内容延伸到状态栏/导航栏下方，系统栏透明，再按 inset 手动给标题栏、内容区和根布局补 padding。
 *
 * <p>SplashActivity、类名含 "Video" 的 Activity 以及主题为 {@code windowIsFloating} 的窗口不做处理。
 */
public final class EdgeToEdgeHelper {

  private EdgeToEdgeHelper() {
  }

  /**
   * 对指定 Activity 启用沉浸式。
   */
  public static void apply(Activity activity) {
    // A finishing activity is left alone, since its window is about to go away.
    if (activity == null || activity.isFinishing()) {
      return;
    }

    if (shouldSkip(activity)) {
      return; // windowIsFloating 等：完全不动，跟随系统
    }

    Window window = activity.getWindow();
    if (window == null) {
      return;
    }

    // 1. 开启 edge-to-edge + 透明系统栏（内容向状态栏/导航栏下方延伸）
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
      // Android 15：强制 edge-to-edge
      enableEdgeToEdge(window);
    } else {
      extendLayoutIntoSystemBars(window);
      transparentSystemBars(window);
    }

    // Padding is only hooked up here; the actual values arrive later, in the insets listener.
    applyContentPadding(activity);
  }

  /**
   * Matches on the simple class name, so any class with "Video" anywhere in its name is skipped.
   * Otherwise the theme's windowIsFloating attribute decides, with false when it is unset.
   */
  private static boolean shouldSkip(Activity activity) {
    String className = activity.getClass().getSimpleName();
    if ("SplashActivity".equals(className) || className.contains("Video")) {
      return true;
    }
    TypedArray a = activity.getTheme().obtainStyledAttributes(
        new int[]{android.R.attr.windowIsFloating});
    try {
      return a.getBoolean(0, false);
    } finally {
      a.recycle();
    }
  }

  /** 内容延伸到屏幕边缘，由 View 自己付 inset。 */
  private static void enableEdgeToEdge(Window window) {
    extendLayoutIntoSystemBars(window);
    transparentSystemBars(window);
  }

  /** 内容延伸到系统栏下方。 */
  private static void extendLayoutIntoSystemBars(Window window) {
    // Below API 30 the layout flags are OR-ed into the current visibility flags, so flags already
    // set by others are kept.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      window.setDecorFitsSystemWindows(false);
    } else {
      View decorView = window.getDecorView();
      decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
          | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
          | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
          | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }
  }

  /** 系统栏透明、不强制对比度，并允许内容延伸进 displayCutout 区域。 */
  private static void transparentSystemBars(Window window) {
    WindowManager.LayoutParams attrs = window.getAttributes();
    // Bar colours only take effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and the translucent
    // flags cleared, which is why these three lines come before setting TRANSPARENT.
    attrs.flags |= WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS;
    attrs.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
    attrs.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      // API 30+ 任意方向都延伸进缺口区域，API 28/29 仅短边
      attrs.layoutInDisplayCutoutMode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
          ? WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
          : WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
    // The modified attributes are only applied to the window after this call.
    window.setAttributes(attrs);
    window.setStatusBarColor(Color.TRANSPARENT);
    window.setNavigationBarColor(Color.TRANSPARENT);
    // From API 29 this stops the system from adding its own contrast scrim behind the transparent
    // bars.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      window.setStatusBarContrastEnforced(false);
      window.setNavigationBarContrastEnforced(false);
    }
  }

  // ===================== inset 消化

  private static void applyContentPadding(Activity activity) {
    // If the content frame is not a ViewGroup, a retry is posted; if it is null, nothing is
    // retried at all.
    View content = activity.findViewById(android.R.id.content);
    if (!(content instanceof ViewGroup)) {
      if (content != null) {
        content.post(new Runnable() {
          @Override
          public void run() {
            applyContentPadding(activity);
          }
        });
      }
      return;
    }

    ViewGroup contentGroup = (ViewGroup) content;
    // Before setContentView adds a child, the frame is empty. The retry is posted again on each
    // pass until a child appears.
    if (contentGroup.getChildCount() == 0) {
      content.post(new Runnable() {
        @Override
        public void run() {
          applyContentPadding(activity);
        }
      });
      return;
    }

    final View target = contentGroup.getChildAt(0);
    // Turns off the view's own system-window fitting so its default padding does not add to the
    // padding set by the listener.
    target.setFitsSystemWindows(false);
    target.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
      @Override
      public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        // When the top system-window inset is 0, the stable top inset is used instead, so title
        // areas still reserve room for the status bar.
        int topInset = insets.getSystemWindowInsetTop();
        if (topInset == 0) {
          topInset = insets.getStableInsetTop();
        }
        int leftInset = insets.getSystemWindowInsetLeft();
        int rightInset = insets.getSystemWindowInsetRight();
        int bottomInset = insets.getSystemWindowInsetBottom();
        // A stable bottom of 0 or less falls back to the raw bottom inset, which makes hasGesture
        // false.
        int stableBottomInset = insets.getStableInsetBottom();
        if (stableBottomInset <= 0) {
          stableBottomInset = bottomInset;
        }
        // Example: bottom 800 and stable 48 gives true, so applyPadding gets 0 as its stable value
        // and 800 as bottom. With 48 and 48 it gets 48 for both.
        boolean hasGesture = bottomInset > stableBottomInset;

        boolean hasTitlebar = applyPadding(v, leftInset, topInset, rightInset,
            hasGesture ? 0 : stableBottomInset,
            hasGesture ? bottomInset : stableBottomInset);

        Activity act = findActivity(v.getContext());
        if (act != null) {
          // Status icons are dark only when no title view took the top inset. Navigation icons are
          // always dark.
          setBarIconAppearance(act.getWindow(), !hasTitlebar, true);
        }

        // Consuming the system-window insets keeps child views from applying them a second time.
        return insets.consumeSystemWindowInsets();
      }
    });
    // Asks for a fresh insets pass, so the listener runs even if insets were already sent before
    // it was set.
    target.requestApplyInsets();
  }

  /** 返回是否有标题栏吃掉了顶部 inset。 */
  private static boolean applyPadding(View root, int left, int top, int right, int stableBottomInset,
      int bottom) {
    // Returns handledTitle, which a named home or mine title also sets, not only a TitlebarView.
    boolean hasTitlebar = false;
    boolean handledTitle = false;
    boolean consumedTop = false;
    boolean consumedBottom = false;
    boolean consumedHorizontal = false;

    // Layout pattern: a vertical LinearLayout whose first of at least two children is a
    // TitlebarView. The title gets the top and side insets, the second child gets the sides and
    // bottom, and the root gets no padding.
    if (root instanceof LinearLayout) {
      LinearLayout linearLayout = (LinearLayout) root;
      if (linearLayout.getOrientation() == LinearLayout.VERTICAL && linearLayout.getChildCount() >= 2
          && linearLayout.getChildAt(0) instanceof TitlebarView) {
        hasTitlebar = true;
        handledTitle = true;
        consumedTop = true;
        consumedBottom = true;
        consumedHorizontal = true;
        TitlebarView titlebarView = (TitlebarView) linearLayout.getChildAt(0);

        // When the inner rl_titlebar exists, it grows in height and gets padding. Otherwise only
        // the TitlebarView is padded, and its height is left unchanged.
        View titlebar = titlebarView.findViewById(R.id.rl_titlebar);
        if (titlebar != null) {
          expandHeight(titlebar, top);
          setInsetPadding(titlebar, left, top, right, 0);
        } else {
          setInsetPadding(titlebarView, left, top, right, 0);
        }

        View body = linearLayout.getChildAt(1);
        setInsetPadding(body, left, 0, right, bottom);
      }
    }

    // IDs are looked up by name at runtime. A matching title grows by the top inset and gets top
    // padding only, with no side padding.
    View homeTitle = findOptional(root, "rl_home_title");
    if (homeTitle != null) {
      expandHeight(homeTitle, top);
      setInsetPadding(homeTitle, 0, top, 0, 0);
      consumedTop = true;
      handledTitle = true;
    }

    View mineTitle = findOptional(root, "mine_home_title");
    if (mineTitle != null) {
      expandHeight(mineTitle, top);
      setInsetPadding(mineTitle, 0, top, 0, 0);
      consumedTop = true;
      handledTitle = true;
    }

    // When hasGesture is true, the group receives 0 here, and the root takes the full bottom inset
    // instead.
    View rdGroup = findOptional(root, "main_rd_group");
    if (rdGroup != null) {
      setInsetPadding(rdGroup, 0, 0, 0, stableBottomInset);
      consumedBottom = true;
    }

    // 底部导航栏组已吃掉稳定 inset 时，根布局只在底部 inset 更大（手势区）时才补 padding
    setInsetPadding(root,
        consumedHorizontal ? 0 : left,
        consumedTop ? 0 : top,
        consumedHorizontal ? 0 : right,
        (hasTitlebar || (consumedBottom && bottom <= stableBottomInset)) ? 0 : bottom);

    return handledTitle;
  }

  /**
   * getIdentifier returns 0 when the package has no ID with this name, which is treated as absent.
   */
  private static View findOptional(View root, String idName) {
    Context context = root.getContext();
    int resId = context.getResources().getIdentifier(idName, "id", context.getPackageName());
    if (resId == 0) {
      return null;
    }
    return root.findViewById(resId);
  }

  /**
   * Only fixed positive heights grow; MATCH_PARENT, WRAP_CONTENT and 0 are skipped.
   */
  private static void expandHeight(View view, int topInset) {
    ViewGroup.LayoutParams params = view.getLayoutParams();
    if (params == null || params.height <= 0) {
      return;
    }

    // The first call stores the original height. For example, base 56 with top 24 gives 80, and a
    // later pass with top 0 restores 56.
    Integer baseHeight = (Integer) view.getTag(R.id.tag_edge_to_edge_height);
    if (baseHeight == null) {
      baseHeight = params.height;
      view.setTag(R.id.tag_edge_to_edge_height, baseHeight);
    }

    int targetHeight = baseHeight + Math.max(topInset, 0);
    // Skipping unchanged heights avoids an extra layout request on each insets pass.
    if (params.height != targetHeight) {
      params.height = targetHeight;
      view.setLayoutParams(params);
    }
  }

  private static void setInsetPadding(View view, int left, int top, int right, int bottom) {
    // The first call stores the original padding. Negative insets are clamped to 0, so base top 8
    // with inset 24 gives 32.
    int[] base = (int[]) view.getTag(R.id.tag_edge_to_edge_padding);
    if (base == null) {
      base = new int[]{view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(),
          view.getPaddingBottom()};
      view.setTag(R.id.tag_edge_to_edge_padding, base);
    }

    int finalLeft = base[0] + Math.max(left, 0);
    int finalTop = base[1] + Math.max(top, 0);
    int finalRight = base[2] + Math.max(right, 0);
    int finalBottom = base[3] + Math.max(bottom, 0);
    if (view.getPaddingLeft() != finalLeft || view.getPaddingTop() != finalTop
        || view.getPaddingRight() != finalRight || view.getPaddingBottom() != finalBottom) {
      view.setPadding(finalLeft, finalTop, finalRight, finalBottom);
    }
  }

  /**
   * The legacy visibility flags are written on every API level, and the insets controller is also
   * used from API 30.
   */
  private static void setBarIconAppearance(Window window, boolean darkStatusBarIcons,
      boolean darkNavigationBarIcons) {
    View decorView = window.getDecorView();
    int flags = decorView.getSystemUiVisibility();

    // The layout flags are OR-ed in again so that rewriting the visibility flags keeps the legacy
    // edge-to-edge layout below API 30.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
      flags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE
          | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
          | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (darkStatusBarIcons) {
        // A light status bar flag means dark icons, which suit the transparent bar over light
        // content.
        flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
      } else {
        flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
      }
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      if (darkNavigationBarIcons) {
        flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
      } else {
        flags &= ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
      }
    }

    decorView.setSystemUiVisibility(flags);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      if (window.getInsetsController() != null) {
        int appearance = 0;
        if (darkStatusBarIcons) {
          appearance |= android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS;
        }
        if (darkNavigationBarIcons) {
          appearance |= android.view.WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS;
        }
        // The mask covers both bits, so each bit is set or cleared explicitly on every call.
        window.getInsetsController().setSystemBarsAppearance(
            appearance,
            android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                | android.view.WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
      }
    }
  }

  /**
   * Unwraps nested ContextWrappers until it finds an Activity. It returns null if the chain ends
   * at a context that is not a wrapper.
   */
  private static Activity findActivity(Context context) {
    Context current = context;
    while (current instanceof ContextWrapper) {
      if (current instanceof Activity) {
        return (Activity) current;
      }
      current = ((ContextWrapper) current).getBaseContext();
    }
    return null;
  }
}
