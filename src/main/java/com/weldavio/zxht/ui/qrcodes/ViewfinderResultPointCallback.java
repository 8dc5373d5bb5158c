/*
 * Passes each possible result point that the ZXing decoder reports during a scan on to the
 * viewfinder view, which collects it for display.
 */
package com.weldavio.zxht.ui.qrcodes;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

public final class ViewfinderResultPointCallback implements ResultPointCallback {

	  private final ViewfinderView viewfinder;

	  public ViewfinderResultPointCallback(ViewfinderView viewfinder) {
	    this.viewfinder = viewfinder;
	  }

	  @Override
	  public void foundPossibleResultPoint(ResultPoint point) {
	    viewfinder.addPossibleResultPoint(point);
	  }

	}
