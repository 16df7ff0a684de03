/*
 * Downloads the requested rounds one at a time on its own thread and keeps the parsed rows in
 * memory. It then writes them all inside one database transaction, so either every fetched round
 * is stored or none is. The handler receives message 0 at the start and message 1 at the end; the
 * list carried by message 1 is emptied if the write fails. Rounds are parsed into two parallel
 * lists, one per table, that grow together, so index i refers to the same round in both lists and
 * in stored.
 */
package com.jalmerex.jalmerex_m;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Fetches the given rounds from the draw server (MyData.serverUrl() + round) into MYHISTORY and
 * MYWINMONEYINFO. It sends message 0 before it works and message 1, whose obj is the ArrayList of
 * the rounds it stored, when it ends. A round the server refuses, or a failed connection, is
 * skipped.
 */
public class MyHttpThread3 extends Thread {
    Context context;
    Handler handler;
    ArrayList<String> rounds;

    public MyHttpThread3(Context context, Handler handler, ArrayList<String> rounds) {
        this.context = context;
        this.handler = handler;
        this.rounds = rounds;
    }

    @Override
    public void run() {
        // Sent before any network work, so the receiver can show progress first.
        handler.sendEmptyMessage(0);

        ArrayList<String> stored = new ArrayList<String>();
        ArrayList<Object[]> historyRows = new ArrayList<Object[]>();
        ArrayList<Object[]> winMoneyRows = new ArrayList<Object[]>();
        for (String round : rounds) {
            try {
                // The round text is appended as is; for example, a base ending in "/lotto/" with
                // round "12" requests ".../lotto/12".
                HttpURLConnection connection = (HttpURLConnection) new URL(MyData.serverUrl() + round).openConnection();
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                // A non-200 answer skips the round, so it never appears in stored.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    Log.d(MyData.TAG, "MyHttpThread3:: round " + round + " / HTTP " + connection.getResponseCode());
                    connection.disconnect();
                    continue;
                }
                InputStream in = connection.getInputStream();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // Reads until read returns -1 (or 0), collecting the whole body before parsing it.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
                in.close();
                JSONObject draw = new JSONObject(body.toString("UTF-8"));

                JSONArray numbers = draw.getJSONArray("numbers");
                Object[] history = new Object[8];
                // A round that is not a number throws here; the catch below then skips that round.
                history[0] = Integer.valueOf(round);
                for (int i = 0; i < 6; i++) {
                    // getInt throws JSONException when numbers has fewer than six entries, and the
                    // round is skipped.
                    history[i + 1] = numbers.getInt(i);
                }
                history[7] = draw.getInt("bonus");

                // no, then for each rank its total, winner count and amount per winner, the
                // winner detail text and the total sales: MYWINMONEYINFO's column order
                JSONArray ranks = draw.getJSONArray("ranks");
                Object[] winMoney = new Object[18];
                winMoney[0] = history[0];
                // Rank i fills slots 3i+1..3i+3: rank 1 (i=0) fills 1–3, and rank 5 (i=4) fills
                // 13–15.
                for (int i = 0; i < 5; i++) {
                    JSONObject rank = ranks.getJSONObject(i);
                    winMoney[i * 3 + 1] = rank.getLong("total");
                    winMoney[i * 3 + 2] = rank.getLong("winners");
                    winMoney[i * 3 + 3] = rank.getLong("amount");
                }
                winMoney[16] = draw.getString("detail");
                winMoney[17] = draw.getLong("totalSell");

                // The three lists grow only after the whole round has parsed, so a failure part
                // way through leaves them in step.
                historyRows.add(history);
                winMoneyRows.add(winMoney);
                stored.add(round);
            } catch (Exception e) {
                Log.e(MyData.TAG, "MyHttpThread3:: round " + round, e);
            }
        }

        // Opens the database only when at least one round was fetched.
        if (stored.size() > 0) {
            MyDatabase database = new MyDatabase(context);
            database.open();
            database.db.beginTransaction();
            try {
                for (int i = 0; i < stored.size(); i++) {
                    // insert or replace overwrites any existing row it conflicts with on a unique
                    // constraint, so fetching a round again refreshes it.
                    database.db.execSQL("insert or replace into " + MyDatabase.TABLE_MYHISTORY
                            + " (no, num1, num2, num3, num4, num5, num6, num7) values (?,?,?,?,?,?,?,?)", historyRows.get(i));
                    database.db.execSQL("insert or replace into " + MyDatabase.TABLE_MYWINMONEYINFO
                            + " (no, win1totalmoney, win1wincount, win1winmoney, win2totalmoney, win2wincount, win2winmoney,"
                            + " win3totalmoney, win3wincount, win3winmoney, win4totalmoney, win4wincount, win4winmoney,"
                            + " win5totalmoney, win5wincount, win5winmoney, winnerdetail, totalsell)"
                            + " values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", winMoneyRows.get(i));
                }
                database.db.setTransactionSuccessful();
            } catch (Exception e) {
                Log.e(MyData.TAG, "MyHttpThread3:: insert", e);
                // The transaction is rolled back because setTransactionSuccessful was not reached,
                // so the reported list is emptied to match.
                stored.clear();
            } finally {
                database.db.endTransaction();
                database.close();
            }
        }

        // obj is the list of stored rounds, which may be empty.
        handler.sendMessage(handler.obtainMessage(1, stored));
    }
}
