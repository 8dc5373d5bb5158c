/*
 * Runnable that, when run, hands a RotateBitmap and its reset-base flag to an ImageViewTouchBase,
 * so that view update can be queued and carried out later.
 */
package com.weldavio.zxht.widget.cropimage;

class BitmapRotator implements Runnable{

    private final ImageViewTouchBase view;
    private final RotateBitmap bitmap;
    private final boolean resetBase;

    BitmapRotator(ImageViewTouchBase view, RotateBitmap bitmap, boolean resetBase) {
        this.view = view;
        this.bitmap = bitmap;
        this.resetBase = resetBase;
    }

    @Override
    public void run() {
        view.setImageRotateBitmapResetBase(bitmap, resetBase);
    }

}
