/*
 * A public-field data holder with no logic. Unlike DirectProductInfoEntity, it is not
 * Serializable, and it uses brandName and originPlace for brand and origin.
 */
package com.weldavio.zxht.ui.search;

import com.weldavio.zxht.ui.shopping.SpecificationEntity;

import java.util.List;

/**
 * 商品搜索结果实体（找货商品）
 */
public class ProductInfoEntity
{
    public long id;
    public String name;
    public long productTypeId;
    public String brandName;
    public String originPlace;
    public String describer;
    public int isSpecification;
    public long storeNum;
    public double price;
    public int isFavorite;
    public int isSevenDaysWithoutSorrow;
    /**
     * Null unless set.
     */
    public List<SpecificationEntity> specificationInfos;
    public List<String> productImage;
}
