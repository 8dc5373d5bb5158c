/*
 * Plain mutable data holder for one listing's identifiers, descriptive text, status, count and
 * time range, with public fields and no behavior.
 */
package com.weldavio.zxht.ui.info.attention;

public class SellerInfo {

	public long goodsId;
	public String title;
	public long shopId;
	public String brand;
	public String description;
	public String imageUrl;
	public int status;
	public int count;
	public long startTime;
	public long endTime;
	public String remark;
	public String address;

}
