package com.jalmerex.jalmerex_m;

import android.app.Service;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started and stopped by the deprecated settings screen: while it runs, MyJobService_old002 is
 * scheduled as MainActivity.scheduleJob() schedules it.
 */
public class MyService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        MainActivity.scheduleJob(this);
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        ((JobScheduler) getSystemService(JOB_SCHEDULER_SERVICE)).cancel(MainActivity.JOB_ID);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
