package com.jalmerex.jalmerex_m;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.util.Scanner;

/** Shared steps of the tests: the app started as a user starts it, and the draw server stand-in. */
class AppTestSupport {
    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** The mobile network (the one Robolectric reports) on or off. */
    static void setNetwork(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    static MainActivity startApp() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    /** The fragment shown in the 내 로또 tab, found by its tag. */
    static Fragment child(MainActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container_main)
                .getChildFragmentManager().findFragmentByTag(tag);
    }

    static SubFragment1 list(MainActivity activity) {
        return (SubFragment1) child(activity, "SubFragment1");
    }

    /** Destroys the fragment's view and creates it again, as detach and attach do. */
    static void recreateView(Fragment fragment) {
        fragment.getParentFragmentManager().beginTransaction().detach(fragment).commitNow();
        fragment.getParentFragmentManager().beginTransaction().attach(fragment).commitNow();
        idle();
    }

    /** Lets a few frames pass, so that layout runs and list rows exist, as on a screen. */
    static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }

    /** The round awaiting its draw, as SubFragment1 counts it. */
    static int targetRound() {
        return (int) ((System.currentTimeMillis() - SubFragment2.drawDate(1).getTimeInMillis()) / 604800000L + 2);
    }

    static MyDatabase openDatabase() {
        MyDatabase database = new MyDatabase(context());
        database.open();
        return database;
    }

    static void insertHistory(int round, int... numbers) {
        MyDatabase database = openDatabase();
        database.db.execSQL("insert into MYHISTORY (no, num1, num2, num3, num4, num5, num6, num7) values (?,?,?,?,?,?,?,?)",
                new Object[]{round, numbers[0], numbers[1], numbers[2], numbers[3], numbers[4], numbers[5], numbers[6]});
        database.close();
    }

    /** A one-game ticket, stored as a scan stores it. */
    static String insertTicket(int round, int... numbers) {
        String url = MyLib.make_QRcodeURL(round, new int[][]{{1, numbers[0], numbers[1], numbers[2], numbers[3], numbers[4],
                numbers[5]}, new int[7], new int[7], new int[7], new int[7]}, "");
        MyDatabase database = openDatabase();
        database.db.execSQL("insert into MYLOTTO (no, gamecount, url) values (?,?,?)", new Object[]{round, 1, url});
        database.close();
        return url;
    }

    static int count(String sql) {
        MyDatabase database = openDatabase();
        android.database.Cursor cursor = database.rawQuery(sql);
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        database.close();
        return count;
    }

    /** A picture of a QR code, as the camera would see it. */
    static Bitmap qrPicture(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        return bitmap;
    }

    /** Waits until the condition holds, running the main looper meanwhile. */
    static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 120_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            idle();
        }
    }

    static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /** Starts stubs/server/LottoServer.java on a free loopback port and points the app at it. */
    static Process startServer() throws Exception {
        int port = freePort();
        Process server = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "stubs/server/LottoServer.java", String.valueOf(port)).inheritIO().start();
        long end = System.currentTimeMillis() + 60_000;
        while (true) {
            try (Socket socket = new Socket("127.0.0.1", port)) {
                break;
            } catch (Exception e) {
                assertTrue("draw server did not start", System.currentTimeMillis() < end);
                Thread.sleep(100);
            }
        }
        System.setProperty("lotto.server", "http://127.0.0.1:" + port + "/lotto/");
        return server;
    }

    /** Round n as the server draws it: the six numbers and the bonus. */
    static int[] serverDraw(int round) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(MyData.serverUrl() + round).openConnection();
        try (InputStream in = connection.getInputStream()) {
            org.json.JSONObject draw = new org.json.JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            int[] numbers = new int[7];
            for (int i = 0; i < 6; i++) {
                numbers[i] = draw.getJSONArray("numbers").getInt(i);
            }
            numbers[6] = draw.getInt("bonus");
            return numbers;
        }
    }
}
