/*
 * Package-private class with no fields or methods; it holds no state.
 */
package com.weldavio.zxht.ui.info.order;

class EmptyOrderHolderA {
}
