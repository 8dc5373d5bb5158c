/*
 * An empty package-private class; it declares no members and does nothing at all.
 */
package com.weldavio.zxht.ui.info.order.list;

class OrderListStubThree {}
