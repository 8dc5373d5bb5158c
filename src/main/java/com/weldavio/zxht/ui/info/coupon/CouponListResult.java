package com.weldavio.zxht.ui.info.coupon;

import java.util.List;

/**
 * One page of a coupon list with the two counts the tab titles show.
 */
public class CouponListResult {

    public int notUseNum;
    public int waitReceiveNum;
    public List<Coupon> coupons;

    /**
     * One coupon of content.datas.
     */
    public class Coupon {
        public long id;
        public String name;
        public String productTypeId;
        public String productTypeName;
        public String describers;
        public double price;
        public double meetMoney;
        public String startDate;
        public String endDate;
        public String validDate;
        public int objType;
        public int type;
        public String publisher;
        public String useConditions;
        public int status;
        public String serialNum;
    }
}
