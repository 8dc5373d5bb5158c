package com.weldavio.zxht.model;

import java.util.List;

/**
 * One flash-sale activity of a seller: the home list row, the goods list head and the seller
 * screen's current or ended activity.
 */
public class Activity2 {

	// fields under their JSON names
	public long id;
	public String theme;
	public String brand;
	public String describer;
	public long startTime;
	public long endTime;
	public long sellerId;
	public long state;
	public String themeImage;
	public String sellerHead;
	public String grsAddress;
	public String logoCountryImage;
	public String logoCountry;
	public String nick;
	public String sellerType;

	// display fields of the list rows and heads
	public String name;
	public String address;
	public String country;
	public String brandName;
	public String description;
	public String avatar;
	public String shopImage;
	public String version;
	/** Time left, updated by the countdown views. */
	public long remainTime;
	public long countdown;
	public List<UserSummary> goodsList;
}
