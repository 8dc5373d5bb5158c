package com.weldavio.zxht.ui.shopping;

/**
 * 直购活动
 */
public class DirectActivitiesEntity {
    /**
     * FrashSaleAdapter casts this to int to use as a view id.
     */
    public long id;// id
    public long sellerId; // 商家id
    public String sellerHead; // 商家头像
    public String logoCountry; // 国家
    public String nick; // 商家活动标题
    public String theme; // 活动主题
    public String themeImage; //活动主题头像
    public String describer; // 活动描述
    public long startTime; // 开始时间
    public long endTime; // 活动结束时间
    /**
     * Overwritten by the FrashSaleAdapter countdown with its latest mark.
     */
    public long timeOut; // 超时时间
    public String activityAddress; // 活动地址
    public String grsAddress; // 活动gps地址
    public long state; // 状态0-即将直播1-直播中2-历史活动
    public String logoCountryImage; // 国家logo
    public String brand; // 历史品牌
}
