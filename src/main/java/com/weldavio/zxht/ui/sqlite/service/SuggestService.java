/*
 * A singleton that passes suggestion saves, clears and reads through to SuggestDao, logging any
 * SQLException instead of throwing it.
 */
package com.weldavio.zxht.ui.sqlite.service;

import android.content.Context;

import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.ui.info.SuggestEntity;
import com.weldavio.zxht.ui.sqlite.dao.SuggestDao;

import java.sql.SQLException;
import java.util.List;

public class SuggestService
{
	private final String TAG = "SuggestService";
	private Context mContext;
	/**
	 * Static and created once, from the context of the first caller of getInstance.
	 */
	private static SuggestDao mSuggestDao;
	private static SuggestService mSuggestService;
	static final Object mInstanceSync = new Object();

	private SuggestService(Context context)
	{
		if (mSuggestDao == null)
		{
			mSuggestDao = new SuggestDao(context);
			mContext = context;
		}
	}

	public static SuggestService getInstance(Context context)
	{
		synchronized (mInstanceSync)
		{
			if (mSuggestService == null)
			{
				mSuggestService = new SuggestService(context);
			}
		}
		return mSuggestService;
	}

	public void saveOrUpdate(SuggestEntity entity)
	{
		try
		{
			// A null entity is passed through, and SuggestDao logs it and writes nothing.
			mSuggestDao.saveOrUpdate(entity);
		} catch (SQLException e)
		{
			Logger.verbose(TAG, "" + e);
		}
	}

	public void clear()
	{
		try
		{
			mSuggestDao.clear();
		} catch (SQLException e)
		{
			Logger.verbose(TAG, "" + e);
		}
	}

	public List<SuggestEntity> findAll()
	{

		// Unlike the other services, this returns null rather than an empty list when the query
		// fails, so callers must check for null. On success the list is in ascending id order, as
		// SuggestDao builds it.
		List<SuggestEntity> suggests = null;
		try
		{
			suggests = mSuggestDao.findAll();
		} catch (SQLException e)
		{
			Logger.verbose(TAG, "" + e);
		}
		return suggests;
	}
}
