/*
 * Callers supply handlers for a successful response string or a network failure.
 */
package com.weldavio.zxht.utils;

/**
 * 网络请求回调
 *
 */
public abstract class HttpCallback {

	public abstract void onSuccess(String str);
	
	public abstract void onNetworkError();
	
}
