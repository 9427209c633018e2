/*
 * Runs a camera screen that decodes QR and Code 39 barcodes frame after frame and turns each new
 * text into a typed, readable summary. The decode callback drops a text equal to the one before
 * it. It then picks a type by testing markers in a fixed order (MECARD or vCard contact, Wi-Fi,
 * geo, calendar event, all-digit product, phone, e-mail, URL, plain text), and the first match
 * wins. The chosen branch fills v_showScreenScanText and field strings kept on the activity.
 * String flags from the "MyPrefs" preferences then decide whether the scan is saved to the history
 * database and whether the device beeps or vibrates, and the decoded frame is shown. The
 * pause/resume button and the lifecycle methods share v_pauseResume, so a user pause lasts across
 * onPause and onResume, while the torch button keeps its own torchOn flag.
 */
package com.calrolix.qrandbarcodescanner;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ResultPoint;
import com.google.zxing.client.android.BeepManager;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Parsed values live in fields rather than locals, so a value stays from one scan to the next
 * until a later scan sets it again.
 */
public class ContinuousCaptureActivity extends Activity
{
    /**
     * Wraps the camera preview, viewfinder and status text; every scanning, torch and key action
     * in this class goes through it.
     */
    private DecoratedBarcodeView barcodeView;
    private BeepManager beepManager;
    /**
     * Text of the most recent accepted result, which the callback compares each new result
     * against. Holding one code in front of the camera therefore handles it once, while switching
     * between codes A and B handles every switch. It is only set inside the callback and never
     * cleared, so after a pause and resume the same code is still ignored.
     */
    private String lastText;

    ImageView closeButton;
    ImageView switchFlashlightButton;
    ImageView iv_pauseResume;
    TextView  tv_textViewPauseResume;
    DataBaseHelperScanHistory mDataBaseHelperScanHistory;
    Calendar calendarStartDate, calendarEndDate;
    /**
     * Opened here and again on every scan; its flags are stored as strings, and only the exact
     * value "true" turns a feature on.
     */
    private SharedPreferences sharedPref;

    String v_autoSaveScanHistory, v_scFormat, v_scanFormat, v_scanFormatDescr, v_scanId,
            v_scanText, v_scanTextDescr, v_showScreenScanText;
    /**
     * Sound and vibration flags hold the preference strings and are read again on every result.
     */
    private String v_scanDateTime, v_scanType, v_scanWithSound = "false", v_scanWithVibration = "false";

    String v_scanNotes = "";
    String v_scanPreferred = "N"; //Here we set as default NO for Scan Preferred.
    String v_autoOpenWebsites = "false";
    String v_scanning = "false";
    String v_autoSaveGenerateHistory = "false";
    String v_country_code, v_country_name = "", v_country_name2 = "", v_country_iso1, v_country_iso2;

    //Some variables for Contacts details
    String v_typeInfo, v_wifi_type, v_wifi_name, v_wifi_password;
    String v_contact_email_address = "";
    String v_contact_phoneNumber = "", v_contact_name = "", v_contact_birthday = "", v_contact_address = "";
    String v_contact_surname = "", v_contact_note = "", v_contact_nickname = "", v_contact_add_phone = "";
    String v_contact_url = "", v_contact_organization = "";
    String v_geo_location = "";

    //Some variables for Calendar
    String v_calendar_summary = "", v_calendar_uid = "", v_calendar_stamp = "", v_calendar_organizer = "";
    String v_calendar_description = "", v_calendar_date_start = "", v_calendar_date_end = "",
            v_calendar_location = "", v_calendar_url = "", v_calendar_geo = "";

    //Some variables for Email details
    String v_send_email = "";

    //Some variables for the Phone details
    String v_phone_call = "";

    //Some variables for the URL details
    String v_open_url = "";


    String v_generate = "false";
    String v_autoCopyToBuffer = "false";
    /**
     * Holds either "resume" (camera decoding) or "pause" (stopped by the user). The button handler
     * flips it and onResume and onPause read it, so it is the one record of the user's choice.
     */
    String v_pauseResume = "resume";

    /**
     * Tracks the torch state for the button icon; only the torch button handler changes it.
     */
    private boolean torchOn = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so whatever locale it applies is already in place when the
        // layout and its strings are inflated.
        ChangeLocalization.setLocale(ContinuousCaptureActivity.this);
        setContentView(R.layout.continuous_scan);

        iv_pauseResume = findViewById(R.id.pauseResume);
        tv_textViewPauseResume = findViewById(R.id.textViewPauseResume);
        barcodeView = findViewById(R.id.barcode_scanner);
        switchFlashlightButton = findViewById(R.id.switch_flashlight);
        closeButton = findViewById(R.id.close);

        // Only these two formats go into the decoder factory set on the next line.
        List<BarcodeFormat> formats = Arrays.asList(
                BarcodeFormat.QR_CODE,
                BarcodeFormat.CODE_39);

        barcodeView.getBarcodeView().setDecoderFactory(new DefaultDecoderFactory(formats));
        barcodeView.initializeFromIntent(getIntent());
        // Continuous decoding calls the callback for every decoded frame, not only the first,
        // which is why the callback filters repeats through lastText.
        barcodeView.decodeContinuous(callback);

        // Created once and reused by every scan for the beep.
        beepManager = new BeepManager(this);

