package com.weldavio.zxht.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Common parent of the tab and list pages. Each time the page's views have been created and bound
 * it calls initView and then initData. A pager asks the page it shows for its data through
 * requestData.
 */
public class BaseFragment extends Fragment {

	/**
	 * Set when requestData comes before the views exist; onActivityCreated then loads.
	 */
	private boolean dataRequested = false;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after onViewCreated, where the X_ subclass binds the views, and again whenever
		// the view is created anew after onDestroyView.
		initView();
		initData();
		if (dataRequested) {
			dataRequested = false;
			loadData();
		}
	}

	/**
	 * Sets up the bound views. Pages that override it build their adapters and fetch here.
	 */
	public void initView() {
		// A page that sets its views up in its @AfterViews method has nothing more to do here.
	}

	/**
	 * Fills the views with their first data, right after initView.
	 */
	public void initData() {
		// A page that loads in initView or @AfterViews has no separate first fill.
	}

	/**
	 * Fetches this page's data. Unless a page has its own loading, this is the first fill again.
	 */
	public void loadData() {
		initData();
	}

	/**
	 * Shows this page's data again.
	 */
	public void reload() {
		loadData();
	}

	/**
	 * Called when data this page shows has changed elsewhere; reloads the page.
	 */
	public void onDataRefresh() {
		reload();
	}

	/**
	 * Called by a pager when it shows this page. Loads at once if the views exist, otherwise as
	 * soon as they have been created.
	 */
	public void requestData() {
		if (getView() != null) {
			loadData();
		} else {
			dataRequested = true;
		}
	}

}
