package com.weldavio.zxht.ui.info.order;

/**
 * An order's pay figures as OrderApi's pay replies fill it (each adapter fills its own part) and
 * the pay screens read it. Only the members that built classes use are here.
 */
public class OrderInfo {
	/** The shipping address's id (ordertopayall's receiveAddress.id; AddReceiveInfoActivity). */
	public long receiveAddressId;
	/** The same id as topayall and topayproductall name it (receiveAddress.id). */
	public long addressId;

	// getorderparam: the order to pay again at the cashier
	public String msg;
	public String phoneNum;
	public double deposit;
	public long productNum;
	public long directProductId;
	public int type;
	public int orderOrigin;
	public String specificationDescriber;
	public String orderNum;

	/** The buyer's balance. */
	public double leftMoney;
	/** What is to pay (topayall, topayproductall) and how long is left to pay it, ms (topayall). */
	public double payMoney;
	public long timeout;
	/** The order's total, what is left of the pay time (ms), its spec, the buyer's phone and pay platform (ordertopayall, ordertoshouyintai). */
	public double totalMoney;
	public long leftPayTime;
	public String specification;
	public String mobile;
	public long platFormPayId;
	/** The total PaymentActivity works out for a product bought directly (unit price x count). */
	public double totalPrice;

	// the shipping address (receiveAddress)
	public String buyerId;
	public String buyerName;
	public String receiveName;
	public String tel;
	public String province;
	public String city;
	public String county;
	public String postCode;
	public String detailAddress;
	public String cerNum;
	/** 1 when the ID card photos are uploaded. */
	public int isUploadCer;
	public String cerUpUrl;
	public String cerDownUrl;
	public int isDefault;
	public String email;
}
