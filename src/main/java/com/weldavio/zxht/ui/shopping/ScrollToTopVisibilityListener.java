/*
 * Shows the back-to-top button only when list scrolling comes to rest away from the top. Touch
 * scrolling and flinging leave it as it is.
 */
package com.weldavio.zxht.ui.shopping;

import android.view.View;
import android.widget.AbsListView;

class ScrollToTopVisibilityListener implements AbsListView.OnScrollListener {
    final FrashSaleFragment fragment;

    ScrollToTopVisibilityListener(FrashSaleFragment frashSaleFragment) {
        fragment = frashSaleFragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE /* 0 */
                :
                if (absListView.getFirstVisiblePosition() <= 1)
                    fragment.toTopButton.setVisibility(View.INVISIBLE);
                else
                    fragment.toTopButton.setVisibility(View.VISIBLE);
                break;

            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL /* 1 */
                :
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING /* 2 */
                :
                break;
        }
    }

    /**
     * Left empty, so only the resting state changes the button.
     */
    @Override
    public void onScroll(AbsListView absListView, int arg1, int arg2, int arg3) {

    }

}
