package com.tellanix.pinyin;

import android.app.Application;
import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alipay.sdk.app.EnvUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.service.DownloadService;
import com.vector.update_app.utils.AppUpdateUtils;

import io.sentry.Sentry;
import io.sentry.SentryLevel;
import io.sentry.android.core.SentryAndroid;
import io.sentry.android.core.SentryLogcatAdapter;
import io.sentry.protocol.User;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class Utility {
    /**
     * Opens whatever activity handles the given URL, such as a store deep link; no NEW_TASK flag
     * is added, so it relies on AppActivity.app being an activity.
     */
    public static void goAppStoreDetailByMiDeeplink(String urlString){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(urlString));
        AppActivity.app.startActivity(intent);
    }
    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, which is
     * turned into false; the null check covers the other path.
     */
    public static boolean isAvailable(String packageName) {
        final PackageManager packageManager = AppActivity.app.getPackageManager();
        try {
            PackageInfo info = packageManager.getPackageInfo(packageName, 0);
            return info != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
    /**
     * Scans the installed-package list for the Alipay package id and returns 1 or 0 rather than a
     * boolean. On Android 11 and later the list only holds packages the app is allowed to see, so
     * the result depends on the manifest's package-visibility declarations.
     */
    public static int isAlipayAppInstalled() {
        PackageManager pckManager = AppActivity.app.getPackageManager();
        List<PackageInfo> packageInfo = pckManager.getInstalledPackages(0);

        if(packageInfo != null){
            for(int i = 0; i < packageInfo.size(); i++){
                String pn = packageInfo.get(i).packageName;
                if (pn.equals("com.eg.android.AlipayGphone")){
                    return 1;
                }
            }
        }
        return 0;
    }
    /**
     * Same linear scan as isAlipayAppInstalled, matching the QQ package id.
     */
    public static int isQQAppInstalled() {
        PackageManager pckManager = AppActivity.app.getPackageManager();
        List<PackageInfo> packageInfo = pckManager.getInstalledPackages(0);

        if(packageInfo != null){
            for(int i = 0; i < packageInfo.size(); i++){
                String pn = packageInfo.get(i).packageName;
                if (pn.equals("com.tencent.mobileqq")){
                    return 1;
                }
            }
        }
        return 0;
    }
    /**
     * Asks the WeChat SDK rather than scanning packages; a new IWXAPI is created on each call.
     */
    public static int isWxAppInstalled(){
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(AppActivity.app, "YOUR_WX_APP_ID");
        if(iwxapi.isWXAppInstalled()){
            return 1;
        }
        return 0;
    }
    /**
     * Builds a mini-program launch request for the release build and hands it to the WeChat SDK;
     * the result is not reported back here.
     */
    public static void openWxSmall(String miniID, String path) {

        IWXAPI api = WXAPIFactory.createWXAPI(AppActivity.app, "YOUR_WX_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = miniID; // 填小程序原始id
        req.path = path;                  ////拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"，即可在 wx.getLaunchOptionsSync 接口中的 query 参数获取到 {foo:"bar"}。
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }
    /**
     * The index argument is ignored. The size bits of screenLayout are compared against LARGE, so
     * both large and xlarge screens report "pad", while small and normal report "phone".
     */
    public static String getDevice(int index) {
        Configuration cfg = AppActivity.app.getResources().getConfiguration();
        Boolean isPad = (cfg.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;

        return isPad ? "pad" : "phone";
    }
    public static String uuid() {
        return java.util.UUID.randomUUID().toString();
    }
    /**
     * Parses the string form of the SDK level; a value that is not an integer yields 0 instead of
     * an exception.
     */
    public static int getSDKVersionNumber(){
        int sdkVersion;
        try {
            sdkVersion = Integer.valueOf(android.os.Build.VERSION.SDK);
        } catch (NumberFormatException e) {
            sdkVersion = 0;
        }
        return sdkVersion;
    }
    public static void callPhone(String text){
        // DIAL only opens the dialer with the number filled in, so no call is placed and no call
        // permission is needed.
        Intent phoneIntent = new Intent("android.intent.action.DIAL");
        phoneIntent.setData(Uri.parse("tel:"+ text));
        AppActivity.app.startActivity(phoneIntent);
    }
    // Escapes a value so it can be placed inside a double-quoted JS string literal
    private static String escapeJs(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes must be doubled first; otherwise the backslashes added for quotes and
        // newlines would themselves be doubled. Example: a"b becomes a\"b inside the generated
        // literal.
        return value.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r");
    }
    /**
     * Unzips on a new worker thread and returns at once; the outcome arrives later through
     * cc.vv.file.unzipResult. The declared Exception comes only from creating or starting the
     * thread, since failures inside the worker are caught there.
     */
    public static void unzipmain(String zipPath, String targetDir) throws Exception {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ZipUtils.UnZipFolder(zipPath, targetDir);
                    // The script is posted to the GL thread because evalString must run on the
                    // thread that drives the JavaScript engine.
                    AppActivity.app.runOnGLThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // Success passes the zip path and 1, so the JS side can match the
                            // result to the request it made.
                            Cocos2dxJavascriptJavaBridge.evalString("cc.vv.file.unzipResult(\"" + escapeJs(zipPath) + "\",1)");
                        }
                    });
                } catch (Exception e) {
                    SentryLogcatAdapter.e("pinyin", "unzip main error:"+ e.toString());
                    // The full stack trace is flattened to text and sent with status 0 in place of
                    // the zip path; escapeJs keeps its quotes and newlines from breaking the
                    // string literal.
                    StringWriter sw = new StringWriter();
                    e.printStackTrace(new PrintWriter(sw));
                    String exceptionAsString = sw.toString();
                    AppActivity.app.runOnGLThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            Cocos2dxJavascriptJavaBridge.evalString("cc.vv.file.unzipResult(\"" + escapeJs(exceptionAsString) + "\",0)");
                        }
                    });
                }
            }
        });
        t.start();
    }
    /**
     * Wrapper for callers that cannot handle checked exceptions; only thread creation errors reach
     * this catch.
     */
    public static void unzip(String zipPath, String targetDir) {
        try {
            unzipmain(zipPath, targetDir);
        } catch (Exception e) {
            SentryLogcatAdapter.e("pinyin", "unzip error:"+ e.toString());
            e.printStackTrace();
        }
    }
    public static void exitApp(){
        // finishAffinity closes the activities of this task first, then System.exit ends the
        // process so no background threads survive.
        AppActivity.app.finishAffinity();
        System.exit(0);
    }
    public static int getPhoneVolume(){
        AudioManager audioManager = (AudioManager)AppActivity.app.getSystemService(Context.AUDIO_SERVICE);

        int index = 0;
        if (null != audioManager) {
            int current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // Volume is given as a percentage rounded up: 7 of a maximum 15 is 46.67, which
            // becomes 47.
            index = (int)Math.ceil((float)current / max * 100);
        }

        Log.d("pinyin", "getPhoneVolume: "+ index+"---"+audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        return index;
    }
    public static void gotoAppDetail(){
        Intent intent = new Intent();
        // Opens the system settings page for this app, where the user can change its permissions.
        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", AppActivity.app.getPackageName(), null);
        intent.setData(uri);
        AppActivity.app.startActivity(intent);
    }
    /**
     * The env argument is not used. Sentry is initialised with screenshot, stack-trace and
     * view-hierarchy attachments before the tags are set, because the tags go to the SDK
     * configured by this init.
     */
    public static void initSentry(int env){
        Log.d("pinyin", "initSentry: 初始化Native sentry");
        SentryAndroid.init(
                AppActivity.app,
                options -> {
                    options.setDsn("https://YOUR_SENTRY_KEY@sentry.example/16");
                    options.setDebug(false);
                    options.setAttachScreenshot(true);
                    options.setAttachStacktrace(true);
                    options.setAttachViewHierarchy(true);
                });

        // The scope level is set to ERROR, so events captured afterwards carry that level.
        Sentry.configureScope( scope -> {
            scope.setLevel(SentryLevel.ERROR);
        });
        // The version tag uses the packed number from getVersion, for example 10203 for version
        // 1.2.3.
        Sentry.setTag("version", String.valueOf(getVersion(0)));
        Sentry.setTag("channel", getChannel());
        Sentry.setTag("model", getSystemModel(0));
    }
    public static void copyString(String text){
        ClipboardManager clipboard = (ClipboardManager)AppActivity.app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is fixed; if the clipboard service is missing, the copy is silently
        // skipped.
        ClipData clip = ClipData.newPlainText("Label", text);
        if(clipboard!=null){
            clipboard.setPrimaryClip(clip);
        }
    }
    public static void sentrySetUser(String userid){
        Log.d("pinyin", "sentrySetUser: 设置userid-"+userid);
        User user = new User();
        user.setId(userid);
        Sentry.setUser(user);
    }
    /**
     * Returns 1 only when an active network exists and reports itself available; no service, no
     * active network or an unavailable one all give 0.
     */
    public static int getNetworkState() {
        ConnectivityManager connMgr = (ConnectivityManager) AppActivity.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMgr != null) {
            NetworkInfo info = connMgr.getActiveNetworkInfo();
            if (info != null && info.isAvailable()) {
                return 1;
            } else {
                return 0;
            }
        }
        return 0;
    }
    public static void goAppStoreDetail() {
        String mPackage = getMarketPackage();
        if (mPackage != null && isAvailable(mPackage)) {
            launchAppDetail(AppActivity.app.getPackageName(), mPackage);
        } else {
            String befUrl = "market://details?id=";
            String marketUrl = befUrl + AppActivity.app.getPackageName();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(marketUrl));
            AppActivity.app.startActivity(intent);
        }
    }
    /**
     * Same flow as the no-argument overload, but for an arbitrary package instead of this app.
     */
    public static void goAppStoreDetail(String packageName) {
        String mPackage = getMarketPackage();
        if (mPackage != null && isAvailable(mPackage)) {
            launchAppDetail(packageName, mPackage);
        } else {
            String marketUrl = "market://details?id=" + packageName;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(marketUrl));
            AppActivity.app.startActivity(intent);
        }
    }
    /**
     * Returns a fixed value, unlike getVersion, which reads the installed versionName.
     */
    public static long getVersion2(){
        return 10010;
    }

    /**
     * Callers in this class only pass a non-null marketPackage after checking it. An empty
     * packageName returns without opening anything, and any exception, such as a missing activity,
     * is printed and swallowed.
     */
    public static void launchAppDetail(String packageName, String marketPackage) {
        try {
            if (TextUtils.isEmpty(packageName))
                return;
            if (marketPackage.equals("com.huawei.appmarket")) {
                // Huawei's store is opened through its own AppDetail action, with the target
                // package passed as the APP_PACKAGENAME extra instead of a market URI.
                Intent intent = new Intent("com.huawei.appmarket.intent.action.AppDetail");
                intent.setPackage("com.huawei.appmarket");
                intent.putExtra("APP_PACKAGENAME", packageName);
                AppActivity.app.startActivity(intent);
            } else {
                Uri uri = Uri.parse("market://details?id=" + packageName);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // Restricting the intent to marketPackage stops the system from offering a chooser
                // of other stores.
                if (!TextUtils.isEmpty(marketPackage))
                    intent.setPackage(marketPackage);
                // NEW_TASK lets the store start in its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppActivity.app.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The feedback type is ignored; feedback always means opening this app's store page.
     */
    public static void showFeedback(int type) {
        goAppStoreDetail();
    }
    public static String getChannel2(){
        // Returns a fixed channel, unlike getChannel, which reads the manifest.
        return "yingyongbao";
    }
    /**
     * Reads the APP_CHANNEL meta-data from this app's manifest. The value stays "unknown" only
     * when the package lookup throws NameNotFoundException.
     */
    public static String getChannel() {
        PackageManager packageManager = AppActivity.app.getPackageManager();
        ApplicationInfo applicationInfo;
        String channel = "unknown";
        try {
            applicationInfo = packageManager.getApplicationInfo(AppActivity.app.getPackageName(), PackageManager.GET_META_DATA);
            //获取渠道名
            channel = applicationInfo.metaData.getString("APP_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Log.d("pinyin", "getChannel: "+channel);
        return channel;
    }
    /**
     * Xiaomi's store is deliberately excluded here even when installed, so Xiaomi users, like
     * users with no known store, download the APK from downloadUrl directly.
     */
    public static void goUpdate(String downloadUrl){
        String mPackage = getMarketPackage();

        if (mPackage != null && isAvailable(mPackage) && !mPackage.equals("com.xiaomi.market")) {
            launchAppDetail(AppActivity.app.getPackageName(), mPackage);
        } else {
            downloadUpdate(downloadUrl);
        }
    }
    /**
     * Downloads the APK with the update library, drives a horizontal progress dialog from its
     * callbacks, and hands the finished file to the installer.
     */
    public static void downloadUpdate(String downloadUrl) {
        Log.d("pinyin", "downloadUpdate() called");
        UpdateAppBean updateParam = new UpdateAppBean();
        updateParam.setApkFileUrl(downloadUrl);
        String path;

        // Internal cache is used only when external storage is both unmounted and removable.
        // Otherwise the external cache dir is tried, and the public Downloads directory is the
        // fallback when that path is empty or throws.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                && Environment.isExternalStorageRemovable()) {
            path = AppActivity.app.getCacheDir().getAbsolutePath();
        } else {
            path = "";
            try {
                path = AppActivity.app.getExternalCacheDir().getAbsolutePath();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(path)) {
                path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
            }
        }
        updateParam.setTargetPath(path);
        updateParam.setHttpManager(new UpdateAppHttpUtil());
        UpdateAppManager.download(AppActivity.app, updateParam, new DownloadService.DownloadCallback() {
            @Override
            public void onProgress(float progress, long totalSize) {
                // progress is a fraction, so 0.456 becomes 46 on the dialog.
                HProgressDialogUtils.setProgress(Math.round(progress * 100));
                Log.d("pinyin", "onProgress() called with: progress = [" + progress + "], totalSize = [" + totalSize + "]");
            }

            @Override
            public void onStart() {
                HProgressDialogUtils.showHorizontalProgressDialog(AppActivity.app, "下载进度", false);
                Log.d("pinyin", "onStart() called");
            }

            @Override
            public boolean onInstallAppAndAppOnForeground(File file) {
                Log.d("pinyin", "onInstallAppAndAppOnForeground() called with: file = [" + file + "]");
                AppUpdateUtils.installApp(AppActivity.app, file);
                return true;
            }

            @Override
            public boolean onFinish(File file) {
                // The dialog is dismissed both here and in onError, so it never outlives the
                // download.
                HProgressDialogUtils.cancel();
                Log.d("pinyin", "onFinish() called with: file = [" + file.getAbsolutePath() + "]");
                return true;
            }

            @Override
            public void setMax(long totalSize) {
                Log.d("pinyin", "setMax() called with: totalSize = [" + totalSize + "]");
            }

            @Override
            public void onError(String msg) {
                HProgressDialogUtils.cancel();
                SentryLogcatAdapter.e("pinyin", "onError() called with: msg = [" + msg + "]");
            }
        });
    }
    /**
     * getLaunchIntentForPackage returns null when the package is missing or has no launcher
     * activity; in that case nothing happens.
     */
    public static void launchApp(String packageName) {
        Log.d("pinyin", "launchApp: "+packageName);
        final PackageManager packageManager = AppActivity.app.getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage(packageName);
        if (intent != null) {
            AppActivity.app.startActivity(intent);
        }
    }
    /**
     * Chooses a store package from the channel first and falls back to the device brand. Returns
     * null when neither matches, and callers check for that. Samsung is reachable only through the
     * channel; the honor and nova brands map to Huawei's store.
     */
    public static String getMarketPackage() {
        String market = null;
        String channel = getChannel();
        // A String switch throws on null, so this relies on getChannel returning a non-null value.
        switch (channel) {
            case "xiaomi": {
                market = "com.xiaomi.market";
                break;
            }
            case "oppo": {
                market = "com.oppo.market";
                break;
            }
            case "vivo": {
                market = "com.bbk.appstore";
                break;
            }
            case "huawei": {
                market = "com.huawei.appmarket";
                break;
            }
            case "samsung": {
                market = "com.sec.android.app.samsungapps";
                break;
            }
        }
        if (market == null) {
            String brand = getDeviceBrand();
            if (brand != null) {
                // Brands are lowercased before matching, so "Xiaomi" and "XIAOMI" both hit the
                // xiaomi case.
                brand = brand.toLowerCase();
                switch (brand) {
                    case "xiaomi": {
                        market = "com.xiaomi.market";
                        break;
                    }
                    case "vivo": {
                        market = "com.bbk.appstore";
                        break;
                    }
                    case "huawei":
                    case "honor":
                    case "nova": {
                        market = "com.huawei.appmarket";
                        break;
                    }
                    case "oppo": {
                        market = "com.oppo.market";
                        break;
                    }
                }
            }
        }
        return market;
    }
    public static boolean isDebugVersion(){
        try {
            // True when the APK was built with the debuggable flag; any failure counts as a
            // release build.
            return (AppActivity.app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
    /**
     * Returns the raw ANDROID_ID, or the literal "unknow" when it is empty or null.
     */
    public static String getAndroidid() {
        StringBuilder deviceId = new StringBuilder();
        String id_androidid = Settings.Secure.getString(AppActivity.app.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id_androidid)) {
            deviceId.append("" + id_androidid);
        } else {
            return "unknow";
        }
        return deviceId.toString();
    }
    /**
     * The type argument is ignored. The ID is prefixed with "androidid", and an empty string is
     * returned when no ID is available, unlike getAndroidid.
     */
    public static String getDeviceId(int type) {
        StringBuilder deviceId = new StringBuilder();
        String id_androidid = Settings.Secure.getString(AppActivity.app.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id_androidid)) {
            deviceId.append("androidid" + id_androidid);
        }
        return deviceId.toString();
    }
    /**
     * Packs the dotted versionName into one integer: the first segment as-is, each later one
     * zero-padded to two digits. Example: "1.2.3" gives "1" + "02" + "03" = 10203. A non-numeric
     * segment or a result too large for int throws NumberFormatException, which this catch does
     * not handle.
     */
    public static int getVersion(int type){
        PackageManager packageManager = AppActivity.app.getPackageManager();
        int versionCode = 0;
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(AppActivity.app.getPackageName(),0);
            String[] versionSplit = packageInfo.versionName.split("\\.");
            String code = "";
            for (int i = 0; i < versionSplit.length; i++) {
                int key = Integer.valueOf(versionSplit[i]);
                if (i == 0) {
                    code = String.valueOf(key);
                } else {
                    String keyStr = String.format("%02d", key);
                    code = code + keyStr;
                }
            }
            versionCode = Integer.valueOf(code);
            Log.i("pinyin", "get version: "+ versionCode + ", string:" + packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Log.d("pinyin", "getVersion: "+versionCode);
        return versionCode;
    }
    /**
     * Sets up the accelerometer and orientation helpers, then starts a thread that prepares a
     * Looper and blocks in loop(), so it stays alive until that looper quits.
     */
    public static void initThirdSdk(int type) {
        Cocos2dxHelper.initCocos2dxAccelerometer();
        AppActivity.app.initCocos2dxOrientationHelper();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                Looper.loop();
            }
        }).start();
        // Type 0 switches the Alipay SDK to its sandbox environment; any other value leaves the
        // SDK default.
        if (type == 0) {
            //沙箱模式
            EnvUtils.setEnv(EnvUtils.EnvEnum.SANDBOX);
        }
    }
    public static String getServerEnv(){
        String bucket = "prod";

        return bucket;
    }
    /**
     * Always vibrates for 20 ms; type is ignored.
     */
    public static void playVibrate(int type){
        Vibrator vibrator = (Vibrator) AppActivity.app.getSystemService(Service.VIBRATOR_SERVICE);

        int milliseconds = 20;
        assert vibrator != null;
        vibrator.vibrate(milliseconds);
    }
    /**
     * Returns an empty string instead of null so the value can cross the script bridge.
     */
    public static String getDLAdsid(){
        if(AppActivity.adsid != null){
            return AppActivity.adsid;
        }
        return "";
    }
    public static String getOAId(){
        return OAIdUtils.getOAId();
    }

    /**
     * Any exception, such as the NullPointerException from a null path, is reported as false.
     */
    public static boolean fileExists(String path) {
        try {
            File f=new File(path);
            if(f.exists()) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    public static String getDeviceBrand() {
        return android.os.Build.BRAND;
    }
    public static String getSystemModel(int type) {
        String model = android.os.Build.MODEL;
        Log.d("pinyin", "getSystemModel: "+model);
        return model;
    }
    /**
     * Returns the user-visible release string, not the numeric SDK level from getSDKVersionNumber.
     */
    public static String getSystemVersion(int type) {
        String version = android.os.Build.VERSION.RELEASE;
        Log.d("pinyin", "getSystemVersion: "+version);
        return version;
    }
    public static String getPackageName() {
        return AppActivity.app.getPackageName();
    }
    public static void initDefault(AppActivity act, Application application) {
    }
    /**
     * Posts to the UI thread so callers on the GL thread or worker threads can show a toast; the
     * application context is used so the toast does not hold the activity.
     */
    public static void showToast(final String text) {
        AppActivity.app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AppActivity.app.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
