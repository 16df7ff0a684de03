/*
 * Runs as a scheduled job that works out the current weekly round from a start date, checks for a
 * network connection, and checks whether the history and prize tables hold fewer rows than the
 * rounds drawn so far. If the device is online and a table is short, it passes the missing round
 * numbers to MyHttpThread3 on a background thread. That thread reports back through
 * progressHandler with message 0x0001. The handler then either deletes those rounds from the
 * history table, or checks the stored tickets in the lotto table against each round and posts a
 * notification with per-rank win counts. strList and jobParameters are shared between onStartJob
 * and the handler, so onStartJob must set them before the thread starts.
 */
package com.jalmerex.jalmerex_m;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Cron을 담당하는 백그라운드 서비스
 */
public class MyJobService_old002 extends JobService {
    /**
     * Opened in onCreate and closed in onDestroy; both onStartJob and progressHandler query it.
     */
    MyDatabase database;
    /**
     * Round numbers missing from either table: filled by onStartJob, handed to MyHttpThread3, then
     * read again by the handler to delete rows or build result lines.
     */
    ArrayList<String> strList;
    /**
     * Kept from onStartJob so the handler can pass it to jobFinished once the background work
     * reports back.
     */
    JobParameters jobParameters;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(MyData.TAG, "Service created");
        database = new MyDatabase(this);
        // A failed open is only logged; onStartJob and the handler still query through this same
        // object.
        if (database.open() == true) {
            Log.d("MyDatabase", "Database is open.");
        } else {
            Log.d("MyDatabase", "Database is not open.");
        }

