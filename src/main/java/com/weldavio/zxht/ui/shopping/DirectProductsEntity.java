package com.weldavio.zxht.ui.shopping;

import java.util.List;

/**
 * sellerId here is a String, while DirectGoodsEntity and DirectActivitiesEntity hold it as a long;
 * convert before comparing.
 */
public class DirectProductsEntity {
    // products/{id} 商品id
    public long id;
    // 活动ID
    public String activityId;
    // 商品图片
    public String productImage;
    // 描述
    public String describer;
    // 免税
    public int freeTax;
    // 不包邮
    public int isPost;
    // 不退货
    public int isConutermand;
    // 价格
    public double price;
    // 产地
    public String origin;
    // 保证期
    public int isSevenDaysWithoutSorrow;
    // 保证金
    public double deposit;
    // 是否支持规格
    public int isSpecification;
    // 收藏状态/collectionState
    public int collectionState;
    // 品牌
    public String brand;
    // 商家id
    public String sellerId;
    // 产品名称
    public String productName;
    // 产存量
    public long storeNum;
    // 图片集合
    public List<String> images;
    // 规格
    public List<SpecificationEntity> specificationEntitys;
}
