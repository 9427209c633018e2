// Stand-in for Google Play services vision's Barcode (play-services-vision is not served by the
// registry here, and its detectors need the Play services app): written from its caller
// HomeFragment, which reads format and rawValue and compares format with the constants below.
package com.google.android.gms.vision.barcode;

public class Barcode {

    // Symbologies, one bit each so they can be combined for BarcodeDetector.Builder.
    public static final int ALL_FORMATS = 0;
    public static final int AZTEC = 1;
    public static final int CODABAR = 1 << 1;
    public static final int CODE_39 = 1 << 2;
    public static final int CODE_93 = 1 << 3;
    public static final int CODE_128 = 1 << 4;
    public static final int DATA_MATRIX = 1 << 5;
    public static final int EAN_8 = 1 << 6;
    public static final int EAN_13 = 1 << 7;
    public static final int ITF = 1 << 8;
    public static final int PDF417 = 1 << 9;
    public static final int QR_CODE = 1 << 10;
    public static final int UPC_A = 1 << 11;
    public static final int UPC_E = 1 << 12;

    // Kinds of content the caller also compares format with. This stand-in reports only the
    // symbology (an ISBN comes as EAN_13, a link in a QR code as QR_CODE), so format never takes
    // these values; they are kept apart from every symbology above.
    public static final int ISBN = 1 << 13;
    public static final int CALENDAR_EVENT = 1 << 14;
    public static final int EMAIL = 1 << 15;
    public static final int GEO = 1 << 16;
    public static final int PHONE = 1 << 17;
    public static final int SMS = 1 << 18;
    public static final int URL = 1 << 19;
    public static final int WIFI = 1 << 20;

    public int format;
    public String rawValue;

    Barcode(int format, String rawValue) {
        this.format = format;
        this.rawValue = rawValue;
    }
}
