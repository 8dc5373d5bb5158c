/*
 * Declares an empty package-private class with no fields, methods or behavior.
 */
package com.weldavio.zxht.ui.info.order.list;

class OrderListStubOne {}
