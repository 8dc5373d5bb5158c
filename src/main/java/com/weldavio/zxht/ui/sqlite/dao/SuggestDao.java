/*
 * Stores suggestion entities in the app's SQLite database through an ORMLite runtime-exception
 * DAO, which is built once from the shared helper and kept in a static field. Each write gets the
 * writable database, wraps it in a connection with auto-commit turned off, runs the DAO call, then
 * commits. Reads return every row.
 */
package com.weldavio.zxht.ui.sqlite.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.AndroidDatabaseConnection;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.weldavio.zxht.db.DBHelper;
import com.weldavio.zxht.db.DbHelperHolder;
import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.ui.info.SuggestEntity;

import java.sql.SQLException;
import java.util.Collections;
import java.util.List;

public class SuggestDao
{
	private final String TAG = "SuggestDao";
	private DBHelper helper;
	/**
	 * Static and created only by the first constructor call. Later instances reuse it, even though
	 * each one fetches its own helper.
	 */
	private static RuntimeExceptionDao<SuggestEntity, Integer> suggestDao;

	public SuggestDao(Context context)
	{
		helper = DbHelperHolder.getHelper(context);
		if (suggestDao == null)
		{
			suggestDao = helper.getRuntimeExceptionDao(SuggestEntity.class);
		}
	}

	public void saveOrUpdate(SuggestEntity entity) throws SQLException
	{
		AndroidDatabaseConnection conn;
		// A null entity is logged and skipped, so nothing is written.
		if (entity == null)
		{
			Logger.verbose(TAG, "SuggestEntity is null");
			return;
		} else
		{
			SQLiteDatabase sqlitedb = helper.getWritableDatabase();
			conn = new AndroidDatabaseConnection(sqlitedb, true);
			conn.setAutoCommit(false);
			suggestDao.createOrUpdate(entity);
			conn.commit(null);
		}
	}

	public void clear() throws SQLException
	{
		SQLiteDatabase sqlitedb = helper.getWritableDatabase();
		AndroidDatabaseConnection conn = new AndroidDatabaseConnection(sqlitedb, true);
		conn.setAutoCommit(false);
		DeleteBuilder<SuggestEntity, Integer> deleteBuilder = suggestDao.deleteBuilder();
		deleteBuilder.delete();
		conn.commit(null);
	}

	public List<SuggestEntity> findAll() throws SQLException
	{
		List<SuggestEntity> users;
		QueryBuilder<SuggestEntity, Integer> queryBuilder = suggestDao.queryBuilder();
		// Rows are sorted by id descending and then reversed, so callers get ascending id order.
		// For example, ids 3,2,1 come back as 1,2,3.
		queryBuilder.orderBy("id", false);
		users = queryBuilder.query();
		Collections.reverse(users);
		return users;
	}
}
