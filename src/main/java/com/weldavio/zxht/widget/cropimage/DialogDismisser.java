/*
 * Runnable that dismisses the holder's dialog if it is still showing and clears the reference, so
 * a second run does nothing.
 */
package com.weldavio.zxht.widget.cropimage;

class DialogDismisser implements Runnable {

    private final CropImage.DialogHolder holder;

    DialogDismisser(CropImage.DialogHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        if (holder.dialog != null && holder.dialog.isShowing()) {
            holder.dialog.dismiss();
            holder.dialog = null;
        }
    }

}
