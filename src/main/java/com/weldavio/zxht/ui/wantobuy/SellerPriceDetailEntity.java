package com.weldavio.zxht.ui.wantobuy;

import com.weldavio.zxht.ui.shopping.SpecificationEntity;

import java.util.List;

/**
 * 卖家报价详情实体
 */
public class SellerPriceDetailEntity {
	/**
	 * "avater":"G:\\app\\img\\tu2.jpg",
	 */
    public String avater;//头像
    /**
     * "brandName":"摩托车",
     */
    public String brandName;//品牌名称
    /**
     * "collectionState":2,
     */
    public int collectionState;//商品收藏状态	0:未收藏;1:已收藏;2:本人
    /**
     * "describer":"佛挡杀佛",
     */
    public String describer;//描述
    /**
     * "freeTax":0,
     */
    public int freeTax;//是否包邮0：不包邮     1：包邮   2：买家承担运费
    /**
     * "id":11,
     */
    public long id;//商品id
    /**
     * "image":[
     */
    public List<GoodsPictureEntity> image;//多个商品图片
    /**
     * "isPost":1,
     */
    public int isPost;//是否标准件0:非标准件；1：标准件
    /**
     * "isSevenDaysWithoutSorrow":0,
     */
    public int isSevenDaysWithoutSorrow;//是否7天无理由退货
    /**
     * "isSpecification":0,
     */
    public int isSpecification;//是否多规格0:非多规格;1	：多规格
    /**
     * "name":"小马达",
     */
    public String name;//商品名称
    /**
     * "nick":"nickname",
     */
    public String nick;//卖家昵称

    /**
     * Shipping origin kept as free text; this class applies no format to it.
     */
    public String originPlace;//发货地
    /**
     * "price":160,
     */
    public double price;//单品报价
    /**
     * "sellerId":2,
     */
    public long sellerId;//卖家id
    /**
     * "specificationInfos":[]
     */
    public List<SpecificationEntity> specificationInfos;//多规格数据
    /**
     * Stock quantity, held as a long like the ids.
     */
    public long storeNum;//库存
}
