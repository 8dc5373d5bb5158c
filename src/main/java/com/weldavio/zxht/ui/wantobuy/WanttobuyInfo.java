/*
 * Data record for one purchase request as used by the list, detail and edit screens: goods, brand,
 * price, quantity, state, pictures and seller quotes.
 */
package com.weldavio.zxht.ui.wantobuy;

import com.weldavio.zxht.model.UserSummary;

import java.util.List;

public class WanttobuyInfo {
    public long applyId;
    public String remark;
    public long quantity;
    public String brand;
    public String goodsName;
    /**
     * Boxed Long, so unlike the other ids it can hold null.
     */
    public Long sellerId;
    public String goodsDetail;
    public String categoryName;
    public double price;
    public long goodsId;
    public String failReason;
    public int state;
    public List<UploadedPicture> images;
    public List<String> imageUrls;
    public List<UserSummary> quotes;
    public long startTime;
    public long endTime;
    public long createTime;
}
