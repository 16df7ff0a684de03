/*
 * Keeps one SQLite database for lottery data behind a process-wide instance from getInstance, and
 * every query method works through the public field db, so open must run before any of them. The
 * three verify methods copy static arrays held in MyData into MYHISTORY, MYWINMONEYINFO and
 * MYCOLLISION: when the table has fewer rows than the array they wipe it and insert every entry,
 * and otherwise they update only the last ten entries by their no value. The general helpers run
 * caller SQL, run a batch in one transaction, or delete and update rows and return counts. The
 * nested helper creates all five tables on a fresh install and brings older files up to the
 * current version step by step.
 */
package com.jalmerex.jalmerex_m;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class MyDatabase {
	public static final String TAG = "MyDatabase";

	/**
	 * Shared by getInstance and set back to null by close, so after a close the next getInstance
	 * builds a new object that must be opened again.
	 */
	private static MyDatabase database;
	private Context context;
	public SQLiteDatabase db;
	private DatabaseHelper dbHelper;
	
	public static String DATABASE_NAME = "mydb.db";

	/**
	 * SQLiteOpenHelper compares this with the version stored in the file when open runs; a higher
	 * value here makes it call onUpgrade with the stored version as oldVersion.
	 */
	public static int DATABASE_VERSION = 7;
	public static String TABLE_MYLOTTO = "MYLOTTO";
	public static String TABLE_MYHISTORY = "MYHISTORY";
	public static String TABLE_MYCHECKWIN = "MYCHECKWIN";
	public static String TABLE_MYCOLLISION = "MYCOLLISION";
	public static String TABLE_MYWINMONEYINFO = "MYWINMONEYINFO";
	
	/**
	 * Filled by verifyLottoHistory, where index 0 of each MyData.LottoNumber row becomes no and
	 * indexes 1 to 7 become num1 to num7.
	 */
	private String CREATE_TABLE_MYHISTORY = "create table " + TABLE_MYHISTORY + "("
			+ "  no INTEGER NOT NULL PRIMARY KEY, "
			+ "  num1 INTEGER, " 
			+ "  num2 INTEGER, " 
			+ "  num3 INTEGER, "
			+ "  num4 INTEGER, " 
			+ "  num5 INTEGER, " 
			+ "  num6 INTEGER, "
			+ "  num7 INTEGER" + " )";
	
	//-- 아래 소스는 마지막 VERION3 이하에서만 사용된다.
	private String CREATE_TABLE_MYLOTTO_old_ver_1to3 = "create table " + TABLE_MYLOTTO + "("
			+ "  no INTEGER, "
			+ "  gamecount INTEGER, " 
			+ "  url TEXT NOT NULL PRIMARY KEY" + " )";

	/**
	 * Current shape of MYLOTTO: rno is generated, so url no longer has to be unique; onUpgrade
	 * case 3 converts files that still have the url-keyed table.
	 */
	private String CREATE_TABLE_MYLOTTO = "create table " + TABLE_MYLOTTO + "("
			+ "  rno INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
			+ "  no INTEGER, "
			+ "  gamecount INTEGER, " 
			+ "  url TEXT" + " )";

	private String CREATE_TABLE_MYCHECKWIN = "create table " + TABLE_MYCHECKWIN + "("
			+ "  ordernum INTEGER NOT NULL PRIMARY KEY, "
			+ "  no INTEGER, "
			+ "  num1 INTEGER, "
			+ "  num2 INTEGER, " 
			+ "  num3 INTEGER, "
			+ "  num4 INTEGER, "	
			+ "  num5 INTEGER, "								
			+ "  num6 INTEGER, " 
			+ "  win1 INTEGER, "
			+ "  win2 INTEGER, "
			+ "  win3 INTEGER, "
			+ "  win4 INTEGER, "
			+ "  win5 INTEGER, "
			+ "  win1text TEXT, " 
			+ "  win2text TEXT, " 
			+ "  win3text TEXT, "								
			+ "  win4text TEXT, "
			+ "  win5text TEXT" + " )";
	
	/**
	 * Filled by verifyLottoCollision from MyData.lottoCollision, with index 0 as no and indexes 1
	 * to 4 stored as text in collision_3 to collision_6.
	 */
	private String CREATE_TABLE_MYCOLLISION = "create table " + TABLE_MYCOLLISION + "("
			+ "  no INTEGER NOT NULL PRIMARY KEY, "
			+ "  collision_3 TEXT, "
			+ "  collision_4 TEXT, " 
			+ "  collision_5 TEXT, "
			+ "  collision_6 TEXT" + " )";	
	
	/**
	 * Filled by verifyWinMoneyInfo from 18-element rows: index 0 is no, indexes 1 to 15 are five
	 * groups of total money, winner count and money per winner, 16 is winnerdetail and 17 is
	 * totalsell.
	 */
	private String CREATE_TABLE_MYWINMONEYINFO = "create table " + TABLE_MYWINMONEYINFO + "("
			+ "  no INTEGER NOT NULL PRIMARY KEY, "
			+ "  win1totalmoney INTEGER, "
			+ "  win1wincount INTEGER, "
			+ "  win1winmoney INTEGER, " 
			+ "  win2totalmoney INTEGER, "
			+ "  win2wincount INTEGER, "	
			+ "  win2winmoney INTEGER, "								
			+ "  win3totalmoney INTEGER, " 
			+ "  win3wincount INTEGER, "
			+ "  win3winmoney INTEGER, "
			+ "  win4totalmoney INTEGER, "
			+ "  win4wincount INTEGER, "
			+ "  win4winmoney INTEGER, "
			+ "  win5totalmoney INTEGER, " 
			+ "  win5wincount INTEGER, "								
			+ "  win5winmoney INTEGER, "
			+ "  winnerdetail TEXT, "
			+ "  totalsell INTEGER" + " )";	
	
	/**
	 * Constructor
	 */
	public MyDatabase(Context context) {
		// Kept only so open can pass it to the DatabaseHelper it builds.
		this.context = context;
	}

	public static MyDatabase getInstance(Context context) {
		// Only the first caller's context is stored; later calls return the same object and ignore
		// their argument until close resets the field.
		if (database == null) {
			database = new MyDatabase(context);
		}

		return database;
	}

	/**
	 * 데이터베이스를 열고 준비하는 메소드.
	 */
	public boolean open() {
		Log.d(TAG, "opening database [" + DATABASE_NAME + "].");

		// A new helper is made on each open; getWritableDatabase creates the file or runs
		// onCreate/onUpgrade as needed before returning the handle.
		dbHelper = new DatabaseHelper(context);
		db = dbHelper.getWritableDatabase();

		return db.isOpen();
	}

	/**
	 * 데이터베이스를 닫는 메소드.
	 */
	public void close() {
		Log.d(TAG, "closing database [" + DATABASE_NAME + "].");
		
		db.close();
		// dbHelper and db stay on this object, so a caller still holding it has a closed handle.
		database = null;
	}

	/**
	 * Brings MYHISTORY in line with MyData.LottoNumber; the timing uses the shared startTime and
	 * endTime fields.
	 */
	public void verifyLottoHistory() {
		startTime = System.currentTimeMillis();
		
	    int iCount;
	    
	    String vSQL = "SELECT  * FROM " + TABLE_MYHISTORY + " order by no desc";
	    Cursor vCursor = db.rawQuery(vSQL, null);
	    Log.d(TAG, "cursor count (verifyLottoHistory::A) ---> " + vCursor.getCount());

	    // Only row counts are compared. Example: 1000 array entries and 990 rows means delete
	    // everything and insert 1000; 1000 or more rows means update entries 999 down to 990 only.
	    if( vCursor.getCount() < MyData.LottoNumber.length ){//신규로 전부 인서트            	
            	db.execSQL("delete from " + TABLE_MYHISTORY); 
	            db.beginTransaction();
	            
	            try {
	            	for (iCount = 0; iCount < MyData.LottoNumber.length; iCount++) {
		            	String insSQL = "insert into " + TABLE_MYHISTORY + " (no, num1, num2, num3, num4, num5, num6, num7) values ";
		            	// Values are joined into the SQL text without quotes, so each of the eight
		            	// elements must print as a number; a duplicate no breaks the primary key
		            	// and the exception rolls the pass back.
		            	String addSQL = "(" + MyData.LottoNumber[iCount][0] + "," + MyData.LottoNumber[iCount][1] + "," + MyData.LottoNumber[iCount][2] + "," + MyData.LottoNumber[iCount][3] + "," + MyData.LottoNumber[iCount][4] + "," + MyData.LottoNumber[iCount][5] + "," + MyData.LottoNumber[iCount][6] + "," + MyData.LottoNumber[iCount][7] + ");";
		            	db.execSQL(insSQL + addSQL);
	            	}	                
	                
	                db.setTransactionSuccessful();
	            } catch (Exception err) {
	                // Any exception ends the loop without setTransactionSuccessful, so
	                // endTransaction rolls back every row written in this pass. The method itself
	                // does not report failure.
	                Log.e(TAG, "Exception in insert", err);
	            } finally {
	                db.endTransaction();
	            }	            
            }
            else { //최근 10개만 업데이트 한다.
	            db.beginTransaction();
	            
	            try {
	            	// Walks the ten highest indexes, newest first. With 1000 entries it visits 999
	            	// to 990; with 4 entries the condition still holds at -1, so the check below
	            	// stops the loop before indexing.
	            	for (iCount = MyData.LottoNumber.length - 1; iCount > (MyData.LottoNumber.length - 1) - 10; iCount--) {
	            		if( iCount < 0 ) break;
	            		String updSQL = "update " + TABLE_MYHISTORY + " SET ";
	            		String setSQL = "num1=" + MyData.LottoNumber[iCount][1] + ",num2=" + MyData.LottoNumber[iCount][2] + ",num3=" + MyData.LottoNumber[iCount][3] + ",num4=" + MyData.LottoNumber[iCount][4] + ",num5=" + MyData.LottoNumber[iCount][5] + ",num6=" + MyData.LottoNumber[iCount][6] + ",num7=" + MyData.LottoNumber[iCount][7];
	            		String addSQL = " WHERE no=" +  MyData.LottoNumber[iCount][0] + ";";
		            	// An UPDATE whose no has no row changes nothing, so this branch never adds
		            	// rows.
		            	db.execSQL(updSQL + setSQL + addSQL);
	            	}	                
	                
	                db.setTransactionSuccessful();
	            } catch (Exception err) {	            	
	                // Same handling as the insert branch: the error is logged and endTransaction
	                // discards the whole pass.
	                Log.e(TAG, "Exception in insert", err);	                
	            } finally {
	                db.endTransaction();
	            }	            
        	}
	    vCursor.close();
	    
	    // Counted again only for the log line.
	    vSQL = "SELECT  * FROM " + TABLE_MYHISTORY + " order by no desc";
	    vCursor = db.rawQuery(vSQL, null);
        Log.d(TAG, "cursor count (verifyLottoHistory::B) ---> " + vCursor.getCount());   	
        vCursor.close();
        
        endTime = System.currentTimeMillis();
        Log.d(TAG, "MyDatabase::verifyLottoHistory() / time=" + (endTime - startTime));
	}


	/**
	 * Same sync pattern as verifyLottoHistory, applied to MYWINMONEYINFO and MyData.winMoneyInfo.
	 */
	public void verifyWinMoneyInfo() {
		startTime = System.currentTimeMillis();
				
	    int iCount;
	    
	    String vSQL = "SELECT  * FROM " + TABLE_MYWINMONEYINFO + " order by no desc";
	    Cursor vCursor = db.rawQuery(vSQL, null);
	    Log.d(TAG, "cursor count (verifyWinMoneyInfo::A) ---> " + vCursor.getCount());

	    // Example: 500 entries and 0 rows (a fresh table) means a full insert of 500; 500 rows
	    // means only entries 499 to 490 are rewritten.
	    if( vCursor.getCount() < MyData.winMoneyInfo.length ){//신규로 전부 인서트
            	db.execSQL("delete from " + TABLE_MYWINMONEYINFO); 
	            db.beginTransaction();
	            
	            try {
	            	for (iCount = 0; iCount < MyData.winMoneyInfo.length; iCount++) {
		            	String insSQL = "insert into " + TABLE_MYWINMONEYINFO + " (no, win1totalmoney, win1wincount, win1winmoney, win2totalmoney, win2wincount, win2winmoney, win3totalmoney, win3wincount, win3winmoney, win4totalmoney, win4wincount, win4winmoney, win5totalmoney, win5wincount, win5winmoney, winnerdetail, totalsell) values ";
		            	// Each numeric element goes through Long.valueOf before joining; index 16
		            	// is placed inside single quotes as text, so a quote inside it ends the
		            	// literal and the statement fails, rolling the pass back.
		            	String addSQL = "(" + Long.valueOf(MyData.winMoneyInfo[iCount][0]) + "," + Long.valueOf(MyData.winMoneyInfo[iCount][1]) + "," + Long.valueOf(MyData.winMoneyInfo[iCount][2]) + "," + Long.valueOf(MyData.winMoneyInfo[iCount][3]) + "," + Long.valueOf(MyData.winMoneyInfo[iCount][4]) + "," + Long.valueOf(MyData.winMoneyInfo[iCount][5]) + "," + Long.valueOf(MyData.winMoneyInfo[iCount][6]) + "," + Long.valueOf(MyData.winMoneyInfo[iCount][7]) + "," + Long.valueOf(MyData.winMoneyInfo[iCount][8]) + "," + Long.valueOf(MyData.winMoneyInfo[iCount][9]) + "," + Long.valueOf(MyData.winMoneyInfo[iCount][10]) + "," + Long.valueOf(MyData.winMoneyInfo[iCount][11]) + "," + Long.valueOf(MyData.winMoneyInfo[iCount][12]) + "," + Long.valueOf(MyData.winMoneyInfo[iCount][13]) + "," + Long.valueOf(MyData.winMoneyInfo[iCount][14]) + "," + Long.valueOf(MyData.winMoneyInfo[iCount][15]) + ",'" + MyData.winMoneyInfo[iCount][16] + "'," + Long.valueOf(MyData.winMoneyInfo[iCount][17]) + ");";
		            	db.execSQL(insSQL + addSQL);
	            	}	                
	                
	                db.setTransactionSuccessful();
	            } catch (Exception err) {
	                Log.e(TAG, "Exception in insert", err);
	            } finally {
	                db.endTransaction();
	            }	            
            }
            else { //최근 10개만 업데이트 한다.
	            db.beginTransaction();
	            
	            try {
	            	// Same ten-entry walk as in verifyLottoHistory, with the same break when the
	            	// array has fewer than ten entries.
	            	for (iCount = MyData.winMoneyInfo.length - 1; iCount > (MyData.winMoneyInfo.length - 1) - 10; iCount--) {
	            		if( iCount < 0 ) break;
	            		String updSQL = "update " + TABLE_MYWINMONEYINFO + " SET ";
	            		String setSQL = "win1totalmoney=" + Long.valueOf(MyData.winMoneyInfo[iCount][1]) + ",win1wincount=" + Long.valueOf(MyData.winMoneyInfo[iCount][2]) + ",win1winmoney=" + Long.valueOf(MyData.winMoneyInfo[iCount][3]) + ",win2totalmoney=" + Long.valueOf(MyData.winMoneyInfo[iCount][4]) + ",win2wincount=" + Long.valueOf(MyData.winMoneyInfo[iCount][5]) + ",win2winmoney=" + Long.valueOf(MyData.winMoneyInfo[iCount][6]) + ",win3totalmoney=" + Long.valueOf(MyData.winMoneyInfo[iCount][7]) + ",win3wincount=" + Long.valueOf(MyData.winMoneyInfo[iCount][8]) + ",win3winmoney=" + Long.valueOf(MyData.winMoneyInfo[iCount][9]) + ",win4totalmoney=" + Long.valueOf(MyData.winMoneyInfo[iCount][10]) + ",win4wincount=" + Long.valueOf(MyData.winMoneyInfo[iCount][11]) + ",win4winmoney=" + Long.valueOf(MyData.winMoneyInfo[iCount][12]) + ",win5totalmoney=" + Long.valueOf(MyData.winMoneyInfo[iCount][13]) + ",win5wincount=" + Long.valueOf(MyData.winMoneyInfo[iCount][14]) + ",win5winmoney=" + Long.valueOf(MyData.winMoneyInfo[iCount][15]) + ",winnerdetail='" + MyData.winMoneyInfo[iCount][16] + "',totalsell=" + Long.valueOf(MyData.winMoneyInfo[iCount][17]);
	            		String addSQL = " WHERE no=" +  Long.valueOf(MyData.winMoneyInfo[iCount][0]) + ";";
		            	db.execSQL(updSQL + setSQL + addSQL);
	            	}	                
	                
	                db.setTransactionSuccessful();
	            } catch (Exception err) {	            	
	                Log.e(TAG, "Exception in insert", err);	                
	            } finally {
	                db.endTransaction();
	            }	            
        	}
	    vCursor.close();
	    
	    vSQL = "SELECT  * FROM " + TABLE_MYWINMONEYINFO + " order by no desc";
	    vCursor = db.rawQuery(vSQL, null);
        Log.d(TAG, "cursor count (verifyWinMoneyInfo::B) ---> " + vCursor.getCount());   	
        vCursor.close();
        
        endTime = System.currentTimeMillis();
        Log.d(TAG, "MyDatabase::verifyWinMoneyInfo() / time=" + (endTime - startTime));
	}




	/**
	 * Same sync pattern again, for MYCOLLISION and MyData.lottoCollision.
	 */
	public void verifyLottoCollision() {
		startTime = System.currentTimeMillis();
				
	    int iCount;
	    
	    String vSQL = "SELECT  * FROM " + TABLE_MYCOLLISION + " order by no desc";
	    Cursor vCursor = db.rawQuery(vSQL, null);
	    Log.d(TAG, "cursor count (verifyLottoCollision::A) ---> " + vCursor.getCount());

	    if( vCursor.getCount() < MyData.lottoCollision.length ){//신규로 전부 인서트
		    
            	db.execSQL("delete from " + TABLE_MYCOLLISION);
            	
	            db.beginTransaction();
	            
	            try {
	            	for (iCount = 0; iCount < MyData.lottoCollision.length; iCount++) {
		            	String insSQL = "insert into " + TABLE_MYCOLLISION + " (no, collision_3, collision_4, collision_5, collision_6) values ";
		            	// Index 0 goes through Integer.valueOf for no; indexes 1 to 4 are quoted
		            	// as text.
		            	String addSQL = "(" + Integer.valueOf(MyData.lottoCollision[iCount][0]) + ",'" + MyData.lottoCollision[iCount][1] + "','" + MyData.lottoCollision[iCount][2] + "','" + MyData.lottoCollision[iCount][3] + "','" + MyData.lottoCollision[iCount][4] + "');";
		            	db.execSQL(insSQL + addSQL);
	            	}	                
	                
	                db.setTransactionSuccessful();
	            } catch (Exception err) {
	                Log.e(TAG, "Exception in insert", err);
	            } finally {
	                db.endTransaction();
	            }	            
            }
            else { //최근 10개만 업데이트 한다.
	            db.beginTransaction();
	            
	            try {
	            	// Updates the four text columns of the ten highest indexes, matched by no.
	            	for (iCount = MyData.lottoCollision.length - 1; iCount > (MyData.lottoCollision.length - 1) - 10; iCount--) {
	            		if( iCount < 0 ) break;
	            		String updSQL = "update " + TABLE_MYCOLLISION + " SET ";
	            		String setSQL = "collision_3='" + MyData.lottoCollision[iCount][1] + "',collision_4='" + MyData.lottoCollision[iCount][2] + "',collision_5='" + MyData.lottoCollision[iCount][3] + "',collision_6='" + MyData.lottoCollision[iCount][4] + "'";
	            		String addSQL = " WHERE no=" +  Integer.valueOf(MyData.lottoCollision[iCount][0]) + ";";
		            	db.execSQL(updSQL + setSQL + addSQL);
	            	}	                
	                
	                db.setTransactionSuccessful();
	            } catch (Exception err) {	            	
	                Log.e(TAG, "Exception in insert", err);	                
	            } finally {
	                db.endTransaction();
	            }	            
        	}
	    vCursor.close();
	    
	    vSQL = "SELECT  * FROM " + TABLE_MYCOLLISION + " order by no desc";
	    vCursor = db.rawQuery(vSQL, null);
        Log.d(TAG, "cursor count (verifyLottoCollision::B) ---> " + vCursor.getCount());   	
        vCursor.close();
        
        endTime = System.currentTimeMillis();
        Log.d(TAG, "MyDatabase::verifyLottoCollision() / time=" + (endTime - startTime));
	}
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	/**
	 * SQL문을 실행하고 결과를 리턴하는 메소드.
	 */
	public Cursor rawQuery(String SQL) {
		Log.d(TAG, "rawQuery called.");

		// Stays null when the query throws, so callers must check for null and close any cursor
		// they get.
		Cursor c1 = null;
		try {
			c1 = db.rawQuery(SQL, null);
			// getCount makes the cursor run the query, so errors during execution are caught here
			// too.
			Log.d(TAG, "cursor count : " + c1.getCount());
		} catch (Exception ex) {
			Log.e(TAG, "Exception in rawQuery", ex);
		}
		
		return c1;
	}

	/**
	 * SQL문을 실행하는 메소드.
	 */
	public boolean execSQL(String SQL) {
		Log.d(TAG, "execSQL called.");

		// Any exception is logged and turned into false; true means the statement ran.
		try {
			Log.d(TAG, "SQL : " + SQL);
			db.execSQL(SQL);
		} catch (Exception ex) {
			Log.e(TAG, "Exception in execSQL", ex);
			return false;
		}

		return true;
	}

	/**
	 * ArrayList에 SQL문을 한꺼번에 저장해 놓고 해당 SQL문들을 트랜잭션으로 일괄 처리하는 메소드.
	 */
	public boolean execSQLMultiRows(ArrayList arrQueries) {
		Log.d(TAG, "execSQLMultiRows called.");

		// All statements share one transaction: if any one throws, false is returned after finally
		// ends the transaction without success, which undoes the earlier statements of the batch
		// too.
		db.beginTransaction();
		
		try {
			// An empty list commits nothing and returns true.
			for (int i = 0; i < arrQueries.size(); i++) {				
				// Elements are untyped, so each one is turned into SQL with toString.
				db.execSQL(arrQueries.get(i).toString());
			}

			db.setTransactionSuccessful();
			
		} catch (Exception ex) {
			Log.e(TAG, "Exception in execSQL", ex);
			return false;
			
		} finally {
		    db.endTransaction();	    
		}

		return true;
	}
	
	/**
	 * DELETE문을 실행하는 메소드.
	 */
	public int deleteQuery(String tableName, String whereClause) {
		Log.d(TAG, "deleteQuery called.");
		
		// The -1 is never returned: success sets the affected-row count and failure sets 0, so 0
		// means either no match or an error.
		int count = -1;

		try {
			Log.d(TAG, "tableStr : " + tableName + " / whereStr : " + whereClause);
			// A null whereClause deletes every row of the table.
			count = db.delete(tableName, whereClause, null);

		} catch (Exception ex) {
			Log.e(TAG, "Exception in deleteQuery", ex);
			count = 0;
		}

		return count;
	}	

	/**
	 * UPDATE문을 실행하는 메소드.
	 */
	public int updateQuery(String tableName, ContentValues values, String whereClause) {
		Log.d(TAG, "updateQuery called.");
		
		// As in deleteQuery, the result is the affected-row count, or 0 when the update throws.
		int count = -1;
		
		try {
			Log.d(TAG, "tableStr : " + tableName + " / whereStr : " + whereClause);
			// A null whereClause updates every row.
			count = db.update(tableName, values, whereClause, null);
			
		} catch (Exception ex) {
			Log.e(TAG, "Exception in updateQuery", ex);
			count = 0;
		}
		
		return count;
	}
	
	private class DatabaseHelper extends SQLiteOpenHelper {
		/**
		 * Constructor
		 */
		public DatabaseHelper(Context context) {			
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		/**
		 * 테이블이 없을 경우 생성하는 메소드.
		 */
		@Override
		public void onCreate(SQLiteDatabase db) {
			Log.d(TAG, "creating table [" + TABLE_MYHISTORY + "].  "
					+ "creating table [" + TABLE_MYLOTTO + "].  "
					+ "creating table [" + TABLE_MYCHECKWIN + "].  ");
			
			// Builds all five tables in their current shape, so a fresh install goes straight to
			// the current version without running onUpgrade.
			db.execSQL(CREATE_TABLE_MYHISTORY);
			db.execSQL(CREATE_TABLE_MYLOTTO);
			db.execSQL(CREATE_TABLE_MYCHECKWIN);
			db.execSQL(CREATE_TABLE_MYCOLLISION);
			db.execSQL(CREATE_TABLE_MYWINMONEYINFO);
		}

		/**
		 * 데이터베이스가 열릴 때 호출되는 메소드.
		 */
		@Override
		public void onOpen(SQLiteDatabase db) {
			Log.d(TAG, "opened database [" + DATABASE_NAME + "].");
		}

		/**
		 * 버전이 변경되었을 때 호출되는 메소드.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.d(TAG, "Upgrading database from version " + oldVersion + " to " + newVersion + ".");
			
			// 이전 버전부터 차례로 누적 적용된다 (case fall-through).
			switch (oldVersion){
				case 1:
					db.execSQL(CREATE_TABLE_MYCHECKWIN);
				case 2:
					db.execSQL(CREATE_TABLE_MYCOLLISION);
				case 3:
					//-- MYLOTTO를 수정한다.
					db.execSQL("BEGIN TRANSACTION");
					db.execSQL("CREATE TEMPORARY TABLE " + TABLE_MYLOTTO + "_backup " + "("
							   + "  no INTEGER, "
							   + "  gamecount INTEGER, " 
							   + "  url TEXT NOT NULL PRIMARY KEY" + " )"
					);
					db.execSQL("INSERT INTO " + TABLE_MYLOTTO + "_backup SELECT no,gamecount,url FROM " + TABLE_MYLOTTO);
					db.execSQL("DROP TABLE " + TABLE_MYLOTTO);
					db.execSQL(CREATE_TABLE_MYLOTTO);
					db.execSQL("INSERT INTO " + TABLE_MYLOTTO + " (no,gamecount,url) SELECT no,gamecount,url FROM " + TABLE_MYLOTTO + "_backup");
					db.execSQL("DROP TABLE " + TABLE_MYLOTTO + "_backup");
					db.execSQL("COMMIT");
				case 4:	
				case 5:
				case 6:
				    try {
			    		// Any SQLException, such as the table already existing, is ignored so the
			    		// upgrade still completes.
			    		db.execSQL(CREATE_TABLE_MYWINMONEYINFO);
				    } catch (SQLException ex) {
				    }
			}
		}
	}
	
    /**
     * Shared by the three verify methods; each call overwrites both values before logging its
     * elapsed time.
     */
    long startTime, endTime;
	
	
}
