/*
 * Exercises the app's static helper class under Robolectric against a freshly set-up activity. It
 * covers app and device facts, package checks, store and system intents, the update download,
 * unzipping, error reporting, a chat SDK call and payment SDK setup. Each test arranges state
 * through shadows (installed packages, build brand, settings, connectivity), calls the helper,
 * then reads back started intents, dialogs, logs or shadow state. Work done off the main thread is
 * awaited with waitFor, and reports to game scripts are read from the log tag the script bridge
 * writes.
 */
package com.tellanix.pinyin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;

import com.alipay.sdk.app.EnvUtils;
import com.sun.net.httpserver.HttpServer;

import io.sentry.Sentry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class UtilityTest {
    private static final String PKG = "com.tellanix.pinyin";
    private AppActivity activity;
    private ShadowPackageManager packages;

    @Before
    public void start() {
        // Setting up runs onCreate, which stores the activity in AppActivity.app and initialises
        // the helper, so each helper call in a test acts on this instance.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Used to install fake packages and to edit this app's own PackageInfo.
        packages = shadowOf(activity.getPackageManager());
    }

    /**
     * Signatures matter only where a check compares certificates, as in the certificate test
     * further down.
     */
    private void install(String packageName, Signature... signatures) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.signatures = signatures;
        packages.installPackage(info);
    }

    /**
     * Each call pops the next started intent from the shadow's queue; null means nothing further
     * was started.
     */
    private Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Polls up to 500 times, 10 ms apart (about 5 seconds), then fails with "timed out". Each pass
     * idles the main looper so callbacks posted from worker threads actually run.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue("timed out", i < 500);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * True once any log under the "pinyin" tag begins with start; used to detect the update error
     * callback.
     */
    private static boolean logged(String start) {
        return ShadowLog.getLogsForTag("pinyin").stream().anyMatch(log -> log.msg.startsWith(start));
    }

    /**
     * The script bridge logs each script under its own tag; this returns the latest one, or null
     * until one arrives.
     */
    private static String script() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge");
        return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
    }

    @Test
    public void appFacts() {
        assertFalse(Utility.isDebugVersion());
        assertEquals(Utility.getVersion(0), Utility.getVersion2());
        assertEquals(Utility.getChannel(), Utility.getChannel2());
        assertEquals("prod", Utility.getServerEnv());
        packages.getInternalMutablePackageInfo(PKG).versionName = "2.13.4.5";
        assertEquals(2130405, Utility.getVersion(0));
    }

    @Test
    public void deviceFacts() throws Exception {
        // Shadowed build and settings values that the getters below are expected to echo back.
        ShadowBuild.setBrand("Xiaomi");
        ShadowBuild.setModel("M2012K11AC");
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        Settings.Global.putString(activity.getContentResolver(), "pps_oaid", "oaid-9");
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // With music volume at its maximum, getPhoneVolume is expected to report 100, a
        // percentage.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
        // A real temp file gives fileExists one existing path and one path with a suffix that does
        // not exist.
        File file = File.createTempFile("pinyin", ".txt");

        assertEquals("phone", Utility.getDevice(0));
        assertEquals("Xiaomi", Utility.getDeviceBrand());
        assertEquals("M2012K11AC", Utility.getSystemModel(0));
        assertEquals(android.os.Build.VERSION.RELEASE, Utility.getSystemVersion(0));
        assertEquals(android.os.Build.VERSION.SDK_INT, Utility.getSDKVersionNumber());
        assertEquals("a1b2", Utility.getAndroidid());
        // The device id is "androidid" plus the Android id; with no Android id it is empty, as the
        // next test shows.
        assertEquals("androidida1b2", Utility.getDeviceId(0));
        // 36 characters is the length of a hyphenated UUID string.
        assertEquals(36, Utility.uuid().length());
        assertEquals("oaid-9", Utility.getOAId());
        // 1 with Robolectric's default active network; the next test removes that network to get
        // 0.
        assertEquals(1, Utility.getNetworkState());
        assertEquals(100, Utility.getPhoneVolume());
        assertTrue(Utility.fileExists(file.getPath()));
        assertFalse(Utility.fileExists(file.getPath() + ".missing"));
    }

    @Test
    @Config(qualifiers = "xlarge")
    public void deviceWithoutIdsOrNetwork() {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no network and no id settings, the helpers fall back to 0, "unknow" and empty
        // strings. The empty OAID comes from OAIdUtils when pps_oaid is absent.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals("pad", Utility.getDevice(0));
        assertEquals(0, Utility.getNetworkState());
        assertEquals("unknow", Utility.getAndroidid());
        assertEquals("", Utility.getDeviceId(0));
        assertEquals("", Utility.getOAId());
    }

    @Test
    public void otherApps() {
        // These checks answer 0 before the packages are installed and 1 after, so they follow
        // package installation.
        assertFalse(Utility.isAvailable("com.eg.android.AlipayGphone"));
        assertEquals(0, Utility.isAlipayAppInstalled());
        assertEquals(0, Utility.isQQAppInstalled());
        install("com.eg.android.AlipayGphone");
        install("com.tencent.mobileqq");
        assertTrue(Utility.isAvailable("com.eg.android.AlipayGphone"));
        assertEquals(1, Utility.isAlipayAppInstalled());
        assertEquals(1, Utility.isQQAppInstalled());

        // Launching this app's own package starts its launcher activity, AppActivity.
        Utility.launchApp(PKG);
        assertEquals(AppActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void appStores() {
        Utility.goAppStoreDetail();
        assertEquals("market://details?id=" + PKG, started().getDataString());
        Utility.showFeedback(0);
        assertEquals("market://details?id=" + PKG, started().getDataString());
        Utility.goAppStoreDetail("com.other.app");
        assertEquals("market://details?id=com.other.app", started().getDataString());
        Utility.goAppStoreDetailByMiDeeplink("mimarket://details?id=" + PKG);
        assertEquals("mimarket://details?id=" + PKG, started().getDataString());

        // With this brand and its market installed, the intent uses that market's own detail
        // action and package, passing the app in the APP_PACKAGENAME extra.
        ShadowBuild.setBrand("HUAWEI");
        install("com.huawei.appmarket");
        Utility.goAppStoreDetail();
        Intent huawei = started();
        assertEquals("com.huawei.appmarket.intent.action.AppDetail", huawei.getAction());
        assertEquals("com.huawei.appmarket", huawei.getPackage());
        assertEquals(PKG, huawei.getStringExtra("APP_PACKAGENAME"));

        ShadowBuild.setBrand("vivo");
        install("com.bbk.appstore");
        Utility.goAppStoreDetail("com.other.app");
        Intent vivo = started();
        assertEquals("market://details?id=com.other.app", vivo.getDataString());
        assertEquals("com.bbk.appstore", vivo.getPackage());
        assertTrue((vivo.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void marketFromChannelThenBrand() {
        // These two further brands map to the same market, while an unmatched brand gives null.
        ShadowBuild.setBrand("honor");
        assertEquals("com.huawei.appmarket", Utility.getMarketPackage());
        ShadowBuild.setBrand("Nova");
        assertEquals("com.huawei.appmarket", Utility.getMarketPackage());
        ShadowBuild.setBrand("OnePlus");
        assertNull(Utility.getMarketPackage());
        // An APP_CHANNEL meta-data value is checked before the brand, so it picks a store even
        // though this brand alone gave null.
        packages.getInternalMutablePackageInfo(PKG).applicationInfo.metaData.putString("APP_CHANNEL", "samsung");
        assertEquals("com.sec.android.app.samsungapps", Utility.getMarketPackage());
    }

    @Test
    public void updateDownloadsAndInstalls() throws Exception {
        // Any bytes will do, because the test checks only that the file arrives intact and reaches
        // the installer.
        byte[] apk = "not really an apk".getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system choose a free port. The handler serves the bytes for /app.apk and
        // a bodiless 404 (length -1) for any other path.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals("/app.apk");
            exchange.sendResponseHeaders(found ? 200 : 404, found ? apk.length : -1);
            exchange.getResponseBody().write(found ? apk : new byte[0]);
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            // With no brand market, goUpdate downloads; the install intent is awaited because the
            // download runs on a worker thread and reports back through the main looper.
            Utility.goUpdate(base + "/app.apk");
            Intent[] install = new Intent[1];
            waitFor(() -> (install[0] = started()) != null);
            // The progress dialog shown during the download must already be dismissed when the
            // installer starts.
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof ProgressDialog);
            assertFalse(dialog.isShowing());
            assertEquals("application/vnd.android.package-archive", install[0].getType());
            // UpdateAppHttpUtil names the file after the URL's last path segment, here app.apk,
            // inside the external cache folder.
            assertArrayEquals(apk, Files.readAllBytes(new File(activity.getExternalCacheDir(), "app.apk").toPath()));
            // The installer gets a FileProvider content URI under this app's authority, not a file
            // path.
            assertEquals("content://com.tellanix.pinyin.fileprovider/external_cache/app.apk", install[0].getDataString());

            // A 404 makes UpdateAppHttpUtil report "HTTP 404" plus the URL. The test expects that
            // error in the log, the dialog closed and no installer started.
            Utility.downloadUpdate(base + "/missing.apk");
            waitFor(() -> logged("onError() called with: msg = [HTTP 404"));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertNull(started());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void updateOpensFittingMarketButNotXiaomis() throws Exception {
        // With this brand and its market installed, goUpdate opens the market at once, so no
        // waiting is needed.
        ShadowBuild.setBrand("huawei");
        install("com.huawei.appmarket");
        Utility.goUpdate("http://127.0.0.1:1/app.apk");
        assertEquals("com.huawei.appmarket", started().getPackage());

        // This brand is excluded even with its market installed, so the download is attempted.
        // Nothing listens on port 1 here, so the IOException ends in onError and nothing is
        // started.
        ShadowBuild.setBrand("xiaomi");
        install("com.xiaomi.market");
        Utility.goUpdate("http://127.0.0.1:1/app.apk");
        waitFor(() -> logged("onError() called"));
        assertNull(started());
    }

    @Test
    public void unzipReportsToScripts() throws Exception {
        File dir = Files.createTempDirectory("unzip").toFile();
        File zip = new File(dir, "res.zip");
        // A directory entry, a file inside it and a top-level file, one byte each.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("img/"));
            out.putNextEntry(new ZipEntry("img/a.txt"));
            out.write('a');
            out.putNextEntry(new ZipEntry("b.txt"));
            out.write('b');
        }
        File target = new File(dir, "out");
        // unzip returns before the report arrives, and success is reported to the game script as
        // unzipResult(zip path, 1), hence the wait.
        Utility.unzip(zip.getPath(), target.getPath());
        waitFor(() -> script() != null);
        assertEquals("cc.vv.file.unzipResult(\"" + zip.getPath() + "\",1)", script());
        assertEquals("a", new String(Files.readAllBytes(new File(target, "img/a.txt").toPath())));
        assertEquals("b", new String(Files.readAllBytes(new File(target, "b.txt").toPath())));

        // Clearing the log so that script() sees only the next report.
        ShadowLog.clear();
        Utility.unzip(new File(dir, "missing.zip").getPath(), target.getPath());
        waitFor(() -> script() != null);
        // A missing zip reports 0. The pattern only requires the zip path inside the first
        // argument, and (?s) lets it match across line breaks.
        assertTrue(script(), script().matches("(?s)cc\\.vv\\.file\\.unzipResult\\(\".*missing\\.zip.*\",0\\)"));
    }

    @Test
    public void sentryTagsAndUser() {
        // initSentry(0) is expected to enable Sentry and tag the scope with version, channel and
        // model, and sentrySetUser sets the user id.
        Utility.initSentry(0);
        Utility.sentrySetUser("user-7");
        assertTrue(Sentry.isEnabled());
        Sentry.configureScope(scope -> {
            assertEquals(String.valueOf(Utility.getVersion(0)), scope.getTags().get("version"));
            assertEquals("yingyongbao", scope.getTags().get("channel"));
            assertEquals(android.os.Build.MODEL, scope.getTags().get("model"));
            assertEquals("user-7", scope.getUser().getId());
        });
        // Closing Sentry shuts down its global instance before other tests run.
        Sentry.close();
    }

    @Test
    public void systemActions() throws Exception {
        // ACTION_DIAL only opens the dialer with a tel: URI; it does not place the call.
        Utility.callPhone("10086");
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());
        // Opens this app's page in the system settings.
        Utility.gotoAppDetail();
        Intent settings = started();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + PKG, settings.getDataString());

        Utility.copyString("ni hao");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ni hao", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Vibration type 0 is expected to last 20 ms.
        Utility.playVibrate(0);
        assertEquals(20, shadowOf(activity.getSystemService(android.os.Vibrator.class)).getMilliseconds());

        // The toast shows only after the main looper runs, so it is awaited.
        Utility.showToast("zai jian");
        waitFor(() -> "zai jian".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void wechat() throws Exception {
        // 0 while no package of that name is installed.
        assertEquals(0, Utility.isWxAppInstalled());
        // WeChat counts as installed only with the signing certificate that the SDK holds
        byte[] sdk;
        // The certificate text is read from the SDK's own class file, so the fake package carries
        // exactly what the SDK compares against.
        try (InputStream in = getClass().getResourceAsStream("/com/tencent/mm/opensdk/openapi/WXApiImplComm.class")) {
            sdk = in.readAllBytes();
        }
        // ISO-8859-1 maps each byte to one character, so the run of hex text inside the class file
        // survives intact for the pattern.
        Matcher cert = Pattern.compile("308202eb[0-9a-f]+").matcher(new String(sdk, StandardCharsets.ISO_8859_1));
        assertTrue(cert.find());
        install("com.tencent.mm", new Signature(cert.group()));
        assertEquals(1, Utility.isWxAppInstalled());

        List<String> launched = new ArrayList<>();
        ProviderInfo info = new ProviderInfo();
        info.authority = "com.tencent.mm.sdk.comm.provider";
        // Registers the recording provider under the authority the SDK queries, and hands it the
        // list that collects query arguments.
        Robolectric.buildContentProvider(WeChatProvider.class).create(info).get().launched = launched;
        // The mini-program launch is expected to reach the provider as a query whose arguments
        // include both the id and the path.
        Utility.openWxSmall("gh_123456", "pages/index?foo=bar");
        assertTrue(launched.toString(), launched.contains("gh_123456") && launched.contains("pages/index?foo=bar"));
    }

    /**
     * Records the selection arguments of launch queries; every other operation returns null or 0
     * and does nothing.
     */
    public static class WeChatProvider extends ContentProvider {
        List<String> launched;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Only the launch path is recorded, and launched must be set before such a query
            // arrives.
            if (uri.getPath().equals("/launchWXMiniprogram")) {
                launched.addAll(java.util.Arrays.asList(args));
            }
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void initThirdSdkSandboxOnlyForTypeZero() {
        // The environment setting is static, so each test run starts from online.
        EnvUtils.setEnv(EnvUtils.EnvEnum.ONLINE);
        // Type 1 leaves the environment online, while type 0 switches it to sandbox.
        Utility.initThirdSdk(1);
        assertFalse(EnvUtils.isSandBox());
        Utility.initThirdSdk(0);
        assertTrue(EnvUtils.isSandBox());
    }
}
