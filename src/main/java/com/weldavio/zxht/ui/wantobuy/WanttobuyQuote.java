/*
 * Data holder for a quote: goods, price, count limits, brand, unit, remark and image.
 */
package com.weldavio.zxht.ui.wantobuy;

public class WanttobuyQuote {
    public String goodsName;
    public int maxCount;
    public int minCount;
    public int count;
    public double price;
    public String brandName;
    public String unit;
    public String remark;
    public String imageUrl;
}
