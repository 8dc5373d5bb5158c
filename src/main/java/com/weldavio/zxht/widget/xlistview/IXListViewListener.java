package com.weldavio.zxht.widget.xlistview;

/**
 * Receives the pull-to-refresh and load-more requests of an XListView. The list stays in its
 * refreshing/loading state until stopRefresh/stopLoadMore is called.
 */
public interface IXListViewListener {

	/**
	 * The user pulled the list down past the header's height at the top.
	 */
	public void onRefresh();

	/**
	 * The user tapped the footer or scrolled to the end while load-more is enabled.
	 */
	public void onLoadMore();

}
