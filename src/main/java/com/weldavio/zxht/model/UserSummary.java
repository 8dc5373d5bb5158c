package com.weldavio.zxht.model;

import java.util.List;

import com.weldavio.zxht.ui.info.collect.LabelValue;
import com.weldavio.zxht.ui.shopping.GoodsSpecGroup;
import com.weldavio.zxht.ui.wantobuy.UploadedPicture;

/**
 * One product, offer or collected item as the list and detail screens keep it. Most fields hold
 * product data under unrelated names, e.g. createdAt the product id, phone the product name, title
 * the brand, endTime the stock and pageSize the favourite state (1 favourite, 0 not).
 */
public class UserSummary {

	// product rows of the search, seller and collect lists
	public long createdAt;
	public String phone;
	public String title;
	public String description;
	public String address;
	public int status;
	public long endTime;
	public int type;
	public int index;
	public double rate;
	public int version;
	public double amount;
	public int gender;
	public int pageSize;
	public List<String> tags;
	public List<GoodsSpecGroup> shoppingItems;
	/** 1 for a seller's product, 2 for a mall product in the search results. */
	public int age;
	public long timestamp;
	public String avatarUrl;
	public int score;
	public List<LabelValue> collectItems;
	public long lastLoginTime;
	public long lastSyncTime;
	public int level;
	public long goodsId;

	// product and offer detail
	public String code;
	public long duration;
	public String url;
	public double balance;
	public long updateTime;
	public String sellerName;
	public List<UploadedPicture> wantBuyItems;
	/** The evaluations of a product detail. */
	@SuppressWarnings("rawtypes")
	public List wantBuyRecords;

	// fields under their JSON names (collections, seller products)
	public long id;
	public String name;
	public String brand;
	public String origin;
	public double price;
	public double deposit;
	public String describer;
	public int state;
	public String specDatas;
	public List<String> images;
	public long time;
	public long startTime;

	// flash-sale product detail
	public String detail;
	public double originalPrice;
	public long quantity;
	public List<GoodsSpecGroup> specs;
	public int tagState;
	public int freeShipping;
	public int taxIncluded;
	public int refundable;
}