        // The callback opens the same preferences again before reading its flags, so this handle
        // is not the only one used.
        sharedPref = getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);

        //Here we add the code for the button - Pause/Resume
        iv_pauseResume.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Each branch changes state, camera, toast, label and icon together so they never
                // disagree. From "pause" the camera resumes and the icon becomes the pause symbol
                // offered for the next tap; the other branch does the reverse and stops the
                // camera.
                if (v_pauseResume.equals("pause"))
                {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.resume_toast_text), Toast.LENGTH_SHORT).show();
                    v_pauseResume = "resume";
                    barcodeView.resume();
                    tv_textViewPauseResume.setText(getResources().getString(R.string.resume));
                    iv_pauseResume.setImageResource(R.drawable.ic_baseline_pause_circle_outline_24);
                }
                else
                {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.pause_toast_text), Toast.LENGTH_SHORT).show();
                    v_pauseResume = "pause";
                    barcodeView.pause();
                    tv_textViewPauseResume.setText(getResources().getString(R.string.pause));
                    iv_pauseResume.setImageResource(R.drawable.ic_baseline_play_circle_outline_24);
                }
            }
        });


        // On devices without a camera flash the torch button is removed from the layout; the click
        // handler below still checks the feature again before touching the torch.
        if (!hasFlash())
        {
            switchFlashlightButton.setVisibility(View.GONE);
        }

        // torchOn decides the direction of each tap. The highlighted icon means the torch is on
        // and the grey icon means it is off.
        switchFlashlightButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Without a flash the handler opens a dialog whose OK button closes the whole
                // scanning screen, as showNoFlashError does.
                if (!getApplicationContext().getPackageManager().hasSystemFeature(
                        PackageManager.FEATURE_CAMERA_FLASH))
                {
                    // Flash not available on this device
                    showNoFlashError();
                }
                else if(!torchOn)
                {
                    barcodeView.setTorchOn();
                    switchFlashlightButton.setImageResource(R.drawable.ic_baseline_highlight_24);
                    torchOn = true;
                }
                else
                {
                    torchOn = false;
                    barcodeView.setTorchOff();
                    switchFlashlightButton.setImageResource(R.drawable.ic_baseline_highlight_grey_24);
                }
            }
        });

        // Returns to MainActivity as a fresh task. NEW_TASK with CLEAR_TASK removes every activity
        // already in the task before MainActivity starts, so Back from there does not come back
        // here, and finish() also ends this instance.
        closeButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(ContinuousCaptureActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        });

    }

    /**
     * Asks the package manager for the camera-flash feature; the answer is the device's
     * capability, not whether the torch is currently lit.
     */
    private boolean hasFlash()
    {
        return getApplicationContext().getPackageManager()
            .hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    /**
     * Sets the torch from the button view's activated state rather than from torchOn, and changes
     * neither torchOn nor the icon.
     */
    public void switchFlashlight(View view)
    {
        if (switchFlashlightButton.isActivated())
        {
            barcodeView.setTorchOn();
        }
        else
        {
            barcodeView.setTorchOff();
        }
    }

    /**
     * Builds a one-button alert from string resources. Pressing OK calls finish(), which ends this
     * scanning screen and not just the dialog.
     */
    public void showNoFlashError()
    {
        AlertDialog alert = new AlertDialog.Builder(this).create();
        alert.setTitle(getResources().getString(R.string.oops));
        alert.setMessage(getResources().getString(R.string.flash_not_available));
        alert.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                finish();
            }
        });
        alert.show();
    }

    /**
     * Receives each decoded result. All parsing, saving and user feedback happen in barcodeResult,
     * and possibleResultPoints does nothing.
     */
    private BarcodeCallback callback = new BarcodeCallback()
    {
        @Override
        public void barcodeResult(BarcodeResult result)
        {
            // A null text or a repeat of lastText returns before any field, database or feedback
            // change.
            if(result.getText() == null || result.getText().equals(lastText))
            {
                // Prevent duplicate scans
                return;
            }

            // Recorded before parsing; every branch below reads lastText rather than the result
            // object.
            lastText = result.getText();
            // Shows the raw decoded text in the scanner's status line, before any type-specific
            // formatting.
            barcodeView.setStatusText(result.getText());

            //Here we set the information to add in the scan history database
            mDataBaseHelperScanHistory = new DataBaseHelperScanHistory(ContinuousCaptureActivity.this);
            // Timestamp for the history row, formatted as day.month.year with 24-hour time in the
            // device's default locale.
            Date c = Calendar.getInstance().getTime();
            SimpleDateFormat df = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault());
            v_scanDateTime = df.format(c);
            // The raw text is the default display. Branches that build their own summary reset it
            // to "" first, while PRODUCT, URL and TEXT keep it as it is.
            v_showScreenScanText = lastText;

            //We select the type of the scan - CALENDAR, CONTACT, PHONE, WIFI, TEXT, LOCATION, EMAIL, PRODUCT

            //CONTACT - «MECARD:»
            if (lastText.contains("MECARD:") || lastText.contains("mecard:"))
            {
                // The tests run top to bottom and the first one that matches claims the text, so a
                // MECARD whose URL holds "http" stays CONTACT and never reaches the URL test.
                v_scanType = "CONTACT";
                v_showScreenScanText = "";
                // Fields a previous contact set are cleared, so a code that lacks them shows none.
                v_contact_name = v_contact_surname = v_contact_address = v_contact_birthday = v_contact_email_address = v_contact_nickname = "";
                v_contact_note = v_contact_phoneNumber = v_contact_add_phone = v_contact_url = v_contact_organization = v_send_email = v_phone_call = v_open_url = "";

                // Only the upper-case prefix is removed; the pieces are then recognised by their
                // tag with contains().
                String s = lastText.replaceFirst("MECARD:", "");

                // The lookahead split keeps each tag at the start of its piece. For
                // "N:X,Y;TEL:123;EMAIL:a@b" the pieces are "N:X,Y;", "TEL:123;" and "EMAIL:a@b".
                // After one trailing ';' is cut from each, the name is "X,Y", the phone is "123"
                // and the email is "a@b".
                ArrayList<String> contacts = new ArrayList<>(Arrays.asList(s.split("(?=N:)|(?=TEL:)|(?=EMAIL:)|(?=URL:)|(?=ADR:)|(?=ORG:)|(?=NOTE:)|(?=NICKNAME:)|(?=TEL-AV:)|(?=BDAY:)")));

                //We get the information for each variable
                for (int i = 0; i < contacts.size(); i++)
                {
                    String t = contacts.get(i);

                    //#2 - Full Name
                    if (contacts.get(i).contains("N:"))
                    {
                        v_contact_name = contacts.get(i).replace("N:","").trim();
                        if (v_contact_name.endsWith(";"))
                        {
                            v_contact_name = v_contact_name.substring(0, v_contact_name.length() - 1);
                        }
                    }
                    else if (i == 0 && contacts.get(i).contains("Surname"))
                    {
                        // Tried only for the first piece, and only when it has no "N:" but
                        // contains "Surname". The piece is split on commas and walked from its
                        // last part back. For "Surname,Z" the loop sets the name to "Z", then
                        // stores "Z Surname" as the surname. The display then starts with "Z
                        // Surname", and the name step further down adds "\nZ".
                        ArrayList<String> nameParts = new ArrayList<>(Arrays.asList(t.split(",")));

                        for (int j = nameParts.size() - 1; j > -1; j--)
                        {
                            if (j == nameParts.size() - 1)
                            {
                                v_showScreenScanText = v_showScreenScanText + nameParts.get(j).trim();
                                v_contact_name = v_showScreenScanText;
                            }
                            else
                            {
                                v_showScreenScanText = v_showScreenScanText + " " + nameParts.get(j);
                                v_contact_surname = v_showScreenScanText;
                            }
                        }
                    }

                    //#5 - Address
                    if (contacts.get(i).contains("ADR:"))
                    {
                        v_contact_address = contacts.get(i).replace("ADR:","").trim();
                        if (v_contact_address.endsWith(";"))
                        {
                            v_contact_address = v_contact_address.substring(0, v_contact_address.length() - 1);
                        }
                    }

                    //#7 - Date of birth
                    if (contacts.get(i).contains("BDAY:"))
                    {
                        v_contact_birthday = contacts.get(i).replace("BDAY:", "").trim();
                        if (v_contact_birthday.endsWith(";"))
                        {
                            v_contact_birthday = v_contact_birthday.substring(0, v_contact_birthday.length() - 1);
                        }

                        // Expects at least eight leading characters in year, month, day order;
                        // shorter values make substring throw. For "12345678" the field becomes
                        // "12345678", a line break, then "78.56.1234", so both the raw form and
                        // the day.month.year form are shown.
                        String v_contact_birthday_year = v_contact_birthday.substring(0, 4);
                        String v_contact_birthday_month = v_contact_birthday.substring(4, 6);
                        String v_contact_birthday_day = v_contact_birthday.substring(6, 8);
                        v_contact_birthday = v_contact_birthday + "\n" + v_contact_birthday_day + "." + v_contact_birthday_month + "." + v_contact_birthday_year;
                    }

                    //#3 - Email address
                    if (contacts.get(i).contains("EMAIL:"))
                    {
                        v_contact_email_address = contacts.get(i).replace("EMAIL:","").trim();
                        if (v_contact_email_address.endsWith(";"))
                        {
                            v_contact_email_address = v_contact_email_address.substring(0, v_contact_email_address.length() - 1);
                        }

                        //#email
                        v_send_email = v_contact_email_address;
                    }

                    //#6 - Nickname
                    if(contacts.get(i).contains("NICKNAME:"))
                    {
                        v_contact_nickname = contacts.get(i).replace("NICKNAME:","").trim();
                        if (v_contact_nickname.endsWith(";"))
                        {
                            v_contact_nickname = v_contact_nickname.substring(0, v_contact_nickname.length() - 1);
                        }
                    }

                    //#8 - Notes
                    if(contacts.get(i).contains("NOTE:"))
                    {
                        v_contact_note = contacts.get(i).replace("NOTE:","").trim();
                        if (v_contact_note.endsWith(";"))
                        {
                            v_contact_note = v_contact_note.substring(0, v_contact_note.length() - 1);
                        }
                    }

                    //#9 - Phone Number
                    if (contacts.get(i).contains("TEL:"))
                    {
                        v_contact_phoneNumber = contacts.get(i).replaceFirst("TEL:", "");
                        if (v_contact_phoneNumber.endsWith(";"))
                        {
                            v_contact_phoneNumber = v_contact_phoneNumber.substring(0, v_contact_phoneNumber.length() - 1);
                        }

                        //#phone
                        v_phone_call = v_contact_phoneNumber;
                    }

                    //#10 - Additional Phone Number
                    if (contacts.get(i).contains("TEL-AV:"))
                    {
                        // TEL-AV has its own lookahead, so its piece never contains "TEL:" and the
                        // plain-phone check above skips it.
                        v_contact_add_phone = contacts.get(i).replaceFirst("TEL-AV:", "");
                        if (v_contact_add_phone.endsWith(";"))
                        {
                            v_contact_add_phone = v_contact_add_phone.substring(0, v_contact_add_phone.length() - 1);
                        }
                    }

                    //#11 - URL / website
                    if (contacts.get(i).contains("URL:"))
                    {
                        v_contact_url = contacts.get(i).replace("URL:","").replace("\\","").replaceAll(";","");
                        if (v_contact_url.endsWith(";"))
                        {
                            v_contact_url = v_contact_url.substring(0, v_contact_url.length() - 1);
                        }

                        //#open_website
                        if(v_contact_url.contains("http"))
                        {
                            v_open_url = v_contact_url;
                        }
                        else
                        {
                            v_open_url = "https://" + v_contact_url;
                        }
                    }

                    //#12 - Organization
                    if (contacts.get(i).contains("ORG:"))
                    {
                        v_contact_organization = contacts.get(i).replace("ORG:","");
                        if (v_contact_organization.endsWith(";"))
                        {
                            v_contact_organization = v_contact_organization.substring(0, v_contact_organization.length() - 1);
                        }
                    }
                }

                //At the last we set the information to show in the screen
                //#Full name
                if (!v_contact_name.isEmpty())
                {
                    // Summary lines are added in a fixed order: name, nickname, organization,
                    // birthday, address, phone, additional phone, email, URL, note. That order
                    // holds whatever order the tags had in the code, and empty fields add nothing.
                    if (v_showScreenScanText.isEmpty())
                    {
                        v_showScreenScanText = v_contact_name;
                    }
                    else
                    {
                        v_showScreenScanText = v_showScreenScanText + "\n" + v_contact_name;
                    }
                }

                //#Nickname
                if (!v_contact_nickname.isEmpty())
                {
                    if (v_showScreenScanText.isEmpty())
                    {
                        v_showScreenScanText = v_contact_nickname;
                    }
                    else
                    {
                        v_showScreenScanText = v_showScreenScanText + "\n" + v_contact_nickname;
                    }
                }

                //#Organization
                if (!v_contact_organization.isEmpty())
                {
                    if (v_showScreenScanText.isEmpty())
                    {
                        v_showScreenScanText = v_contact_organization;
                    }
                    else
                    {
                        v_showScreenScanText = v_showScreenScanText + "\n" + v_contact_organization;
                    }
                }

                //#Date of birth
                if (!v_contact_birthday.isEmpty())
                {
                    if (v_showScreenScanText.isEmpty())
                    {
                        v_showScreenScanText = v_contact_birthday;
                    }
                    else
                    {
                        v_showScreenScanText = v_showScreenScanText + "\n" + v_contact_birthday;
                    }
                }

                //#Address
                if (!v_contact_address.isEmpty())
                {
                    if (v_showScreenScanText.isEmpty())
                    {
                        v_showScreenScanText = v_contact_address;
                    }
                    else
                    {
                        v_showScreenScanText = v_showScreenScanText + "\n" + v_contact_address;
                    }
                }

                //#Phone Number
                if (!v_contact_phoneNumber.isEmpty())
                {
                    if (v_showScreenScanText.isEmpty())
                    {
                        v_showScreenScanText = v_contact_phoneNumber;
                    }
                    else
                    {
                        v_showScreenScanText = v_showScreenScanText + "\n" + v_contact_phoneNumber;
                    }
                }

                //#Additional Phone Number
                if (!v_contact_add_phone.isEmpty())
                {
                    if (v_showScreenScanText.isEmpty())
                    {
                        v_showScreenScanText = v_contact_add_phone;
                    }
                    else
                    {
                        v_showScreenScanText = v_showScreenScanText + "\n" + v_contact_add_phone;
                    }
                }

                //#Email Address
                if (!v_contact_email_address.isEmpty())
                {
                    if (v_showScreenScanText.isEmpty())
                    {
                        v_showScreenScanText = v_contact_email_address;
                    }
                    else
                    {
                        v_showScreenScanText = v_showScreenScanText + "\n" + v_contact_email_address;
                    }
                }

                //#Url / website
                if (!v_contact_url.isEmpty())
                {
                    if (v_showScreenScanText.isEmpty())
                    {
                        v_showScreenScanText = v_contact_url;
                    }
                    else
                    {
                        v_showScreenScanText = v_showScreenScanText + "\n" + v_contact_url;
                    }
                }

                //#Notes
                if (!v_contact_note.isEmpty())
                {
                    if (v_showScreenScanText.isEmpty())
                    {
                        v_showScreenScanText = v_contact_note;
                    }
                    else
                    {
                        v_showScreenScanText = v_showScreenScanText + "\n" + v_contact_note;
                    }
                }
            }
            //CONTACT - «BEGIN:VCARD»
            else if (lastText.contains("BEGIN:VCARD") || lastText.contains("vcard:"))
            {
                // vCard text is read line by line, and each tag must start its line. Each value
                // found is appended to the summary in the order its line appears.
                v_scanType = "CONTACT";
                v_showScreenScanText = "";

                // Create a List from String Array elements
                List<String> vCard = new ArrayList<String>(Arrays.asList(lastText.split("\n")));

                //We get the information for each variable
                for(int i=0; i<vCard.size(); i++)
                {
                    //#2 - Full Name
                    if(vCard.get(i).startsWith("N:"))
                    {
                        v_contact_name = vCard.get(i).replace("N:","")
                            .replace(",", " ").replace(";", "");
                        // Each value starts a new summary line unless the summary is still empty.
                        // The Wi-Fi and calendar sections below join their values by the same
                        // rule.
                        if (!v_showScreenScanText.equals(""))
                        {
                            v_showScreenScanText = v_showScreenScanText + "\n" + v_contact_name;
                        }
                        else
                        {
                            v_showScreenScanText = v_contact_name;
                        }
                    }

                    //#3 - Nickname
                    if(vCard.get(i).startsWith("NICKNAME:"))
                    {
                        v_contact_nickname = vCard.get(i).replace("NICKNAME:","").trim();
                        if (!v_showScreenScanText.equals(""))
                        {
                            v_showScreenScanText = v_showScreenScanText + "\n" + v_contact_nickname;
                        }
                        else
                        {
                            v_showScreenScanText = v_contact_nickname;
                        }
                    }

                    //#5 - Email address
                    if(vCard.get(i).startsWith("EMAIL:"))
                    {
                        v_contact_email_address = vCard.get(i).replace("EMAIL:","").trim();
                        if (!v_showScreenScanText.equals(""))
                        {
                            v_showScreenScanText = v_showScreenScanText + "\n" + v_contact_email_address;
                        }
                        else
                        {
                            v_showScreenScanText = v_contact_email_address;
                        }

                        //#email
                        v_send_email = v_contact_email_address;
                    }

                    //#6 - Phone Number
                    if(vCard.get(i).startsWith("TEL:"))
                    {
                        v_contact_phoneNumber = vCard.get(i).replace("TEL:","").trim();
                        if (!v_showScreenScanText.equals(""))
                        {
                            v_showScreenScanText = v_showScreenScanText + "\n" + v_contact_phoneNumber;
                        }
                        else
                        {
                            v_showScreenScanText = v_contact_phoneNumber;
                        }

                        //#phone
                        v_phone_call = v_contact_phoneNumber;
                    }

                    //#8 - URL / website
                    if(vCard.get(i).startsWith("URL:"))
                    {
                        v_contact_url = vCard.get(i).replace("URL:","").trim();
                        if (!v_showScreenScanText.equals(""))
                        {
                            v_showScreenScanText = v_showScreenScanText + "\n" + v_contact_url;
                        }
                        else
                        {
                            v_showScreenScanText = v_contact_url;
                        }
                    }

                    //#9 - Organization
                    if(vCard.get(i).startsWith("ORG:"))
                    {
                        v_contact_organization = vCard.get(i).replace("ORG:","").trim();
                        if (!v_showScreenScanText.equals(""))
                        {
                            v_showScreenScanText = v_showScreenScanText + "\n" + v_contact_organization;
                        }
                        else
                        {
                            v_showScreenScanText = v_contact_organization;
                        }
                    }

                    //#10 - Notes
                    if(vCard.get(i).startsWith("NOTE:"))
                    {
                        v_contact_note = vCard.get(i).replace("NOTE:","").trim();
                        if (!v_showScreenScanText.equals(""))
                        {
                            v_showScreenScanText = v_showScreenScanText + "\n" + v_contact_note;
                        }
                        else
                        {
                            v_showScreenScanText = v_contact_note;
                        }
                    }

                    //#11 - Date of birth
                    if(vCard.get(i).startsWith("BDAY:"))
                    {
                        v_contact_birthday = vCard.get(i).replace("BDAY:","").trim();
                        if (!v_showScreenScanText.equals(""))
                        {
                            v_showScreenScanText = v_showScreenScanText + "\n" + v_contact_birthday;
                        }
                        else
                        {
                            v_showScreenScanText = v_contact_birthday;
                        }
                    }

                    //#12 - Address
                    if(vCard.get(i).startsWith("ADR;"))
                    {
                        v_contact_address = vCard.get(i).replace("ADR;","").trim();
                        if (!v_showScreenScanText.equals(""))
                        {
                            v_showScreenScanText = v_showScreenScanText + "\n" + v_contact_address;
                        }
                        else
                        {
                            v_showScreenScanText = v_contact_address;
                        }
                    }

                    //#email
                    if(vCard.get(i).startsWith("INTERNET:"))
                    {
                        v_contact_email_address = vCard.get(i).replace("INTERNET:","").trim();
                        if (!v_showScreenScanText.equals(""))
                        {
                            v_showScreenScanText = v_showScreenScanText + "\n" + v_contact_email_address;
                        }
                        else
                        {
                            v_showScreenScanText = v_contact_email_address;
                        }
                    }
                    else if(vCard.get(i).startsWith("FN"))
                    {
                        v_contact_name = vCard.get(i).replace("FN","").trim();
                        if (!v_showScreenScanText.equals(""))
                        {
                            v_showScreenScanText = v_showScreenScanText + "\n" + v_contact_name;
                        }
                        else
                        {
                            v_showScreenScanText = v_contact_name;
                        }
                    }
                }
            }

            //WIFI
            else if (lastText.contains("WIFI:"))
            {
                v_scanType = "WIFI";
                v_showScreenScanText = "";

                // Splitting on "WIFI:" drops the prefix and leaves an empty first piece, while the
                // lookaheads keep each tag. "WIFI:T:WPA;S:net;P:pw;;" yields "", "T:WPA;",
                // "S:net;", "P:pw" and ";;". The summary then reads "WPA", "net" and "pw" on three
                // lines.
                ArrayList<String> wifi = new ArrayList<>(Arrays.asList(lastText.split("WIFI:|(?=T:)|(?=S:)|(?=P:)|(?=;;)")));

                //We get the information for each variable and show in the screen
                for (int i = 0; i < wifi.size(); i++)
                {
                    //Encryption type
                    if (wifi.get(i).contains("T:"))
                    {
                        v_wifi_type = wifi.get(i).replace("T:", "").trim();
                        if (v_wifi_type.endsWith(";"))
                        {
                            v_wifi_type = v_wifi_type.substring(0, v_wifi_type.length() - 1);
                        }

                        if (!v_showScreenScanText.equals(""))
                        {
                            v_showScreenScanText = v_showScreenScanText + "\n" + v_wifi_type;
                        }
                        else
                        {
                            v_showScreenScanText = v_wifi_type;
                        }
                    }

                    //Network name
                    if (wifi.get(i).contains("S:"))
                    {
                        v_wifi_name = wifi.get(i).replace("S:", "").trim();
                        if (v_wifi_name.endsWith(";"))
                        {
                            v_wifi_name = v_wifi_name.substring(0, v_wifi_name.length() - 1);
                        }

                        if (!v_showScreenScanText.equals(""))
                        {
                            v_showScreenScanText = v_showScreenScanText + "\n" + v_wifi_name;
                        }
                        else
                        {
                            v_showScreenScanText = v_wifi_name;
                        }
                    }

                    //Password
                    if (wifi.get(i).contains("P:"))
                    {
                        v_wifi_password = wifi.get(i).replace("P:", "").trim();
                        if (v_wifi_password.endsWith(";"))
                        {
                            v_wifi_password = v_wifi_password.substring(0, v_wifi_password.length() - 1);
                        }

                        if (!v_showScreenScanText.equals(""))
                        {
                            v_showScreenScanText = v_showScreenScanText + "\n" + v_wifi_password;
                        }
                        else
                        {
                            v_showScreenScanText = v_wifi_password;
                        }
                    }
                }
            }

            //LOCATION
            else if (lastText.contains("GEO:") || lastText.contains("geo:"))
            {
                v_scanType = "GEO";
                v_showScreenScanText = "";
                // Both prefixes are removed wherever they occur, so "geo:1.5,2.5" shows as
                // "1.5,2.5".
                v_geo_location = lastText.replaceAll("GEO:", "").replaceAll("geo:", "");
                v_showScreenScanText = v_geo_location;
            }

            //CALENDAR
            else if (lastText.contains("BEGIN:VEVENT"))
            {
                v_scanType = "CALENDAR";
                v_showScreenScanText = "";

                //Here we set all like arraylist and then get the information...
                ArrayList<String> calendar = new ArrayList<>(Arrays.asList(lastText.split("BEGIN:VEVENT|(?=UID:)|(?=DTSTAMP:)|(?=ORGANIZER:)|(?=ORGANIZER;)|(?=TRANSP:)|(?=SUMMARY:)|(?=DTSTART:)|(?=DTSTART;)|(?=DTEND:)|(?=DTEND;)|(?=LOCATION:)|(?=DESCRIPTION:)|(?=GEO:)|(?=END:VEVENT)")));

                // Each piece starts at a recognised event property. UID and DTSTAMP are stored but
                // not shown. Organizer, summary, start, end, location, description and geo are
                // appended in the order they appear.
                for(int i=0; i<calendar.size(); i++)
                {
                    //Here we set all the information to a variable
                    if(calendar.get(i).contains("UID:"))
                    {
                        v_calendar_uid = calendar.get(i).replace("UID:", "").trim();
                    }

                    if(calendar.get(i).contains("DTSTAMP:"))
                    {
                        v_calendar_stamp = calendar.get(i).replace("DTSTAMP:", "").trim();
                    }

                    if(calendar.get(i).contains("ORGANIZER:") || calendar.get(i).contains("ORGANIZER;"))
                    {
                        v_calendar_organizer = calendar.get(i).replace("ORGANIZER:", "").replace("ORGANIZER;", "").trim();

                        if (!v_showScreenScanText.equals(""))
                        {
                            v_showScreenScanText = v_showScreenScanText + "\n" + v_calendar_organizer;
                        }
                        else
                        {
                            v_showScreenScanText = v_calendar_organizer;
                        }
                    }

                    if(calendar.get(i).contains("SUMMARY:"))
                    {
                        v_calendar_summary = calendar.get(i).replace("SUMMARY:", "").trim();

                        if (!v_showScreenScanText.equals(""))
                        {
                            v_showScreenScanText = v_showScreenScanText + "\n" + v_calendar_summary;
                        }
                        else
                        {
                            v_showScreenScanText = v_calendar_summary;
                        }
                    }

                    if((calendar.get(i).contains("DTSTART:")) || (calendar.get(i).contains("DTSTART;")))
                    {
                        // Everything except digits and '.' is removed, which drops property
                        // parameters, the 'T', a trailing 'Z' and line breaks.
                        // "DTSTART:YYYYMMDDThhmmssZ" becomes "YYYYMMDDhhmmss" and is shown as
                        // "YYYY-MM-DD hh:mm:ss"; an eight-digit date-only value shows just
                        // "YYYY-MM-DD". At least eight digits are needed, or substring throws.
                        v_calendar_date_start = calendar.get(i).replace("DTSTART:", "").replace("DTSTART;", "").replaceAll("[^\\d.]", "").trim();

                        //Date, with the time when there is one
                        String shownDate = v_calendar_date_start.substring(0, 4) + "-" + v_calendar_date_start.substring(4, 6) + "-" + v_calendar_date_start.substring(6, 8);

                        if (v_calendar_date_start.length() > 8)
                        {
                            shownDate = shownDate + " " + v_calendar_date_start.substring(8, 10) + ":" + v_calendar_date_start.substring(10, 12) + ":" + v_calendar_date_start.substring(12);
                        }

                        if (!v_showScreenScanText.equals(""))
                        {
                            v_showScreenScanText = v_showScreenScanText + "\n" + shownDate;
                        }
                        else
                        {
                            v_showScreenScanText = shownDate;
                        }

                        // Starts from the current time and overwrites day, month and year;
                        // Calendar months count from 0, hence the -1. Without a time part, hour,
                        // minute and second keep the values from the moment of the scan, and
                        // milliseconds always do.
                        calendarStartDate = Calendar.getInstance();
                        calendarStartDate.set(Calendar.DATE, Integer.parseInt(v_calendar_date_start.substring(6, 8)));
                        calendarStartDate.set(Calendar.MONTH, Integer.parseInt(v_calendar_date_start.substring(4, 6)) - 1);
                        calendarStartDate.set(Calendar.YEAR, Integer.parseInt(v_calendar_date_start.substring(0, 4)));

                        if (v_calendar_date_start.length() > 8)
                        {
                            calendarStartDate.set(Calendar.HOUR_OF_DAY, Integer.parseInt(v_calendar_date_start.substring(8, 10)));
                            calendarStartDate.set(Calendar.MINUTE, Integer.parseInt(v_calendar_date_start.substring(10, 12)));
                            // substring(12) takes every remaining digit as the seconds, which is
                            // two digits for a standard value.
                            calendarStartDate.set(Calendar.SECOND, Integer.parseInt(v_calendar_date_start.substring(12)));
                        }
                    }

                    if((calendar.get(i).contains("DTEND:")) || (calendar.get(i).contains("DTEND;")))
                    {
                        // Uses the same digit-only cleanup, minimum length and display layout as
                        // the start date.
                        v_calendar_date_end = calendar.get(i).replace("DTEND:", "").replace("DTEND;", "").replaceAll("[^\\d.]", "").trim();

                        //Date, with the time when there is one
                        String shownDate = v_calendar_date_end.substring(0, 4) + "-" + v_calendar_date_end.substring(4, 6) + "-" + v_calendar_date_end.substring(6, 8);

                        if (v_calendar_date_end.length() > 8)
                        {
                            shownDate = shownDate + " " + v_calendar_date_end.substring(8, 10) + ":" + v_calendar_date_end.substring(10, 12) + ":" + v_calendar_date_end.substring(12);
                        }

                        if (!v_showScreenScanText.equals(""))
                        {
                            v_showScreenScanText = v_showScreenScanText + "\n" + shownDate;
                        }
                        else
                        {
                            v_showScreenScanText = shownDate;
                        }


                        // Built like the start date, with the same zero-based month and the same
                        // current-time defaults.
                        calendarEndDate = Calendar.getInstance();
                        calendarEndDate.set(Calendar.DATE, Integer.parseInt(v_calendar_date_end.substring(6, 8)));
                        calendarEndDate.set(Calendar.MONTH, Integer.parseInt(v_calendar_date_end.substring(4, 6)) - 1);
                        calendarEndDate.set(Calendar.YEAR, Integer.parseInt(v_calendar_date_end.substring(0, 4)));

                        if (v_calendar_date_end.length() > 8)
                        {
                            calendarEndDate.set(Calendar.HOUR_OF_DAY, Integer.parseInt(v_calendar_date_end.substring(8, 10)));
                            calendarEndDate.set(Calendar.MINUTE, Integer.parseInt(v_calendar_date_end.substring(10, 12)));
                            calendarEndDate.set(Calendar.SECOND, Integer.parseInt(v_calendar_date_end.substring(12)));
                        }
                    }

                    if (calendar.get(i).contains("LOCATION:"))
                    {
                        v_calendar_location = calendar.get(i).replace("LOCATION:", "").trim();

                        if (!v_showScreenScanText.equals(""))
                        {
                            v_showScreenScanText = v_showScreenScanText + "\n" + v_calendar_location;
                        }
                        else
                        {
                            v_showScreenScanText = v_calendar_location;
                        }

                    }

                    if ((calendar.get(i).contains("DESCRIPTION:")))
                    {
                        v_calendar_description = calendar.get(i).replace("DESCRIPTION:", "").trim();

                        if (!v_showScreenScanText.equals(""))
                        {
                            v_showScreenScanText = v_showScreenScanText + "\n" + v_calendar_description;
                        }
                        else
                        {
                            v_showScreenScanText = v_calendar_description;
                        }
                    }

                    if ((calendar.get(i).contains("GEO:")))
                    {
                        v_calendar_geo = calendar.get(i).replace("GEO:", "").trim();

                        if (!v_showScreenScanText.equals(""))
                        {
                            v_showScreenScanText = v_showScreenScanText + "\n" + v_calendar_geo;
                        }
                        else
                        {
                            v_showScreenScanText = v_calendar_geo;
                        }
                    }
                }
            }

            //PRODUCT
            else if (lastText.matches("[0-9]+") && lastText.length() > 2) //Minimum length is 3...
            {
                // Only an all-digit text of three or more characters counts as a product, and its
                // display stays the raw digits. This test sits after the structured formats and
                // before phone, e-mail and URL, so a digit-only text never reaches those tests.
                v_scanType = "PRODUCT";
            }

            //PHONE
            else if (lastText.contains("tel:"))
            {
                // Matches lower-case "tel:" anywhere in the text and removes only its first
                // occurrence for display.
                v_scanType = "PHONE";
                v_showScreenScanText = "";
                v_showScreenScanText = lastText.replaceFirst("tel:","");
            }

            //EMAIL
            else if (lastText.contains("@") && (lastText.contains("mailto:") || lastText.contains("MATMSG:"))) //If contains @ and «mailto:» then we show information from EMAIL, if contains «MATMSG:» we show information from E-mail
            {
                //Here we put the format from the different email formats

                //Format 1 : «mailto:...»
                if (lastText.contains("mailto:"))
                {
                    v_scanType = "EMAIL";
                    v_showScreenScanText = "";

                    // Splits a mailto link at its address, "?cc=", "&subject=" (or "?subject=") and
                    // "&body=".
                    // "mailto:a@b?cc=c@d&subject=Hi%20there&body=x" shows "a@b", "c@d", "Hi there"
                    // and "x" on four lines. Only "%20" is decoded; other percent escapes stay as
                    // they are.
                    ArrayList<String> emailParts = new ArrayList<>(Arrays.asList(lastText.split("(?=mailto:)|(?=\\?cc=)|(?=[?&]subject=)|(?=&body=)")));

                    //We get the information for each variable and show in the screen
                    for (int i = 0; i < emailParts.size(); i++)
                    {
                        //Email Address
                        if (emailParts.get(i).contains("mailto:"))
                        {
                            // The address comes first, so it is appended without a line break;
                            // each later part starts a new line.
                            v_showScreenScanText = v_showScreenScanText + emailParts.get(i).replace("mailto:","").trim();
                        }

                        //CC
                        if (emailParts.get(i).contains("?cc="))
                        {
                            v_showScreenScanText = v_showScreenScanText + "\n" + emailParts.get(i).replace("?cc=","").trim();
                        }

                        //Subject
                        if (emailParts.get(i).contains("&subject=") || emailParts.get(i).contains("?subject="))
                        {
                            // replaceFirst with the character class removes either "&subject=" or
                            // "?subject=".
                            v_showScreenScanText = v_showScreenScanText + "\n" + emailParts.get(i).replaceFirst("[?&]subject=","").replaceAll("%20"," ").trim();
                        }

                        //Body
                        if (emailParts.get(i).contains("&body="))
                        {
                            v_showScreenScanText = v_showScreenScanText + "\n" + emailParts.get(i).replace("&body=","").replaceAll("%20"," ").trim();
                        }
                    }
                }

                //Format 2: «MATMSG:»
                else if (lastText.contains("MATMSG:"))
                {
                    v_scanType = "EMAIL";
                    v_showScreenScanText = "";

                    // Splits before each MATMSG tag. "MATMSG:TO:a@b;SUB:Hi;BODY:x;;" gives
                    // "MATMSG:", "TO:a@b;", "SUB:Hi;" and "BODY:x;;". The summary lines are then
                    // "a@b;", "Hi;" and "x;;".
                    ArrayList<String> emailParts = new ArrayList<>(Arrays.asList(lastText.split("(?=TO:)|(?=SUB:)|(?=BODY:)")));

                    //We get the information for each variable and show in the screen
                    for (int i = 0; i < emailParts.size(); i++)
                    {
                        //Email Address
                        if (emailParts.get(i).contains("TO:"))
                        {
                            v_showScreenScanText = v_showScreenScanText + emailParts.get(i).replace("TO:","").trim();
                        }

                        //Subject
                        if (emailParts.get(i).contains("SUB:"))
                        {
                            v_showScreenScanText = v_showScreenScanText + "\n" + emailParts.get(i).replace("SUB:","").trim();
                        }

                        //Body
                        if (emailParts.get(i).contains("BODY:"))
                        {
                            v_showScreenScanText = v_showScreenScanText + "\n" + emailParts.get(i).replace("BODY:","").replaceAll("%20"," ").trim();
                        }

                        //Body
                        if (emailParts.get(i).contains("&body="))
                        {
                            v_showScreenScanText = v_showScreenScanText + "\n" + emailParts.get(i).replace("&body=","").replaceAll("%20"," ").trim();
                        }
                    }
                }
            }

            //URL
            else if (lastText.contains("http"))
            {
                // Any remaining text that contains "http" anywhere is a URL, and its display stays
                // raw.
                v_scanType = "URL";
            }

            //TEXT
            else
            {
                // Catches everything the tests above did not match, including digit strings
                // shorter than three characters.
                v_scanType = "TEXT";
            }

            // Reopened on every scan, so a flag changed elsewhere takes effect at the next result.
            sharedPref = getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
            // A missing key returns "", which counts as off; only the exact string "true" enables
            // saving.
            v_autoSaveScanHistory = sharedPref.getString("autoSaveScanHistory", "");

            //Insert the information in the database (database for the scan history)
            if (v_autoSaveScanHistory.equals("true"))
            {
                // Passes the raw text, the formatted scan time, the literal "N", the display
                // summary, the chosen type and the format name such as QR_CODE. The returned id is
                // kept in v_scanId.
                v_scanId = mDataBaseHelperScanHistory.InsertData("", lastText, "", v_scanDateTime,
                    "N", v_showScreenScanText, v_scanType, result.getBarcodeFormat().toString());
            }

            v_scanWithSound = sharedPref.getString("scanWithSound", "");

            // The beep plays only when the flag is exactly "true"; otherwise beeping on the
            // manager is switched off.
            if (v_scanWithSound.equals("true"))
            {
                beepManager.playBeepSound();
            }
            else
            {
                beepManager.setBeepEnabled(false);
            }

            v_scanWithVibration = sharedPref.getString("scanWithVibration", "");

            if (v_scanWithVibration.equals("true"))
            {
                //Vibrate when detect a QR-Code in the screen
                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                // Vibrates once for 300 milliseconds.
                vibrator.vibrate(300);
            }

            ImageView imageView = findViewById(R.id.barcodePreview);
            // Shows the decoded frame with the detected result points drawn in yellow, replacing
            // the image from the previous result.
            imageView.setImageBitmap(result.getBitmapWithResultPoints(Color.YELLOW));
        }

        // Candidate points reported before a full decode are ignored.
        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints)
        {
        }
    };

    /**
     * Brings the camera back to what v_pauseResume records, so a user pause survives leaving and
     * returning, and resets the label and icon to match.
     */
    @Override
    protected void onResume()
    {
        super.onResume();

        if (v_pauseResume.equals("resume"))
        {
            barcodeView.resume();
            tv_textViewPauseResume.setText(getResources().getString(R.string.resume));
            iv_pauseResume.setImageResource(R.drawable.ic_baseline_pause_circle_outline_24);
        }
        else
        {
            barcodeView.pause();
            tv_textViewPauseResume.setText(getResources().getString(R.string.pause));
            iv_pauseResume.setImageResource(R.drawable.ic_baseline_play_circle_outline_24);
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();

        // The camera is paused in both branches whatever the user chose. v_pauseResume is left
        // alone so onResume can tell which state to restore.
        if (v_pauseResume.equals("resume"))
        {
            barcodeView.pause();
            tv_textViewPauseResume.setText(getResources().getString(R.string.resume));
            iv_pauseResume.setImageResource(R.drawable.ic_baseline_pause_circle_outline_24);
        }
        else
        {
            barcodeView.pause();
            tv_textViewPauseResume.setText(getResources().getString(R.string.pause));
            iv_pauseResume.setImageResource(R.drawable.ic_baseline_play_circle_outline_24);
        }
    }

    public void pause(View view)
    {

    }

    /**
     * Resumes decoding directly without changing v_pauseResume, the label or the icon, so the next
     * onResume or onPause still follows the stored state.
     */
    public void resume(View view)
    {
        barcodeView.resume();
    }

    /**
     * Asks for one result through the same callback. The lastText check still applies, so a code
     * matching the previous text produces nothing.
     */
    public void triggerScan(View view)
    {
        barcodeView.decodeSingle(callback);
    }


    /**
     * Key events go to the barcode view first; the activity's default handling runs only when the
     * view does not consume the key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
