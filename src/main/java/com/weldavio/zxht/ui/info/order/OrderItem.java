package com.weldavio.zxht.ui.info.order;

/**
 * One order as OrderApi's order list (OrderListCallback) and order detail (OrderInfoCallback)
 * replies fill it, each field named as the reply's key.
 */
public class OrderItem {
	public String address;
	public String avater;
	public long backStatus;
	public String buyerMobile;
	public int cutOrde;
	public int delaytime;
	public double deposits;
	public String forPayLeftMoneyDate;
	public long id;
	public int isApplyForBackDeposit;
	public int isApplyForBackGood;
	public int isApplyForBackMoney;
	public int isConutermand;
	public int isEvluate;
	public int isFreeTax;
	public int isMediate;
	public int isMoneyBack;
	public int isPayLeftMoney;
	public int isPost;
	public int isSellerLaunchEvluate;
	public int isSevenDaysWithoutSorrow;
	public int mobileState;
	public String msg;
	public String orderNum;
	public String orderSpe;
	public int orderStatus;
	public long placeOrderTime;
	public double priceFinal;
	public long productId;
	public String productImage;
	public String productName;
	public long productNum;
	public double productPrice;
	public String receiveAddDetail;
	public String receiveCity;
	public String receiveCounty;
	public String receiveName;
	public String receivePostCode;
	public String receiveProvince;
	public String receiveTel;
	public String refuseReason;
	public int sellerFeedBack;
	public String sellerFeedBackContent;
	public long sellerId;
	public String sellerName;
	public int sendday;
	public String stateDescribe;
	public long timeout;
	public long timeout2;
	public long timeout3;
	public long timeout4;
	public long timeout5;
	public long timeout6;
	public long timeout7;
	public int type;
}
