/*
 * A lazily created singleton that wraps the area DAO and turns its failures into log entries, so
 * callers never see an exception. Saving replaces the whole stored set: the table is cleared
 * first, then each area is written one by one. Reads return an array that is never null.
 */
package com.weldavio.zxht.ui.sqlite.service;

import android.content.Context;

import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.ui.shopping.AppAreasEntity;
import com.weldavio.zxht.ui.sqlite.dao.AreaDao;

import java.util.List;

public class AreaService
{

	private final String TAG = "AreaService";
	private Context mContext;
	/**
	 * Static and set only on the first construction, so every later instance shares it.
	 */
	private static AreaDao mAreaDao;
	private static AreaService mAreaService;
	static final Object mInstanceSync = new Object();

	private AreaService(Context context)
	{
		if (mAreaDao == null)
		{
			mAreaDao = new AreaDao(context);
			mContext = context;
		}
	}

	public static AreaService getInstance(Context context)
	{
		synchronized (mInstanceSync)
		{
			if (mAreaService == null)
			{
				mAreaService = new AreaService(context);
			}
		}
		return mAreaService;
	}

	public void saveOrUpdate(AppAreasEntity[] entitys)
	{

		try
		{
			// Clearing first makes the stored rows match the given array. If one save fails
			// midway, the rows already written stay and the rest are skipped. A null array still
			// clears the table, and the resulting exception is only logged.
			mAreaDao.clear();
			for (AppAreasEntity entity : entitys)
			{
				mAreaDao.saveOrUpdate(entity);
			}
		} catch (Exception e)
		{
			Logger.verbose(TAG, "" + e);
		}

	}

	public void clear()
	{
		try
		{
			mAreaDao.clear();
		} catch (Exception e)
		{
			Logger.verbose(TAG, "" + e);
		}

	}

	public AppAreasEntity[] findAll()
	{
		// Starts as a zero-length array, so an empty table or any failure returns an empty array
		// rather than null.
		AppAreasEntity[] objs = new AppAreasEntity[0];
		try
		{
			List<AppAreasEntity> list = mAreaDao.findAll();
			if (list.size() > 0)
			{
				objs = new AppAreasEntity[list.size()];
				for (int i = 0; i < list.size(); i++)
				{
					objs[i] = list.get(i);
				}
			}
		} catch (Exception e)
		{
			Logger.verbose(TAG, "" + e);
			objs = new AppAreasEntity[0];
		}
		return objs;
	}
}
