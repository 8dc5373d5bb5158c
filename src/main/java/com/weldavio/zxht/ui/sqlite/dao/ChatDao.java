/*
 * Persists chat entries through an ORMLite DAO that all instances share once the first one creates
 * it. Entries are saved one at a time, looked up by msg_id, listed for a seller and replier pair,
 * or wiped from t_chatroom_buyer with one raw delete.
 */
package com.weldavio.zxht.ui.sqlite.dao;

import android.content.Context;

import com.j256.ormlite.android.AndroidDatabaseConnection;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.weldavio.zxht.db.DBHelper;
import com.weldavio.zxht.db.DbHelperHolder;
import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.ui.msg.ChatEntity;

import java.sql.SQLException;
import java.util.List;

public class ChatDao {
    private final String TAG = "ChatDao";
    private static RuntimeExceptionDao<ChatEntity, Integer> chatDao;
    private DBHelper helper;

    public ChatDao(Context context) {
        helper = DbHelperHolder.getHelper(context);
        if (chatDao == null) {
            chatDao = helper.getRuntimeExceptionDao(ChatEntity.class);
        }
    }

    /**
     * 保存消息
     */
    public void saveOrUpdate(ChatEntity messageInfoEntity)
            throws SQLException {
        if (messageInfoEntity == null)
            Logger.verbose(
                    TAG, "ChatEntity is null");
        // The write runs on a connection over the writable database with auto-commit off, then
        // commits. createOrUpdate picks insert or update by the entity's id.
        AndroidDatabaseConnection aconn = new AndroidDatabaseConnection(helper.getWritableDatabase(), true);
        aconn.setAutoCommit(false);
        chatDao.createOrUpdate(messageInfoEntity);
        aconn.commit(null);
    }

    /**
     * 清空历史信息
     */
    public void clear() throws SQLException {
        AndroidDatabaseConnection aconn = new AndroidDatabaseConnection(helper.getWritableDatabase(), true);
        aconn.setAutoCommit(false);
        chatDao.executeRawNoArgs(
                "delete from t_chatroom_buyer ");
        aconn.commit(null);
    }

    /**
     * 查找信息
     */
    public ChatEntity find(String msg_id) throws SQLException {
        QueryBuilder<ChatEntity, Integer> builder = chatDao.queryBuilder();
        Where<ChatEntity, Integer> where = builder.where();
        where.eq("msg_id", msg_id);
        // queryForFirst returns null when no entry has that msg_id. When several share it, only
        // the first is returned.
        ChatEntity entity = builder.queryForFirst();
        return entity;
    }

    /**
     * 查找所有信息
     */
    public List<ChatEntity> findAll(String seller_id, String replier_id) throws SQLException {
        QueryBuilder<ChatEntity, Integer> builder = chatDao.queryBuilder();
        Where<ChatEntity, Integer> where = builder.where();
        where.eq("replier_id", replier_id).and().eq("seller_id", seller_id);
        // Ascending order puts the oldest timestamp first. No match gives an empty list.
        builder.orderBy("timestamp", true);
        List<ChatEntity> entity = builder.query();
        return entity;
    }
}
