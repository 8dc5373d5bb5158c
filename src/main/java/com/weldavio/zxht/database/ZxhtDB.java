package com.weldavio.zxht.database;

import android.database.sqlite.SQLiteDatabase;

/**
 * The tables of ZxhtDBHelper's database. The columns of instruments are in the order
 * WantobuyStorage reads them by position: _id, then name, describe, number, price, state.
 */
public class ZxhtDB {
	static final String[] TABLES = { "instruments" };

	public static void createAllTable(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS instruments (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ " GoodsName TEXT, GoodsDescribe TEXT, GoodsNumber INTEGER, GoodsPrice REAL, State INTEGER)");
	}

	public static void clearAllTable(SQLiteDatabase db) {
		for (String table : TABLES) {
			db.execSQL("DROP TABLE IF EXISTS " + table);
		}
	}
}
