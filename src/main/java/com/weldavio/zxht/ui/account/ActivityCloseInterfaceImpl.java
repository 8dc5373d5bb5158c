/*
 * Keeps one lazily created shared list of close listeners and sends a close notice to each of them
 * in the order they were added. Listeners join with addObserve and leave with removeObserve.
 * onActivityCloseNotice walks the list by index and calls each registered listener.
 */
package com.weldavio.zxht.ui.account;

import java.util.ArrayList;
import java.util.List;

public class ActivityCloseInterfaceImpl {

	private List<ActivityCloseInterface> mActivityCloseInterfaceList = new ArrayList<ActivityCloseInterface>();
	private static ActivityCloseInterfaceImpl instance;

	public static ActivityCloseInterfaceImpl getInstents() {
		if (instance == null) {
			instance = new ActivityCloseInterfaceImpl();
		}
		return instance;
	}

	public void addObserve(ActivityCloseInterface aAccountActivityCloseInterface) {
		// Null listeners, and listeners already in the list (compared by equals), are skipped, so
		// each listener is notified at most once per broadcast.
		if (mActivityCloseInterfaceList != null
				&& aAccountActivityCloseInterface != null
				&& !mActivityCloseInterfaceList
						.contains(aAccountActivityCloseInterface)) {
			mActivityCloseInterfaceList.add(aAccountActivityCloseInterface);
		}
	}

	public void removeObserve(
			ActivityCloseInterface aAccountActivityCloseInterface) {
		// Removing a listener that was never registered does nothing.
		if (mActivityCloseInterfaceList != null
				&& mActivityCloseInterfaceList
						.contains(aAccountActivityCloseInterface)) {
			mActivityCloseInterfaceList.remove(aAccountActivityCloseInterface);
		}
	}

	public void onActivityCloseNotice() {
		int len = mActivityCloseInterfaceList.size();
		for (int i = 0; i < len; i++) {
			mActivityCloseInterfaceList.get(i).onActivityCloseNotice();
		}
	}
}
