/*
 * Holds one order's product, price, seller, timing and status flags as public mutable fields with
 * no behavior. Fields that are not set keep Java defaults, so 0, 0.0 or null stand for a value
 * never filled in.
 */
package com.weldavio.zxht.ui.info.order;

public class OrderEntity {

    public int sellerFeedBack;
    public String sellerFeedBackContent;

    public long id;
    public String stateDescribe;
    public long productId;
    public int orderStatus;
    public long placeOrderTime;
    public double productPrice;
    public String orderNum;
    /**
     * backStatus is a long here, while ApplyBackDepositEntity holds it as an int.
     */
    public long backStatus;
    public double deposits;
    /**
     * The numbered timeout fields sit beside the plain timeout field further down, and all of them
     * are longs.
     */
    public long timeout4;
    public long productNum;
    public int isEvluate;
    public long timeout3;
    public long timeout2;
    public double priceFinal;
    public int isShare;
    public long timeout7;
    public long timeout6;
    public long timeout5;
    public long sellerId;
    public String productName;
    public String productImage;
    public String sellerName;
    public String sellerAvatar;
    public String forPayLeftMoneyDate;
    public long timeout;
    public int isMoneyBack;
    public int sendday;
    public int type;
    public int delaytime;
    public int cutOrde;
    public int isSellerLaunchEvluate;
    public int isAppForBackDeposit;
    public int isAppForBackGood;
    public int isMediate;
    public int mobileState;
    public int isAppForBackMoney;
    public int isPayLeftMoney;



}
