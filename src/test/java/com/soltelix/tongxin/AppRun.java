package com.soltelix.tongxin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;

import com.lk.baselibrary.utils.ServerSwitchUtil;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Runs the app as a person would (not a unit test; run-app.sh starts it): the application from the
 * manifest, then the launcher activity, against the stand-in backend (-Dbackend.url) and the local
 * broker (-Dmqtt.url). Each activity the app starts is started in turn; each screen reached is
 * drawn into a PNG in -Dscreens.dir.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppRun {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final Map<Activity, Intent> startIntents = new HashMap<>();
    private File screens;
    private int shots;

    @Test
    public void run() throws Exception {
        screens = new File(System.getProperty("screens.dir", "target/screens"));
        screens.mkdirs();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(ServerSwitchUtil.KEY_SERVER_ROOT, System.getProperty("backend.url", "http://127.0.0.1:8080/"))
                .putString(ServerSwitchUtil.KEY_MQTT_TCP, System.getProperty("mqtt.url", "tcp://127.0.0.1:1883"))
                .commit();

        // The launcher, as the home screen starts it.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        start(launch, null);
        waitFor("the consent dialog", () -> dialog() != null);
        shot("splash-consent");
        dialog().findViewById(R.id.base_simple_sure).performClick();

        waitFor("the guide", () -> on("GuideActivity"));
        shot("guide");
        click(R.id.btn_guide_start);

        waitFor("the login chooser", () -> on("ChooseLoginActivity"));
        shot("login-chooser");

        // Account login: tick the agreement, open the login-type dialog, pick the phone login.
        click(R.id.cb_agree);
        click(R.id.tv_user_book);
        waitFor("the login-type dialog", () -> dialog() != null);
        shot("login-type");
        click(R.id.tv_login_phone);
        waitFor("the phone login", () -> on("LoginActivity"));
        shot("login-phone");

        // A new user registers on the register screen, which hands phone and password back.
        click(R.id.tvRegister);
        waitFor("the register screen", () -> on("RegisterActivity"));
        type(R.id.ed_register_phones, PHONE);
        type(R.id.ed_register_psw, PASSWORD);
        type(R.id.ed_register_confirm_psw, PASSWORD);
        click(R.id.cb_agree);
        shot("register");
        click(R.id.fb_login2);
        waitFor("the login screen with the new account", () -> on("LoginActivity")
                && PHONE.equals(((EditText) top().findViewById(R.id.ed_imei)).getText().toString()));
        click(R.id.cbAgree);
        shot("login-filled");
        click(R.id.fb_login);

        waitFor("the main screen", () -> on("MainActivity"));
        shot("home-no-watch");

        // Bind a watch: the home tab's bind button opens the QR scanner.
        click(R.id.fill_bind_btn);
        waitFor("the QR scanner", () -> on("QrCodeActivity"));
        shot("scan-qr");
        // The camera is a stand-in that never decodes; the watch's code held up to it is what the
        // scanner then reports to the screen.
        ((CodeUtils.AnalyzeCallback) top()).onAnalyzeSuccess(null, IMEI);
        waitFor("the relation picker", () -> on("RelationshipActivity"));
        shot("relation");
        click(R.id.base_titlebar_right);
        waitFor("the add-watch screen", () -> on("AddWatchActivity"));
        shot("add-watch");
        click(R.id.ll_add_watch);

        waitFor("the home tab showing the watch", () -> on("MainActivity")
                && top().findViewById(R.id.ll_bind_view).isShown()
                && IMEI.equals(SoltelixWatchApplicatiion.getAppComponent().getDataCache().getDevice().getImei()));
        shot("home-watch");
    }

    private static final String PHONE = "13800138000";
    private static final String PASSWORD = "secret123";
    private static final String IMEI = "865432100000017";

    // ------------------------------------------------------------------ driving

    private Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    private boolean on(String simpleName) {
        return top() != null && top().getClass().getSimpleName().equals(simpleName) && dialog() == null;
    }

    private Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    private void click(int id) {
        View v = dialog() != null && dialog().findViewById(id) != null ? dialog().findViewById(id) : top().findViewById(id);
        if (v == null) {
            throw new AssertionError("no view " + app.getResources().getResourceEntryName(id) + " on " + top());
        }
        v.performClick();
        settle();
    }

    private void type(int id, String text) {
        ((EditText) top().findViewById(id)).setText(text);
        settle();
    }

    /** Starts the activity an intent names, on top of the caller (or as the task's root). */
    private void start(Intent intent, Activity caller) throws Exception {
        if (intent.getComponent() == null || !intent.getComponent().getPackageName().equals(app.getPackageName())) {
            // A screen of another app (system settings, a browser): the person comes straight back.
            System.out.println("outside the app, back at once: " + intent);
            return;
        }
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        if (app.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().getClass() == cls) {
                    // singleTask: the running instance comes to the front with the new intent.
                    while (stack.size() > i + 1) {
                        destroy(stack.remove(stack.size() - 1));
                    }
                    stack.get(i).newIntent(intent);
                    stack.get(i).restart().resume();
                    return;
                }
            }
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) {
                destroy(stack.remove(stack.size() - 1));
            }
        } else if (caller != null && !stack.isEmpty() && !top().isFinishing()) {
            stack.get(stack.size() - 1).pause().stop();
        }
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
        startIntents.put(c.get(), intent);
        stack.add(c);
    }

    private void destroy(ActivityController<? extends Activity> c) {
        try {
            c.pause().stop().destroy();
        } catch (RuntimeException e) {
            // already past that state
        }
    }

    /** Runs what is due on the main thread, starts what the app started and closes what finished. */
    private void settle() {
        shadowOf(Looper.getMainLooper()).idle();
        boolean changed = true;
        while (changed) {
            changed = false;
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                try {
                    start(next, top());
                } catch (Exception e) {
                    throw new AssertionError("could not start " + next, e);
                }
                changed = true;
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> c = stack.get(i);
                if (c.get().isFinishing() || c.get().isDestroyed()) {
                    stack.remove(i);
                    boolean wasTop = i == stack.size();
                    Activity finished = c.get();
                    destroy(c);
                    if (wasTop && !stack.isEmpty()) {
                        Activity below = top();
                        if (shadowOf(finished).getResultCode() != 0 || shadowOf(finished).getResultIntent() != null) {
                            try {
                                shadowOf(below).receiveResult(startIntents.get(finished),
                                        shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
                            } catch (RuntimeException notForResult) {
                                // started without asking for a result
                            }
                        }
                        stack.get(stack.size() - 1).restart().resume();
                    }
                    startIntents.remove(finished);
                    changed = true;
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Lets the app run (main looper and its clock, answers from the backend) until the condition holds. */
    private void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            settle();
            if (condition.call()) {
                settle();
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        shot("stuck");
        throw new AssertionError("did not reach " + what + "; on " + top());
    }

    // ------------------------------------------------------------------ screenshots

    /** Draws the top activity (and the dialog over it, if one shows) at phone size into NN-name.png. */
    private void shot(String name) throws Exception {
        Activity activity = top();
        if (activity == null) {
            return;
        }
        int w = app.getResources().getDisplayMetrics().widthPixels;
        int h = app.getResources().getDisplayMetrics().heightPixels;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(0xFFFFFFFF);
        draw(activity.getWindow().getDecorView(), canvas, w, h, View.MeasureSpec.EXACTLY);
        Dialog d = dialog();
        if (d != null) {
            canvas.drawColor(0x99000000);
            View dv = d.getWindow().getDecorView();
            dv.measure(View.MeasureSpec.makeMeasureSpec(w * 9 / 10, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(h * 9 / 10, View.MeasureSpec.AT_MOST));
            dv.layout(0, 0, dv.getMeasuredWidth(), dv.getMeasuredHeight());
            canvas.save();
            canvas.translate((w - dv.getMeasuredWidth()) / 2f, (h - dv.getMeasuredHeight()) / 2f);
            dv.draw(canvas);
            canvas.restore();
        }
        File file = new File(screens, String.format("%02d-%s.png", ++shots, name));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file);
    }

    private static void draw(View view, Canvas canvas, int w, int h, int mode) {
        view.measure(View.MeasureSpec.makeMeasureSpec(w, mode), View.MeasureSpec.makeMeasureSpec(h, mode));
        view.layout(0, 0, w, h);
        view.draw(canvas);
    }
}
