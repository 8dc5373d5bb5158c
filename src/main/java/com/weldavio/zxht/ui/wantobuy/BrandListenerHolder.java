/*
 * Lazily creates one shared holder for a single BrandSearchWatcher: one component registers it
 * with setListener, another reads it with getListener, and clear drops the reference.
 */
package com.weldavio.zxht.ui.wantobuy;

public class BrandListenerHolder {
	static BrandListenerHolder instance = null;

	private BrandListenerHolder() {
	}

	public static BrandListenerHolder getInstance() {
		if (instance == null) {
			instance = new BrandListenerHolder();
		}
		return instance;
	}

	private BrandSearchWatcher listener = null;

	public BrandSearchWatcher getListener() {
		return listener;
	}

	public void setListener(BrandSearchWatcher listener) {
		this.listener = listener;
	}

	public void clear() {
		listener = null;
	}
}
