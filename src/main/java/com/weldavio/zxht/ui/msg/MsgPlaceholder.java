/*
 * Declares an empty package-private class with no members.
 */
package com.weldavio.zxht.ui.msg;

class MsgPlaceholder {
}
