/*
 * A singleton facade over the chat DAO. Each method delegates to the DAO and logs any exception
 * instead of throwing it, so a failure shows up only as a missing result. find gives null and
 * findAll gives an empty list when the DAO call throws.
 */
package com.weldavio.zxht.ui.sqlite.service;

import android.content.Context;

import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.ui.msg.ChatEntity;
import com.weldavio.zxht.ui.sqlite.dao.ChatDao;

import java.util.Collections;
import java.util.List;

public class ChatService
{
	private final String TAG = "ChatService";
	private Context mContext;
	private static ChatDao mChatDao;
	private static ChatService mChatService;
	static final Object mInstanceSync = new Object();

	private ChatService(Context context)
	{
		if (mChatDao == null)
		{
			// The DAO is static and built from the first caller's context. mContext is assigned
			// only on that same first construction.
			mChatDao = new ChatDao(context);
			mContext = context;
		}
	}

	public static ChatService getInstance(Context context)
	{
		synchronized (mInstanceSync)
		{
			if (mChatService == null)
			{
				mChatService = new ChatService(context);
			}
		}
		return mChatService;
	}

	public void saveOrUpdate(ChatEntity entity)
	{
		try
		{
			mChatDao.saveOrUpdate(entity);
		} catch (Exception e)
		{
			Logger.verbose(TAG, "" + e);
		}
	}

	public void clear()
	{
		try
		{
			mChatDao.clear();
		} catch (Exception e)
		{
			Logger.verbose(TAG, "" + e);
		}
	}

	public ChatEntity find(String subId)
	{
		// Stays null if the DAO call throws, so callers must check for null.
		ChatEntity info = null;
		try
		{
			info = mChatDao.find(subId);
		} catch (Exception e)
		{
			Logger.verbose(TAG, "" + e);
		}
		return info;
	}

	public List<ChatEntity> findAll(String with_id, String current_id)
	{
		// The fallback from Collections.emptyList() cannot be modified, so a caller must copy it
		// before adding to it.
		List<ChatEntity> infs = Collections.emptyList();
		try
		{
			infs = mChatDao.findAll(with_id, current_id);
		} catch (Exception e)
		{
			Logger.verbose(TAG, "" + e);
		}
		return infs;
	}
}
