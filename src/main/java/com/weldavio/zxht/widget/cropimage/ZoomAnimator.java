/*
 * Animates a zoom by re-posting itself to the view's handler, moving the scale linearly from
 * startValue by delta per elapsed millisecond until duration has passed.
 */
package com.weldavio.zxht.widget.cropimage;

class ZoomAnimator implements Runnable{

    private final ImageViewTouchBase view;
    private final float duration;
    private final long startTime;
    private final float startValue;
    private final float delta;
    private final float centerX;
    private final float centerY;

    ZoomAnimator(ImageViewTouchBase view, float duration, long startTime, float startValue, float delta, float centerX, float centerY) {
        this.view = view;
        this.duration = duration;
        this.startTime = startTime;
        this.startValue = startValue;
        this.delta = delta;
        this.centerX = centerX;
        this.centerY = centerY;
    }

    @Override
    public void run() {
        long now = System.currentTimeMillis();
        // Elapsed time is capped at duration, so the last frame lands exactly on startValue +
        // delta * duration; e.g. duration 300 and delta 0.001 end 0.3 above the start.
        float currentMs = Math.min(duration, now - startTime);
        float target = startValue + delta * currentMs;
        view.zoomTo(target, centerX, centerY);

        if (currentMs < duration) {
            view.mHandler.post(this);
        }
    }

}
