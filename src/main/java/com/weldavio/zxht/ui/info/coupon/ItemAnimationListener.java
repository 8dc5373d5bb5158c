package com.weldavio.zxht.ui.info.coupon;

import android.view.animation.Animation;

/**
 * Ends the delete animation of one row of the second tab: the deleted coupon leaves the list.
 */
class ItemAnimationListener implements Animation.AnimationListener {

    final CouponTab2Fragment fragment;
    final int position;

    ItemAnimationListener(CouponTab2Fragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (position >= 0 && position < fragment.items.size()) {
            fragment.items.remove(position);
        }
        fragment.updateAdapter();
    }
}
