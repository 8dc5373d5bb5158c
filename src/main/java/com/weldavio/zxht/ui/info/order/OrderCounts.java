package com.weldavio.zxht.ui.info.order;

/**
 * Per-status order totals; each int field is zero until assigned.
 */
public class OrderCounts {
    public int waitPayCount;//未支付订单数量
    public int waitSendCount;//待发货订单数量
    public int waitReceiveCount;//待收货订单数量
    public int waitEvaluateCount;//待评价订单数量
    public int refundCount;//退款与售后订单数量
}
