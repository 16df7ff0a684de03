/*
 * Checks how the app fetches draw results over HTTP and what it does with them. A server process
 * is started once for the class, and each test points the app at an address through the
 * lotto.server system property. One test covers the first full fetch and the refresh that rewrites
 * the newest ten rounds. Another covers a fetch that completes after the activity is recreated,
 * and another covers an address nowhere reachable. The last covers the background job that posts a
 * notification with rank counts. drawText renders a server draw in the list's own format so the
 * two can be compared.
 */
package com.jalmerex.jalmerex_m;

import static com.jalmerex.jalmerex_m.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobParameters;
import android.content.Context;
import android.net.ConnectivityManager;

import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.concurrent.CountDownLatch;

/** Draws fetched from the draw server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DrawUpdateTest {
    /**
     * Process of the draw server. It is shared by every test in the class, started before the
     * first test and destroyed after the last.
     */
    static Process server;
    /**
     * Base address of that server. The gate test uses it to forward requests, and also restores
     * lotto.server to it afterwards.
     */
    static String serverUrl;

    @BeforeClass
    public static void startDrawServer() throws Exception {
        server = startServer();
        serverUrl = MyData.serverUrl();
    }

    @AfterClass
    public static void stopDrawServer() {
        server.destroy();
    }

    /**
     * Shows six main numbers and the bonus as two-digit fields: for example, {1, 2, 3, 4, 5, 6, 7}
     * becomes "01,02,03,04,05,06/07", the same text a list row shows.
     */
    static String drawText(int[] draw) {
        return String.format("%02d,%02d,%02d,%02d,%02d,%02d/%02d", draw[0], draw[1], draw[2], draw[3], draw[4], draw[5], draw[6]);
    }

    @Test
    public void startFetchesEveryDrawnRoundAndRefreshRefetchesTheLastTen() throws Exception {
        // The app reads this property to choose its draw server, so it must be set before the
        // activity starts.
        System.setProperty("lotto.server", serverUrl);
        setNetwork(true);
        MainActivity activity = startApp();
        SubFragment1 list = list(activity);
        // The fetch runs off the main thread, and the list clears isRunning when it ends.
        await(() -> !list.isRunning);

        // targetRound() - 1 is taken as the newest round the server has drawn, so a full fetch
        // yields rounds 1 through last.
        int last = targetRound() - 1;
        int[] draw = serverDraw(last);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // MyLib.lottoHistory holds one row per round starting at round 1, so its length is the
        // newest round and a round's row sits at index round - 1.
        assertEquals(last, MyLib.lottoHistory.length);
        assertEquals(last, count("select count(*) from MYWINMONEYINFO"));
        // Item 1 of the list is the newest round.
        assertEquals(String.format("%3d회:", last), list.initItemList.get(1).getOrderNumText());
        assertEquals(drawText(draw), list.initItemList.get(1).getWinLottoText());
        assertEquals(String.valueOf(last), MyData.winMoneyInfoFromDB[last - 1][0]);

        // a changed row inside the last ten rounds comes back from the server; one before them stays
        MyDatabase database = openDatabase();
        // For example, with last = 1100, rounds 1100 and 1090 get num1 = 0. The refresh refetches
        // rounds 1091 to 1100, so round 1100 is restored and round 1090 keeps the zero.
        database.db.execSQL("update MYHISTORY set num1 = 0 where no in (?, ?)", new Object[]{last, last - 10});
        database.close();
        click(list.button_refresh_sf1);
        await(() -> !list.isRunning);
        assertEquals(drawText(draw), list.initItemList.get(1).getWinLottoText());
        // Index last - 11 is round last - 10, which is just outside the refetched range.
        assertEquals(0, MyLib.lottoHistory[last - 11][0]);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void fetchEndingAfterThePhoneTurnedShowsOnTheNewScreen() throws Exception {
        // the draw server answers only once the phone has turned
        CountDownLatch turned = new CountDownLatch(1);
        // Port 0 lets the system pick a free port, which is read back when the property is built.
        HttpServer gate = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        gate.createContext("/lotto/", exchange -> {
            try {
                // Holds each request until the activity has been recreated, so the fetch is
                // certain to outlive the first screen.
                turned.await();
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            byte[] body;
            // substring(7) drops the seven characters of "/lotto/": a request for /lotto/x is
            // forwarded to serverUrl + "x".
            try (InputStream in = new URL(serverUrl + exchange.getRequestURI().getPath().substring(7)).openStream()) {
                body = in.readAllBytes();
            }
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        gate.start();
        System.setProperty("lotto.server", "http://127.0.0.1:" + gate.getAddress().getPort() + "/lotto/");
        int last = targetRound() - 1;
        MyDatabase database = openDatabase();
        // Rows 1 to last - 1 are seeded in both tables, so the app has only round last left to
        // fetch through the gate.
        for (String table : new String[]{"MYHISTORY", "MYWINMONEYINFO"}) {
            database.db.execSQL("with recursive r(n) as (select 1 union all select n + 1 from r where n < ?) insert into "
                    + table + " (no) select n from r", new Object[]{last - 1});
        }
        database.close();
        setNetwork(true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // A showing dialog means the fetch has started and is blocked in the gate.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        controller.recreate();
        turned.countDown();
        SubFragment1 list = list(controller.get());
        // Both conditions are needed: isRunning alone could be false before the recreated list
        // begins its own work.
        await(() -> !list.isRunning && MyLib.lottoHistory.length == last);
        gate.stop(0);
        System.setProperty("lotto.server", serverUrl);

        assertEquals(drawText(serverDraw(last)), list.initItemList.get(1).getWinLottoText());
    }

    @Test
    public void unreachableServerStoresNothingAndClosesTheDialog() throws Exception {
        // Nothing listens on a freshly freed port, so every request fails to connect.
        System.setProperty("lotto.server", "http://127.0.0.1:" + freePort() + "/lotto/");
        int last = targetRound() - 1;
        insertHistory(last, 1, 2, 3, 4, 5, 6, 7);
        setNetwork(true);
        MainActivity activity = startApp();
        SubFragment1 list = list(activity);
        await(() -> !list.isRunning);

        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The single seeded row is all that remains, because no fetched row was written.
        assertEquals(1, count("select count(*) from MYHISTORY"));
        assertEquals(0, count("select count(*) from MYWINMONEYINFO"));
        assertEquals(String.format("%3d회:", last), list.initItemList.get(1).getOrderNumText());
        assertEquals("01,02,03,04,05,06/07", list.initItemList.get(1).getWinLottoText());
    }

    @Test
    public void jobPostsTheRankCountsOfTheNewRound() throws Exception {
        System.setProperty("lotto.server", serverUrl);
        int last = targetRound() - 1;
        int[] draw = serverDraw(last);
        insertTicket(last, draw[0], draw[1], draw[2], draw[3], draw[4], draw[5]);
        // A job with id 1 and no extras, which is all onStartJob needs here.
        JobParameters params = new JobParameters(null, null, 1, null, null, null, 0, false, false, false, null, null, null);

        // a phone without mobile data, its Wi-Fi off: nothing to do
        ConnectivityManager connectivity = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without mobile network info and with no Wi-Fi, the service finds no connection and
        // returns false, meaning no work is pending.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        MyJobService_old002 service = Robolectric.setupService(MyJobService_old002.class);
        assertFalse(service.onStartJob(params));

        setNetwork(true);
        // True means the work goes on in the background. The test then waits for the notification
        // and checks that the job reported itself finished.
        assertTrue(service.onStartJob(params));
        NotificationManager manager = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        await(() -> shadowOf(manager).getAllNotifications().size() > 0);

        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // The ticket repeats the draw's six main numbers, so it counts once as a first-rank win
        // and every other rank is zero.
        assertEquals(last + "회: 1등:1개 / 2등:0개 / 3등:0개 / 4등:0개 / 5등:0개", shadowOf(notification).getContentText());
        assertTrue(shadowOf(service).getIsJobFinished());
    }
}
