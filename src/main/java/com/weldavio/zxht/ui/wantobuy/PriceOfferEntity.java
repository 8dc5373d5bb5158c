package com.weldavio.zxht.ui.wantobuy;

/**
 * One seller's offer: id is the goods id, while productId identifies the offer itself.
 */
public class PriceOfferEntity {
	public long id;//商品id
    public String name;//商品名
    public double fixPrice;//报价
    public long timeOut;//报价过期时间
    public long productId;//卖家报价id
    public String sellerName;//卖家名称
    public String sellerImage;//卖家头像
}
