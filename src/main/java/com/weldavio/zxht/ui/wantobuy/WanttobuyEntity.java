package com.weldavio.zxht.ui.wantobuy;

import java.util.List;

public class WanttobuyEntity {
    public long id;//求购id
    public String name;//求购商品名称
    public long buyerId;//买家id
    public long typeId;//类型id
    public String typeName;//类型描述
    public String comment;//备注
    public String describer;//描述
    public Long brandId;//品牌id
    public String brandName;//品牌名称
    public String expirationtime;//过期时间
    /**
     * The adapter's buttons and labels branch only on 0, 1, 3, 4 and 5.
     */
    public int state;//状态，0:未发布;1:待审核;2:审核通过;3:未通过;4：求购中;5：已过期
    public long count;//数量
    public double mindPerPrice;//报价单价
    public long sameCount;
    public long priceNum;

    public List<PriceOfferEntity> offers;//单品报价数据
    public List<GoodsPictureEntity> image;//多个图片
    /**
     * Must be non-null for the adapter; its first entry is the list thumbnail.
     */
    public List<String> productImage;//商品图片
}
