package com.weldavio.zxht.ui.info.order;

/**
 * An order's data as the order and pay screens read it. Only the members that built classes use
 * are here so far: the id of the order's shipping address (AddReceiveInfoActivity).
 */
public class OrderInfo {
	public long receiveAddressId;
}
