/*
 * A singleton that stores search keywords through the keyword DAO. It skips any keyword the stored
 * list already contains. Reads and clears log errors instead of throwing them.
 */
package com.weldavio.zxht.ui.sqlite.service;

import android.content.Context;

import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.ui.search.KeywordEntity;
import com.weldavio.zxht.ui.sqlite.dao.KeywordDao;

import java.util.Collections;
import java.util.List;

public class KeywordService
{
	private final String TAG = "KeywordService";
	private Context mContext;
	private static KeywordDao mKeywordDao;
	private static KeywordService mKeywordService;
	static final Object mInstanceSync = new Object();

	private KeywordService(Context context)
	{
		if (mKeywordDao == null)
		{
			mKeywordDao = new KeywordDao(context);
			mContext = context;
		}
	}

	public static KeywordService getInstance(Context context)
	{
		synchronized (mInstanceSync)
		{
			if (mKeywordService == null)
			{
				mKeywordService = new KeywordService(context);
			}
		}
		return mKeywordService;
	}

	public void saveOrUpdate(KeywordEntity entity)
	{
		// The duplicate check uses List.contains, which compares with KeywordEntity.equals, so
		// that method defines what counts as already stored. If findAll fails it returns an empty
		// list, and the entity is then written anyway.
		List<KeywordEntity> find = findAll();
		boolean isInsert = !find.contains(entity);
		// This braceless if controls the whole try-catch that follows.
		if (isInsert)
			try
			{
				mKeywordDao.saveOrUpdate(entity);
			} catch (Exception e)
			{
				Logger.verbose(TAG, "" + e);
			}
	}

	public void clear()
	{
		try
		{
			mKeywordDao.clear();
		} catch (Exception e)
		{
			Logger.verbose(TAG, "" + e);
		}
	}

	public List<KeywordEntity> findAll()
	{
		// Falls back to an immutable empty list when the query throws.
		List<KeywordEntity> find = Collections.emptyList();
		try
		{
			find = mKeywordDao.findAll();
		} catch (Exception e)
		{
			Logger.verbose(TAG, "" + e);
		}
		return find;
	}
}