        strList = new ArrayList<String>();
    }

    @Override
    public void onDestroy() {
        Log.d(MyData.TAG, "Service destroyed");
        database.close();
        super.onDestroy();
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        //서비스 작업(데이터 가져와서 비교하여 통지하는 기능)

        Log.d(MyData.TAG, "on start job: " + params.getJobId());

        // 현재 회차 알아내기
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // If parsing fails, the calendar stays at the current time, so iTimes comes out as 0 + 2 =
        // 2. iTimes is whole weeks since the start plus 2; for example, 3 weeks and 2 days gives 3
        // + 2 = 5, so rounds 1 to 4 (iTimes-1) are expected in each table.
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(sdf.parse(MyData.StartDateStr));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // 604800000ms = 1주
        int iTimes = (int)((System.currentTimeMillis() - cal.getTimeInMillis())/604800000L)+2;


        //1.인터넷 연결 상태 조사
        boolean bConnect = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobileNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Counts as online when either wifi or mobile is both available and connected; a type the
        // device lacks returns null and is skipped.
        if ((wifiNetwork != null && wifiNetwork.isAvailable() && wifiNetwork.isConnected()) || (mobileNetwork != null && mobileNetwork.isAvailable() && mobileNetwork.isConnected())){
            bConnect = true;
        }

        //2.DB갱신필요한지 검사

        // MyHistory 리스트 추출(현재 DB에 저장된 리스트)
        Cursor cursor = database.rawQuery("SELECT  * FROM " + MyDatabase.TABLE_MYHISTORY + " order by no desc");
        // Only the row count is compared; with iTimes 5, a table holding 3 rows is flagged as
        // needing an update.
        boolean bTableMyHistory = false;
        if ((iTimes-1) > cursor.getCount()){
            bTableMyHistory = true;
        }

        ArrayList<String> strMyHistoryList = new ArrayList<String>();
        // Round numbers are kept as strings so they can be matched with String.valueOf(i) in the
        // loop below.
        while (cursor.moveToNext()) { strMyHistoryList.add(cursor.getString(cursor.getColumnIndex("no"))); }
        cursor.close();

        // MyWinMoneyInfo 리스트 추출(현재 DB에 저장된 리스트)
        cursor = database.rawQuery("SELECT  * FROM " + MyDatabase.TABLE_MYWINMONEYINFO + " order by no desc");
        boolean bTableMyWinMoneyInfo = false;
        if ((iTimes-1) > cursor.getCount()){
            bTableMyWinMoneyInfo = true;
        }

        ArrayList<String> strMyWinMoneyInfoList = new ArrayList<String>();
        while (cursor.moveToNext()) { strMyWinMoneyInfoList.add(cursor.getString(cursor.getColumnIndex("no"))); }
        cursor.close();


        Log.d(MyData.TAG, "bConnect="+bConnect+" / needToUpdate01="+ bTableMyHistory + " / needToUpdate02="+ bTableMyWinMoneyInfo);


        //3.누락된 회차 업데이트 작업 수행하기(MyHistory, MyWinMoneyInfo 테이블 업데이트)
        strList.clear(); // 중복작업을 방지하기 위해 초기화
        // Work starts only when online and at least one table is short; otherwise the job ends at
        // once below.
        if (bConnect && (bTableMyHistory || bTableMyWinMoneyInfo)) {
            for (int i = 1; i < iTimes; i++) {
                // A round is queued when either table lacks it; for example, with history holding
                // 1, 2 and 4 and prize info holding 1 to 4, only 3 is queued.
                if (!(strMyHistoryList.contains(String.valueOf(i)) && strMyWinMoneyInfoList.contains(String.valueOf(i)))) {
                    strList.add(String.valueOf(i));
                }
            }
            Log.d(MyData.TAG, "strList.size()="+ strList.size());

            //수행
            jobParameters = params;
            // The thread gets the shared strList itself, and the handler reads it again after the
            // thread posts message 0x0001.
            new MyHttpThread3(this, progressHandler, strList).start();

            // Returning true tells the system the job keeps running on MyHttpThread3, until the
            // handler calls jobFinished. Returning false ends it at once.
            return true;
        }else{
            // Nothing was started on another thread, so returning false ends the job without
            // needing jobFinished.
            return false;
        }
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        Log.d(MyData.TAG, "on stop job: " + params.getJobId());
        // Returning false asks the system not to reschedule the job after an early stop.
        return false;
    }

    //foreground 작업인지 알아보기 위한 메서드
    public boolean isForeground(String myPackage){
        ActivityManager manager = (ActivityManager)getSystemService(Activity.ACTIVITY_SERVICE);
        // Only the most recent task is fetched; its top activity's package is compared with
        // myPackage, and an empty list makes get(0) throw.
        List< ActivityManager.RunningTaskInfo > runningTaskInfo = manager.getRunningTasks(1);
        ComponentName componentInfo = runningTaskInfo.get(0).topActivity;
        if(componentInfo.getPackageName().equals(myPackage))
            return true;
        return false;
    }


    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread creating
     * the service (the main thread), and handleMessage runs there rather than on MyHttpThread3.
     */
    final Handler progressHandler = new Handler(){
        @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0x0000:
                    // Message 0x0000 does nothing and does not finish the job.
                    break;

                // Both branches of this case fall through to jobFinished at the end.
                case 0x0001:  //DB에 최신회차 정보 업데이트
                    // msg.obj holds the rounds that MyHttpThread3 stored
                    if (((ArrayList<String>)msg.obj).isEmpty()){
                        // 작업 실패인 경우만 처리(해당 회차 행 삭제하기)
                        for (String strNo: strList){
                            // An empty result list counts as failure: each queued round is deleted
                            // from the history table only, so the next run finds it missing again.
                            String sql = "DELETE FROM " + MyDatabase.TABLE_MYHISTORY + " where no='" + strNo + "';";	//해당 회차 행 삭제하기
                            database.execSQL(sql);
                        }

                    }else{
                        ArrayList<String> msgData = new ArrayList<String>();
                        // The first line lists every queued round; each later line gives one
                        // round's win counts.
                        msgData.add("당첨번호 업데이트: " + TextUtils.join(",", strList));

                        // Win counts by rank, where index 0 is 1st and index 4 is 5th. The array
                        // is declared outside the round loop, so counts add up across rounds, and
                        // each round's line shows the totals so far.
                        int iTmp[] = {0,0,0,0,0};
                        for (String strNo: strList) {
                            // The round's seven drawn numbers; they stay all zero when no history
                            // row exists, which skips the win check below.
                            int iTmp2[] = {0, 0, 0, 0, 0, 0, 0};

                            Cursor cursor0 = null;
                            // MyHistory 추출
                            cursor0 = database.rawQuery("SELECT * FROM " + MyDatabase.TABLE_MYHISTORY + " where no=" + strNo);
                            while (cursor0.moveToNext()) {
                                iTmp2[0] = cursor0.getInt(cursor0.getColumnIndex("num1"));
                                iTmp2[1] = cursor0.getInt(cursor0.getColumnIndex("num2"));
                                iTmp2[2] = cursor0.getInt(cursor0.getColumnIndex("num3"));
                                iTmp2[3] = cursor0.getInt(cursor0.getColumnIndex("num4"));
                                iTmp2[4] = cursor0.getInt(cursor0.getColumnIndex("num5"));
                                iTmp2[5] = cursor0.getInt(cursor0.getColumnIndex("num6"));
                                iTmp2[6] = cursor0.getInt(cursor0.getColumnIndex("num7"));
                            }
                            cursor0.close();


                            // Each ticket row for this round has a url. Groups 3 to 7 of
                            // MyData.MyRegx each hold one game: a mode letter followed by six
                            // two-digit numbers.
                            cursor0 = database.rawQuery("SELECT * FROM " + MyDatabase.TABLE_MYLOTTO + " where no=" + strNo);
                            while (cursor0.moveToNext()) {
                                String strUrl = cursor0.getString(cursor0.getColumnIndex("url"));
                                Pattern p = Pattern.compile(MyData.MyRegx);
                                Matcher m = p.matcher(strUrl);
                                while (m.find()) {
                                    for (int i = 3; i <= 7; i++) {
                                        // For example, a group "m010203040506" gives mode m and
                                        // the numbers 1, 2, 3, 4, 5 and 6; a group with any other
                                        // first letter is skipped.
                                        switch (m.group(i).substring(0, 1)) {
                                            case "m":    //m: 자동, s: 반자동, q: QR
                                            case "s":
                                            case "q":
                                                int tmp[] = new int[6];
                                                tmp[0] = Integer.parseInt(m.group(i).substring(1, 3));
                                                tmp[1] = Integer.parseInt(m.group(i).substring(3, 5));
                                                tmp[2] = Integer.parseInt(m.group(i).substring(5, 7));
                                                tmp[3] = Integer.parseInt(m.group(i).substring(7, 9));
                                                tmp[4] = Integer.parseInt(m.group(i).substring(9, 11));
                                                tmp[5] = Integer.parseInt(m.group(i).substring(11, 13));
                                                // Sorted so checkWin receives the ticket numbers in
                                                // ascending order.
                                                Arrays.sort(tmp);

                                                //당첨확인하기
                                                if (iTmp2[0]!=0){
                                                    int checked = MyLib.checkWin(iTmp2, tmp);
                                                    if (checked > 0) {
                                                        // A positive result is used as the rank; for
                                                        // example, checked 3 increments iTmp[2].
                                                        iTmp[checked - 1] += 1;
                                                    }
                                                }

                                                break;
                                        }
                                    }
                                }
                            }

                            //출력결과 추가
                            if (cursor0.getCount() > 0) {
                                // A line is added only for rounds with at least one ticket row,
                                // for example "1등:0개 / 2등:0개 / 3등:1개 / 4등:0개 / 5등:2개".
                                String tmp = "";
                                for (int i=0; i<5; i++) {
                                    tmp += (i+1) + "등:" + iTmp[i] + "개";
                                    if (i<4){
                                        tmp += " / ";
                                    }
                                }

                                msgData.add(strNo+"회: "+tmp);
                            }
                            // Closed only after getCount has been read for the check above.
                            cursor0.close();
                        }

                        //윈도우 상단바 통지
                        if (msgData.size() > 0) {
                            // msgData always holds the header line, so a notification is posted
                            // whenever the result list was non-empty.
                            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                            Intent intent = new Intent(MyJobService_old002.this, MainActivity.class); //인텐트 생성.
                            android.app.PendingIntent pendingIntent = android.app.PendingIntent.getActivity(MyJobService_old002.this, 0, intent, 0);
                            long[] vVibrate = { 500, 500, 500, 500 };	//진동(바로시작, 진동유지, 끄기유지, 진동유지)

                            // Only the last line is shown: the final round's counts, or the header
                            // when no round had ticket rows.
                            NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "default")
                                    .setSmallIcon(R.mipmap.ic_launcher)
                                    .setContentTitle("로또 당첨 번호 업데이트 및 당첨 결과")
                                    .setContentText(msgData.get(msgData.size()-1))	//마지막 메시지 내용만
                                    .setAutoCancel(true)
                                    .setVibrate(vVibrate)
                                    .setLights(Color.WHITE, 1000, 1000)
                                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));  //알림 소리 울리기

                            // 오레오버전 이상 채널 지원하도록 변경함
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                                // The ID matches the builder's "default" channel. On O and later,
                                // sound, vibration and light come from the channel settings here,
                                // not from the builder.
                                NotificationChannel channel = new NotificationChannel("default",
                                        "기본 채널",
                                        importance);
                                channel.setDescription("기본 채널 입니다.");

                                long[] vibrationPattern = { 500, 500, 500, 500 };		//진동(바로시작, 진동유지, 끄기유지, 진동유지)
                                channel.enableLights(true);
                                channel.setLightColor(Color.WHITE);
                                channel.enableVibration(true);
                                channel.setVibrationPattern(vibrationPattern);
                                channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

                                notificationManager.createNotificationChannel(channel);
                            }

                            builder.setContentIntent(pendingIntent); //알림 실행 시 Intent 전달
                            // A fixed ID, so each new result replaces the earlier notification.
                            notificationManager.notify(MyData.NotificationManagerNumber, builder.build());
                        }
                    }
                    // Reached on success and on failure, ending the job with no reschedule.
                    jobFinished(jobParameters, false);
                    break;

            }
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // If the service is started through startService and then killed, the system does not
        // restart it.
        return START_NOT_STICKY;
    }




}
