/*
 * Creates the six ORMLite entity tables of the buyer database and rebuilds them on a version
 * change. onCreate adds the table of each class in TABLES when it is missing. onUpgrade drops each
 * one, then calls onCreate again. A SQLException in either is logged and rethrown unchecked, so
 * opening the database fails rather than going on with a partial schema.
 */
package com.weldavio.zxht.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.ui.info.InfoBuyerEntity;
import com.weldavio.zxht.ui.info.SuggestEntity;
import com.weldavio.zxht.ui.msg.ChatEntity;
import com.weldavio.zxht.ui.msg.MessageInfoEntity;
import com.weldavio.zxht.ui.search.KeywordEntity;
import com.weldavio.zxht.ui.shopping.AppAreasEntity;

import java.sql.SQLException;

/**
 * ORMLite helper of the app's local database; DbHelperHolder keeps the one instance.
 */
public class DBHelper extends OrmLiteSqliteOpenHelper {
	private static final String DATABASE_NAME = "zxht_buyer.db";
	private static final int DATABASE_VERSION = 1;
	/**
	 * An entity added here reaches new installs at once. Existing installs get its table only
	 * after DATABASE_VERSION is raised, because onCreate runs just once.
	 */
	private static final Class<?>[] TABLES = { ChatEntity.class, MessageInfoEntity.class,
			InfoBuyerEntity.class, SuggestEntity.class, KeywordEntity.class, AppAreasEntity.class };

	public DBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		try {
			for (Class<?> table : TABLES) {
				TableUtils.createTableIfNotExists(connectionSource, table);
			}
		} catch (SQLException e) {
			Logger.error("DBHelper", e.toString());
			throw new RuntimeException(e);
		}
	}

	/**
	 * The tables only cache server data, so an upgrade drops and recreates them.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource,
			int oldVersion, int newVersion) {
		try {
			for (Class<?> table : TABLES) {
				// Passing true ignores errors such as a missing table, so an upgrade over a partly
				// made schema still goes through.
				TableUtils.dropTable(connectionSource, table, true);
			}
		} catch (SQLException e) {
			Logger.error("DBHelper", e.toString());
			throw new RuntimeException(e);
		}
		onCreate(database, connectionSource);
	}
}
