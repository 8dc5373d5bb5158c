/*
 * Plain data holder for one collected product: price, deposit, description, images, stored count,
 * collection state and listing flags. No code here reads or checks these fields.
 */
package com.weldavio.zxht.ui.info.collect;

import com.weldavio.zxht.ui.shopping.SpecificationEntity;

import java.util.List;

public class ProductCollectListEntity {
	public int isSpecification; // 0无规格，1有规格
	public double price; // 商品价格
	public long id; // 商品id
	public String sellerId; // 商家Id
	public String name; // 商品名
	public double deposit; // 定金
	public String describer; // 描述
	public List<String> iamges; // 图片集
	public int collectionState; // 收藏状态
	public long storeNum; // 已收藏数量，进货数量
	public String activityId;
	/**
	 * One entry per specification, relevant when isSpecification is 1.
	 */
	public List<SpecificationEntity> specification;
	public int freeTax;
	public int isPost;
	public int isConutermand;
	public String originPlace;
	public String address;
	public int isPutAway;
	public String brandName;
	public String productName;
}
