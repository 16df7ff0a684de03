package com.jalmerex.jalmerex_m;

import android.graphics.drawable.Drawable;

/**
 * Shared constants and the data that MainActivity.initMyLib() loads. No draws are bundled: every
 * round comes from the draw server into the database.
 */
public class MyData {
    public static final String TAG = "jalmerex_m";
    /** Name of the SharedPreferences file. */
    public static final String ProjectName = "jalmerex_m";

    /**
     * A whole ticket QR text as MyLib.make_QRcodeURL writes it: group 1 the text up to and with
     * "?v=", group 2 the four-digit round, groups 3 to 7 the five games (a type letter, then six
     * two-digit numbers) and group 8 the ten-digit check.
     */
    public static final String MyRegx = "(.*\\?v=)(\\d{4})([a-z]\\d{12})([a-z]\\d{12})([a-z]\\d{12})([a-z]\\d{12})([a-z]\\d{12})(\\d{10})";

    /** The draw of round 1; round n is drawn a week after round n-1. */
    public static final String StartDateStr = "2002-12-07 20:45:00";

    /** Most MYLOTTO rows that one backup holds. */
    public static final int MAXofSAVE = 10000;

    public static final int NotificationManagerNumber = 1;

    public static long timeCkecher_for_refreshLotto_of_subfragment1 = 0;

    /** Bundled draws, rows {no, num1..num7}: none, the server supplies them. */
    public static int[][] LottoNumber = {};
    /** Bundled prize rows in MYWINMONEYINFO column order: none. */
    public static String[][] winMoneyInfo = {};
    /** Bundled rows {no, collision_3..collision_6}: none. */
    public static String[][] lottoCollision = {};

    /** MYWINMONEYINFO as strings, row i is round i+1. */
    public static String[][] winMoneyInfoFromDB = new String[0][];

    /** Index n-1 is ball n, index 45 the ball of a round not drawn yet. */
    public static Drawable[] drawable_lottoball = new Drawable[46];
    public static Drawable drawable_lottoball_cross;

    /** {native ads shown so far, native ads to load}. */
    public static int[] adRulesForNativeAd001 = {0, 3};

    /** Base URL of the draw server; the round number is appended. */
    public static String serverUrl() {
        return System.getProperty("lotto.server", "https://appmaker.example/lotto/");
    }
}
