package com.weldavio.zxht.ui.info.order;

/**
 * One product of an order; productId holds the response's "id" key.
 */
public class OrderProduct {
    public long productId;//产品id
    public String productName ;//产品名称
    public long productNum ;//产品数量
    public String productImage ;//产品图片
    public double deposits ;//产品定金
}
