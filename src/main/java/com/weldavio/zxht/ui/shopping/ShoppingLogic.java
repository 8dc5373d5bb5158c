/*
 * Lazily created singleton that opens the goods detail screen, either with no extras or with an
 * item id and a timeout passed as long Intent extras under the keys "id" and "timeOut".
 */
package com.weldavio.zxht.ui.shopping;

import android.content.Context;
import android.content.Intent;

/**
 * 购物界面的业务逻辑类
 */
public class ShoppingLogic {

	protected static final String TAG = "AccountLogic";

	static ShoppingLogic mInstance = null;

	public static ShoppingLogic getInstance() {
		if (null == mInstance) {
			mInstance = new ShoppingLogic();
		}

		return mInstance;
	}

	/**
	 * 跳转商品详细界面
	 */
	public void toGoodsDetailView(Context aContext) {
		Intent intent = new Intent(aContext, GoodsDetailActivity_.class);
		aContext.startActivity(intent);
	}
	
	/**
	 * 跳转商品详细界面
	 */
	public void toGoodsDetailView(Context aContext,long id,long timeOut) {
		Intent intent = new Intent(aContext, GoodsDetailActivity_.class);
		// The receiving screen must read these extras with the same key names and the long type.
		intent.putExtra("id", id);
		intent.putExtra("timeOut", timeOut);
		aContext.startActivity(intent);
	}


}
