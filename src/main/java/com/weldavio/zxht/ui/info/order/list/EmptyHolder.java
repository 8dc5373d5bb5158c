/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.weldavio.zxht.ui.info.order.list;

class EmptyHolder {
}
