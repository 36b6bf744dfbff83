/*
 * Builds fixed groups of ZXing barcode formats once in a static block, so DecodeThread can merge
 * the one-dimensional, QR and Data Matrix groups when no formats are requested.
 */
package com.minevio.pay.activity.zxing.decoding;

import com.google.zxing.BarcodeFormat;

import java.util.Vector;
import java.util.regex.Pattern;

final class BarcodeFormats {

    static final Vector<BarcodeFormat> oneDFormats;

    static final Vector<BarcodeFormat> qrFormats;

    static final Vector<BarcodeFormat> dataMatrixFormats;

    /**
     * Product codes (UPC, EAN, RSS-14) are kept private and only reach callers as the first five
     * entries of oneDFormats.
     */
    static private Vector<BarcodeFormat> productFormats;

    static private final Pattern COMMA_PATTERN = Pattern.compile(",");

    static {
        productFormats = new Vector<BarcodeFormat>(5);
        productFormats.add(BarcodeFormat.UPC_A);
        productFormats.add(BarcodeFormat.UPC_E);
        productFormats.add(BarcodeFormat.EAN_13);
        productFormats.add(BarcodeFormat.EAN_8);
        productFormats.add(BarcodeFormat.RSS_14);

        // The capacity is the five product formats plus the four other linear codes added below,
        // so the vector holds nine entries.
        oneDFormats = new Vector<BarcodeFormat>(productFormats.size() + 4);
        oneDFormats.addAll(productFormats);
        oneDFormats.add(BarcodeFormat.CODE_39);
        oneDFormats.add(BarcodeFormat.CODE_93);
        oneDFormats.add(BarcodeFormat.CODE_128);
        oneDFormats.add(BarcodeFormat.ITF);

        qrFormats = new Vector<BarcodeFormat>(1);
        qrFormats.add(BarcodeFormat.QR_CODE);

        dataMatrixFormats = new Vector<BarcodeFormat>(1);
        dataMatrixFormats.add(BarcodeFormat.DATA_MATRIX);
    }

}
