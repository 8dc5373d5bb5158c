/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.weldavio.zxht.ui.search;

class EmptyPlaceholder {
}
