/*
 * Starts barcode reads from the home screen in two ways and sends both results to ScanResults. The
 * scan button configures a ZXing IntentIntegrator from the "MyPrefs" settings (continuous mode,
 * beep, camera) and launches the scanner. Picking an image from the gallery decodes it on the
 * device with the Play Services BarcodeDetector. Both return through onActivityResult, which
 * passes the text and a format name to ScanResults. onCreate loads the static sharedPref and
 * applies night mode before the view is built, and the help row opens the Help screen.
 */
package com.calrolix.qrandbarcodescanner.ui.home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.google.zxing.client.android.Intents;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.journeyapps.barcodescanner.CameraPreview;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.calrolix.qrandbarcodescanner.ChangeLocalization;
import com.calrolix.qrandbarcodescanner.ContinuousCaptureActivity;
import com.calrolix.qrandbarcodescanner.CustomScannerActivity;
import com.calrolix.qrandbarcodescanner.Help;
import com.calrolix.qrandbarcodescanner.R;
import com.calrolix.qrandbarcodescanner.ScanResults;
import com.calrolix.qrandbarcodescanner.databinding.FragmentHomeBinding;

import java.io.IOException;
import java.io.InputStream;

public class HomeFragment extends Fragment {

    /**
     * Holds the inflated views until onDestroyView sets it to null.
     */
    private FragmentHomeBinding binding;
    private HomeViewModel homeViewModel;
    /**
     * Settings are kept as the strings "true" or "false"; a missing key reads as "", which counts
     * as false.
     */
    String v_scanWithSound = "false";
    String v_scanWithVibration = "false";
    /**
     * Static and shared by all instances; loaded in onCreate, reloaded on each scan click, and
     * read by the button listener and onActivityResult.
     */
    private static SharedPreferences sharedPref;
    DecoratedBarcodeView mScannerView;
    /**
     * Camera setting: "front" selects the second camera id and any other value selects the first.
     */
    String v_camera = "back";
    Button scanBtn;
    String v_continuousScan = "false";
    private String v_scanFormat = "";
    private String v_typeInfo = "";
    TextView msgFormatDescr;
    TextView msgTextDescr;

    TextView messageFormat;
    TextView messageText;

    LinearLayout linearLayoutHelp;

    LinearLayout linearLayoutWatchBarcode;

    private CaptureManager capture;
    private CameraPreview cameraPreview;

    /**
     * Ids from CameraManager taken by position: index 0 is treated as back and index 1 as front.
     */
    String v_backCameraId;
    String v_frontCameraId;

    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        ChangeLocalization.setLocale(getActivity());
        homeViewModel =
                new ViewModelProvider(this).get(HomeViewModel.class);

        binding = FragmentHomeBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        linearLayoutWatchBarcode = root.findViewById(R.id.linearLayoutWatchBarcode);
        linearLayoutHelp = root.findViewById(R.id.linearLayoutHelp);

        linearLayoutWatchBarcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                // Request code 111 is handled in onActivityResult, which decodes the picked image.
                startActivityForResult(intent, 111);
            }
        });

        linearLayoutHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getActivity(), Help.class);
                getActivity().startActivity(intent);
            }
        });

        scanBtn = root.findViewById(R.id.scanBtn);

        // Configures and launches the camera scan; the result comes back through onActivityResult
        // under IntentIntegrator's own request code.
        scanBtn.setOnClickListener(view -> {
            IntentIntegrator integrator = IntentIntegrator.forSupportFragment(HomeFragment.this);

            // Read from the instance loaded in onCreate, before the reload below; an empty or
            // missing value picks CustomScannerActivity.
            v_continuousScan = sharedPref.getString("continuousScanning", "");
            if (v_continuousScan.equals("true")) {
                integrator.setCaptureActivity(ContinuousCaptureActivity.class);
            } else {
                integrator.setCaptureActivity(CustomScannerActivity.class);
            }

            integrator.setPrompt(getResources().getString(R.string.scan_msg_default));
            integrator.setOrientationLocked(false);

            sharedPref = getActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
            v_scanWithSound = sharedPref.getString("scanWithSound", "");

            CameraManager manager = (CameraManager) getActivity().getSystemService(Context.CAMERA_SERVICE);

            try {
                // The first id in the list is taken as the back camera.
                v_backCameraId = manager.getCameraIdList()[0];
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }

            try {
                // Devices with a single camera have no second id
                String[] cameraIds = manager.getCameraIdList();
                if (cameraIds.length > 1) {
                    v_frontCameraId = cameraIds[1];
                }
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }


            if (v_scanWithSound.equals("true")) {
                integrator.setBeepEnabled(true);
            } else {
                integrator.setBeepEnabled(false);
            }

            // Example: with camera set to "front" and ids ["0","1"], setCameraId(1) is used; with
            // one camera the front id stays null and 1 is used anyway. Integer.parseInt throws
            // NumberFormatException on an id that is not a number.
            v_camera = sharedPref.getString("camera", "");
            if (v_camera.equals("front")) {
                if (v_frontCameraId != null) {
                    integrator.setCameraId(Integer.parseInt(v_frontCameraId));
                } else {
                    integrator.setCameraId(1);
                }
            } else {
                integrator.setCameraId(0);

                if (v_backCameraId != null) {
                    integrator.setCameraId(Integer.parseInt(v_backCameraId));
                } else {
                    integrator.setCameraId(0);
                }
            }

            // MIXED_SCAN asks the ZXing scanner to look for both normal and inverted codes, and
            // initiateScan allows every code type.
            integrator.addExtra("SCAN_TYPE", Intents.Scan.MIXED_SCAN);
            integrator.initiateScan(IntentIntegrator.ALL_CODE_TYPES);
        });

        // The observer does nothing, so the view model's text is not shown on this screen.
        homeViewModel.getText().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
            }
        });
        return root;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Loaded here because onCreate runs before onCreateView, whose scan button listener reads
        // sharedPref.
        sharedPref = getActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        String nightMode = sharedPref.getString("nightMode", "");
        // Night mode is switched on only when the value contains "true"; otherwise the current
        // default is left as it is.
        if (nightMode != null && nightMode.contains("true")) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * Handles both the gallery pick (111) and the ZXing scan result; the gallery branch runs
     * first, then the integrator check runs for every result.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //Select Image from Gallery
        if (requestCode == 111 && data != null) {
            Uri imageUri = data.getData();
            try {
                Uri selectedImageUri = data.getData();
                // The picked image is decoded into a Bitmap and scanned once by a detector built
                // for all formats, which is released right after detection.
                InputStream imageStream = getActivity().getContentResolver().openInputStream(selectedImageUri);
                Bitmap bitmap = BitmapFactory.decodeStream(imageStream);
                imageStream.close();
                BarcodeDetector detector = new BarcodeDetector.Builder(getActivity()).setBarcodeFormats(Barcode.ALL_FORMATS).build();
                SparseArray<Barcode> sparseArray = detector.detect(new Frame.Builder().setBitmap(bitmap).build());
                detector.release();

                // If no barcode is found, nothing happens and no message is shown.
                if (sparseArray.size() == 0) {
                } else {

                    // Only the first detected barcode is used. Vision format constants become
                    // upper-case format names such as "CODE_128" or "PDF_417", the form
                    // ScanResults receives as scanFormat.
                    if (sparseArray.valueAt(0).format == Barcode.AZTEC) {
                        v_scanFormat = "AZTEC";
                    } else if (sparseArray.valueAt(0).format == Barcode.DATA_MATRIX) {
                        v_scanFormat = "DATA_MATRIX";
                    } else if (sparseArray.valueAt(0).format == Barcode.CODABAR) {
                        v_scanFormat = "CODABAR";
                    } else if (sparseArray.valueAt(0).format == Barcode.CODE_128) {
                        v_scanFormat = "CODE_128";
                    } else if (sparseArray.valueAt(0).format == Barcode.CODE_39) {
                        v_scanFormat = "CODE_39";
                    } else if (sparseArray.valueAt(0).format == Barcode.CODE_93) {
                        v_scanFormat = "CODE_93";
                    } else if (sparseArray.valueAt(0).format == Barcode.EAN_13) {
                        v_scanFormat = "EAN_13";
                    } else if (sparseArray.valueAt(0).format == Barcode.EAN_8) {
                        v_scanFormat = "EAN_8";
                    } else if (sparseArray.valueAt(0).format == Barcode.ITF) {
                        v_scanFormat = "ITF";
                    } else if (sparseArray.valueAt(0).format == Barcode.ISBN) {
                        v_scanFormat = "ISBN";
                    } else if (sparseArray.valueAt(0).format == Barcode.PDF417) {
                        v_scanFormat = "PDF_417";
                    } else if (sparseArray.valueAt(0).format == Barcode.QR_CODE || sparseArray.valueAt(0).format == Barcode.CALENDAR_EVENT || sparseArray.valueAt(0).format == Barcode.EMAIL || sparseArray.valueAt(0).format == Barcode.GEO || sparseArray.valueAt(0).format == Barcode.PHONE || sparseArray.valueAt(0).format == Barcode.SMS || sparseArray.valueAt(0).format == Barcode.URL || sparseArray.valueAt(0).format == Barcode.WIFI) {
                        // Each of these constants is reported as "QR_CODE", and the nested checks
                        // record which one matched; for example, Barcode.URL gives format
                        // "QR_CODE" and type "URL".
                        v_scanFormat = "QR_CODE";

                        if (sparseArray.valueAt(0).format == Barcode.CALENDAR_EVENT) {
                            v_typeInfo = "CALENDAR_EVENT";
                        } else if (sparseArray.valueAt(0).format == Barcode.EMAIL) {
                            v_typeInfo = "EMAIL";
                        } else if (sparseArray.valueAt(0).format == Barcode.GEO) {
                            v_typeInfo = "GEO";
                        } else if (sparseArray.valueAt(0).format == Barcode.PHONE) {
                            v_typeInfo = "PHONE";
                        } else if (sparseArray.valueAt(0).format == Barcode.SMS) {
                            v_typeInfo = "SMS";
                        } else if (sparseArray.valueAt(0).format == Barcode.URL) {
                            v_typeInfo = "URL";
                        } else if (sparseArray.valueAt(0).format == Barcode.WIFI) {
                            v_typeInfo = "WIFI";
                        } else if (sparseArray.valueAt(0).format == Barcode.QR_CODE) {
                            v_typeInfo = "TEXT";
                        }
                    } else if (sparseArray.valueAt(0).format == Barcode.UPC_A) {
                        v_scanFormat = "UPC_A";
                    } else if (sparseArray.valueAt(0).format == Barcode.UPC_E) {
                        v_scanFormat = "UPC_E";
                    }

                    // rawValue is the decoded text. The flags generate "false" and scanning "true"
                    // are the same ones the camera path sends.
                    Intent intent = new Intent(getActivity(), ScanResults.class);
                    intent.putExtra("scanText", sparseArray.valueAt(0).rawValue);
                    intent.putExtra("scanFormat", v_scanFormat);
                    intent.putExtra("generate", "false");
                    intent.putExtra("scanning", "true");
                    getActivity().startActivity(intent);

                }
            } catch (IOException e) {
            }
        }

        // parseActivityResult returns null for request codes other than the integrator's, so the
        // gallery result ends up in the else branch below.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);

        if (result != null) {
            // Null contents means the scanner closed without a code, and a cancelled message is
            // shown.
            if (result.getContents() == null) {
                Toast.makeText(getActivity(), getResources().getString(R.string.cancelled), Toast.LENGTH_SHORT).show();
            } else {
                v_scanWithVibration = sharedPref.getString("scanWithVibration", "");
                if (v_scanWithVibration.equals("true")) {
                    Vibrator v = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                    // Vibrates for 300 milliseconds when the setting is "true".
                    v.vibrate(300);
                }

                Intent intent = new Intent(getActivity(), ScanResults.class);
                String upcEanExtension = data.getStringExtra("SCAN_RESULT_UPC_EAN_EXTENSION");
                intent.putExtra("scanText", result.getContents());
                // getFormatName gives the ZXing format name, such as "QR_CODE".
                intent.putExtra("scanFormat", result.getFormatName());
                intent.putExtra("scanning", "true");
                intent.putExtra("generate", "false");
                startActivity(intent);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
