/*
 * A plain data holder with public fields and no logic. Because it is Serializable it can go
 * through Java serialization, but that succeeds only if every SpecificationEntity in
 * specificationInfos is serializable too.
 */
package com.weldavio.zxht.ui.search;

import com.weldavio.zxht.ui.shopping.SpecificationEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 商品搜索结果实体（直接下单商品）
 */
public class DirectProductInfoEntity implements Serializable
{
    public long id;
    public String productName;
    public String brand;
    public String origin;
    public int isSevenDaysWithoutSorrow;
    public String describer;
    public long activityId;
    public long sellerId;
    public int isSpecification;
    public long storeNum;
    public int isConutermand;
    public int isPost;
    public double deposit;
    public double price;
    public int freeTax;
    public long timeOut;
    public int isFavorite;
    /**
     * Both lists stay null until assigned.
     */
    public List<SpecificationEntity> specificationInfos;
    public List<String> productImage;
}
