/*
 * Adds nothing of its own and inherits all scanning behaviour unchanged.
 */
package com.calrolix.qrandbarcodescanner;

import com.journeyapps.barcodescanner.CaptureActivity;

public class CustomScannerActivity extends CaptureActivity {
}
