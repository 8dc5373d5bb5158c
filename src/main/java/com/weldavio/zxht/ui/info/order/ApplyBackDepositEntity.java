/*
 * Holds one order's buyer, seller, delivery, payment and status values as public mutable fields
 * with no methods, so any code may read or set them directly. Fields that are never assigned keep
 * Java defaults of 0, 0.0 or null.
 */
package com.weldavio.zxht.ui.info.order;

public class ApplyBackDepositEntity {
    public int feight;
    public double ztePrice;
    public int orderStatus;
    public  int backStatus;
    public long consumeValue;
    public long id;
    public String platFormPayName;
    public long buyerId;
    public long sellerId;
    public String buyerName;
    public String sellerName;
    public String buyerMobile;
    public String orderNum;
    public String deliveryId;
    public String deliveryName;
    /**
     * Delivery, send and receive times are held as strings, whereas placeOrderTime and payTime
     * below are long values.
     */
    public String deliveryTime;
    public int dues;
    public int payStatus;
    public long placeOrderTime;
    public int platFormPayId;
    public String msg;
    public String receivePeople;
    public String sendTime;
    public String receiveTime;
    public String buyerAddress;
    public int deductionPrice;
    public int year;
    public double productPrice;
    public long payTime;
    public int month;
    public String sellerFeedBackContent;
    public int type;
    public String receiveAddressId;
    public int orderOrigin;
    public int isInvoice;
    public int deductionType;
    public int isStorage;
    public int day;
    public int isMoneyBack;
    public int sellerFeedBack;
    public String invoiceHead;

}
