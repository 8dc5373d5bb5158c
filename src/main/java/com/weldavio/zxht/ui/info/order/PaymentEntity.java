/*
 * Public-field holder for an order's payment data, delivered by OrderApi.getOrderParam's success
 * callback; the cashier screen reads its msg, directProductId, specificationDescriber, productNum,
 * deposit, leftMoney and mobile.
 */
package com.weldavio.zxht.ui.info.order;

/**
 * @Description : 获得页面需要的数据
 * @Project : zxht
 * @Program Name : com.weldavio.zxht.ui.info.order
 */
public class PaymentEntity {
	public String buyerId;
	public double totalMoney;
	public String msg;
	public String mobile;
	public double leftMoney;
	public String orderNum;
	public long leftPayTime;
	public long timeout;
	public int orderOrigin;
	public String specification;
	public long productNum;
	/**
	 * Deposit for the whole order; the cashier screen divides it by productNum to show the unit
	 * figure.
	 */
	public double deposit;
	public String receiveName;
	public String province;
	public String city;
	public String county;
	public String detailAddress;
	public long id;
	public long directProductId;
	public int type;
	public int isUploadCer;
	public String cerUpUrl;
	public int isDefault;
	public String cerDownUrl;
	public String cerNum;
	public String tel;
	public String postCode;
	public String buyerName;
	public double payMoney;
	public String email;
	public long platFormPayId;
	public String specificationDescriber;
}
