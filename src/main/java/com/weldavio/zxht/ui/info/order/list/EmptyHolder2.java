package com.weldavio.zxht.ui.info.order.list;

/**
 * A package-private class that declares no fields, constructors or methods.
 */
class EmptyHolder2 {

}
