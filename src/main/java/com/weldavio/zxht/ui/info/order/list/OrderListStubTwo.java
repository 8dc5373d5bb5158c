/*
 * Package-private class with an empty body, holding no state and no behavior.
 */
package com.weldavio.zxht.ui.info.order.list;

class OrderListStubTwo {}
