/*
 * Keeps a single lazily created instance that holds at most one ViewControlInterface listener and
 * forwards an integer tag to it.
 */
package com.weldavio.zxht.ui;

public class ViewControlInterfaceImpl {
	private ViewControlInterface mViewControlInterfaceList = null;
	private static ViewControlInterfaceImpl instance;

	public static ViewControlInterfaceImpl getInstents() {
		if (instance == null) {
			instance = new ViewControlInterfaceImpl();
		}
		return instance;
	}

	public void addObserve(ViewControlInterface aViewControlInterface) {
		// A new registration replaces the previous listener rather than adding a second one.
		this.removeObserve();
		mViewControlInterfaceList = aViewControlInterface;
	}

	public void removeObserve() {
		mViewControlInterfaceList = null;
	}

	public void onActivityCloseNotice(int Tag) {
		// With no listener registered, the tag is dropped.
		if (mViewControlInterfaceList != null)
			mViewControlInterfaceList.onViewChangedNotice(Tag);
	}

}
