/*
 * Keeps buyer profiles in a local table through a statically shared ORMLite DAO. saveOrUpdate
 * merges an incoming buyer with the stored row that has the same buyer_id. It reuses that row's id
 * so createOrUpdate updates rather than inserts, and fills each empty string or zero number from
 * the stored row. find returns the first stored buyer without any filter, and clear deletes every
 * row.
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
import com.weldavio.zxht.util.StringUtils2;
import com.weldavio.zxht.ui.info.InfoBuyerEntity;

import java.sql.SQLException;

public class InfoBuyerDao {
    private final String TAG = "InfoBuyerDao";
    private static RuntimeExceptionDao<InfoBuyerEntity, Integer> infoBuyerDao;
    private DBHelper helper;

    public InfoBuyerDao(Context context) {
        helper = DbHelperHolder.getHelper(context);
        if (infoBuyerDao == null) {
            infoBuyerDao = helper.getRuntimeExceptionDao(InfoBuyerEntity.class);
        }
    }

    /**
     * 保存买家信息，空字段沿用已存记录的值
     */
    public void saveOrUpdate(InfoBuyerEntity infoBuyerEntity)
            throws SQLException {
        if (infoBuyerEntity == null)
            Logger.verbose(
                    TAG, "InfoBuyerEntity is null");
        else {
            // Only the first row matching buyer_id is merged. If several match, the others are
            // left untouched.
            QueryBuilder<InfoBuyerEntity, Integer> builder = infoBuyerDao.queryBuilder();
            Where<InfoBuyerEntity, Integer> where = builder.where();
            where.eq("buyer_id", infoBuyerEntity.buyer_id);
            InfoBuyerEntity infoBuyer = builder.queryForFirst();
            if (infoBuyer != null) {
                infoBuyerEntity.id = infoBuyer.id;
                if (StringUtils2.isEmpty(infoBuyerEntity.account))
                    infoBuyerEntity.account = infoBuyer.account;
                if (StringUtils2.isEmpty(infoBuyerEntity.address))
                    infoBuyerEntity.address = infoBuyer.address;
                if (StringUtils2.isEmpty(infoBuyerEntity.email))
                    infoBuyerEntity.email = infoBuyer.email;
                if (StringUtils2.isEmpty(infoBuyerEntity.levelName))
                    infoBuyerEntity.levelName = infoBuyer.levelName;
                if (StringUtils2.isEmpty(infoBuyerEntity.headPortrait))
                    infoBuyerEntity.headPortrait = infoBuyer.headPortrait;
                if (StringUtils2.isEmpty(infoBuyerEntity.logoImg))
                    infoBuyerEntity.logoImg = infoBuyer.logoImg;
                if (StringUtils2.isEmpty(infoBuyerEntity.mobile))
                    infoBuyerEntity.mobile = infoBuyer.mobile;
                if (StringUtils2.isEmpty(infoBuyerEntity.nick))
                    infoBuyerEntity.nick = infoBuyer.nick;
                if (StringUtils2.isEmpty(infoBuyerEntity.random))
                    infoBuyerEntity.random = infoBuyer.random;
                // Numeric fields treat 0 as unset, so an incoming 0 can never replace a stored
                // non-zero value. Example: stored leftMoney 12.5 and incoming 0.0 saves 12.5.
                if (infoBuyerEntity.birthday == 0)
                    infoBuyerEntity.birthday = infoBuyer.birthday;
                if (infoBuyerEntity.buyer_id == 0)
                    infoBuyerEntity.buyer_id = infoBuyer.buyer_id;
                if (infoBuyerEntity.leftMoney == 0.0)
                    infoBuyerEntity.leftMoney = infoBuyer.leftMoney;
                if (infoBuyerEntity.grow_value == 0)
                    infoBuyerEntity.grow_value = infoBuyer.grow_value;
                if (infoBuyerEntity.store == 0)
                    infoBuyerEntity.store = infoBuyer.store;
            }
            // The write happens whether or not a stored row was found. With none, the id stays as
            // given and createOrUpdate inserts a new row.
            AndroidDatabaseConnection aconn = new AndroidDatabaseConnection(helper.getWritableDatabase(), true);
            aconn.setAutoCommit(false);
            infoBuyerDao.createOrUpdate(infoBuyerEntity);
            aconn.commit(null);
        }
    }

    /**
     * 清空买家信息
     */
    public void clear() throws SQLException {
        AndroidDatabaseConnection aconn = new AndroidDatabaseConnection(helper.getWritableDatabase(), true);
        aconn.setAutoCommit(false);
        // A delete builder without a where clause removes every buyer row.
        DeleteBuilder<InfoBuyerEntity, Integer> deleteBuilder = infoBuyerDao.deleteBuilder();
        deleteBuilder.delete();
        aconn.commit(null);
    }

    /**
     * 查找信息
     */
    public InfoBuyerEntity find() throws SQLException {
        // No filter or order is applied, so with several stored buyers the result is whichever row
        // the database yields first. An empty table gives null.
        QueryBuilder<InfoBuyerEntity, Integer> builder = infoBuyerDao.queryBuilder();
        InfoBuyerEntity entity = builder.queryForFirst();
        return entity;
    }
}
