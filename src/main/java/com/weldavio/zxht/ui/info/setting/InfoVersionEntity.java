/*
 * Holds the result of a version check: whether the update is required, and the update address.
 */
package com.weldavio.zxht.ui.info.setting;

public class InfoVersionEntity {

	/**
	 * 0非强制更新，1强制更新
	 */
	public int isMustToUpdate;
	/**
	 * 更新地址
	 */
	public String url;

}
