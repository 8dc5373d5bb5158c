/*
 * Holds four int counters, order0 through order3, as public fields.
 */
package com.weldavio.zxht.ui.info.order;

public class OrderMsgEntity {

    public int order1;
    public int order2;
    public int order0;
    public int order3;
}
