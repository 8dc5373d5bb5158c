/*
 * Plain pair of a specification name and its value.
 */
package com.weldavio.zxht.ui.info.collect;

// 信息产品规格

public class InfoSpecDatasEntity {
	public String specName;
	public String specData;
}
