/*
 * A singleton wrapper around the buyer-info DAO that catches SQLException and logs it. Only
 * SQLException is caught, so runtime exceptions from the DAO still reach the caller. find takes no
 * key, so the DAO alone decides which stored record comes back.
 */
package com.weldavio.zxht.ui.sqlite.service;

import android.content.Context;

import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.ui.info.InfoBuyerEntity;
import com.weldavio.zxht.ui.sqlite.dao.InfoBuyerDao;

import java.sql.SQLException;

public class InfoBuyerService
{
	private final String TAG = "InfoBuyerService";
	private Context mContext;
	private static InfoBuyerDao mUserInfoDao;
	private static InfoBuyerService mUserInfoService;
	static final Object mInstanceSync = new Object();

	private InfoBuyerService(Context context)
	{
		if (mUserInfoDao == null)
		{
			// Static and created once, using the context of the first caller of getInstance.
			mUserInfoDao = new InfoBuyerDao(context);
			mContext = context;
		}
	}

	public static InfoBuyerService getInstance(Context context)
	{
		synchronized (mInstanceSync)
		{
			if (mUserInfoService == null)
			{
				mUserInfoService = new InfoBuyerService(context);
			}
		}
		return mUserInfoService;
	}

	public void saveOrUpdate(InfoBuyerEntity entity)
	{
		try
		{
			mUserInfoDao.saveOrUpdate(entity);
		} catch (SQLException e)
		{
			Logger.verbose(TAG, "" + e);
		}
	}

	public void clear()
	{
		try
		{
			mUserInfoDao.clear();
		} catch (SQLException e)
		{
			Logger.verbose(TAG, "" + e);
		}
	}

	public InfoBuyerEntity find()
	{
		// Stays null when the query throws, so a null result can mean the lookup failed.
		InfoBuyerEntity info = null;
		try
		{
			info = mUserInfoDao.find();
		} catch (SQLException e)
		{
			Logger.verbose(TAG, "" + e);
		}
		return info;
	}
}
