package com.weldavio.zxht.ui;

/**
 * 监听器
 *
 */
public interface ChangeListener {

	/**
	 * 值改变回调
	 */
	void onChanged(int tag);

}
