package com.weldavio.zxht.ui.wantobuy;

/**
 * 求购数据
 */
public class WanttobuyIndexEntity {
	/**
	 * getIndexInstrument fills only name, describe, number, price and state; the other fields keep
	 * default values.
	 */
	public String endTime;//最晚结束时间
	public String goodsBrand;//品牌
	public String goodsDescribe;//仪器描述
	public String goodsName;//仪器名称
	public String goodsRemark;//供货商备注
	public int goodsNumber;//仪器数量
	public double goodsPrice;//单品报价
	public int wanttobuyState;//求购状态
	public int priceOffer;//报价数量

}
