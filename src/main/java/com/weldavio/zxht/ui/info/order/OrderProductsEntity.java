/*
 * Holds one product line of an order as public fields, linked to the order by orderId and to the
 * product by productId. Weight and productItemNum are strings, while productPrice and deposits are
 * doubles.
 */
package com.weldavio.zxht.ui.info.order;

public class OrderProductsEntity {

    public long orderId;
    public String productName;
    public String productImage;
    public String productType;
    public String productItemNum;
    public String origin;
    public long productId;
    public long id;
    public int type;
    public String weight;
    public double productPrice;
    public long productNum;
    public double deposits;
    public String productCharacter;
    public String specificationDescriber;
    public String productUpDate;
    public int isPromotion;
    public int isNew;
    public int isHot;
    public String brand;
}
