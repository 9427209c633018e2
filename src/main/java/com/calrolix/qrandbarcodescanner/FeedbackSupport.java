/*
 * Lets the user pick a feedback topic, type a message, optionally attach one photo from the camera
 * or the gallery, and send it all through a mail app chooser. onCreate wires the views. The two
 * topic labels store their text in v_topic and swap highlighting. The add-photo icon and the
 * attachment row both open selectImage. A camera shot goes through createImageFile and a
 * FileProvider URI under request code 1, and a gallery pick uses request code 2. onActivityResult
 * then stores attachedImageFileURL, which the submit button sends as the mail attachment. An ad
 * banner is hidden when the stored removeAds preference contains "true", and is otherwise loaded
 * and paused, resumed and destroyed with the activity.
 */
package com.calrolix.qrandbarcodescanner;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.IOException;

public class FeedbackSupport extends AppCompatActivity {

    /**
     * The two labels work as a two-way toggle, and whichever was tapped last supplies the mail
     * subject.
     */
    TextView tv_ideas, tv_problem;

    /**
     * Passed to requestPermissions and matched in onRequestPermissionsResult to recognise the
     * camera permission answer.
     */
    private static final int CAM_PERM_REQUEST_CODE = 525;
    /**
     * Mail subject, taken from the text of the tapped topic label; it stays null until a label is
     * tapped.
     */
    String v_topic;
    String currentPhotoPath;
    ImageView iv_addPhoto;
    /**
     * Sent as EXTRA_STREAM on submit; it is set only in onActivityResult on RESULT_OK and stays
     * null while nothing is attached.
     */
    Uri attachedImageFileURL;
    /**
     * Camera output file, created before the camera is launched and read back in onActivityResult
     * for request code 1 to build the URI and the displayed name.
     */
    File attachedImageFile;
    String v_tempFileName;
    String v_removeAds;
    private AdView mAdView;
    /**
     * Becomes true when the permission is already held or is granted in the callback, and false
     * when a request is denied.
     */
    private boolean cameraPermissionGranted = false;
    /**
     * Static, so all instances share it; onCreate reassigns it each time.
     */
    private static SharedPreferences sharedPref;

    EditText et_mailMessage;
    ImageButton ib_detailsClear;
    Button b_submitButton;
    TextView tv_fileName;
    LinearLayout ll_attachedFile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before the layout is inflated and before the title string is read.
        ChangeLocalization.setLocale(FeedbackSupport.this);

        setContentView(R.layout.feedback_support);

