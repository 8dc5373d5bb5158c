/*
 * Data holder for one shipment that ShowWuLiuListCallback receives; traces holds its TraceNode
 * entries in list order.
 */
package com.weldavio.zxht.ui.info.order;

import java.util.List;

/**
 * @Description: 查看物流OBJ
 */

public class ShippingInfo {
	public Long id;
	public String transferNumber;
	public String carrier;
	public String domesticCarrier; //国内物流公司名称
	public String domesticNumber; //国内物流公司单号
	public String shippingCreateTime;
	public long shippingStatus;
	public List<TraceNode> traces; // 轨迹节点
}
