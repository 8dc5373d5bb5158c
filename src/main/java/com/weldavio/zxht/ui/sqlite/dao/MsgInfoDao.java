/*
 * Stores message entries per user through a statically shared ORMLite DAO. In saveOrUpdate, a new
 * IM entry takes over the stored IM entry for the same user and sender only when it is newer.
 * Other message types are matched by msg_id. The list queries read the current buyer id from
 * InfoBuyerStorage, which is why the constructor keeps the context. One query returns a row per
 * non-IM type and the other a row per IM sender. Deletes can target a user, a single id, or a
 * whole type.
 */
package com.weldavio.zxht.ui.sqlite.dao;

import android.content.Context;

import com.j256.ormlite.android.AndroidDatabaseConnection;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.weldavio.zxht.db.DBHelper;
import com.weldavio.zxht.db.DbHelperHolder;
import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.util.DateUtils;
import com.weldavio.zxht.ui.info.InfoBuyerStorage;
import com.weldavio.zxht.ui.msg.MessageInfoEntity;
import com.weldavio.zxht.ui.msg.MsgFragment;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

public class MsgInfoDao {
    private final String TAG = "MsgInfoDao";
    private Context mContext;
    private static RuntimeExceptionDao<MessageInfoEntity, Integer> msgInfoDao;
    private DBHelper helper;

    public MsgInfoDao(Context context) {
        helper = DbHelperHolder.getHelper(context);
        if (msgInfoDao == null) {
            msgInfoDao = helper.getRuntimeExceptionDao(MessageInfoEntity.class);
        }
        mContext = context;
    }

    /**
     * 保存消息
     */
    public void saveOrUpdate(MessageInfoEntity messageInfoEntity)
            throws SQLException {
        if (messageInfoEntity == null) {
            Logger.verbose(
                    TAG, "MessageInfoEntity is null");
            return;
        }
        if (MsgFragment.TYPE_IM.equals(messageInfoEntity.msgType)) {
            // The stored IM entry is found by user, sender and type, not by msg_id, so each
            // sender's IM messages share one row.
            MessageInfoEntity im = find(messageInfoEntity.userId, messageInfoEntity.senderId, MsgFragment.TYPE_IM);
            if (im != null) {
                // only replace the stored IM entry if the new one is more recent
                Date newTime = DateUtils.parse(messageInfoEntity.date + " " + messageInfoEntity.time);
                Date dbTime = DateUtils.parse(im.date + " " + im.time);
                // Equal times are not newer, so the call returns without writing.
                if (newTime.after(dbTime)) {
                    // Taking both id and msg_id from the stored entry makes createOrUpdate
                    // overwrite that row instead of adding a second one.
                    messageInfoEntity.id = im.id;
                    messageInfoEntity.msg_id = im.msg_id;
                } else
                    return;
            }
        } else {
            // A non-IM message reuses the id of the row with the same msg_id. With no match, its
            // id is left as given and createOrUpdate decides whether to insert.
            QueryBuilder<MessageInfoEntity, Integer> builder = msgInfoDao.queryBuilder();
            Where<MessageInfoEntity, Integer> where = builder.where();
            where.eq("msg_id", messageInfoEntity.msg_id);
            MessageInfoEntity entity = builder.queryForFirst();
            if (entity != null)
                messageInfoEntity.id = entity.id;
        }
        AndroidDatabaseConnection aconn = new AndroidDatabaseConnection(helper.getWritableDatabase(), true);
        aconn.setAutoCommit(false);
        msgInfoDao.createOrUpdate(messageInfoEntity);
        aconn.commit(null);
    }

    /**
     * 清空历史信息
     */
    public void clear(long userId) throws SQLException {
        // Deletes every message of the given user, IM or not, and does so without the explicit
        // connection saveOrUpdate uses.
        DeleteBuilder<MessageInfoEntity, Integer> deleteBuilder = msgInfoDao.deleteBuilder();
        Where<MessageInfoEntity, Integer> where = deleteBuilder.where();
        where.eq("user_id", userId);
        deleteBuilder.delete();
    }

    public void removeById(int id) {
        try {
            DeleteBuilder<MessageInfoEntity, Integer> deleteBuilder = msgInfoDao.deleteBuilder();
            Where<MessageInfoEntity, Integer> where = deleteBuilder.where();
            where.eq("id", id);
            deleteBuilder.delete();
        } catch (Exception e) {
            Logger.verbose(TAG, "" + e);
        }
    }

    public void removeByType(String msgType) {
        try {
            DeleteBuilder<MessageInfoEntity, Integer> deleteBuilder = msgInfoDao.deleteBuilder();
            Where<MessageInfoEntity, Integer> where = deleteBuilder.where();
            where.eq("msgType", msgType);
            deleteBuilder.delete();
        } catch (Exception e) {
            Logger.verbose(TAG, "" + e);
        }
    }

    /**
     * 查找信息
     */
    public MessageInfoEntity find(String msg_id) throws SQLException {
        QueryBuilder<MessageInfoEntity, Integer> builder = msgInfoDao.queryBuilder();
        Where<MessageInfoEntity, Integer> where = builder.where();
        where.eq("msg_id", msg_id);
        MessageInfoEntity entity = builder.queryForFirst();
        return entity;
    }

    /**
     * 查找信息
     */
    public MessageInfoEntity find(long user_id, long senderId, String type) throws SQLException {
        QueryBuilder<MessageInfoEntity, Integer> builder = msgInfoDao.queryBuilder();
        Where<MessageInfoEntity, Integer> where = builder.where();
        where.eq("user_id", user_id).and().eq("senderId", senderId).and().eq("msgType", type);
        MessageInfoEntity entity = builder.queryForFirst();
        return entity;
    }

    /**
     * 查找所有信息
     */
    public List<MessageInfoEntity> findAllWithoutType() throws SQLException {
        // The buyer id is read on each call, so results follow whichever buyer is current.
        long user_id = InfoBuyerStorage.getInstance(mContext).getBuyerId();
        QueryBuilder<MessageInfoEntity, Integer> builder = msgInfoDao.queryBuilder();
        // Grouping by msgType gives one row per type for this buyer. SQLite picks which row of
        // each group comes back, and the groups are then sorted by ascending id.
        builder.groupBy("msgType");
        builder.orderBy("id", true);
        Where<MessageInfoEntity, Integer> where = builder.where();
        where.eq("user_id", user_id).and().ne("msgType", MsgFragment.TYPE_IM);
        List<MessageInfoEntity> entity = builder.query();
        return entity;
    }

    /**
     * 查找所有信息
     */
    public List<MessageInfoEntity> findAllIm() throws SQLException {
        long user_id = InfoBuyerStorage.getInstance(mContext).getBuyerId();
        QueryBuilder<MessageInfoEntity, Integer> builder = msgInfoDao.queryBuilder();
        // Grouping by senderId gives one IM row per sender, ordered by ascending id.
        builder.groupBy("senderId");
        builder.orderBy("id", true);
        Where<MessageInfoEntity, Integer> where = builder.where();
        where.eq("user_id", user_id).and().eq("msgType", MsgFragment.TYPE_IM);
        List<MessageInfoEntity> entity = builder.query();
        return entity;
    }
}
