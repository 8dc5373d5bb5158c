/*
 * Plain data holder for a product summary, delivered by StoreCallback.onStoreLoaded.
 */
package com.weldavio.zxht.ui.shopping;

public class GoodsBrief {


	public String imageUrl;
	public String title;
	public long id;
	public double price;
	public double originalPrice;

}
