/*
 * Local persistence helper for the want-to-buy screens, shared through one lazily created
 * instance. Rows go into the "instruments" table through savaAllInstrument and come back as
 * WanttobuyIndexEntity objects from getIndexInstrument. The same instance also holds one
 * ChooseBrandActivity callback, so one caller can store it and another can fetch it later.
 */
package com.weldavio.zxht.ui.wantobuy;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.weldavio.zxht.database.ZxhtDB;
import com.weldavio.zxht.database.ZxhtDBHelper;

import java.util.ArrayList;
import java.util.List;

public class WantobuyStorage {
	static WantobuyStorage mInstance = null;
	static ZxhtDBHelper mSqliteDB = null;
	Context mContext = null;
	private ChooseBrandActivity.ChooseBrandCallBack callBack = null;

	public WantobuyStorage(Context aContext) {
		// mSqliteDB is static, so each construction replaces the helper that every instance reads.
		mSqliteDB = ZxhtDBHelper.getInstance(aContext);
		mContext = aContext;
	}

	/**
	 * Only the context of the first call is kept; later contexts are ignored once mInstance
	 * exists.
	 */
	public static WantobuyStorage getInstance(Context aContext) {
		if (mInstance == null) {
			mInstance = new WantobuyStorage(aContext);
		}
		return mInstance;
	}
	public WanttobuyIndexEntity[] getInstrument() {
		return null;
	}
	/**
	 * Columns are read by position 1 to 5, so they must stay in the order savaAllInstrument writes
	 * them; column 0 is skipped.
	 */
	public List<WanttobuyIndexEntity> getIndexInstrument() {
	    Cursor cursor = mSqliteDB.query("instruments", null, null, null);
	    List<WanttobuyIndexEntity> list = new ArrayList<WanttobuyIndexEntity>();
	    while (cursor.moveToNext()) {
	    	WanttobuyIndexEntity info = new WanttobuyIndexEntity();
	         info.goodsName = cursor.getString(1);
	         info.goodsDescribe = cursor.getString(2);
	         info.goodsNumber = cursor.getInt(3);
	         info.goodsPrice = cursor.getDouble(4);
	         info.wanttobuyState = cursor.getInt(5);
	         list.add(info);
	    }
	    cursor.close();
	    return list;
	}
    public void savaAllInstrument(String GoodsName,String GoodsDescribe,Integer GoodsNumber, Double GoodsPrice,Integer State){  
	        ContentValues values = new ContentValues();  
	        values.put("GoodsName", GoodsName);
	        values.put("GoodsDescribe", GoodsDescribe);
	        values.put("GoodsNumber", GoodsNumber);
	        values.put("GoodsPrice", GoodsPrice);
	        values.put("State", State);
	        mSqliteDB.insert("instruments", null, values);
	}
	
	/**
	 * Dropping the contents comes first and recreating follows, so the tables exist and are empty
	 * when this returns.
	 */
	public void clearAccountInfo() {
		// 清空所有表
		ZxhtDB.clearAllTable(mSqliteDB.getSQLiteDatabase());
		// 创建表
		ZxhtDB.createAllTable(mSqliteDB.getSQLiteDatabase());
	}
	
	public ChooseBrandActivity.ChooseBrandCallBack getBrandCallBack(){
		return this.callBack;
	}
	
	/**
	 * Only one callback is held at a time; a new save overwrites the previous one until
	 * clearCallBack resets it.
	 */
	public void saveBrandCallBack(ChooseBrandActivity.ChooseBrandCallBack callBack){
		this.callBack = callBack;
	}
	
	public void clearCallBack(){
		this.callBack = null;
	}

}
