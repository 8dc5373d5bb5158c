package com.weldavio.zxht.ui.info.order;

public class ApplyBackUserInfo {
	/**
	 * Shown after the order_idnum label; realName fills the seller name view.
	 */
	public String idNumber;
	public String realName;
	
}
