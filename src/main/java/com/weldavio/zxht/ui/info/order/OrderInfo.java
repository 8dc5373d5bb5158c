package com.weldavio.zxht.ui.info.order;

/**
 * An order's data as the order and pay screens read it: the members that built classes use, the
 * id of the order's shipping address (AddReceiveInfoActivity) and what OrderApi's pay adapters
 * (PayDetailCallback, PayDetailTimeoutCallback, PayInfoCallback, PayInfoWithAddressCallback,
 * OrderSummaryCallback) fill in.
 */
public class OrderInfo {
	public long receiveAddressId;
	public String msg;
	public double payMoney;
	public double leftMoney;
	public double totalMoney;
	public double totalMoneyAlt;
	public double deposit;
	public long leftPayTime;
	public long platFormPayId;
	public long timeout;
	public int type;
	public int orderOrigin;
	public String orderNum;
	public long directProductId;
	public long productNum;
	public String specification;
	public String specificationDescriber;
	public String mobile;
	public String phoneNum;
	public long addressId;
	public String buyerId;
	public String buyerName;
	public String receiveName;
	public String tel;
	public String province;
	public String city;
	public String county;
	public String postCode;
	public String detailAddress;
	public String cerNum;
	public int isUploadCer;
	public String cerUpUrl;
	public String cerDownUrl;
	public int isDefault;
	public String email;
}
