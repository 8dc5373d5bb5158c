/*
 * Keeps one process-wide holder, created on the first getInstance call, with at most one
 * ChangeListener; setListener replaces any earlier listener, and dispatch passes the int tag to it
 * or does nothing when none is set.
 */
package com.weldavio.zxht.ui;

/**
 * 选择监听器
 *
 */
public class ChangeListenerHolder {

	//instance
	private static ChangeListenerHolder instance = null;
	private ChangeListener listener = null;
	
	public static ChangeListenerHolder getInstance() {
		if (instance == null)
			instance = new ChangeListenerHolder();
		return instance;
	}
	
	/**
	 * 设置监听器
	 */
	public void setListener(ChangeListener listener) {
		clearListener();
		this.listener = listener;
	}
	
	/**
	 * 清除监听器
	 */
	public void clearListener() {
		listener = null;
	}
	
	public void dispatch(int tag) {
		if (listener != null) {
			listener.onChanged(tag);
		}
	}

}
