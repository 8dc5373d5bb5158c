/*
 * Opens the instruments database through one lazily made instance on the application context, with
 * thin query and insert calls over it. A version change drops every table listed in ZxhtDB and
 * creates them again, so stored rows are lost on upgrade.
 */
package com.weldavio.zxht.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Plain SQLite helper of the tables in ZxhtDB (the ORMLite tables are db.DBHelper's). One instance,
 * on the application context.
 */
public class ZxhtDBHelper extends SQLiteOpenHelper {
	private static final String DATABASE_NAME = "zxht.db";
	private static final int DATABASE_VERSION = 1;

	private static ZxhtDBHelper instance = null;

	private ZxhtDBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * Synchronized so that two threads calling first cannot each build an instance. The
	 * application context is kept so the instance does not hold on to the caller's activity.
	 */
	public static synchronized ZxhtDBHelper getInstance(Context context) {
		if (instance == null) {
			instance = new ZxhtDBHelper(context.getApplicationContext());
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		ZxhtDB.createAllTable(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// The drop must come first: createAllTable uses IF NOT EXISTS, so without it the old table
		// and its old columns would stay.
		ZxhtDB.clearAllTable(db);
		ZxhtDB.createAllTable(db);
	}

	public SQLiteDatabase getSQLiteDatabase() {
		return getWritableDatabase();
	}

	/**
	 * There is no grouping or ordering, so rows come in whatever order SQLite returns them. The
	 * caller owns the cursor and must close it.
	 */
	public Cursor query(String table, String[] columns, String selection, String[] selectionArgs) {
		return getReadableDatabase().query(table, columns, selection, selectionArgs, null, null, null);
	}

	public long insert(String table, String nullColumnHack, ContentValues values) {
		return getWritableDatabase().insert(table, nullColumnHack, values);
	}
}
