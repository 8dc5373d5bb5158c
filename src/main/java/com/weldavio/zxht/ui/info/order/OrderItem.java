package com.weldavio.zxht.ui.info.order;

/**
 * One order as OrderApi's order list and order detail replies fill it. Only the fields those
 * adapters fill are here; the orders screens read them.
 */
public class OrderItem {
	public long id;
	public long productId;
	public int orderStatus;
	public String orderNum;
	public long placeOrderTime;
	public String sellerName;
	public long sellerId;
	/** The seller's avatar (key "avater"). */
	public String avatar;
	public double deposits;
	public double priceFinal;
	public long productNum;
	public String productName;
	public String productImage;
	public double productPrice;
	/** The spec the order is for (detail only). */
	public String orderSpe;
	public int type;
	/** The countdowns of the order's states, ms. */
	public long timeout, timeout2, timeout3, timeout4, timeout5, timeout6, timeout7;
	public long backStatus;
	/** Days to ship within (key "sendday"). */
	public int sendDay;
	public int sellerFeedBack;
	public String sellerFeedBackContent;
	public int isMoneyBack;
	public int isMediate;
	public int isPayLeftMoney;
	/** Key "cutOrde". */
	public int cutOrder;
	public String forPayLeftMoneyDate;
	public int mobileState;
	/** Key "isEvluate". */
	public int isEvaluate;
	public String stateDescribe;
	/** Key "delaytime". */
	public int delayTime;
	/** Key "isSellerLaunchEvluate". */
	public int isSellerLaunchEvaluate;
	public int isApplyForBackDeposit;
	public int isApplyForBackMoney;
	public int isApplyForBackGood;
	public String buyerMobile;
	public String msg;
	public String refuseReason;
	public String address;
	public int isFreeTax;
	public int isPost;
	public int isConutermand;
	public int isSevenDaysWithoutSorrow;
	// the shipping address (detail only)
	public String receiveName;
	public String receiveTel;
	public String receiveProvince;
	public String receiveCity;
	public String receiveCounty;
	public String receiveAddDetail;
	public String receivePostCode;
}
