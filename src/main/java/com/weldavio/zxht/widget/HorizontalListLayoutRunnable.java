/*
 * Task that, when run, asks the horizontal list it was built with to lay itself out again.
 */
package com.weldavio.zxht.widget;

class HorizontalListLayoutRunnable implements Runnable {
    final HorizontalListView listView;

    HorizontalListLayoutRunnable(HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        this.listView.requestLayout();
    }
}
