/*
 * Exercises MyDatabase against a real SQLite file. The tests cover an upgrade from a version-3
 * schema, copying the bundled draw, prize and collision arrays into tables and rewriting recent
 * rows, and the helpers' return values on success and failure. Bundled data lives in static MyData
 * arrays, and they are emptied after each test so other tests start without bundled rows.
 */
package com.jalmerex.jalmerex_m;

import static com.jalmerex.jalmerex_m.AppTestSupport.*;
import static org.junit.Assert.*;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** The database. */
@RunWith(RobolectricTestRunner.class)
public class MyDatabaseTest {
    @After
    public void noBundledDraws() {
        // These arrays are static and read by the verify methods, so leaving them filled would
        // leak rows into later tests.
        MyData.LottoNumber = new int[0][];
        MyData.winMoneyInfo = new String[0][];
        MyData.lottoCollision = new String[0][];
    }

    @Test
    public void upgradeFromVersion3KeepsTheTickets() {
        // The database is built at the app's own path before MyDatabase opens it, so opening runs
        // the upgrade.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context().getDatabasePath(MyDatabase.DATABASE_NAME), null);
        old.execSQL("create table MYHISTORY (no INTEGER NOT NULL PRIMARY KEY, num1 INTEGER, num2 INTEGER, num3 INTEGER,"
                + " num4 INTEGER, num5 INTEGER, num6 INTEGER, num7 INTEGER)");
        old.execSQL("create table MYLOTTO (no INTEGER, gamecount INTEGER, url TEXT NOT NULL PRIMARY KEY)");
        old.execSQL("create table MYCHECKWIN (ordernum INTEGER NOT NULL PRIMARY KEY)");
        old.execSQL("create table MYCOLLISION (no INTEGER NOT NULL PRIMARY KEY)");
        // Two tickets, whose rows must survive the upgrade.
        old.execSQL("insert into MYLOTTO values (7, 2, 'u7'), (8, 1, 'u8')");
        old.setVersion(3);
        old.close();

        MyDatabase database = openDatabase();
        // Opening at version 3 upgrades the database to version 7.
        assertEquals(7, database.db.getVersion());
        Cursor cursor = database.rawQuery("select rno, no, gamecount, url from MYLOTTO order by no");
        assertEquals(2, cursor.getCount());
        cursor.moveToFirst();
        assertEquals(7, cursor.getInt(1));
        assertEquals(2, cursor.getInt(2));
        assertEquals("u7", cursor.getString(3));
        // The upgraded MYLOTTO has a new rno column, which is filled with a positive value for
        // each old row.
        assertTrue(cursor.getInt(0) > 0);
        cursor.close();
        // the new layout takes a url twice, and the prize table exists
        assertTrue(database.execSQL("insert into MYLOTTO (no, gamecount, url) values (7, 2, 'u7')"));
        assertNotNull(database.rawQuery("select * from MYWINMONEYINFO"));
        database.close();
    }

    @Test
    public void verifyCopiesBundledRowsAndThenRewritesTheNewestTen() {
        // Each bundled draw row is the round followed by six numbers and the bonus, eight values
        // in all.
        MyData.LottoNumber = new int[][]{{1, 1, 2, 3, 4, 5, 6, 7}, {2, 8, 9, 10, 11, 12, 13, 14}};
        // Eighteen fields per prize row, and the last lands in totalsell: 99 for round 1.
        MyData.winMoneyInfo = new String[][]{{"1", "10", "1", "10", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "1등 1명", "99"}};
        // The fifth field of a collision row is stored as collision_6.
        MyData.lottoCollision = new String[][]{{"1", "a", "b", "c", "d"}};
        MyDatabase database = openDatabase();
        database.verifyLottoHistory();
        database.verifyWinMoneyInfo();
        database.verifyLottoCollision();
        assertEquals(2, count("select count(*) from MYHISTORY"));
        assertEquals(14, count("select num7 from MYHISTORY where no = 2"));
        assertEquals(99, count("select totalsell from MYWINMONEYINFO where no = 1"));
        assertEquals(1, count("select count(*) from MYCOLLISION where collision_6 = 'd'"));

        // Both bundled rounds are among the newest ten, so a second verify overwrites round 2's
        // num7 with 15.
        MyData.LottoNumber[1][7] = 15;
        database.verifyLottoHistory();
        assertEquals(15, count("select num7 from MYHISTORY where no = 2"));
        database.close();
    }

    @Test
    public void helpersReportFailuresAndCounts() {
        MyDatabase database = openDatabase();
        // rawQuery returns null when the statement fails, and execSQL returns false.
        assertNull(database.rawQuery("select * from NOSUCHTABLE"));
        assertFalse(database.execSQL("insert into NOSUCHTABLE values (1)"));

        // one failing statement rolls back the whole batch
        assertFalse(database.execSQLMultiRows(new ArrayList<>(Arrays.asList(
                "insert into MYLOTTO (no, gamecount, url) values (1, 1, 'a')", "insert into NOSUCHTABLE values (1)"))));
        assertEquals(0, count("select count(*) from MYLOTTO"));
        assertTrue(database.execSQLMultiRows(new ArrayList<>(Arrays.asList(
                "insert into MYLOTTO (no, gamecount, url) values (1, 1, 'a')", "insert into MYLOTTO (no, gamecount, url) values (2, 1, 'b')"))));

        ContentValues values = new ContentValues();
        values.put("gamecount", 5);
        // updateQuery and deleteQuery return the number of changed rows, and 0 when the statement
        // fails.
        assertEquals(1, database.updateQuery(MyDatabase.TABLE_MYLOTTO, values, "no = 2"));
        assertEquals(0, database.updateQuery("NOSUCHTABLE", values, null));
        assertEquals(1, database.deleteQuery(MyDatabase.TABLE_MYLOTTO, "no = 1"));
        assertEquals(5, count("select gamecount from MYLOTTO"));
        // A null where clause deletes every row, here the one row left.
        assertEquals(1, database.deleteQuery(MyDatabase.TABLE_MYLOTTO, null));
        database.close();
    }
}
