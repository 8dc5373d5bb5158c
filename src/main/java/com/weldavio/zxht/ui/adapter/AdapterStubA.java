/*
 * Empty package-private class; it declares no fields or methods.
 */
package com.weldavio.zxht.ui.adapter;

class AdapterStubA {
}
