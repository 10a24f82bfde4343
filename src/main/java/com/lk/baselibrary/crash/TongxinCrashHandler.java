/*
 * Installs itself as the process-wide handler for uncaught exceptions and writes a plain-text
 * crash report to the app's internal storage. init must run first: it saves the previous default
 * handler and the application Context. On a crash, uncaughtException calls translateJsonStr, which
 * fills the shared report fields (time, app version, network, device data, stack trace) and builds
 * a JSON object. It then calls saveCrashInfo2File, which prints those fields to a file. Finally it
 * passes the exception to the previous handler, or kills the process if there was none.
 */
package com.lk.baselibrary.crash;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.Log;

import com.lk.baselibrary.constants.Constants;
import com.lk.baselibrary.utils.DeviceUtils;
import com.lk.baselibrary.utils.NetWorkUtil;
import com.lk.baselibrary.utils.TimestampUtil;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 非捕获异常处理器
 */
public class TongxinCrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "TongxinCrashHandler";

    // TongxinCrashHandler实例
    private static TongxinCrashHandler sInstance = new TongxinCrashHandler();

    // 系统默认的UncaughtException处理类
    private Thread.UncaughtExceptionHandler mDefaultCrashHandler;

    // 程序Context对象
    private Context mContext;

    // 错误报告文件名前缀
    private static String FILE_NAME = "MyCrashBug";

    // 错误报告文件的扩展名
    private static String FILE_NAME_SUFFIX = ".log";

    /**
     * Directory used only by dumpExceptionToSDCard, and only when no Context has been set.
     */
    private static String PATH = "";

    /**
     * Filled by translateJsonStr on each crash and then read by saveCrashInfo2File, so they hold
     * the values of the most recent crash.
     */
    private String crashTime;
    private String appVersion;
    private String networkType;
    private String osVersion;
    private String brand;
    private String manufacturer;
    private String imei;
    private String macAddress;
    private String crashMsg;

    /**
     * 获取TongxinCrashHandler实例 ,单例模式
     * */
    public static TongxinCrashHandler getInstance() {
        if (sInstance == null) {
            synchronized (TongxinCrashHandler.class) {
                sInstance = new TongxinCrashHandler();
            }
        }
        // The instance is created when the class loads, so this returns that same object on every
        // call.
        return sInstance;
    }

    /**
     * 捕获异常的入口,初始化
     * */
    public void init(final Context context) {
        // Saves the previous default handler before replacing it, so uncaughtException can hand
        // the crash on to it afterwards.
        mDefaultCrashHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);// 设置该CrashHandler为程序的默认处理器
        // Keeps the application Context rather than the caller's, so an Activity passed in is not
        // held for the life of the process.
        mContext = context.getApplicationContext();
    }

    /**
     * 处理未捕获的异常
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Any failure while collecting or writing the report is caught here, so the crash still
        // reaches the handler below.
        try {
            // This call must come first, because it fills the fields that saveCrashInfo2File
            // prints.
            JSONObject json = translateJsonStr(ex);
            saveCrashInfo2File( ex,json);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ex.printStackTrace();
        // 如果系统提供了默认的异常处理器,则交给系统去结束程序,否则就自己解决
        if (mDefaultCrashHandler != null) {
            // Passing the crash to the previous handler lets the platform end the process as
            // usual; killProcess is the fallback when no handler was installed.
            mDefaultCrashHandler.uncaughtException(thread, ex);
        } else {
            android.os.Process.killProcess(android.os.Process.myPid());
        }

    }

    private JSONObject translateJsonStr(Throwable ex) throws PackageManager.NameNotFoundException, JSONException, IOException {
        JSONObject json = new JSONObject();
        // Every field is reset on each call; appVersion stays empty if no PackageManager or
        // package info is available.
        crashTime = TimestampUtil.getChineseCurrentDate();
        appVersion = "";
        networkType = NetWorkUtil.getNetworkType(mContext);
        osVersion = DeviceUtils.getBuildVersion();
        brand = DeviceUtils.getPhoneBrand();
        manufacturer = android.os.Build.MANUFACTURER;
        imei = "";
        macAddress = "";
        crashMsg = "";
        // Prints the stack trace into memory to get it as a String; closing a
        // ByteArrayOutputStream does not stop toString from working afterwards.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        PrintStream printStream = null;
        try {
            printStream = new PrintStream(byteArrayOutputStream);
            ex.printStackTrace(printStream);
        } finally {
            byteArrayOutputStream.close();
        }
        crashMsg = byteArrayOutputStream.toString();

        PackageManager pm = mContext.getPackageManager();
        if (pm != null) {
            PackageInfo packageInfo = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (packageInfo != null) {
                // For example, package com.example.app with versionName 1.2 and versionCode 3
                // gives "com.example.app_1.2_3".
                appVersion = packageInfo.packageName + "_" + packageInfo.versionName + "_" + packageInfo.versionCode;
            }
        }

        imei = DeviceUtils.getDeviceId(mContext);
        macAddress = "no address";
        json.put("crashTime",crashTime);
        json.put("appVersion",appVersion);
        json.put("networkType",networkType);
        json.put("osVersion",osVersion);
        json.put("brand",brand);
        json.put("manufacturer",manufacturer);
        json.put("imei",imei);
        json.put("macAddress",macAddress);
        // putOpt leaves the key out when the value is null.
        json.putOpt("crashMsg",crashMsg);
        return json;
    }

    /**
     * 保存crash信息到SDCard上
     */
    @Deprecated
    private void dumpExceptionToSDCard(JSONObject jsonObject) throws IOException {
        // Writes the JSON report as one line to external storage; it returns early when there is
        // no report or the storage is not mounted.
        if (jsonObject == null) {
            return;
        }

        // 如果SD卡不存在或无法使用，则无法把异常信息写入SD卡
        if (!Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED)) {
            Log.e(TAG,"sdcard unmounted,skip dump exception");
            return;
        }

        File dir = null;
        if (mContext != null) {
            // Uses the crash directory from Constants when a Context exists; otherwise it falls
            // back to the static PATH.
            dir = Constants.getCrashFileDir(mContext);
        } else {
            dir = new File(PATH);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }

        String time = TimestampUtil.getChineseCurrentDate();
        // Two crashes that get the same date text share one file name, and FileWriter then
        // overwrites the earlier file.
        File file = new File(dir, FILE_NAME + time + FILE_NAME_SUFFIX);

        try {
            PrintWriter pw = new PrintWriter(new BufferedWriter(
                    new FileWriter(file)));

            pw.println(jsonObject.toString());
            pw.close();
            Log.i(TAG,"save crash logs");
        } catch (Exception e) {
            Log.e(TAG,"dump crash info failed");
        }

    }

    /**
     * 存储崩溃信息到应用内部存储的文件中。
     */
    private void saveCrashInfo2File(Throwable ex, JSONObject json) {
        // Builds the report as one "key:value," line per field, followed by the stack trace and
        // then the trace of each nested cause in turn.
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        printWriter.print("crashTime:" + crashTime+",\n");
        printWriter.print("appVersion:" + appVersion+",\n");
        printWriter.print("networkType:" + networkType+",\n");
        printWriter.print("osVersion:" + osVersion+",\n");
        printWriter.print("brand:" + brand+",\n");
        printWriter.print("manufacturer:" + manufacturer+",\n");
        printWriter.print("imei:" + imei+",\n");
        printWriter.print("macAddress:" + macAddress+",\n");
        printWriter.print("errorMsg:\n");

        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        String errorMsg = writer.toString();

        // FileOutputStream replaces any existing file, so a later crash with the same timestamp
        // text overwrites the earlier report.
        String fileName = "tongxinCarash"+TimestampUtil.getCurrentDate()+".log";
        try {
            // The report goes to <filesDir>/appLog/crash in internal storage, which needs no mount
            // check; mkdirs creates both directory levels if they are missing.
            File dir = new File(mContext.getFilesDir().getPath() + File.separator + "appLog"+"/crash");
            if (!dir.exists()){
                dir.mkdirs();
            }
            FileOutputStream fos = new FileOutputStream(new File(dir,fileName));
            // getBytes encodes with the platform's default charset.
            fos.write(errorMsg.getBytes());
            fos.close();
            Log.e(TAG,"程序崩溃，详细信息请查看" + dir.toString() +"/"+ fileName);
        } catch (Exception e) {
            // A failed write is only printed, so the crash handling carries on without a saved
            // report.
            e.printStackTrace();
        }
    }
}
