/*
 * Carries one product's data as public fields with no logic; specification data appears three
 * ways, as the specDatas string, the specs list and the listSpecDatas list, and nothing here keeps
 * them in step.
 */
package com.weldavio.zxht.ui.info.collect;

import com.weldavio.zxht.ui.shopping.SpecificationEntity;

import java.util.List;

public class InfoProductEntity {

	public long id;
	public String productName;

	public String origin;
	public long sellerId;
	public int state;
	public int isPost;
	public long timeOut;
	public int isFav;
	public int isConutermand;
	public String picInfos;

	public long storeNum;
	public double deposit;
	// 品牌名称
	public String brand;
	public String specDatas;
	public List<SpecificationEntity> specs;
	public List<InfoSpecDatasEntity> listSpecDatas;
	public String describer;
	public double price;
	public int isSpecification;
	public int freeTax;
	public long directActivityId;

}
