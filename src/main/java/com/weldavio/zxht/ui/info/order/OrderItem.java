/*
 * Plain holder of one order with public mutable fields and no behaviour; a field that is never set
 * keeps Java's default, 0 for numbers and null for strings.
 */
package com.weldavio.zxht.ui.info.order;

/**
 * One order as the order list and the order detail show it; OrderListCallback and
 * OrderInfoCallback fill it from the reply's keys.
 */
public class OrderItem {
    public long orderId;
    public long productId;
    public long sellerId;
    public int state;
    public int statusCode;
    public int tradeType;
    public String orderNum;
    public long createTime;
    public String sellerName;
    public String sellerAvatar;
    /**
     * Money values are doubles, so sums of them can show binary rounding, e.g. 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    public double deposit;
    public double balance;
    public double productPrice;
    public long productNum;
    public String productName;
    public String productImage;
    public String spec;
    public long depositTimeout;
    public long paymentTimeout;
    public long balanceTimeout;
    public long refundDepositTimeout;
    public long refundTimeout;
    public long returnableTimeout;
    public long returnGoodsTimeout;
    public int shippedDays;
    public int delayTime;
    public long backStatus;
    public int sellerFeedBack;
    public String sellerFeedBackContent;
    /**
     * Flag-like values such as this are ints, not booleans, so any value a reply carries is kept
     * as is.
     */
    public int isMoneyBack;
    public int isMediate;
    public int isPayLeftMoney;
    public int cutOrder;
    public String forPayLeftMoneyDate;
    public int evaluated;
    public int shared;
    public int isSellerLaunchEvaluate;
    public int refundDepositState;
    public int refundState;
    public int returnGoodsState;
    public String phone;
    public String message;
    public String remark;
    /**
     * ShowReasonActivity shows this text and loads refuseReasonUrl as a picture; a null or empty
     * url leaves its placeholder image.
     */
    public String refuseReason;
    public String refuseReasonUrl;
    public String address;
    public int taxIncluded;
    public int postage;
    public int depositRefund;
    public int returnPolicy;
    public String receiverName;
    public String receiverPhone;
    public String receiverProvince;
    public String receiverCity;
    public String receiverDistrict;
    public String receiverAddress;
    public String receiverZipCode;
}
