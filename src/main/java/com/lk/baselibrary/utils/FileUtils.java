/*
 * Reads, writes, copies and deletes files in app storage, and writes diagnostic logs. getFilesPath
 * resolves a subfolder of the app's external Documents directory and creates it when it is
 * missing; clearAdConfig works inside that folder, while writeConfig and readConfig take any File.
 * saveDeviceId, getDeviceId and hasDeviceJSON all use one userId.json in the directory from
 * getUserUuidDir, which caches its last path in PATH_USERUUID_JSON. saveAppStatusLogFile and
 * saveVideoRecordMsg queue their appends on a shared static thread pool, so callers return before
 * anything reaches disk. copy and copyFileDir call each other to mirror a directory tree, and
 * delAllFile and deleteDir remove trees.
 */
package com.lk.baselibrary.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.format.DateFormat;
import android.util.Log;

import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.utils.deviceid.TxOaidUtils;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class FileUtils {
    /**
     * Shared worker pool for the two asynchronous log writers; tasks queue when all threads are
     * busy.
     */
    static ThreadPoolExecutor executorService;
    /**
     * Cache of the last directory resolved by getUserUuidDir; it keeps its initial value until a
     * call runs with a non-null application context.
     */
    static String PATH_USERUUID_JSON = "";

    static {
        int processors = Runtime.getRuntime().availableProcessors();
        // The pool has twice as many threads as there are processors, so 4 cores give up to 8
        // concurrent writes; with core-thread timeout allowed, idle threads exit after 10 seconds
        // and an idle app keeps none.
        executorService = (ThreadPoolExecutor) Executors.newFixedThreadPool(processors * 2);
        executorService.setKeepAliveTime(10, TimeUnit.SECONDS);
        executorService.allowCoreThreadTimeOut(true);

        PATH_USERUUID_JSON = "";
    }

    /**
     * Every call with a context re-resolves the path through AppStorageUtils.getDeviceIdDir and
     * refreshes the cache. Without a context it returns whatever an earlier call cached, so the
     * uuid methods depend on this running once after MyApplication has a context.
     */
    public static String getUserUuidDir() {
        Context context = MyApplication.getContext();
        if (context == null) {
            return PATH_USERUUID_JSON;
        } else {
            PATH_USERUUID_JSON = AppStorageUtils.getDeviceIdDir(context).getAbsolutePath();
            return PATH_USERUUID_JSON;
        }
    }


    /**
     * 获取默认的config文件夹
     */
    public static File getFilesPath(Context context) {
        // The app-specific external Documents directory; it needs no storage permission.
        final File externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        // File normalises the extra slashes, so the result is <Documents>/config.
        File eztimesFile = new File(externalFilesDir, "/config" + "/");
        if (!eztimesFile.exists()) {
            String path = eztimesFile.getAbsolutePath();
            // mkdirs also creates missing parents, but its result is not checked, so the returned
            // File can still be absent if creation failed.
            eztimesFile.mkdirs();
            Log.d("file", "当前应用没有该文件夹,创建config文件夹" + path);
        } else {
            String path = externalFilesDir.getAbsolutePath();
            Log.d("file", "应用文件夹已创建" + path);
            String[] list = externalFilesDir.list();
        }
        return eztimesFile;
    }

    /**
     * 获取指定的文件夹
     */
    public static File getFilesPath(Context context, String configDir) {
        final File externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        // configDir may contain separators; "a/b" gives <Documents>/a/b, which mkdirs builds with
        // every parent.
        File eztimesFile = new File(externalFilesDir, "/" + configDir + "/");
        if (!eztimesFile.exists()) {
            String path = eztimesFile.getAbsolutePath();
            eztimesFile.mkdirs();
            Log.d("file", "当前应用没有该文件夹,创建" + configDir + "文件夹" + path);
        } else {
            String path = externalFilesDir.getAbsolutePath();
            Log.d("file", configDir + "文件夹已创建" + path);
            String[] list = externalFilesDir.list();
        }
        return eztimesFile;
    }




    /**
     * 清除广告配置文件
     * json文件
     */
    public static void clearAdConfig(Context context) {
        // Going through getFilesPath creates the config folder even when there is nothing to
        // delete.
        File fileDir = getFilesPath(context);
        File mAd = new File(fileDir + File.separator + "adConfig.json");
        if (mAd.exists()) {
            mAd.delete();
        }
    }




    /**
     * Despite its name, configDir is the text that is written, not a folder. The file is opened
     * with append=false, so earlier content is replaced by configDir's bytes in the platform
     * default charset, which is UTF-8 on Android. Errors are logged and swallowed, so callers
     * cannot tell whether the write succeeded.
     */
    public static void writeConfig(File file, String configDir) {

        LogUtil.d("FileUtils", "config:" + configDir);
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file.getAbsolutePath(), false);
            BufferedOutputStream writer = new BufferedOutputStream(outputStream);
            LogUtil.d("FileUtils", "创建输出流");
            writer.write(configDir.getBytes());
            LogUtil.d("FileUtils", "写入文件");
            writer.flush();
            writer.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Log.d("FileUtils", "FileNotFoundException:" + e.getMessage());
        } catch (IOException e) {
            e.printStackTrace();
            Log.d("FileUtils", "IOException:" + e.getMessage());
        } finally {
            // Runs on success and on failure, so the file handle is released even when a write
            // throws before writer.close is reached.
            if (outputStream != null) {
                try {
                    outputStream.flush();
                    outputStream.close();
                    Log.d("FileUtils", "关闭文件流");
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.d("FileUtils", "IOExceptionWhenClose:" + e.getMessage());
                }
            }

        }
    }


    /**
     * Returns the file as UTF-8 text with line breaks removed, because readLine strips terminators
     * and the lines are appended directly; "{\n\"a\":1\n}" comes back as "{\"a\":1}". The result
     * is an empty string when the path is not a regular file or when any exception occurs.
     */
    public static String readConfig(Context context, File file) {
        String readConfigContent = "";
        try {
            if (file.isFile() && file.exists()) {
                Log.e("文件", "存在");
                InputStreamReader inputStreamReader = new InputStreamReader(
                        new FileInputStream(file), StandardCharsets.UTF_8);
                //防范乱码
                //创建字符缓冲输入流，该流可以每次读取一行数据
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                //用来保存读取的数据
                StringBuffer sb = new StringBuffer();
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    sb.append(line);//添加数据
                    Log.e("读取的数据：", sb.toString());
                }
                readConfigContent = sb.toString();
                // Closing the reader also closes the FileInputStream it wraps.
                inputStreamReader.close();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        Log.d("FileUtils", "读取的配置文件的数据:" + readConfigContent);
        return readConfigContent;
    }

    /**
     * The file argument is treated as a directory: it is created with mkdirs if absent, and the
     * text goes to swatch5ImeiGet.txt inside it.
     */
    public static void saveImeiInfo2File(File file, String content) {

        if (! file.exists()) {
            String path = file.getAbsolutePath();
            file.mkdirs();
            Log.e("file", "当前应用没有该文件夹,创建imeiconfig文件夹" + path);
        } else {
            String path = file.getAbsolutePath();
            Log.e("file", "应用文件夹已创建" + path);
            String[] list = file.list();
        }
        PrintWriter pw = null;
        StringWriter sw = new StringWriter();
        // Passing through the StringWriter leaves the text unchanged, so result equals content; a
        // null content throws NullPointerException here, outside the try block.
        pw = new PrintWriter(sw);
        pw.write(content);
        pw.close();
        String result = sw.toString();

        try {
            File mOutPutFile = new File(file.getAbsolutePath() + File.separator + "swatch5ImeiGet.txt");
            // The old file is deleted before rewriting, so each call replaces the previous
            // identifier dump.
            if (mOutPutFile.exists()) {
                mOutPutFile.delete();
            }
            FileOutputStream trace = new FileOutputStream(mOutPutFile);
            trace.write(result.getBytes());
            trace.close();
            LogUtil.e("GetImei", "获取设备标识，详细信息请查看" + mOutPutFile.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("GetImei", "获取设备标识读写文件失败" + e.getMessage());
        }
    }

    /**
     * Queues an append to an hourly status log under logPath and returns at once. The first entry
     * in each new file is preceded by a device header (app version, network type, OS version,
     * brand, manufacturer, device id). Each entry then records the time, the simple name of clazz,
     * content, deviceImei and loginType, with null strings written as empty.
     */
    public static void saveAppStatusLogFile(final String logPath, final String content, final Class clazz, final String loginType, final String deviceImei) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                File file = new File(logPath);
                if (!file.exists()) {
                    file.mkdirs();
                    Log.e("file", "当前应用没有该文件夹,创建saveAppStatusLogFile文件夹" + file.getAbsolutePath());
                } else {
                    Log.e("file", "应用文件夹已创建" + file.getAbsolutePath());
                    file.list();
                }

                // The name is formatted down to the hour, so calls at 10:59 and 11:00 go to
                // different files, and all calls within one hour share a file.
                String dirPath = "statusLog" + DateFormat.format("yyyy年MM月dd日HH时", System.currentTimeMillis()).toString() + ".log";
                File file1 = new File(file + File.separator + dirPath);

                // Entry timestamp, to the second.
                String timeStr = DateFormat.format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()).toString();

                JSONObject jsonObject = new JSONObject();
                try {
                    FileWriter fileWriter = null;
                    BufferedWriter bw = null;
                    // The file is opened in append mode either way. This check only decides
                    // whether the header is written, and it must come before the FileWriter is
                    // created, because opening the writer creates the file.
                    if (file1.exists()) {
                        //文件存在时以追加方式写入
                        fileWriter = new FileWriter(file1, true);
                        bw = new BufferedWriter(fileWriter);
                    } else {
                        //如果文件不存在则创建该文件
                        fileWriter = new FileWriter(file1, true);
                        bw = new BufferedWriter(fileWriter);

                        String appVersion;
                        PackageManager packageManager = MyApplication.getContext().getPackageManager();
                        if (packageManager == null) {
                            appVersion = "";
                        } else {
                            PackageInfo packInfo = packageManager.getPackageInfo(MyApplication.getContext().getPackageName(), PackageManager.GET_ACTIVITIES);
                            if (packInfo != null) {
                                // A versionName of 1.2.0 and a versionCode of 12 give
                                // <package>_1.2.0_12.
                                appVersion = packInfo.packageName + "_" + packInfo.versionName + "_" + packInfo.versionCode;
                            } else {
                                appVersion = "";
                            }
                        }
                        //设备信息-版本号
                        bw.write("========================设备信息=========================" + "\n");
                        bw.write("appVersion:" + appVersion + "," + "\n");
                        bw.write("networkType:" + NetWorkUtil.getNetType(MyApplication.getContext()) + "," + "\n");
                        bw.write("osVersion:" + DeviceUtils.getBuildVersion() + "," + "\n");
                        bw.write("brand:" + DeviceUtils.getPhoneBrand() + "," + "\n");
                        bw.write("manufacturer:" + DeviceUtils.getPhoneManufacturer() + "," + "\n");
                        bw.write("手机标识:" + TxOaidUtils.getDeviceId(MyApplication.getContext(),"saveAppStatusLogFile") + "," + "\n");

                        jsonObject.put("appVersion", appVersion);
                        jsonObject.put("networkType", NetWorkUtil.getNetType(MyApplication.getContext()));
                        jsonObject.put("osVersion", DeviceUtils.getBuildVersion());
                        jsonObject.put("brand", DeviceUtils.getPhoneBrand());
                        jsonObject.put("manufacturer", DeviceUtils.getPhoneManufacturer());
                        jsonObject.put("手机标识", TxOaidUtils.getDeviceId(MyApplication.getContext(),"saveAppStatusLogFile"));
                    }
                    bw.write("========================启动情况=========================" + "\n");
                    bw.write(timeStr + "\n");
                    // clazz must be non-null; the resulting NullPointerException is not among the
                    // exceptions caught below and would escape the task.
                    bw.write("界面：" + clazz.getSimpleName() + "\n");
                    bw.write("状态：" + content + "\n");
                    bw.write("设备iemi：" + (deviceImei == null ? "" : deviceImei) + "\n");
                    bw.write("登录类型：" + (loginType == null ? "" : loginType) + "\n");


                    jsonObject.put("界面", clazz.getSimpleName());
                    jsonObject.put("状态", content);
                    jsonObject.put("设备iemi", deviceImei == null ? "" : deviceImei);
                    jsonObject.put("登录类型", loginType == null ? "" : loginType);

                    jsonObject.put("登录类型", loginType == null ? "" : loginType);


                    bw.close();
                    fileWriter.close();
                    bw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                LogUtil.e("videoCallRecord", "当前线程：" + Thread.currentThread().getName());
            }
        });
    }

    /**
     * 在线程中将音视频的通话记录存档
     *
     * @param logPath 文件路径
     * @param content 文件内容
     */
    public static void saveVideoRecordMsg(final String logPath, final String content) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                File file = new File(logPath);
                if (!file.exists()) {
                    file.mkdirs();
                    Log.e("file", "当前应用没有该文件夹,创建exitLog文件夹" + file.getAbsolutePath());
                } else {
                    Log.e("file", "应用文件夹已创建" + file.getAbsolutePath());
                    file.list();
                }
                // Every record goes to a single videoCallRecord.log that only grows, since it is
                // always appended to.
                File file1 = new File(file + File.separator + "videoCallRecord" + ".log");
                try {
                    //文件路径(路径+文件名)如果文件不存在来创建该文件
                    FileWriter fileWriter = new FileWriter(file1, true);
                    BufferedWriter bw = new BufferedWriter(fileWriter);
                    // Each record gets a separator line, but content is written as given without a
                    // trailing newline, so callers must end it with one to keep the next separator
                    // on its own line.
                    bw.write("========================videoCallRecord=========================" + "\n");
                    bw.write(content);
                    bw.close();
                    fileWriter.close();
                    LogUtil.e("videoCallRecord", "写入videoCallRecord记录日志" + file1.getAbsolutePath());
                    LogUtil.e("videoCallRecord", "写入videoCallRecord记录日志=====>" + content);
                } catch (IOException e) {
                    e.printStackTrace();
                }


                LogUtil.e("videoCallRecord", "当前线程：" + Thread.currentThread().getName());
            }
        });
    }


    /**
     * 保存设备uuid到本地
     *
     * @param uuid 唯一标识符
     * @throws Exception
     */
    public static void saveDeviceId(String uuid) throws Exception {
        File dir = new File(FileUtils.getUserUuidDir());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File saveFile = new File(dir.getPath() + File.separator + "userId.json");

        //文件路径(路径+文件名)如果文件不存在来创建该文件
        FileWriter fileWriter = new FileWriter(saveFile, false);
        BufferedWriter bw = new BufferedWriter(fileWriter);
        //将内容写入文件中
        bw.write("{" + "\"uuid\":" + "\"" + uuid + "\"" + "}");
        bw.close();
        fileWriter.close();
    }

    /**
     * 从本地读取设备uuid
     */
    public static String getDeviceId() {

        File dir = new File(FileUtils.getUserUuidDir());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File saveFile = new File(dir.getPath() + File.separator + "userId.json");

        if (!saveFile.exists()) {
            return null;
        }
        try {
            FileInputStream fin = new FileInputStream(saveFile);
            byte[] length = new byte[1024];
            int read = fin.read(length);
            fin.close();
            // Reads the file again as UTF-8 lines and joins them without separators, the same way
            // readConfig does.
            InputStreamReader inputStreamReader = new InputStreamReader(
                    new FileInputStream(saveFile), StandardCharsets.UTF_8);


            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            //用来保存读取的数据
            StringBuffer sb = new StringBuffer();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                sb.append(line);//添加数据
                Log.e("读取的数据：", sb.toString());
            }
            bufferedReader.close();
            return sb.toString();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 判断是否有保存有本地uuid
     */
    public static boolean hasDeviceJSON() {
        File dir = new File(FileUtils.getUserUuidDir());
        File saveFile = new File(dir.getPath() + File.separator + "userId.json");
        return saveFile.exists();
    }


    /**
     * Copies each direct child of inputDirPath into outputDirPath: files through copyFile, and
     * subdirectories through copyFileDir, which creates the target and calls back into this
     * method, so the tree is mirrored depth first. outputDirPath must already exist for top-level
     * files. listFiles returns null when the input is not a readable directory, and the loop then
     * throws NullPointerException.
     */
    public static void copy(String inputDirPath, String outputDirPath) throws IOException {
        File file2 = new File(inputDirPath);
        for (File filee : file2.listFiles()) {
            File fille2 = filee;
            if (fille2.isFile()) {
                copyFile(fille2.getPath(), outputDirPath + "/" + fille2.getName());
            } else if (fille2.isDirectory()) {
                copyFileDir(fille2.getPath(), outputDirPath + "/" + fille2.getName());
            }

        }
    }


    /**
     * 复制文件夹
     */
    public static void copyFileDir(String inputDirPath, String outputDirPath) throws IOException {
        File file = new File(outputDirPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        copy(inputDirPath, outputDirPath);

    }


    /**
     * 复制文件
     */
    public static void copyFile(String inputFilePaht, String outputFilePaht) throws IOException {
        try (InputStream inputStream = new FileInputStream(inputFilePaht);
             OutputStream outputStream = new FileOutputStream(outputFilePaht)) {
            byte[] by = new byte[1024];
            int len;
            // Only len bytes are written, so a 2500-byte file is copied as 1024 + 1024 + 452 with
            // no padding.
            while ((len = inputStream.read(by)) != -1) {
                outputStream.write(by, 0, len);
            }
            inputStream.close();
            outputStream.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除文件
     */
    public static void delAllFile(String path) {

        File dir = new File(path);
        if (!dir.exists()) {
            return;
        }
        if (!dir.isDirectory()) {
            return;
        }
        String[] tempList = dir.list();
        if (tempList != null) {
            for (int i = 0; i < tempList.length; i++) {

                File temp;
                // Avoids a doubled separator when the caller's path already ends with one.
                if (path.endsWith(File.separator)) {
                    temp = new File(path + tempList[i]);
                } else {
                    temp = new File(path + File.separator + tempList[i]);
                }

                if (temp.isFile()) {
                    temp.delete();
                }
                if (temp.isDirectory()) {
                    delAllFile(path + "/" + tempList[i]);
                } else {
                    temp.delete();
                }
            }
        }

    }

    /**
     * 删除文件夹
     * 删除文件夹中的所有文件包括子目录
     */
    public static void deleteDir(String filePath) {
        File dir = new File(filePath);
        if (dir.isFile()) {
            dir.delete();
        } else {
            File[] files = dir.listFiles();
            if (files == null) {
                dir.delete();
            } else {
                for (int i = 0; i < files.length; i++) {
                    deleteDir(files[i].getAbsolutePath());
                }
                dir.delete();
            }
        }
    }

    /**
     * A checked exception with no state of its own.
     */
    public static class StatusException extends Exception {

    }

}
