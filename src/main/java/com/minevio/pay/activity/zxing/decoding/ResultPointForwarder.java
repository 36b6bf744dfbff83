/*
 * Passes each possible result point reported by the ZXing reader to the viewfinder view to be
 * drawn. DecodeThread registers it as the point-callback hint, so the calls come from the decode
 * thread.
 */
package com.minevio.pay.activity.zxing.decoding;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.minevio.pay.activity.zxing.ViewfinderView;

/**
 * 接受状态的回调
 */
public final class ResultPointForwarder implements ResultPointCallback {

    private final ViewfinderView cameraManager;


    public ResultPointForwarder(ViewfinderView cameraManager) {
        this.cameraManager = cameraManager;
    }


    public void foundPossibleResultPoint(ResultPoint point) {
        cameraManager.addPossibleResultPoint(point);
    }

}
