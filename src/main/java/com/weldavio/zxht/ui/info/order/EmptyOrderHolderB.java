/*
 * Package-private class that declares no members and carries no data.
 */
package com.weldavio.zxht.ui.info.order;

class EmptyOrderHolderB {
}
