/*
 * Forwards each candidate point the barcode decoder reports to the viewfinder view it was built
 * with, so the view can draw it.
 */
package com.branoro.ai.appliances.scancode;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

/**
 *
 * 随着扫描动画一起的，
 */
public final class ViewfinderResultPointCallback implements ResultPointCallback {

  private final ViewfinderView viewfinderView;

  public ViewfinderResultPointCallback(ViewfinderView viewfinderView) {
    this.viewfinderView = viewfinderView;
  }

  @Override
  public final void foundPossibleResultPoint(ResultPoint point) {
    viewfinderView.addPossibleResultPoint(point);
  }

}
