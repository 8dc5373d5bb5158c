/*
 * Turns gestures on the horizontal list into list state and callbacks. Down and fling go straight
 * to the list's own handlers. A scroll adds to the list's pending x offset and asks for a layout
 * pass. A tap or long press is matched to the child under the finger by comparing screen bounds,
 * and the child index is turned into an adapter position for the list's listeners.
 */
package com.weldavio.zxht.widget;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class HorizontalListGestureListener extends GestureDetector.SimpleOnGestureListener {
    final HorizontalListView listView;

    HorizontalListGestureListener(HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        // Delegated so the list decides whether the gesture continues.
        return this.listView.onDown(event);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return this.listView.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        synchronized (this.listView) {
            // The scroll distance adds to the pending offset, so dragging left (positive
            // distanceX) raises mNextX. The layout pass then uses the new value.
            this.listView.mNextX = (this.listView.mNextX + (int) distanceX);
        }
        this.listView.requestLayout();
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        // The adapter position is the child index plus mLeftViewIndex plus one. For example, with
        // mLeftViewIndex 4, the first child (index 0) reports position 5.
        int i = 0;
        while (i < this.listView.getChildCount()) {
            View child = this.listView.getChildAt(i);
            if (isTouchInView(event, child)) {
                if (this.listView.mOnItemClicked != null)
                    this.listView.mOnItemClicked.onItemClick(listView, child, i + 1 + this.listView.mLeftViewIndex, this.listView.mAdapter.getItemId(i + 1 + this.listView.mLeftViewIndex));
                if (this.listView.mOnItemSelected != null)
                    this.listView.mOnItemSelected.onItemSelected(listView, child, i + 1 + this.listView.mLeftViewIndex, this.listView.mAdapter.getItemId(i + 1 + this.listView.mLeftViewIndex));
                // Stops at the first child that holds the touch, so at most one child gets the
                // callbacks.
                break;
            }
            i++;
        }
        // Reports the tap as handled even when no child was hit.
        return true;
    }

    @Override
    public void onLongPress(MotionEvent event) {
        int childCount = this.listView.getChildCount();
        int j = 0;
        // Uses the same hit test and position formula as a tap, but only the long-click listener
        // is called.
        while (j < childCount) {
            View child = this.listView.getChildAt(j);
            if (isTouchInView(event, child)) {
                if (this.listView.mOnItemLongClicked != null)
                    this.listView.mOnItemLongClicked.onItemLongClick(listView, child, j + (1 + this.listView.mLeftViewIndex), this.listView.mAdapter.getItemId(j + (1 + this.listView.mLeftViewIndex)));
                break;
            }
            j++;
        }
    }

    // Whether the event's raw screen position falls inside the view's on-screen bounds
    private boolean isTouchInView(MotionEvent event, View view) {
        Rect rect = new Rect();
        int[] location = new int[2];
        // Fills location with the view's screen x and then y, which match the raw event
        // coordinates.
        view.getLocationOnScreen(location);
        int left = location[0];
        int right = left + view.getWidth();
        int top = location[1];
        int bottom = top + view.getHeight();
        rect.set(left, top, right, bottom);
        return rect.contains((int) event.getRawX(), (int) event.getRawY());
    }
}
