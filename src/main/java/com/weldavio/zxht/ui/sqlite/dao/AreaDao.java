/*
 * Stores area entities in a local table through an ORMLite DAO. The DAO sits in a static field:
 * the first instance creates it and later ones share it, while each instance keeps its own helper.
 * saveOrUpdate inserts or updates one area, clear deletes every row of t_area, and findAll returns
 * every stored area.
 */
package com.weldavio.zxht.ui.sqlite.dao;

import android.content.Context;

import com.j256.ormlite.android.AndroidDatabaseConnection;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.weldavio.zxht.db.DBHelper;
import com.weldavio.zxht.db.DbHelperHolder;
import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.ui.shopping.AppAreasEntity;

import java.sql.SQLException;
import java.util.List;

public class AreaDao {
    private final String TAG = "AreaDao";
    private static RuntimeExceptionDao<AppAreasEntity, Integer> areaDao;
    private DBHelper helper;

    public AreaDao(Context context) {
        helper = DbHelperHolder.getHelper(context);
        if (areaDao == null) {
            areaDao = helper.getRuntimeExceptionDao(AppAreasEntity.class);
        }
    }

    public void saveOrUpdate(AppAreasEntity areas)
            throws SQLException {
        if (areas == null)
            Logger.verbose(
                    TAG, "AppAreasEntity is null");
        // Each write opens a connection on the writable database with auto-commit off, then
        // commits after the single statement.
        AndroidDatabaseConnection aconn = new AndroidDatabaseConnection(helper.getWritableDatabase(), true);
        aconn.setAutoCommit(false);
        areaDao.createOrUpdate(areas);
        aconn.commit(null);
    }

    public void clear() throws SQLException {
        AndroidDatabaseConnection aconn = new AndroidDatabaseConnection(helper.getWritableDatabase(), true);
        aconn.setAutoCommit(false);
        areaDao.executeRawNoArgs(
                "delete from t_area ");
        aconn.commit(null);
    }

    public List<AppAreasEntity> findAll() throws SQLException {
        // A query builder with no where clause returns all rows. An empty table gives an empty
        // list.
        return areaDao.queryBuilder().query();
    }
}
