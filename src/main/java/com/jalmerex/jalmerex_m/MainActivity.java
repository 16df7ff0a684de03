/*
 * Hosts the app's three tabs, swapping a new fragment into container_main whenever a tab button is
 * clicked, and opens on the first tab. Before any tab is shown, onCreate runs initMyLib, which
 * fills the static arrays in MyLib and MyData that the other screens read. It also schedules and
 * cancels the hourly background job, and passes activity results on to the settings fragment,
 * which it finds by the tag given when that tab was shown.
 */
package com.jalmerex.jalmerex_m;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Arrays;

/**
 * The launcher: a tab row 내 로또 / QR 스캔 / 설정 over one container.
 */
public class MainActivity extends FragmentActivity implements
        PlaceholderFragment1.OnFragmentInteractionListener,
        PlaceholderFragment2.OnFragmentInteractionListener,
        PlaceholderFragmentSetting.OnFragmentInteractionListener,
        SubFragment1.OnFragmentInteractionListener,
        SubFragmentQrcode.OnFragmentInteractionListener {

    static final int JOB_ID = 1;
    static final String TAG_SETTING = "PlaceholderFragmentSetting";

    BackPressCloseHandler backPressCloseHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        backPressCloseHandler = new BackPressCloseHandler(this);

        initMyLib();

        View.OnClickListener tabListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.button_tab1_main) {
                    showTab(PlaceholderFragment1.newInstance(1), null);
                } else if (v.getId() == R.id.button_tab2_main) {
                    showTab(PlaceholderFragment2.newInstance(2), null);
                } else {
                    // Only the settings tab gets a tag, so that onActivityResult can find it
                    // later.
                    showTab(PlaceholderFragmentSetting.newInstance(3), TAG_SETTING);
                }
            }
        };
        findViewById(R.id.button_tab1_main).setOnClickListener(tabListener);
        findViewById(R.id.button_tab2_main).setOnClickListener(tabListener);
        findViewById(R.id.button_tab3_main).setOnClickListener(tabListener);
        // On recreation the FragmentManager restores the tab that was shown, so the first tab is
        // added only on a fresh start.
        if (savedInstanceState == null) {
            showTab(PlaceholderFragment1.newInstance(1), null);
        }
    }

    void showTab(Fragment fragment, String tag) {
        // replace removes whatever fragment the container held. commit is asynchronous, so the new
        // fragment appears on a later pass of the main looper.
        getSupportFragmentManager().beginTransaction().replace(R.id.container_main, fragment, tag).commit();
    }

    /**
     * Copies MyData's bundled rows into the database, then loads MYHISTORY into
     * MyLib.lottoHistory and MYWINMONEYINFO into MyData.winMoneyInfoFromDB (row i is round i+1; a
     * round missing from a table gets a zero row), and the ball drawables into MyData.
     */
    public void initMyLib() {
        MyDatabase database = new MyDatabase(getApplicationContext());
        database.open();
        database.verifyLottoHistory();
        database.verifyWinMoneyInfo();
        database.verifyLottoCollision();

        // Sizes the array by the highest round, not by the row count. With rows for rounds 1 and 3
        // only, the array has 3 rows and index 1 stays all zeros.
        Cursor c1 = database.rawQuery("SELECT max(no) FROM " + MyDatabase.TABLE_MYHISTORY);
        c1.moveToFirst();
        int[][] history = new int[c1.getInt(0)][7];
        c1.close();
        c1 = database.rawQuery("SELECT * FROM " + MyDatabase.TABLE_MYHISTORY);
        while (c1.moveToNext()) {
            for (int i = 0; i < 7; i++) {
                // Columns 1 to 7 of SELECT * are read as num1..num7, which relies on the table's
                // column order.
                history[c1.getInt(0) - 1][i] = c1.getInt(i + 1);
            }
        }
        c1.close();
        MyLib.lottoHistory = history;

        Cursor c2 = database.rawQuery("SELECT max(no) FROM " + MyDatabase.TABLE_MYWINMONEYINFO);
        c2.moveToFirst();
        String[][] winMoneyInfo = new String[c2.getInt(0)][];
        c2.close();
        // Every round missing from the table points at this same zero row object. Index 16 (winner
        // detail) is empty text.
        Arrays.fill(winMoneyInfo, new String[]{"0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "", "0"});
        c2 = database.rawQuery("SELECT * FROM " + MyDatabase.TABLE_MYWINMONEYINFO);
        while (c2.moveToNext()) {
            String[] row = new String[18];
            for (int i = 0; i < 18; i++) {
                row[i] = c2.getString(i);
            }
            winMoneyInfo[c2.getInt(0) - 1] = row;
        }
        c2.close();
        MyData.winMoneyInfoFromDB = winMoneyInfo;
        database.close();

        int[] balls = {R.drawable.lottoball_yellow, R.drawable.lottoball_blue, R.drawable.lottoball_red,
                R.drawable.lottoball_grey, R.drawable.lottoball_green};
        for (int n = 1; n <= 45; n++) {
            // Picks the colour by tens: balls 1–10 get index 0, 11–20 index 1, and so on up to
            // 41–45, which get index 4. For example, n=45 gives 44/10 = 4.
            MyData.drawable_lottoball[n - 1] = getResources().getDrawable(balls[(n - 1) / 10], null);
        }
        MyData.drawable_lottoball[45] = getResources().getDrawable(R.drawable.lottoball_none, null);
        MyData.drawable_lottoball_cross = getResources().getDrawable(R.drawable.lottoball_cross, null);
        Log.d(MyData.TAG, "MainActivity::initMyLib() / rounds=" + history.length);
    }

    /** Runs MyJobService_old002 every hour while any network is up. */
    public void scheduleJob() {
        scheduleJob(this);
    }

    /**
     * Static, so that MyService can schedule the job without an activity. Scheduling again with
     * the same JOB_ID replaces the earlier job, and MyService cancels it by that id.
     */
    static void scheduleJob(Context context) {
        JobInfo jobInfo = new JobInfo.Builder(JOB_ID, new ComponentName(context, MyJobService_old002.class))
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setPeriodic(60 * 60 * 1000L)
                .build();
        ((JobScheduler) context.getSystemService(JOB_SCHEDULER_SERVICE)).schedule(jobInfo);
    }

    /**
     * Cancels every job of this app, not only JOB_ID.
     */
    public void cancelAllJobs() {
        ((JobScheduler) getSystemService(JOB_SCHEDULER_SERVICE)).cancelAll();
    }

    /** The restore chooser (request 124) is started on this activity: hand its result on. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result reaches the settings fragment only while that tab is shown; otherwise it is
        // dropped.
        Fragment setting = getSupportFragmentManager().findFragmentByTag(TAG_SETTING);
        if (setting != null) {
            setting.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        backPressCloseHandler.onBackPressed();
    }

    @Override
    public void onFragmentInteraction(Uri uri) {
    }
}
