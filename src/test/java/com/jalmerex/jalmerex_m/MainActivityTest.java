/*
 * Drives MainActivity through Robolectric with the network off, so startup reads only what the
 * tests place in the database. The tests cover the three tab buttons and the stored draws, and the
 * settings page saving its page size and scheduling or cancelling the notification job. They also
 * cover backup into a content provider registered under MediaStore's authority, restore from a
 * chosen file, a full storage, and the double back press that ends the app. The Downloads provider
 * keeps its files in a static list, so a test can read what the backup wrote and hand one of those
 * URIs back to restore.
 */
package com.jalmerex.jalmerex_m;

import static com.jalmerex.jalmerex_m.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.job.JobScheduler;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The app's start, settings, backup and restore, and leaving it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void offline() {
        // With no network, starting the app does not fetch draws, and results depend only on
        // seeded rows.
        setNetwork(false);
    }

    @Test
    public void startShowsThreeTabsAndTheListWithStoredDraws() {
        // Only round 2 is stored.
        insertHistory(2, 1, 2, 3, 4, 5, 6, 7);
        MainActivity activity = startApp();

        assertEquals("내 로또", ((Button) activity.findViewById(R.id.button_tab1_main)).getText().toString());
        assertEquals("QR 스캔", ((Button) activity.findViewById(R.id.button_tab2_main)).getText().toString());
        assertEquals("설정", ((Button) activity.findViewById(R.id.button_tab3_main)).getText().toString());
        assertNotNull(list(activity));
        assertEquals(2, MyLib.lottoHistory.length);
        // Round 1 has no row, so its slot in lottoHistory is filled with seven zeros.
        assertArrayEquals(new int[7], MyLib.lottoHistory[0]);
        assertArrayEquals(new int[]{1, 2, 3, 4, 5, 6, 7}, MyLib.lottoHistory[1]);
        // The ball image array is indexed by number, so index 45 must exist and be loaded at
        // startup.
        assertNotNull(MyData.drawable_lottoball[45]);
    }

    /**
     * Opens the third tab and returns the fragment it puts into container_main. The settings tests
     * go through this to reach the settings fields.
     */
    static PlaceholderFragmentSetting settings(MainActivity activity) {
        click(activity.findViewById(R.id.button_tab3_main));
        return (PlaceholderFragmentSetting) activity.getSupportFragmentManager().findFragmentById(R.id.container_main);
    }

    @Test
    public void settingsSavePageSizeAndScheduleTheNotifyJob() {
        MainActivity activity = startApp();
        PlaceholderFragmentSetting settings = settings(activity);
        SharedPreferences prefs = context().getSharedPreferences(MyData.ProjectName, 0);
        // The page size starts at 100 when nothing is saved.
        assertEquals("페이지당 로또 번호 출력 개수: 100 개", settings.textView_listPerPage_pfsetting.getText().toString());
        assertTrue(settings.textViewVersion.getText().toString().startsWith(activity.getString(R.string.app_name) + " v18.8 ("));

        // Each press changes the saved size by 100: two presses from 100 give 300, and one minus
        // press gives 200.
        click(settings.button_listPerPagePlus_pfsetting);
        click(settings.button_listPerPagePlus_pfsetting);
        assertEquals(300, prefs.getInt("prefListPerPage", 0));
        click(settings.button_listPerPageMinus_pfsetting);
        assertEquals(200, prefs.getInt("prefListPerPage", 0));

        JobScheduler scheduler = (JobScheduler) context().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Checking the box saves the preference and schedules exactly one job for
        // MyJobService_old002. Unchecking it cancels that job again.
        click(settings.checkBoxNotify);
        assertTrue(prefs.getBoolean("prefNotify", false));
        assertEquals(1, scheduler.getAllPendingJobs().size());
        assertEquals(MyJobService_old002.class.getName(), scheduler.getAllPendingJobs().get(0).getService().getClassName());
        click(settings.checkBoxNotify);
        assertEquals(0, scheduler.getAllPendingJobs().size());
    }

    /** MediaStore's Downloads, as the phone's media provider keeps them. */
    public static class Downloads extends ContentProvider {
        /**
         * Static, so a test can read the files after the app has written them. onCreate empties it
         * for each new provider instance.
         */
        static final List<File> files = new ArrayList<>();
        /** Set when the storage refuses every new file. */
        static boolean full;

        @Override
        public boolean onCreate() {
            files.clear();
            full = false;
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Each insert makes a cache-directory file named by the DISPLAY_NAME value. Its id is
            // its index, so the first insert is id 0 and the fourth is id 3.
            files.add(new File(getContext().getCacheDir(), values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)));
            return ContentUris.withAppendedId(uri, files.size() - 1);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            if (full) {
                throw new FileNotFoundException("no space left");
            }
            // The id parsed from the URI indexes back into files, and the mode string becomes
            // ParcelFileDescriptor flags.
            return ParcelFileDescriptor.open(files.get((int) ContentUris.parseId(uri)), ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return "text/plain";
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
    public void backupWritesFourFilesAndRestoreBringsTheTicketsAndSettingsBack() throws Exception {
        // Registers Downloads under MediaStore.AUTHORITY, so the app's MediaStore inserts and
        // opens reach it.
        Robolectric.setupContentProvider(Downloads.class, MediaStore.AUTHORITY);
        insertHistory(7, 1, 2, 3, 4, 5, 6, 7);
        // The returned URL is the ticket key that the backup file and the restore are checked
        // against.
        String url = insertTicket(7, 1, 2, 3, 4, 5, 6);
        SharedPreferences prefs = context().getSharedPreferences(MyData.ProjectName, 0);
        prefs.edit().putInt("prefListPerPage", 300).commit();
        MainActivity activity = startApp();
        PlaceholderFragmentSetting settings = settings(activity);
        ShadowActivity shadowActivity = shadowOf(activity);

        click(settings.buttonBackup001_pf4);
        await(() -> shadowActivity.peekNextStartedActivity() != null);
        // The started activity is a chooser, and the share intent sits inside it as EXTRA_INTENT.
        Intent share = shadowActivity.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        assertEquals(4, share.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        assertEquals(4, Downloads.files.size());
        // Files follow insert order: the URL list, the per-round tickets, the draw history, then
        // the main file.
        assertTrue(Downloads.files.get(0).getName().startsWith("c_lottodata_url_"));
        assertTrue(new String(Files.readAllBytes(Downloads.files.get(0).toPath())).startsWith(url + "\r\n"));
        assertTrue(new String(Files.readAllBytes(Downloads.files.get(1).toPath())).startsWith("7:\r\n01,02,03,04,05,06\r\n"));
        assertTrue(new String(Files.readAllBytes(Downloads.files.get(2).toPath())).startsWith("   7. 01,02,03,04,05,06/07"));
        // The fourth stream is the main file, and it alone is fed back to restore.
        Uri mainFile = (Uri) share.getParcelableArrayListExtra(Intent.EXTRA_STREAM).get(3);
        assertTrue(Downloads.files.get(3).getName().startsWith("c_lottodata_main_"));

        // Tickets and the page size are cleared first, so the restore has something to bring back.
        openDatabase().execSQL("delete from MYLOTTO");
        prefs.edit().putInt("prefListPerPage", 100).commit();
        click(settings.buttonRestore001_pf4);
        ShadowActivity.IntentForResult chooser = shadowActivity.getNextStartedActivityForResult();
        // Restore opens a file picker with request code 124, and the result is delivered under
        // that same code.
        assertEquals(124, chooser.requestCode);
        shadowActivity.receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(mainFile));
        await(() -> "데이터 복원 완료".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(1, count("select count(*) from MYLOTTO where no = 7 and gamecount = 1 and url = '" + url + "'"));
        assertEquals(300, prefs.getInt("prefListPerPage", 0));
        assertEquals("페이지당 로또 번호 출력 개수: 300 개", settings.textView_listPerPage_pfsetting.getText().toString());

        // a file that cannot be read keeps the tickets and says so
        click(settings.buttonRestore001_pf4);
        shadowActivity.receiveResult(shadowActivity.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(context().getCacheDir(), "missing.txt"))));
        await(() -> "데이터 복원 실패".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, count("select count(*) from MYLOTTO"));
    }

    @Test
    public void backupOnAFullStorageSaysThereIsNothingToShare() throws Exception {
        Robolectric.setupContentProvider(Downloads.class, MediaStore.AUTHORITY);
        // Every openFile now throws, so no backup file gets content and the app reports there is
        // nothing to share.
        Downloads.full = true;
        MainActivity activity = startApp();
        click(settings(activity).buttonBackup001_pf4);
        await(() -> "백업할 데이터가 없습니다.".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }

    @Test
    public void backKeyTwiceLeavesTheApp() {
        MainActivity activity = startApp();
        // The first press only shows a toast. The second press, right after it, finishes the
        // activity.
        activity.onBackPressed();
        assertEquals("Back 버튼을 한번 더 누르면 종료됩니다.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
