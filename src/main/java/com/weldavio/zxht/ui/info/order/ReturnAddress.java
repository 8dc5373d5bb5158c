/*
 * Plain holder of one return address with seller, contact and identity values; it has no
 * behaviour, unset fields stay 0 or null, and id is a long while sellerId is a string.
 */
package com.weldavio.zxht.ui.info.order;

/**
 * @Description : 退货页面的退货地址
 * @Project : zxht
 * @Program Name : com.weldavio.zxht.ui.info.order
 */
public class ReturnAddress {

	public String city;
	public String sellerName;
	public long id;
	public String phone;
	public String country;
	public String sellerId;
	public String postCode;
	public String mobile;
	public String detailAddress;
	public int isDefault;
	public String returnName;
	public String describer;
	public String identityUp;
	public String identityDown;
	public String identityCode;
	public String sellerDetail;
	public String county;
	public String email;
	public String company;
	public int isUpIdentity;
}
