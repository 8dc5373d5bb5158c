/*
 * Process-wide holder for one SellerInfoEntity, so one screen can save a seller and another read
 * it back until it is cleared. getInstance creates the instance lazily on first use, without
 * locking.
 */
package com.weldavio.zxht.ui.info.collect;

// 搜索信息，需要临时保存界面对象

public class InfoSearchStorage {
	static InfoSearchStorage mInstance = null;
	private SellerInfoEntity mSellerInfoEntity = null;

	public static InfoSearchStorage getInstance() {
		if (mInstance == null) {
			mInstance = new InfoSearchStorage();
		}
		return mInstance;
	}

	public SellerInfoEntity getSellerInfoEntity() {
		return mSellerInfoEntity;
	}

	public void saveSellerInfoEntity(SellerInfoEntity aSellerInfoEntity) {
		mSellerInfoEntity = aSellerInfoEntity;
	}
	
	public void clearSellerInfoEntity() {
		mSellerInfoEntity = null;
	}
}
