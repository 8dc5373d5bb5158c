package com.weldavio.zxht.ui.wantobuy;

/**
 * One buyer evaluation of an offered product, as ProductDetailHandler reads it from the "evluate"
 * array of the offer product detail.
 */
public class EvaluationInfo {
	public String content;
	public String nick;
	public String logo;
	public String logoImg;
	public long createdTime;
	public int productDescriberLevel;
	public int serviceAttitudeLevel;
	public int sendSpeedLevel;
	public int logisticsSpeedLevel;
}
