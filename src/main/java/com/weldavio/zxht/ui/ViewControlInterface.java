/*
 * Callback that receives an integer tag when a view change is announced.
 */
package com.weldavio.zxht.ui;

public interface ViewControlInterface {
	public void onViewChangedNotice(int Tag);
}
