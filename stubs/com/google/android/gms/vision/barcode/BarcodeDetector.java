// Stand-in for Google Play services vision's BarcodeDetector (play-services-vision is not served
// by the registry here, and its detectors need the Play services app): written from its caller
// HomeFragment. The decoding is handed to ZXing core's MultiFormatReader.
package com.google.android.gms.vision.barcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Map;

public class BarcodeDetector {

    // ZXing formats in the same order as their Barcode constants.
    private static final BarcodeFormat[] ZXING_FORMATS = {BarcodeFormat.AZTEC, BarcodeFormat.CODABAR, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODE_128, BarcodeFormat.DATA_MATRIX, BarcodeFormat.EAN_8, BarcodeFormat.EAN_13, BarcodeFormat.ITF, BarcodeFormat.PDF_417, BarcodeFormat.QR_CODE, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E};
    private static final int[] FORMATS = {Barcode.AZTEC, Barcode.CODABAR, Barcode.CODE_39, Barcode.CODE_93, Barcode.CODE_128, Barcode.DATA_MATRIX, Barcode.EAN_8, Barcode.EAN_13, Barcode.ITF, Barcode.PDF417, Barcode.QR_CODE, Barcode.UPC_A, Barcode.UPC_E};

    private final Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);

    private BarcodeDetector(int formats) {
        ArrayList<BarcodeFormat> possibleFormats = new ArrayList<BarcodeFormat>();
        for (int i = 0; i < FORMATS.length; i++) {
            if (formats == Barcode.ALL_FORMATS || (formats & FORMATS[i]) != 0) {
                possibleFormats.add(ZXING_FORMATS[i]);
            }
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, possibleFormats);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
    }

    // Returns the barcode found in the frame's bitmap at key 0, or an empty array.
    public SparseArray<Barcode> detect(Frame frame) {
        SparseArray<Barcode> barcodes = new SparseArray<Barcode>();
        Bitmap bitmap = frame.getBitmap();
        if (bitmap == null) {
            return barcodes;
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));

        try {
            Result result = new MultiFormatReader().decode(binaryBitmap, hints);
            for (int i = 0; i < ZXING_FORMATS.length; i++) {
                if (ZXING_FORMATS[i] == result.getBarcodeFormat()) {
                    barcodes.put(0, new Barcode(FORMATS[i], result.getText()));
                }
            }
        } catch (NotFoundException e) {
            // No barcode in the image: the array stays empty.
        }
        return barcodes;
    }

    // Frees what the detector holds; this stand-in holds nothing native.
    public void release() {
    }

    public static class Builder {

        private int formats = Barcode.ALL_FORMATS;

        public Builder(Context context) {
        }

        public Builder setBarcodeFormats(int formats) {
            this.formats = formats;
            return this;
        }

        public BarcodeDetector build() {
            return new BarcodeDetector(formats);
        }
    }
}
