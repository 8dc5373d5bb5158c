package com.weldavio.zxht.ui.info.order;

public class ApplyBackOrderSummary {
	/**
	 * Shown after the order_idnum label; orderSellerName fills the seller name view.
	 */
	public String orderNumber;
	public String orderSellerName;
	
}
