/*
 * Intent action and extra-key strings for a scan request, the scan modes, the result and the
 * character set. The private constructor blocks instances.
 */
package com.minevio.pay.activity.zxing.decoding;

public final class Intents {

    public static final String ACTION_SCAN = "com.google.zxing.client.android.SCAN";

    public static final String SCAN_FORMATS = "SCAN_FORMATS";

    public static final String PRODUCT_MODE = "PRODUCT_MODE";

    public static final String ONE_D_MODE = "ONE_D_MODE";

    public static final String QR_CODE_MODE = "QR_CODE_MODE";

    public static final String DATA_MATRIX_MODE = "DATA_MATRIX_MODE";

    public static final String SCAN_RESULT = "SCAN_RESULT";

    public static final String SCAN_RESULT_FORMAT = "SCAN_RESULT_FORMAT";

    public static final String SAVE_HISTORY = "SAVE_HISTORY";

    public static final String SCAN_MODE = "SCAN_MODE";

    public static final String CHARACTER_SET = "CHARACTER_SET";

    private Intents() {
    }

}
