package com.weldavio.zxht.ui.shopping;

import java.util.List;

/**
 * Field names match the keys in the sample below, so spellings like avater and isConutermand stay
 * as they are.
 */
public class DirectGoodsEntity {
    // {"describer":"描述","startTime":0,"images":null,"isSpecification":0,"price":0,"collectionState":0,"isPost":0,"specificationEntitys":null,"states":0,"storeNum":0.0,"id":1,"deposit":0.0,"brand":"原产国家","isConutermand":0,"isSevenDaysWithoutSorrow":0,"origin":"产地","activityId":"0","freeTax":0,"productName":"产品名"}

    // 产品ID
    public long id;
    // 产品头像
    public String avater;
    // 产品名称
    public String productName;
    // 品牌
    public String brand;
    // 产地
    public String origin;
    // 价格
    public double price;
    // 是否包邮. 0:代表不包邮,1:代表包邮
    public int isPost;
    // 存货
    public long storeNum;
    // 活动id
    public String activityId;
    // 描述
    public String describer;
    // 开始时间
    public long startTime;
    // 结束时间
    public long endTime;
    // 关联相关的title
    public String nick;
    // 是否有商品规格：0为无规格，1为有规格
    public int isSpecification;
    // 历史时间
    public long time;
    // 状态 0 审核中 ,1 审核通过,2 审核未过
    public int state;
    // 是否有报价taxid:0 未报 1已报
    public int freeTax;
    // 收藏状态，0:未收藏 1：已收藏
    public int collectionState;
    // 是否七天无理由退换货 0为不支持，1为支持
    public int isSevenDaysWithoutSorrow;
    // 能否撤单，0不能撤单，1为可以撤单
    public int isConutermand;
    // 保证金
    public double deposit;
    // 商家的名字和头像
    public String sellerNick, sellerAvator;
    // 商家的id
    public long sellerId;

    public List<String> images;
    public List<SpecificationEntity> specificationEntitys;
}