        String myTitle = getResources().getString(R.string.pref_feedBack);
        getSupportActionBar().setTitle(Html.fromHtml("<medium>" + myTitle + "</medium>"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mAdView = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();

        // Same "MyPrefs" file that FragmentOtherBarcodeText uses for its barcode choice.
        sharedPref = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        v_removeAds = sharedPref.getString("removeAds", "");

        // The flag is stored as a string, so any value containing "true" hides the banner; the
        // default "" lets the ad load.
        if (v_removeAds != null && v_removeAds.contains("true")) {
            mAdView.setVisibility(View.GONE);
        } else {
            // Start loading the ad in the background.
            mAdView.loadAd(adRequest);
        }

        tv_ideas = findViewById(R.id.ideas);
        tv_problem = findViewById(R.id.problem);
        ib_detailsClear = findViewById(R.id.detailsClear);
        et_mailMessage = findViewById(R.id.mailMessage);
        iv_addPhoto = findViewById(R.id.addPhoto);
        ll_attachedFile = findViewById(R.id.attachedFile);
        // Hidden until onActivityResult reports an attachment, which also hides the add-photo
        // icon.
        ll_attachedFile.setVisibility(View.GONE);
        tv_fileName = findViewById(R.id.fileName);
        b_submitButton = findViewById(R.id.submitButton);

        tv_ideas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The visible, localized label text becomes the subject, not a fixed key.
                v_topic = tv_ideas.getText().toString();
                // The selected label gets purple_500 with white text, and the other is reset to
                // feedback_color with the normal text colour.
                tv_ideas.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.purple_500)));
                tv_ideas.setTextColor(Color.WHITE);
                tv_problem.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.feedback_color)));
                tv_problem.setTextColor(ContextCompat.getColor(getApplication(), R.color.singleViewText));
            }
        });

        tv_problem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v_topic = tv_problem.getText().toString();
                tv_problem.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.purple_500)));
                tv_problem.setTextColor(Color.WHITE);
                tv_ideas.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.feedback_color)));
                tv_ideas.setTextColor(ContextCompat.getColor(getApplication(), R.color.singleViewText));
            }
        });

        ib_detailsClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_mailMessage.setText("");
            }
        });

        iv_addPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImage();
            }
        });

        // Tapping the attached file reopens the chooser, so a new pick replaces the current
        // attachment.
        ll_attachedFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImage();
            }
        });

        b_submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String subject = v_topic;
                String body = et_mailMessage.getText().toString();

                // Subject and body are percent-encoded into the mailto URI; for example a body "a
                // b" becomes "a%20b".
                Uri uri = Uri.parse("mailto:" + "support@feedback.example" +
                        "?subject=" + Uri.encode(subject) +
                        "&body=" + Uri.encode(body));

                // Used below as the selector: only apps that handle a bare mailto: are offered,
                // while the ACTION_SEND intent carries the content.
                Intent generalEmail = new Intent(Intent.ACTION_SENDTO);
                generalEmail.setData(Uri.parse("mailto:"));

                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setData(uri);
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@feedback.example"});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                emailIntent.putExtra(Intent.EXTRA_TEXT, body);

                // setFlags replaces any earlier flags; the read and write grants let the chosen
                // mail app open the content URI of the attachment.
                emailIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                // Null when no photo was attached.
                emailIntent.putExtra(Intent.EXTRA_STREAM, attachedImageFileURL);
                emailIntent.setSelector(generalEmail);

                startActivity(Intent.createChooser(emailIntent, getResources().getString(R.string.choose_mail_app)));
            }
        });
    }

    private void selectImage() {
        // The tapped item is identified by comparing its localized text, not its position.
        final CharSequence[] options = {getResources().getString(R.string.take_photo), getResources().getString(R.string.choose_from_gallery), getResources().getString(R.string.cancel)};
        AlertDialog.Builder builder = new AlertDialog.Builder(FeedbackSupport.this);
        builder.setTitle(getResources().getString(R.string.add_photo));
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals(getResources().getString(R.string.take_photo))) {
                    // When the permission is missing, only the request is made here; the camera is
                    // then launched from onRequestPermissionsResult once the user grants it.
                    if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, CAM_PERM_REQUEST_CODE);
                    } else {
                        cameraPermissionGranted = true;
                    }
                    if (cameraPermissionGranted) {
                        Intent in = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // If no app can handle ACTION_IMAGE_CAPTURE, nothing happens.
                        if (in.resolveActivity(getPackageManager()) != null) {

                            try {
                                attachedImageFile = createImageFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                                return;
                            }
                            // The authority string must match the FileProvider authority declared
                            // for the app, or getUriForFile throws. The photo becomes the
                            // attachment only once the camera returns RESULT_OK.
                            in.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(FeedbackSupport.this, "com.calrolix.qrandbarcodescanner.fileprovider", attachedImageFile));
                            // Request code 1 marks the camera result in onActivityResult.
                            startActivityForResult(in, 1);
                        }
                    }
                } else if (options[item].equals(getResources().getString(R.string.choose_from_gallery))) {
                    Intent in = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    // Request code 2 marks the gallery result in onActivityResult.
                    startActivityForResult(in, 2);
                } else if (options[item].equals(getResources().getString(R.string.cancel))) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Only RESULT_OK is acted on; a cancelled pick leaves the current attachment display
     * unchanged. For the camera, the image is already in attachedImageFile, so the returned Intent
     * is not read and that file's URI becomes attachedImageFileURL. For the gallery, the picked URI
     * replaces attachedImageFileURL.
     */
    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Logs the result code under the tag REQUEST_CODE.
        Log.d("REQUEST_CODE", String.valueOf(resultCode));
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                // Uses the same authority as the camera launch, so this is the URI the camera
                // wrote to.
                attachedImageFileURL = FileProvider.getUriForFile(FeedbackSupport.this, "com.calrolix.qrandbarcodescanner.fileprovider", attachedImageFile);
                iv_addPhoto.setVisibility(View.GONE);
                ll_attachedFile.setVisibility(View.VISIBLE);
                // Shows the temp file name, which is "PHOTO_", then digits added by
                // createTempFile, then ".jpg".
                tv_fileName.setText(attachedImageFile.getName());

            } else if (requestCode == 2) {
                attachedImageFileURL = data.getData();
                String[] filePath = {MediaStore.Images.Media.DATA};
                Cursor c = getContentResolver().query(attachedImageFileURL, filePath, null, null, null);
                // A provider may give no cursor or no file path column; the picked URI is still attached.
                if (c != null) {
                    // Only the first row of the result is read.
                    c.moveToFirst();
                    int columnIndex = c.getColumnIndex(filePath[0]);
                    // A missing DATA column gives columnIndex -1, which is mapped to a null path
                    // instead of calling getString.
                    String picturePath = columnIndex < 0 ? null : c.getString(columnIndex);
                    c.close();
                    BitmapFactory.decodeFile(picturePath);
                }

                iv_addPhoto.setVisibility(View.GONE);
                ll_attachedFile.setVisibility(View.VISIBLE);
                // The label shows the provider's display name, not the file path.
                tv_fileName.setText(displayName(attachedImageFileURL));

            }
        }
    }

    /**
     * Creates an empty, uniquely named JPEG in the public Pictures directory; createTempFile
     * inserts generated characters between "PHOTO_" and ".jpg" and throws IOException when the
     * file cannot be made. The absolute path is kept in currentPhotoPath.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        v_tempFileName = "PHOTO_";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                v_tempFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        currentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Queries every column of the URI and returns the DISPLAY_NAME value from the first row,
     * closing the cursor before returning.
     */
    private String displayName(Uri uri) {
        ContentResolver contentResolver = getApplicationContext().getContentResolver();
        Cursor c = contentResolver.query(uri, null, null, null, null);
        int columnIndex = c.getColumnIndex(OpenableColumns.DISPLAY_NAME);
        c.moveToFirst();
        String displayName = c.getString(columnIndex);
        c.close();
        return displayName;

    }

    /**
     * The camera launch mirrors the one in selectImage, because a fresh request there does not
     * start the camera. An empty grantResults, as on an interrupted request, counts as denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == CAM_PERM_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                cameraPermissionGranted = true;
                Intent in = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (in.resolveActivity(getPackageManager()) != null) {
                    try {
                        attachedImageFile = createImageFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                        return;
                    }
                    in.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(FeedbackSupport.this, "com.calrolix.qrandbarcodescanner.fileprovider", attachedImageFile));
                    startActivityForResult(in, 1);
                }
                Log.d("cameraPermissionGranted", cameraPermissionGranted + "");
            } else {
                cameraPermissionGranted = false;
                Log.d("cameraPermissionGranted", cameraPermissionGranted + "");
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    // Called when leaving the activity
    @Override
    public void onPause() {
        // The null check guards against lifecycle calls arriving before onCreate has set mAdView.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    // Called when returning to the activity
    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    // Called before the activity is destroyed
    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the toolbar shows no option items.
        return true;
    }
}
