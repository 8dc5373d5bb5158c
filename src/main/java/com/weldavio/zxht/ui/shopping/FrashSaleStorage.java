/*
 * Holds, in one lazily created shared instance, the last sale activity and product handed to it,
 * so one screen can save an object and another can read it back later; only the reference is kept,
 * in memory.
 */
package com.weldavio.zxht.ui.shopping;

import com.weldavio.zxht.ui.search.DirectProductInfoEntity;

public class FrashSaleStorage {
	static FrashSaleStorage mInstance;
	
	DirectActivitiesEntity mDirectActivitiesEntity=null;
	DirectProductsEntity mDirectProducts=null;
	
	public static FrashSaleStorage getInstance() {
		if (mInstance == null) {
			mInstance = new FrashSaleStorage();
		}
		return mInstance;
	}
	
	public DirectActivitiesEntity getActivityData() {
		return mDirectActivitiesEntity;
	}
	
	public void savafrashsaleconfig(DirectActivitiesEntity aDirectActivitiesEntity){
		mDirectActivitiesEntity=aDirectActivitiesEntity;
	}
	
	/**
	 * Only the activity is reset; the saved product stays until it is replaced.
	 */
	public void clearfrashsaleconfig(){
		mDirectActivitiesEntity=null;
	}
	
	public void saveDirectProduct(DirectProductInfoEntity info) {
		
	}
	
	public void saveDirectProduct(DirectProductsEntity aDirectProducts) {
		mDirectProducts=aDirectProducts;

	}
	
	public DirectProductsEntity getProduct() {
		return mDirectProducts;
	}

}
