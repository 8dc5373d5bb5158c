/*
 * Passes adapter data events to the horizontal list. A change only sets a flag and asks for a
 * redraw and a layout pass, while an invalidation resets the list first.
 */
package com.weldavio.zxht.widget;

import android.database.DataSetObserver;

class HorizontalListDataObserver extends DataSetObserver {
    final HorizontalListView listView;

    HorizontalListDataObserver(HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public void onChanged() {
        // Locks on the list view, the same monitor the scroll handler uses when it updates the
        // offset.
        synchronized (this.listView) {
            this.listView.mDataChanged = true;
        }
        this.listView.invalidate();
        this.listView.requestLayout();
    }

    @Override
    public void onInvalidated() {
        // An invalidated data set resets the list instead of setting the change flag.
        this.listView.reset();
        this.listView.invalidate();
        this.listView.requestLayout();
    }
}
