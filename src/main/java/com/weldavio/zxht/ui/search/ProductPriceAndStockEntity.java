/*
 * Two public fields with no logic; both default to zero.
 */
package com.weldavio.zxht.ui.search;

/**
 * 商品价格和库存实体
 */
public class ProductPriceAndStockEntity
{
    public long num;
    public double appPrice;
}
