/*
 * A singleton facade over the message-info DAO, used to store, look up and delete message records.
 * Most methods catch SQLException and log it, returning null or an empty list. removeById and
 * removeByType call the DAO directly with no handling. findAll merges IM messages with messages
 * that have no type into one list.
 */
package com.weldavio.zxht.ui.sqlite.service;

import android.content.Context;

import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.ui.msg.MessageInfoEntity;
import com.weldavio.zxht.ui.sqlite.dao.MsgInfoDao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MsgInfoService
{
    private final String TAG = "MsgInfoService";
    private Context mContext;
    /**
     * Static and created only on the first construction, from that caller's context.
     */
    private static MsgInfoDao mMsgInfoDao;
    private static MsgInfoService mMsgInfoService;
    static final Object mInstanceSync = new Object();

    private MsgInfoService(Context context)
    {
        if (mMsgInfoDao == null)
        {
            mMsgInfoDao = new MsgInfoDao(context);
            mContext = context;
        }
    }

    public static MsgInfoService getInstance(Context context)
    {
        synchronized (mInstanceSync)
        {
            if (mMsgInfoService == null)
            {
                mMsgInfoService = new MsgInfoService(context);
            }
        }
        return mMsgInfoService;
    }

    public void saveOrUpdate(MessageInfoEntity entity)
    {
        try
        {
            mMsgInfoDao.saveOrUpdate(entity);
        } catch (SQLException e)
        {
            Logger.verbose(TAG, "" + e);
        }
    }

    public void clear(long ownerBuyerId)
    {
        try
        {
            // Deletion is limited to the given owner buyer id, which is passed straight to the
            // DAO.
            mMsgInfoDao.clear(ownerBuyerId);
        } catch (SQLException e)
        {
            Logger.verbose(TAG, "" + e);
        }

    }

    public void removeById(int infoId)
    {
        // Nothing is caught here, unlike most other methods, so any exception from the DAO reaches
        // the caller.
        mMsgInfoDao.removeById(infoId);
    }

    public void removeByType(String type)
    {
        mMsgInfoDao.removeByType(type);
    }

    public MessageInfoEntity find(String subId)
    {
        MessageInfoEntity info = null;
        try
        {
            info = mMsgInfoDao.find(subId);
        } catch (SQLException e)
        {
            Logger.verbose(TAG, "" + e);
        }
        return info;
    }

    public MessageInfoEntity find(String buyerIdText, String senderIdText, String type)
    {
        MessageInfoEntity info = null;
        try
        {
            // Long.valueOf throws NumberFormatException for null or non-numeric text such as
            // "abc". Only SQLException is caught, so that error reaches the caller rather than
            // producing null.
            info = mMsgInfoDao.find(Long.valueOf(buyerIdText), Long.valueOf(senderIdText), type);
        } catch (SQLException e)
        {
            Logger.verbose(TAG, "" + e);
        }
        return info;
    }

    /**
     * 查询 IM 消息及无类型的消息
     *
     * @return List<MessageInfoEntity>
     */
    public List<MessageInfoEntity> findAll()
    {
        List<MessageInfoEntity> infs = Collections.emptyList();
        try
        {
            // Capacity 1 is only the starting size, and the list grows as both batches are added.
            // The result holds the IM messages first, then the untyped ones, each in the order the
            // DAO returns them.
            infs = new ArrayList<MessageInfoEntity>(1);
            infs.addAll(mMsgInfoDao.findAllIm());
            infs.addAll(mMsgInfoDao.findAllWithoutType());
        } catch (SQLException e)
        {
            Logger.verbose(TAG, "" + e);
            // If the second query fails after the first has succeeded, the partly filled list is
            // dropped and an empty immutable one is returned.
            infs = Collections.emptyList();
        }
        return infs;
    }
}
