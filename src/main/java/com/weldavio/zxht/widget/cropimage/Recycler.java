/*
 * Callback interface taking a Bitmap for the implementer to recycle.
 */
package com.weldavio.zxht.widget.cropimage;

import android.graphics.Bitmap;

public interface Recycler {
    public void recycle(Bitmap b);
}
