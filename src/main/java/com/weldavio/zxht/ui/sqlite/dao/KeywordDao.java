/*
 * Records search keywords through an ORMLite DAO that all instances share statically. Keywords are
 * saved one at a time with createOrUpdate, wiped with one raw delete on t_keyword, and listed in
 * descending id order.
 */
package com.weldavio.zxht.ui.sqlite.dao;

import android.content.Context;

import com.j256.ormlite.android.AndroidDatabaseConnection;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.weldavio.zxht.db.DBHelper;
import com.weldavio.zxht.db.DbHelperHolder;
import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.ui.search.KeywordEntity;

import java.sql.SQLException;
import java.util.List;

public class KeywordDao {
    private final String TAG = "KeywordDao";
    private static RuntimeExceptionDao<KeywordEntity, Integer> keywordDao;
    private DBHelper helper;

    public KeywordDao(Context context) {
        helper = DbHelperHolder.getHelper(context);
        if (keywordDao == null) {
            keywordDao = helper.getRuntimeExceptionDao(KeywordEntity.class);
        }
    }

    public void saveOrUpdate(KeywordEntity entity)
            throws SQLException {
        if (entity == null)
            Logger.verbose(
                    TAG, "KeywordEntity is null");
        // Each write opens its own connection on the writable database, turns auto-commit off, and
        // commits after the single statement.
        AndroidDatabaseConnection aconn = new AndroidDatabaseConnection(helper.getWritableDatabase(), true);
        aconn.setAutoCommit(false);
        keywordDao.createOrUpdate(entity);
        aconn.commit(null);
    }

    public void clear() throws SQLException {
        AndroidDatabaseConnection aconn = new AndroidDatabaseConnection(helper.getWritableDatabase(), true);
        aconn.setAutoCommit(false);
        keywordDao.executeRawNoArgs(
                "delete from t_keyword ");
        aconn.commit(null);
    }

    /**
     * 查找所有信息
     */
    public List<KeywordEntity> findAll() throws SQLException {
        QueryBuilder<KeywordEntity, Integer> builder = keywordDao.queryBuilder();
        // false means descending, so the highest id comes first. An empty table gives an empty
        // list.
        builder.orderBy("id", false);
        return builder.query();
    }
}
