/*
 * Callback with no arguments that listeners implement to receive a close notice.
 */
package com.weldavio.zxht.ui.account;

public interface ActivityCloseInterface {

	public void onActivityCloseNotice();

}
