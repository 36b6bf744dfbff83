/*
 * Capture states: PREVIEW is decoding frames, SUCCESS is found, DONE is shut down.
 */
package com.minevio.pay.activity.zxing.decoding;

enum DecodeState {
    PREVIEW, SUCCESS, DONE
}
