/*
 * Shows one decoded or generated code. onCreate reads the raw text and format from the launching
 * Intent, then classifies the text by tag substrings, or by a type name the caller supplies. It
 * fills the parsed fields, builds a multi-line display text and reveals only the action rows that
 * fit that type. The click listeners are wired before parsing but read the shared fields only when
 * tapped, so they act on whatever the parser stored. After classification the format code gets a
 * readable label, EAN and UPC codes get a country of origin from their prefix, and the scan is
 * either saved to the history database or reloaded from it by record id. Generate mode hands
 * everything to WatchBarcode and closes this screen, while auto-open and auto-copy act on live
 * scans only.
 */
package com.calrolix.qrandbarcodescanner;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.provider.ContactsContract;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.haipq.android.flagkit.FlagImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Activity behind the scan result screen. All state lives in package-private fields that onCreate
 * fills once and the anonymous listeners read later, so a value must be in its field by the end of
 * onCreate for a tap to see it.
 */
public class ScanResults extends AppCompatActivity {

    /**
     * v_scanText keeps the raw decoded text, which is used for copying, searching and the history
     * lookup. v_showScreenScanText is the cleaned multi-line version shown on screen. v_scFormat
     * is the readable label derived from the format code v_scanFormat, and v_scanTextDescr is the
     * type label that also becomes the screen title.
     */
    String v_scanText, v_scFormat, v_scanFormat, v_scanFormatDescr, v_scanTextDescr, v_searchEngine, v_typeInfo, v_scanDateTime,
            v_wifi_type, v_wifi_name, v_wifi_password, v_showScreenScanText
            ,v_watchCodeTitle;

    /**
     * v_scanPreferred is the favourite flag, stored as "Y" or "N". v_scanId is the history record
     * id as text and is replaced from the Intent, so it is null when the screen has no stored
     * record; star and note changes are then not written to the database.
     */
    String v_scanNotes = "", v_scanPreferred = "N", v_scanType = "", v_scanId = "";

    /**
     * Parsed contact, location, calendar and action-target values start as empty strings, so the
     * display assembly and the click handlers can test them with isEmpty or contains without null
     * checks. v_country_code, v_country_iso1 and v_country_iso2 have no default and stay null
     * until a prefix case sets them.
     */
    String v_country_name = "", v_country_code, v_country_name2 = "", v_contact_email_address = "", v_contact_phoneNumber = "", v_contact_name = ""
            , v_contact_birthday = "", v_contact_address = "", v_contact_surname = "", v_contact_note = "", v_contact_nickname = "", v_contact_add_phone = ""
            , v_contact_url = "", v_contact_organization = "", v_country_iso1, v_country_iso2, v_geo_location = "",
            v_calendar_summary = "", v_calendar_uid = "", v_calendar_stamp = "", v_calendar_organizer = "", v_calendar_description = ""
            , v_calendar_date_start = "",v_calendar_date_end = "", v_calendar_location = "", v_calendar_url = "", v_calendar_geo = "",v_send_email = ""
            , v_phone_call = "", v_open_url = "";

    /**
     * These initial values are replaced in onCreate by SharedPreferences reads (default "") and by
     * the "scanning" extra. Each check compares against the literal "true" or "false", so a
     * missing setting counts as neither.
     */
    String v_autoOpenWebsites = "false",v_scanning="false",v_autoSaveGenerateHistory = "false",v_duplicatesOnOff = "true",v_autoSaveScanHistory;

    /**
     * v_generate comes from the "generate" extra and is only reliable after onCreate maps null to
     * "false". When it is "true", the screen forwards to WatchBarcode instead of staying open.
     */
    String v_generate = "false",v_autoCopyToBuffer = "false";

    /**
     * Each is a full Calendar built from the current moment, with the parsed date and time fields
     * written over it.
     */
    Calendar calendarStartDate,calendarEndDate;

    TextView tv_scanText, tv_scanFormat, tv_scanTextDescr, tv_scanFormatDescr, tv_country_name, tv_country_name2, tv_scanDateTime
            , tv_country_title, tv_scanNotes, tv_scanNotesDescr, tv_slash;
    TextView tv_searchInternetText;
    ImageView iv_starChosen,iv_barcode_image,iv_view_barcode_icon,iv_editDesctription;
    LinearLayout linearLayoutWatchBarcode,linearLayoutCopy,linearLayoutAddPhoneContact, linearLayoutSearchGoogle, linearLayoutSearchAmazon, linearLayoutSearchEbay,
            linearLayoutOpenInBrowser,linearLayoutSendMail,linearLayoutPhoneCall,linearLayoutGeoLocation,
            linearLayoutCalendarEvent,linearLayoutCopyWifiName,linearLayoutCopyWifiPassword;

    /**
     * Opened from the application under the name "MyPrefs", the same store that holds the ad
     * switch and the auto-save, auto-open, auto-copy, duplicate and search engine settings read
     * below.
     */
    private SharedPreferences sharedPref;

    /**
     * Any stored value containing "true" hides the banner and skips the ad request.
     */
    String v_removeAds;

    private AdView mAdView;

    /**
     * Created near the end of onCreate, after the listeners that use it are registered. This works
     * because a tap can only arrive once onCreate has returned.
     */
    DataBaseHelperScanHistory mDataBaseHelperScanHistory;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scan_results);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The banner is loaded only when ads are not switched off. When they are off it is set to
        // GONE so it takes no space, but the view still exists and still receives the lifecycle
        // calls at the bottom of the class.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        sharedPref = getApplication().getSharedPreferences("MyPrefs",
                Context.MODE_PRIVATE);
        v_removeAds = sharedPref.getString("removeAds", "");
        if (v_removeAds != null && v_removeAds.contains("true")) {
            mAdView.setVisibility(View.GONE);
        } else {
            mAdView.loadAd(adRequest);
        }

        tv_scanText = findViewById(R.id.scanText);
        tv_scanFormat = findViewById(R.id.scanFormat);
        tv_scanTextDescr = findViewById(R.id.scanTextDescr);
        tv_scanFormatDescr = findViewById(R.id.scanFormatDescr);
        tv_country_name = findViewById(R.id.country_name);
        tv_country_name2 = findViewById(R.id.country_name2);
        tv_scanDateTime = findViewById(R.id.scan_datetime);
        tv_country_title = findViewById(R.id.country_title);
        tv_scanNotes = findViewById(R.id.scanNotes);
        tv_scanNotesDescr = findViewById(R.id.scanNotesDescr);
        tv_slash = findViewById(R.id.slash);
        // The slash between two country names and both notes rows start hidden. They are revealed
        // only when a second country name or a non-empty note exists.
        tv_slash.setVisibility(View.GONE);
        tv_scanNotes.setVisibility(View.GONE);
        tv_scanNotesDescr.setVisibility(View.GONE);

        Intent intent = getIntent();
        // Raw and display text start as the same extra. Each branch that recognises a structured
        // format replaces only the display copy, so copying and searching still use the original
        // text.
        v_scanText = v_showScreenScanText = intent.getStringExtra("scanText");
        v_scanFormat = intent.getStringExtra("scanFormat");
        v_typeInfo = intent.getStringExtra("scanTypeInfo");
        // A non-null scanId means the screen was opened for an existing history record, which
        // switches the end of onCreate from inserting to loading.
        v_scanId = intent.getStringExtra("scanId");
        v_generate = intent.getStringExtra("generate");
        v_scanType = intent.getStringExtra("scanType");
        v_scanning = intent.getStringExtra("scanning");
        v_scanNotes = intent.getStringExtra("scanNotes");
        v_watchCodeTitle = intent.getStringExtra("watchCodeTitle");

        // The description label is hidden on this screen in every path. Its text is still set
        // later, and the same label becomes the action bar title.
        tv_scanTextDescr.setVisibility(View.GONE);

        tv_searchInternetText = findViewById(R.id.searchInternetText);
        iv_starChosen = findViewById(R.id.starChosen);
        iv_barcode_image = findViewById(R.id.barcode_image);
        iv_view_barcode_icon = findViewById(R.id.viewBarcodeIcon);
        iv_editDesctription = findViewById(R.id.editDesctription);
        linearLayoutWatchBarcode = findViewById(R.id.linearLayoutWatchBarcode);
        linearLayoutCopy = findViewById(R.id.linearLayoutCopy);
        linearLayoutSearchGoogle = findViewById(R.id.linearLayoutSearchGoogle);
        linearLayoutSearchAmazon = findViewById(R.id.linearLayoutSearchAmazon);
        linearLayoutSearchEbay = findViewById(R.id.linearLayoutSearchEbay);
        linearLayoutOpenInBrowser = findViewById(R.id.linearLayoutOpenInBrowser);
        linearLayoutSendMail = findViewById(R.id.linearLayoutSendMail);
        linearLayoutPhoneCall = findViewById(R.id.linearLayoutPhoneCall);
        linearLayoutAddPhoneContact = findViewById(R.id.linearLayoutAddPhoneContact);
        linearLayoutGeoLocation = findViewById(R.id.linearLayoutGeoLocation);
        linearLayoutCalendarEvent = findViewById(R.id.linearLayoutCalendarEvent);
        linearLayoutCopyWifiName = findViewById(R.id.linearLayoutCopyWifiName);
        linearLayoutCopyWifiPassword = findViewById(R.id.linearLayoutCopyWifiPassword);

        // Every type-specific action row starts hidden. The classification below turns rows on
        // only in the branches that also parse the data their handlers read.
        linearLayoutCopyWifiName.setVisibility(View.GONE);
        linearLayoutCopyWifiPassword.setVisibility(View.GONE);

        linearLayoutOpenInBrowser.setVisibility(View.GONE);
        linearLayoutSearchGoogle.setVisibility(View.GONE);
        linearLayoutSearchAmazon.setVisibility(View.GONE);
        linearLayoutSearchEbay.setVisibility(View.GONE);
        linearLayoutSendMail.setVisibility(View.GONE);
        linearLayoutPhoneCall.setVisibility(View.GONE);
        linearLayoutAddPhoneContact.setVisibility(View.GONE);
        linearLayoutGeoLocation.setVisibility(View.GONE);
        linearLayoutCalendarEvent.setVisibility(View.GONE);

        // Missing keys read as "", so an unset auto option is off. An unset duplicates switch is
        // not "false" either, which means duplicates are allowed.
        v_autoSaveScanHistory = sharedPref.getString("autoSaveScanHistory", "");
        v_autoOpenWebsites = sharedPref.getString("autoOpenWebsites", "");
        v_autoCopyToBuffer = sharedPref.getString("autoCopyToBuffer", "");
        v_autoSaveGenerateHistory = sharedPref.getString("autoSaveGenerateHistory", "");
        v_duplicatesOnOff = sharedPref.getString("duplicatesOnOff", "");

        // The engine name is appended in brackets to the search row's existing label, e.g.
        // "<label> (Bing)". An empty setting falls back to "Google" both here and in the search
        // handler.
        v_searchEngine = sharedPref.getString("searchEngine", "");

        if (v_searchEngine.equals("")) {
            v_searchEngine = "Google";
            tv_searchInternetText.setText(tv_searchInternetText.getText().toString() + " (Google)");
        } else {
            tv_searchInternetText.setText(tv_searchInternetText.getText().toString() + " (" + v_searchEngine + ")");
        }

        // Edits the free-text note for this screen. The dialog is rebuilt on each tap with a
        // single-line field placed inside a FrameLayout, so the margin layout params from
        // dialog_margin have a parent that applies them.
        iv_editDesctription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ScanResults.this);

                final EditText input = new EditText(ScanResults.this);
                input.setHint(getResources().getString(R.string.notes));
                input.setSingleLine();
                FrameLayout container = new FrameLayout(ScanResults.this);

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                params.topMargin = getResources().getDimensionPixelSize(R.dimen.dialog_margin);
                params.leftMargin = getResources().getDimensionPixelSize(R.dimen.dialog_margin);
                params.rightMargin = getResources().getDimensionPixelSize(R.dimen.dialog_margin);
                input.setLayoutParams(params);
                container.addView(input);

                // The current note, if any, is pre-filled so the user edits it rather than
                // retyping it.
                if (v_scanNotes != null && !v_scanNotes.equals("")) {
                    input.setText(v_scanNotes);
                }

                builder.setView(container);

                // Confirming stores the text even when it is empty, shows it and unhides both
                // notes rows. An empty note therefore shows an empty notes row until the screen is
                // opened again.
                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                        v_scanNotes = input.getText().toString();

                        tv_scanNotes.setText(v_scanNotes);
                        tv_scanNotesDescr.setVisibility(View.VISIBLE);
                        tv_scanNotes.setVisibility(View.VISIBLE);

                        // Without a record id the note lives only in this field; with one, the
                        // whole record is rewritten.
                        if (v_scanId != null) {

                            // updateByRecordId writes every column from the current fields, in the
                            // same order as cursor columns 1 to 8 are read back in onCreate. Any
                            // field changed elsewhere is therefore saved along with the note.
                            mDataBaseHelperScanHistory.updateByRecordId(v_scanId, v_scanTextDescr, v_scanText,
                                    v_scanNotes, v_scanDateTime, v_scanPreferred, v_showScreenScanText, v_scanType, v_scanFormat);
                        }
                    }
                });

                // Cancel needs no action: the dialog closes itself and v_scanNotes is left
                // unchanged.
                builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                });

                builder.show();
            }
        });

        // Toggles the favourite flag between "N" and "Y", saves the whole record and then swaps
        // the star icon. With no record id the tap does nothing, so unsaved scans cannot be
        // starred.
        iv_starChosen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (v_scanId != null) {
                    if (v_scanPreferred.equals("N")) {
                        v_scanPreferred = "Y";

                        mDataBaseHelperScanHistory.updateByRecordId(v_scanId, v_scanTextDescr, v_scanText,
                                v_scanNotes, v_scanDateTime, v_scanPreferred, v_showScreenScanText,v_scanType,v_scanFormat);

                        iv_starChosen.setImageResource(android.R.drawable.btn_star_big_on);
                    } else {
                        v_scanPreferred = "N";

                        mDataBaseHelperScanHistory.updateByRecordId(v_scanId, v_scanTextDescr, v_scanText,
                                v_scanNotes, v_scanDateTime, v_scanPreferred, v_showScreenScanText,v_scanType,v_scanFormat);

                        iv_starChosen.setImageResource(android.R.drawable.btn_star_big_off);
                    }
                }
            }
        });

        // Opens the code viewer with the raw text, the display text, the format code and its
        // label, the notes and the type. "generate" is "false" here, while the automatic forward
        // at the end of onCreate sends "true" plus a title.
        linearLayoutWatchBarcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(ScanResults.this, WatchBarcode.class);
                intent.putExtra("scanText", v_scanText);
                intent.putExtra("scanTextScreen", v_showScreenScanText);
                intent.putExtra("scanFormat", v_scanFormat);
                intent.putExtra("scanFormatDescr", v_scFormat);
                intent.putExtra("scanNotes", v_scanNotes);
                intent.putExtra("scanType", v_scanType);
                intent.putExtra("generate", "false");

                startActivity(intent);
            }
        });

        // Copies the raw scanned text, not the cleaned display text, and uses the format label as
        // the clip's description.
        linearLayoutCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(v_scFormat, v_scanText);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.сopied_to_clipboard), Toast.LENGTH_SHORT).show();
            }
        });

        // Copies only the Wi-Fi name. v_wifi_name is null unless the Wi-Fi parser found an "S:"
        // piece, and only that branch shows this row.
        linearLayoutCopyWifiName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText(v_scFormat, v_wifi_name));
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.сopied_to_clipboard), Toast.LENGTH_SHORT).show();
            }
        });

        // Same as the name copy, but for the password parsed from the "P:" piece.
        linearLayoutCopyWifiPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText(v_scFormat, v_wifi_password));
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.сopied_to_clipboard), Toast.LENGTH_SHORT).show();
            }
        });

        // Builds the search URL from the stored engine name; a name not listed keeps the Google
        // prefix set on the first line. Uri.encode escapes the query, so engine "Bing" with text
        // "12 ab" opens the Bing prefix followed by "12%20ab".
        linearLayoutSearchGoogle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String v_searchUrl = "https://www.google.com/search?q=";

                if (v_searchEngine.equals("Google")) {
                    v_searchUrl = "https://www.google.com/search?q=";
                } else if (v_searchEngine.equals("Bing")) {
                    v_searchUrl = "https://www.bing.com/search?q=";
                } else if (v_searchEngine.equals("Yahoo")) {
                    v_searchUrl = "https://search.yahoo.com/search?p=";
                } else if (v_searchEngine.equals("Yandex")) {
                    v_searchUrl = "https://yandex.com/search/?text=";
                } else if (v_searchEngine.equals("DuckDuckGo")) {
                    v_searchUrl = "https://duckduckgo.com/?q=";
                } else if (v_searchEngine.equals("Esosia")) {
                    v_searchUrl = "https://www.ecosia.org/search?q=";
                }

                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(v_searchUrl + Uri.encode(v_scanText))));
            }
        });

        // Amazon and eBay searches always use their fixed URLs, independent of the engine setting,
        // and encode the raw text the same way.
        linearLayoutSearchAmazon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.amazon.com/search/s?k=" + Uri.encode(v_scanText))));
            }
        });

        linearLayoutSearchEbay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.ebay.com/sch/i.html?_nkw=" + Uri.encode(v_scanText))));
            }
        });

        // v_open_url is filled by the URL branch or by a MECARD URL piece, and this row is visible
        // only in those cases.
        linearLayoutOpenInBrowser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(v_open_url)));
            }
        });

        linearLayoutSendMail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!v_send_email.contains("mailto:")) {
                    v_send_email = "mailto:" + v_send_email;
                }

                Uri uri = Uri.parse(v_send_email);

                // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle e-mail.
                Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
                sendIntent.setData(uri);
                startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.choose_mail_app)));
            }
        });

        linearLayoutPhoneCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed and the user still has to press call.
                Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                dialIntent.setData(Uri.parse("tel:" + v_phone_call));
                startActivity(dialIntent);
            }
        });

        linearLayoutGeoLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // v_geo_location is the scanned text without its "GEO:" or "geo:" prefix, e.g.
                // "48.85,2.35", and is used as the q parameter. setPackage limits the intent to
                // the Google Maps app.
                Uri gmmIntentUri = Uri.parse("http://maps.google.com/maps?q=" + v_geo_location);
                Intent intent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                intent.setPackage("com.google.android.apps.maps");
                startActivity(intent);
            }
        });

        linearLayoutAddPhoneContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Extra data rows for the contact editor; a website row is added only when a URL
                // was parsed.
                ArrayList<ContentValues> data = new ArrayList<ContentValues>();
                if (!v_open_url.isEmpty()) {
                    ContentValues websiteRow = new ContentValues();
                    websiteRow.put(ContactsContract.Data.MIMETYPE,
                            ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE);
                    websiteRow.put(ContactsContract.CommonDataKinds.Website.URL, v_open_url);
                    data.add(websiteRow);
                }

                // Only e-mail (as work), phone (as home), name and website reach the contact
                // editor; address, birthday, nickname, organisation and note are parsed for
                // display only. Empty strings are passed for fields the scan did not contain.
                Intent intent = new Intent(Intent.ACTION_INSERT);
                intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
                intent.putExtra(ContactsContract.Intents.Insert.EMAIL, v_contact_email_address)
                        .putExtra(ContactsContract.Intents.Insert.EMAIL_TYPE, ContactsContract.CommonDataKinds.Email.TYPE_WORK)
                        .putExtra(ContactsContract.Intents.Insert.PHONE, v_contact_phoneNumber)
                        .putExtra(ContactsContract.Intents.Insert.PHONE_TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_HOME)
                        .putExtra(ContactsContract.Intents.Insert.NAME, v_contact_name);

                intent.putExtra(ContactsContract.Intents.Insert.DATA, data);

                startActivity(intent);
            }
        });

        linearLayoutCalendarEvent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // calendarStartDate and calendarEndDate are assigned only when the scanned event
                // had DTSTART and DTEND pieces; a missing one is left for the calendar app to fill.
                Calendar startTime = Calendar.getInstance();
                // ACTION_EDIT with the event item type opens the calendar's event editor
                // prefilled. Title, location and description are the VEVENT values, or empty
                // strings when absent.
                Intent intent = new Intent(Intent.ACTION_EDIT);
                intent.setType("vnd.android.cursor.item/event");
                if (calendarStartDate != null) intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, calendarStartDate.getTimeInMillis());
                if (calendarEndDate != null) intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, calendarEndDate.getTimeInMillis());
                intent.putExtra(CalendarContract.Events.TITLE, v_calendar_summary);
                intent.putExtra("location", v_calendar_location);
                intent.putExtra(CalendarContract.Events.DESCRIPTION, v_calendar_description);
                startActivity(intent);
            }
        });

        // Without a type name from the scanner, the text is classified by substring tests and the
        // first matching branch wins. Order matters: contact formats come first, then Wi-Fi,
        // location, calendar, numeric product codes, "tel:", the e-mail forms, "http" and
        // "SMSTO:", with plain text last.
        if (v_typeInfo == null) {
            tv_scanTextDescr.setVisibility(View.GONE);

            if (v_scanText.contains("MECARD:") || v_scanText.contains("mecard:")) {
                tv_scanText.setTextSize(20);

                v_scanType = "CONTACT";
                v_scanTextDescr = getResources().getString(R.string.contact_details);
                // The display text is rebuilt from scratch out of the parsed fields rather than
                // shown raw.
                v_showScreenScanText = "";

                String v_scanText_without_prefix = v_scanText.replaceFirst("MECARD:", "");
                ArrayList<String> v_scanTextArray = null;
                v_scanTextArray = new ArrayList<>(Arrays.asList(v_scanText_without_prefix.split("(?=N:)|(?=TEL:)|(?=EMAIL:)|(?=URL:)|(?=ADR:)|(?=ORG:)|(?=NOTE:)|(?=NICKNAME:)|(?=TEL-AV:)|(?=BDAY:)")));

                for (int i = 0; i < v_scanTextArray.size(); i++) {

                    // The name piece loses its tag and one trailing ';', so "N:Last,First;" yields
                    // "Last,First". Finding it also makes the add-contact row visible.
                    if (v_scanTextArray.get(i).contains("N:")) {
                        v_contact_name = v_scanTextArray.get(i).replace("N:", "").trim();

                        if (v_contact_name.endsWith(";")) {
                            v_contact_name = v_contact_name.substring(0, v_contact_name.length() - 1);
                        }
                        linearLayoutAddPhoneContact.setVisibility(View.VISIBLE);
                    } else if ((i == 0) && v_scanTextArray.get(i).contains("Surname")) {
                        // Comma separated name parts are shown in reverse order
                        ArrayList<String> v_scanTextNameSurname = new ArrayList<>(Arrays.asList(v_scanTextArray.get(i).split(",")));
                        // The loop walks from the last comma part to the first. For parts [a, b]
                        // the display becomes "b" and then "b a"; v_contact_name is "b" and
                        // v_contact_surname ends as "b a".
                        for (int d = v_scanTextNameSurname.size() - 1; d > -1; d--) {

                            if (d == (v_scanTextNameSurname.size() - 1)) {
                                v_showScreenScanText = v_showScreenScanText + v_scanTextNameSurname.get(d).trim();
                                v_contact_name = v_showScreenScanText;
                            } else {
                                v_showScreenScanText = v_showScreenScanText + " " + v_scanTextNameSurname.get(d);
                                v_contact_surname = v_showScreenScanText;
                            }
                        }
                        linearLayoutAddPhoneContact.setVisibility(View.VISIBLE);
                    }
                    // Address, birthday, e-mail, nickname and note pieces are trimmed and lose one
                    // trailing ';'.
                    if (v_scanTextArray.get(i).contains("ADR:")) {
                        v_contact_address = v_scanTextArray.get(i).replace("ADR:", "").trim();

                        if (v_contact_address.endsWith(";")) {
                            v_contact_address = v_contact_address.substring(0, v_contact_address.length() - 1);
                        }
                        linearLayoutAddPhoneContact.setVisibility(View.VISIBLE);
                    }
                    if (v_scanTextArray.get(i).contains("BDAY:")) {
                        v_contact_birthday = v_scanTextArray.get(i).replace("BDAY:", "").trim();
                        if (v_contact_birthday.endsWith(";")) {
                            v_contact_birthday = v_contact_birthday.substring(0, v_contact_birthday.length() - 1);
                        }
                        // The birthday must start with at least eight characters in YYYYMMDD form,
                        // otherwise substring throws. "YYYYMMDD" becomes "YYYYMMDD", a new line
                        // and "DD.MM.YYYY", so both forms are displayed.
                        String v_contactBirthdayYYYY = v_contact_birthday.substring(0, 4);
                        String v_contactBirthdayMM = v_contact_birthday.substring(4, 6);
                        String v_contactBirthdayDD = v_contact_birthday.substring(6, 8);

                        v_contact_birthday = v_contact_birthday + "\n" + v_contactBirthdayDD + "." + v_contactBirthdayMM + "." + v_contactBirthdayYYYY;
                    }
                    if (v_scanTextArray.get(i).contains("EMAIL:")) {
                        v_contact_email_address = v_scanTextArray.get(i).replace("EMAIL:", "").trim();
                        if (v_contact_email_address.endsWith(";")) {
                            v_contact_email_address = v_contact_email_address.substring(0, v_contact_email_address.length() - 1);
                        }

                        // The e-mail address doubles as the mail target, so the send-mail row
                        // opens a message to it once the handler adds "mailto:".
                        v_send_email = v_contact_email_address;
                        linearLayoutAddPhoneContact.setVisibility(View.VISIBLE);
                        linearLayoutSendMail.setVisibility(View.VISIBLE);
                    }
                    if (v_scanTextArray.get(i).contains("NICKNAME:")) {
                        v_contact_nickname = v_scanTextArray.get(i).replace("NICKNAME:", "").trim();

                        if (v_contact_nickname.endsWith(";")) {
                            v_contact_nickname = v_contact_nickname.substring(0, v_contact_nickname.length() - 1);
                        }
                    }
                    if (v_scanTextArray.get(i).contains("NOTE:")) {
                        v_contact_note = v_scanTextArray.get(i).replace("NOTE:", "").trim();
                        if (v_contact_note.endsWith(";")) {
                            v_contact_note = v_contact_note.substring(0, v_contact_note.length() - 1);
                        }
                    }
                    // Phone numbers are not trimmed, only stripped of the tag and one trailing
                    // ';'. The number feeds both the contact editor and the dialer.
                    if (v_scanTextArray.get(i).contains("TEL:")) {
                        v_contact_phoneNumber = v_scanTextArray.get(i).replaceFirst("TEL:", "");
                        if (v_contact_phoneNumber.endsWith(";")) {
                            v_contact_phoneNumber = v_contact_phoneNumber.substring(0, v_contact_phoneNumber.length() - 1);
                        }
                        v_phone_call = v_contact_phoneNumber;
                        linearLayoutAddPhoneContact.setVisibility(View.VISIBLE);
                        linearLayoutPhoneCall.setVisibility(View.VISIBLE);
                    }
                    // The "TEL-AV:" number is kept separately and shown, but it is not passed to
                    // the contact editor or the dialer.
                    if (v_scanTextArray.get(i).contains("TEL-AV:")) {
                        v_contact_add_phone = v_scanTextArray.get(i).replaceFirst("TEL-AV:", "");
                        if (v_contact_add_phone.endsWith(";")) {
                            v_contact_add_phone = v_contact_add_phone.substring(0, v_contact_add_phone.length() - 1);
                        }
                    }
                    if (v_scanTextArray.get(i).contains("URL:")) {
                        v_contact_url = v_scanTextArray.get(i).replace("URL:", "").replace("\\", "").replaceAll(";", "");
                        if (v_contact_url.endsWith(";")) {
                            v_contact_url = v_contact_url.substring(0, v_contact_url.length() - 1);
                        }
                        if (v_contact_url.contains("http")) {
                            v_open_url = v_contact_url;
                        } else v_open_url = "https://" + v_contact_url;
                        linearLayoutOpenInBrowser.setVisibility(View.VISIBLE);
                    }
                    // The organisation is not trimmed and loses one trailing ';'.
                    if (v_scanTextArray.get(i).contains("ORG:")) {
                        v_contact_organization = v_scanTextArray.get(i).replace("ORG:", "");
                        if (v_contact_organization.endsWith(";")) {
                            v_contact_organization = v_contact_organization.substring(0, v_contact_organization.length() - 1);
                        }
                    }
                }

                // The display text is assembled in a fixed order, one value per line and skipping
                // empty ones, whatever order the scanned text used: name, nickname, organisation,
                // birthday, address, phone, extra phone, e-mail, URL and note. A name built by the
                // surname branch is already at the top.
                if (!v_contact_name.isEmpty()) {
                    if (v_showScreenScanText.isEmpty()) {
                        v_showScreenScanText = v_contact_name;
                    } else v_showScreenScanText = v_showScreenScanText + "\n" + v_contact_name;
                }

                if (!v_contact_nickname.isEmpty()) {
                    if (v_showScreenScanText.isEmpty()) {
                        v_showScreenScanText = v_contact_nickname;
                    } else v_showScreenScanText = v_showScreenScanText + "\n" + v_contact_nickname;
                }

                if (!v_contact_organization.isEmpty()) {
                    if (v_showScreenScanText.isEmpty()) {
                        v_showScreenScanText = v_contact_organization;
                    } else
                        v_showScreenScanText = v_showScreenScanText + "\n" + v_contact_organization;
                }

                if (!v_contact_birthday.isEmpty()) {
                    if (v_showScreenScanText.isEmpty()) {
                        v_showScreenScanText = v_contact_birthday;
                    } else
                        v_showScreenScanText = v_showScreenScanText + "\n" + v_contact_birthday;
                }

                if (!v_contact_address.isEmpty()) {
                    if (v_showScreenScanText.isEmpty()) {
                        v_showScreenScanText = v_contact_address;
                    } else v_showScreenScanText = v_showScreenScanText + "\n" + v_contact_address;
                }
                if (!v_contact_phoneNumber.isEmpty()) {
                    if (v_showScreenScanText.isEmpty()) {
                        v_showScreenScanText = v_contact_phoneNumber;
                    } else
                        v_showScreenScanText = v_showScreenScanText + "\n" + v_contact_phoneNumber;
                }
                if (!v_contact_add_phone.isEmpty()) {
                    if (v_showScreenScanText.isEmpty()) {
                        v_showScreenScanText = v_contact_add_phone;
                    } else
                        v_showScreenScanText = v_showScreenScanText + "\n" + v_contact_add_phone;
                }
                if (!v_contact_email_address.isEmpty()) {
                    if (v_showScreenScanText.isEmpty()) {
                        v_showScreenScanText = v_contact_email_address;
                    } else
                        v_showScreenScanText = v_showScreenScanText + "\n" + v_contact_email_address;
                }
                if (!v_contact_url.isEmpty()) {
                    if (v_showScreenScanText.isEmpty()) {
                        v_showScreenScanText = v_contact_url;
                    } else v_showScreenScanText = v_showScreenScanText + "\n" + v_contact_url;
                }
                if (!v_contact_note.isEmpty()) {
                    if (v_showScreenScanText.isEmpty()) {
                        v_showScreenScanText = v_contact_note;
                    } else v_showScreenScanText = v_showScreenScanText + "\n" + v_contact_note;
                }

            } else if (v_scanText.contains("BEGIN:VCARD") || v_scanText.contains("vcard:")) {
                tv_scanText.setTextSize(20);

                v_scanType = "CONTACT";
                v_scanTextDescr = getResources().getString(R.string.contact_details);
                v_showScreenScanText = "";

                // The add-contact row is shown for any vCard, even one without name, phone or
                // e-mail.
                linearLayoutAddPhoneContact.setVisibility(View.VISIBLE);

                ArrayList<String> v_scanTextArray = null;
                v_scanTextArray = new ArrayList<>(Arrays.asList(v_scanText.split("\n")));

                for (int i = 0; i < v_scanTextArray.size(); i++) {

                    // In the structured name, commas become spaces and every ';' is removed.
                    // Whichever of the "N:" and "FN:" lines comes last sets v_contact_name, while
                    // both stay in the display.
                    if (v_scanTextArray.get(i).startsWith("N:")) {
                        v_contact_name = v_scanTextArray.get(i).replace("N:", "").replace(",", " ").replace(";", "");
                        if (!v_showScreenScanText.equals("")) {
                            v_showScreenScanText = v_showScreenScanText + "\n" + v_contact_name;
                        } else v_showScreenScanText = v_contact_name;
                    }
                    if (v_scanTextArray.get(i).startsWith("NICKNAME:")) {
                        v_contact_nickname = v_scanTextArray.get(i).replace("NICKNAME:", "").trim();
                        if (!v_showScreenScanText.equals("")) {
                            v_showScreenScanText = v_showScreenScanText + "\n" + v_contact_nickname;
                        } else v_showScreenScanText = v_contact_nickname;
                    }
                    // A vCard e-mail also becomes the mail target and reveals the send-mail row.
                    if (v_scanTextArray.get(i).startsWith("EMAIL:")) {
                        v_contact_email_address = v_scanTextArray.get(i).replace("EMAIL:", "").trim();
                        if (!v_showScreenScanText.equals("")) {
                            v_showScreenScanText = v_showScreenScanText + "\n" + v_contact_email_address;
                        } else v_showScreenScanText = v_contact_email_address;

                        v_send_email = v_contact_email_address;
                        linearLayoutSendMail.setVisibility(View.VISIBLE);
                    }
                    if (v_scanTextArray.get(i).startsWith("URL:")) {
                        v_contact_url = v_scanTextArray.get(i).replace("URL:", "").trim();
                        if (!v_showScreenScanText.equals("")) {
                            v_showScreenScanText = v_showScreenScanText + "\n" + v_contact_url;
                        } else v_showScreenScanText = v_contact_url;
                    }

                    if (v_scanTextArray.get(i).startsWith("ORG:")) {
                        v_contact_organization = v_scanTextArray.get(i).replace("ORG:", "").trim();
                        if (!v_showScreenScanText.equals("")) {
                            v_showScreenScanText = v_showScreenScanText + "\n" + v_contact_organization;
                        } else v_showScreenScanText = v_contact_organization;
                    }
                    if (v_scanTextArray.get(i).startsWith("NOTE:")) {
                        v_contact_note = v_scanTextArray.get(i).replace("NOTE:", "").trim();
                        if (!v_showScreenScanText.equals("")) {
                            v_showScreenScanText = v_showScreenScanText + "\n" + v_contact_note;
                        } else v_showScreenScanText = v_contact_note;
                    }

                    if (v_scanTextArray.get(i).startsWith("BDAY:")) {
                        v_contact_birthday = v_scanTextArray.get(i).replace("BDAY:", "").trim();
                        if (!v_showScreenScanText.equals("")) {
                            v_showScreenScanText = v_showScreenScanText + "\n" + v_contact_birthday;
                        } else v_showScreenScanText = v_contact_birthday;
                    }
                    // A vCard phone becomes the dialer target and reveals the call row.
                    if (v_scanTextArray.get(i).startsWith("TEL:")) {
                        v_contact_phoneNumber = v_scanTextArray.get(i).replace("TEL:", "").trim();
                        if (!v_showScreenScanText.equals("")) {
                            v_showScreenScanText = v_showScreenScanText + "\n" + v_contact_phoneNumber;
                        } else v_showScreenScanText = v_contact_phoneNumber;

                        v_phone_call = v_contact_phoneNumber;
                        linearLayoutPhoneCall.setVisibility(View.VISIBLE);
                    }
                    if (v_scanTextArray.get(i).startsWith("FN:")) {
                        v_contact_name = v_scanTextArray.get(i).replace("FN:", "").trim();
                        if (!v_showScreenScanText.equals("")) {
                            v_showScreenScanText = v_showScreenScanText + "\n" + v_contact_name;
                        } else v_showScreenScanText = v_contact_name;
                    }
                    // Only the parameter form "ADR;" is matched, and everything after that prefix,
                    // parameters included, is kept as the address.
                    if (v_scanTextArray.get(i).startsWith("ADR;")) {
                        v_contact_address = v_scanTextArray.get(i).replace("ADR;", "").trim();
                        if (!v_showScreenScanText.equals("")) {
                            v_showScreenScanText = v_showScreenScanText + "\n" + v_contact_address;
                        } else v_showScreenScanText = v_contact_address;
                    }
                    // An "INTERNET:" line replaces the e-mail that is shown and handed to the
                    // contact editor, but it does not change v_send_email.
                    if (v_scanTextArray.get(i).startsWith("INTERNET:")) {
                        v_contact_email_address = v_scanTextArray.get(i).replace("INTERNET:", "").trim();
                        if (!v_showScreenScanText.equals("")) {
                            v_showScreenScanText = v_showScreenScanText + "\n" + v_contact_email_address;
                        } else v_showScreenScanText = v_contact_email_address;
                    }
                }

            } else if (v_scanText.contains("WIFI:")) {
                // Display lines are added in the order the T:, S: and P: pieces appear.
                v_showScreenScanText = "";

                ArrayList<String> v_scanTextArray = null;
                // "WIFI:" is consumed and each of T:, S:, P: and ";;" starts a new piece.
                // "WIFI:T:WPA;S:net;P:pw;;" becomes ["", "T:WPA;", "S:net;", "P:pw", ";;"], and
                // the display lines are "WPA", "net", "pw". A "T:", "S:" or "P:" inside a name or
                // password also splits the text, unless its ":" is escaped; the name and password
                // drop the "\" of each escaped character.
                v_scanTextArray = new ArrayList<>(Arrays.asList(v_scanText.split("WIFI:|(?=T:)|(?=S:)|(?=P:)|(?=;;)")));

                // The Wi-Fi type is stored as "WIFI" with a fixed label that is not taken from
                // string resources.
                v_scanType = "WIFI";
                v_scanTextDescr = "Wi-Fi";

                for (int i = 0; i < v_scanTextArray.size(); i++) {

                    // Pieces are matched with contains, so the type piece "T:WPA;" becomes "WPA"
                    // after the tag is removed, the value trimmed and one trailing ';' dropped.
                    if (v_scanTextArray.get(i).contains("T:")) {
                        v_wifi_type = v_scanTextArray.get(i).replace("T:", "").trim();
                        if (v_wifi_type.endsWith(";")) {
                            v_wifi_type = v_wifi_type.substring(0, v_wifi_type.length() - 1);
                        }

                        if (!v_showScreenScanText.equals("")) {
                            v_showScreenScanText = v_showScreenScanText + "\n" + v_wifi_type;
                        } else v_showScreenScanText = v_wifi_type;
                    }
                    if (v_scanTextArray.get(i).contains("S:")) {
                        // The pattern drops each backslash escape and keeps the escaped character,
                        // so "a\;b" becomes "a;b". The trailing ';' test runs after that.
                        v_wifi_name = v_scanTextArray.get(i).replace("S:", "").trim().replaceAll("\\\\(.)", "$1");
                        if (v_wifi_name.endsWith(";")) {
                            v_wifi_name = v_wifi_name.substring(0, v_wifi_name.length() - 1);
                        }

                        if (!v_showScreenScanText.equals("")) {
                            v_showScreenScanText = v_showScreenScanText + "\n" + v_wifi_name;
                        } else v_showScreenScanText = v_wifi_name;
                    }
                    if (v_scanTextArray.get(i).contains("P:")) {
                        v_wifi_password = v_scanTextArray.get(i).replace("P:", "").trim().replaceAll("\\\\(.)", "$1");
                        if (v_wifi_password.endsWith(";")) {
                            v_wifi_password = v_wifi_password.substring(0, v_wifi_password.length() - 1);
                        }
                        if (!v_showScreenScanText.equals("")) {
                            v_showScreenScanText = v_showScreenScanText + "\n" + v_wifi_password;
                        } else v_showScreenScanText = v_wifi_password;
                    }
                }
                // The generic copy row is replaced by separate name and password copy rows, while
                // the display still lists type, name and password.
                linearLayoutCopy.setVisibility(View.GONE);
                linearLayoutCopyWifiName.setVisibility(View.VISIBLE);
                linearLayoutCopyWifiPassword.setVisibility(View.VISIBLE);
            } else if (v_scanText.contains("GEO:") || v_scanText.contains("geo:")) {
                v_scanTextDescr = getResources().getString(R.string.location);
                v_scanType = "GEO";
                // Both prefixes are removed wherever they occur, so "geo:48.85,2.35" gives
                // "48.85,2.35", which is shown and used as the map query.
                v_showScreenScanText = v_geo_location = v_scanText.replaceAll("GEO:", "").replaceAll("geo:", "");
                linearLayoutGeoLocation.setVisibility(View.VISIBLE);
            } else if (v_scanText.contains("BEGIN:VEVENT")) {
                v_scanType = "CALENDAR";
                tv_scanText.setTextSize(20);
                v_scanTextDescr = getResources().getString(R.string.calendar_event);

                ArrayList<String> v_scanTextArray = null;
                // "BEGIN:VEVENT" itself is consumed, and every other split is a lookahead before a
                // property name. Both the ":" and ";" forms are listed so parameterised lines such
                // as "DTSTART;TZID=..." also start a piece.
                v_scanTextArray = new ArrayList<>(Arrays.asList(v_scanText.split("BEGIN:VEVENT|(?=UID:)|(?=DTSTAMP:)|(?=ORGANIZER:)|(?=ORGANIZER;)|(?=TRANSP:)|(?=SUMMARY:)|(?=DTSTART:)|(?=DTSTART;)|(?=DTEND:)|(?=DTEND;)|(?=LOCATION:)|(?=DESCRIPTION:)|(?=GEO:)|(?=END:VEVENT)")));
                v_showScreenScanText = "";

                for (int i = 0; i < v_scanTextArray.size(); i++) {

                    // UID and DTSTAMP are stored but neither displayed nor passed to the calendar.
                    if (v_scanTextArray.get(i).contains("UID:")) {
                        v_calendar_uid = v_scanTextArray.get(i).replace("UID:", "").trim();
                    }

                    if (v_scanTextArray.get(i).contains("DTSTAMP:")) {
                        v_calendar_stamp = v_scanTextArray.get(i).replace("DTSTAMP:", "").trim();
                    }

                    // Any parameter text of the organizer stays in the value after the tag is
                    // removed.
                    if (v_scanTextArray.get(i).contains("ORGANIZER:") || v_scanTextArray.get(i).contains("ORGANIZER;")) {

                        v_calendar_organizer = v_scanTextArray.get(i).replace("ORGANIZER:", "").replace("ORGANIZER;", "").trim();
                        if (!v_showScreenScanText.equals("")) {
                            v_showScreenScanText = v_showScreenScanText + "\n" + v_calendar_organizer;
                        } else v_showScreenScanText = v_calendar_organizer;
                    }

                    if (v_scanTextArray.get(i).contains("SUMMARY:")) {
                        v_calendar_summary = v_scanTextArray.get(i).replace("SUMMARY:", "").trim();
                        if (!v_showScreenScanText.equals("")) {
                            v_showScreenScanText = v_showScreenScanText + "\n" + v_calendar_summary;
                        } else v_showScreenScanText = v_calendar_summary;
                    }

                    if (v_scanTextArray.get(i).contains("DTSTART:") || v_scanTextArray.get(i).contains("DTSTART;")) {
                        // Only digits and dots are kept, so "DTSTART:YYYYMMDDTHHMMSSZ" becomes
                        // "YYYYMMDDHHMMSS". The value needs at least eight digits, and twelve or
                        // more when it has a time part, or substring throws.
                        v_calendar_date_start = v_scanTextArray.get(i).replace("DTSTART:", "").replace("DTSTART;", "").replaceAll("[^\\d.]", "").trim();

                        // "YYYYMMDDHHMMSS" is shown as "YYYY-MM-DD HH:MM:SS", while a date-only
                        // value shows just "YYYY-MM-DD".
                        String v_calendar_dateFormatted = v_calendar_date_start.substring(0, 4) + "-" + v_calendar_date_start.substring(4, 6) + "-" + v_calendar_date_start.substring(6, 8);

                        if (v_calendar_date_start.length() > 8) {
                            v_calendar_dateFormatted = v_calendar_dateFormatted + " " + v_calendar_date_start.substring(8, 10) + ":" + v_calendar_date_start.substring(10, 12) + ":" + v_calendar_date_start.substring(12);
                        }

                        if (!v_showScreenScanText.equals("")) {
                            v_showScreenScanText = v_showScreenScanText + "\n" + v_calendar_dateFormatted;
                        } else v_showScreenScanText = v_calendar_dateFormatted;

                        // The Calendar starts at the current moment and only the parsed fields are
                        // set, so milliseconds, and for a date-only value the time of day, come
                        // from now. Calendar months are zero-based, hence the minus one.
                        calendarStartDate = Calendar.getInstance();

                        calendarStartDate.set(Calendar.DAY_OF_MONTH, Integer.parseInt(v_calendar_date_start.substring(6, 8)));
                        calendarStartDate.set(Calendar.MONTH, Integer.parseInt(v_calendar_date_start.substring(4, 6)) - 1);
                        calendarStartDate.set(Calendar.YEAR, Integer.parseInt(v_calendar_date_start.substring(0, 4)));

                        if (v_calendar_date_start.length() > 8) {
                            calendarStartDate.set(Calendar.HOUR_OF_DAY, Integer.parseInt(v_calendar_date_start.substring(8, 10)));
                            calendarStartDate.set(Calendar.MINUTE, Integer.parseInt(v_calendar_date_start.substring(10, 12)));
                            // substring(12) takes everything after the minutes, so the seconds are
                            // the whole remaining digit tail.
                            calendarStartDate.set(Calendar.SECOND, Integer.parseInt(v_calendar_date_start.substring(12)));
                        }
                    }

                    if (v_scanTextArray.get(i).contains("DTEND:") || v_scanTextArray.get(i).contains("DTEND;")) {

                        // The end is parsed exactly like the start and has the same length
                        // requirements.
                        v_calendar_date_end = v_scanTextArray.get(i).replace("DTEND:", "").replace("DTEND;", "").replaceAll("[^\\d.]", "").trim();

                        String v_calendar_dateEndFormatted = v_calendar_date_end.substring(0, 4) + "-" + v_calendar_date_end.substring(4, 6) + "-" + v_calendar_date_end.substring(6, 8);

                        if (v_calendar_date_end.length() > 8) {
                            v_calendar_dateEndFormatted = v_calendar_dateEndFormatted + " " + v_calendar_date_end.substring(8, 10) + ":" + v_calendar_date_end.substring(10, 12) + ":" + v_calendar_date_end.substring(12);
                        }

                        if (!v_showScreenScanText.equals("")) {
                            v_showScreenScanText = v_showScreenScanText + "\n" + v_calendar_dateEndFormatted;
                        } else v_showScreenScanText = v_calendar_dateEndFormatted;

                        // Built the same way as calendarStartDate, so the current time fills any
                        // field the value does not give.
                        calendarEndDate = Calendar.getInstance();

                        calendarEndDate.set(Calendar.DAY_OF_MONTH, Integer.parseInt(v_calendar_date_end.substring(6, 8)));
                        calendarEndDate.set(Calendar.MONTH, Integer.parseInt(v_calendar_date_end.substring(4, 6)) - 1);
                        calendarEndDate.set(Calendar.YEAR, Integer.parseInt(v_calendar_date_end.substring(0, 4)));

                        if (v_calendar_date_end.length() > 8) {
                            calendarEndDate.set(Calendar.HOUR_OF_DAY, Integer.parseInt(v_calendar_date_end.substring(8, 10)));
                            calendarEndDate.set(Calendar.MINUTE, Integer.parseInt(v_calendar_date_end.substring(10, 12)));
                            calendarEndDate.set(Calendar.SECOND, Integer.parseInt(v_calendar_date_end.substring(12)));
                        }
                    }

                    // Location, description and geo values are appended in the order their pieces
                    // appear. Location and description also go to the calendar intent; geo goes
                    // only to the display.
                    if (v_scanTextArray.get(i).contains("LOCATION:")) {
                        v_calendar_location = v_scanTextArray.get(i).replace("LOCATION:", "").trim();
                        if (!v_showScreenScanText.equals("")) {
                            v_showScreenScanText = v_showScreenScanText + "\n" + v_calendar_location;
                        } else v_showScreenScanText = v_calendar_location;
                    }

                    if (v_scanTextArray.get(i).contains("DESCRIPTION:")) {
                        v_calendar_description = v_scanTextArray.get(i).replace("DESCRIPTION:", "").trim();
                        if (!v_showScreenScanText.equals("")) {
                            v_showScreenScanText = v_showScreenScanText + "\n" + v_calendar_description;
                        } else v_showScreenScanText = v_calendar_description;
                    }

                    if (v_scanTextArray.get(i).contains("GEO:")) {
                        v_calendar_geo = v_scanTextArray.get(i).replace("GEO:", "").trim();
                        if (!v_showScreenScanText.equals("")) {
                            v_showScreenScanText = v_showScreenScanText + "\n" + v_calendar_geo;
                        } else v_showScreenScanText = v_calendar_geo;
                    }
                }
                // The calendar row is shown for any VEVENT text, whether or not start, end or
                // summary pieces were found.
                linearLayoutCalendarEvent.setVisibility(View.VISIBLE);
            } else if (v_scanText.matches("[0-9]+") && v_scanText.length() > 2) {
                v_scanType = "PRODUCT";
                v_scanTextDescr = getResources().getString(R.string.product);

                linearLayoutSearchGoogle.setVisibility(View.VISIBLE);
                linearLayoutSearchAmazon.setVisibility(View.VISIBLE);
                linearLayoutSearchEbay.setVisibility(View.VISIBLE);
            } else if(v_scanText.contains("tel:")){
                // "tel:+123" shows "+123", which becomes both the dialer target and the contact
                // phone; the label text is fixed English.
                v_scanType = "PHONE";
                v_scanTextDescr = "Phone number";
                v_showScreenScanText = v_scanText.replaceFirst("tel:","");

                v_contact_phoneNumber = v_showScreenScanText;
                v_phone_call = v_showScreenScanText;
                linearLayoutPhoneCall.setVisibility(View.VISIBLE);
                linearLayoutAddPhoneContact.setVisibility(View.VISIBLE);
            } else if (v_scanText.contains("@") && (v_scanText.contains("mailto:") || v_scanText.contains("MATMSG:"))) {
                if (v_scanText.contains("mailto:")) {
                    v_scanType = "EMAIL";
                    tv_scanText.setTextSize(20);
                    v_scanTextDescr = getResources().getString(R.string.contact_email);
                    // In this branch the contact address field holds the whole scanned text, not
                    // just the address.
                    v_contact_email_address = v_scanText;
                    ArrayList<String> v_newScanTextArray = null;
                    // Splits before mailto:, ?cc=, &subject= (or ?subject=) and &body=.
                    // "mailto:<to>?cc=<cc>&subject=<s>&body=<b>" gives the lines <to>, <cc>, <s>,
                    // <b>. Only "%20" is decoded to a space; other escapes stay as they are.
                    v_newScanTextArray = new ArrayList<>(Arrays.asList(v_scanText.split("(?=mailto:)" + "|(?=\\?cc=)" + "|(?=[?&]subject=)" + "|(?=&body=)")));

                    String v_newScanText = "";

                    // Each piece adds one display line: the recipient first without a leading
                    // newline, then cc, subject and body, with %20 turned into spaces.
                    for (int g = 0; g < v_newScanTextArray.size(); g++) {

                        if (v_newScanTextArray.get(g).contains("mailto:")) {
                            v_newScanText = v_newScanText + v_newScanTextArray.get(g).replace("mailto:", "").trim();
                        }
                        if (v_newScanTextArray.get(g).contains("?cc=")) {
                            v_newScanText = v_newScanText + "\n" + v_newScanTextArray.get(g).replace("?cc=", "").trim();
                        }
                        if (v_newScanTextArray.get(g).contains("&subject=") || v_newScanTextArray.get(g).contains("?subject=")) {
                            v_newScanText = v_newScanText + "\n" + v_newScanTextArray.get(g).replaceFirst("[?&]subject=", "").replaceAll("%20", " ").trim();
                        }
                        if (v_newScanTextArray.get(g).contains("&body=")) {
                            v_newScanText = v_newScanText + "\n" + v_newScanTextArray.get(g).replace("&body=", "").replaceAll("%20", " ").trim();
                        }
                    }
                    v_showScreenScanText = v_newScanText;

                    // The whole mailto URI, query included, is the mail target, so the click
                    // handler's prefix check leaves it unchanged.
                    v_send_email = v_scanText;
                    linearLayoutSendMail.setVisibility(View.VISIBLE);
                } else if (v_scanText.contains("MATMSG:")) {
                    v_scanType = "EMAIL";
                    tv_scanText.setTextSize(20);
                    v_scanTextDescr = getResources().getString(R.string.contact_email);
                    v_contact_email_address = v_scanText;
                    ArrayList<String> v_newScanTextArray = null;
                    // Splits before TO:, SUB: and BODY:. The leading "MATMSG:" piece matches none
                    // and is dropped, and trailing ';' in the values are kept. The shown subject
                    // and body drop the "\" of each escaped character.
                    v_newScanTextArray = new ArrayList<>(Arrays.asList(v_scanText.split("(?=TO:)" + "|(?=SUB:)" + "|(?=BODY:)")));

                    String v_newScanText = "";

                    for (int g = 0; g < v_newScanTextArray.size(); g++) {

                        if (v_newScanTextArray.get(g).contains("TO:")) {
                            v_newScanText = v_newScanText + v_newScanTextArray.get(g).replace("TO:", "").trim();
                            v_send_email = v_newScanTextArray.get(g).replace("TO:", "").replace(";", "").trim();
                        }
                        if (v_newScanTextArray.get(g).contains("SUB:")) {
                            v_newScanText = v_newScanText + "\n" + v_newScanTextArray.get(g).replace("SUB:", "").trim().replaceAll("\\\\(.)", "$1");
                        }
                        if (v_newScanTextArray.get(g).contains("BODY:")) {
                            v_newScanText = v_newScanText + "\n" + v_newScanTextArray.get(g).replace("BODY:", "").replaceAll("%20", " ").trim().replaceAll("\\\\(.)", "$1");
                        }
                        if (v_newScanTextArray.get(g).contains("&body=")) {
                            v_newScanText = v_newScanText + "\n" + v_newScanTextArray.get(g).replace("&body=", "").replaceAll("%20", " ").trim();
                        }
                    }
                    v_showScreenScanText = v_newScanText;

                    linearLayoutSendMail.setVisibility(View.VISIBLE);
                }
            } else if (v_scanText.contains("MATMSG:")) {
                v_scanType = "EMAIL";
                tv_scanText.setTextSize(20);
                v_scanTextDescr = getResources().getString(R.string.contact_email);
                v_contact_email_address = v_scanText;
                ArrayList<String> v_newScanTextArray = null;
                v_newScanTextArray = new ArrayList<>(Arrays.asList(v_scanText.split("(?=TO:)" + "|(?=SUB:)" + "|(?=BODY:)")));

                String v_newScanText = "";

                for (int g = 0; g < v_newScanTextArray.size(); g++) {

                    if (v_newScanTextArray.get(g).contains("TO:")) {
                        v_newScanText = v_newScanText + v_newScanTextArray.get(g).replace("TO:", "").trim();
                        v_send_email = v_newScanTextArray.get(g).replace("TO:", "").replace(";", "").trim();
                    }
                    if (v_newScanTextArray.get(g).contains("SUB:")) {
                        v_newScanText = v_newScanText + "\n" + v_newScanTextArray.get(g).replace("SUB:", "").trim().replaceAll("\\\\(.)", "$1");
                    }
                    if (v_newScanTextArray.get(g).contains("BODY:")) {
                        v_newScanText = v_newScanText + "\n" + v_newScanTextArray.get(g).replace("BODY:", "").replaceAll("%20", " ").trim().replaceAll("\\\\(.)", "$1");
                    }
                    if (v_newScanTextArray.get(g).contains("&body=")) {
                        v_newScanText = v_newScanText + "\n" + v_newScanTextArray.get(g).replace("&body=", "").replaceAll("%20", " ").trim();
                    }
                }
                v_showScreenScanText = v_newScanText;

                linearLayoutSendMail.setVisibility(View.VISIBLE);
            } else if (v_scanText.contains("http")) {
                v_scanType = "URL";
                v_scanTextDescr = getResources().getString(R.string.website);

                v_open_url = v_scanText;
                linearLayoutOpenInBrowser.setVisibility(View.VISIBLE);
            } else if (v_scanText.contains("SMSTO:")) {
                v_scanType = "SMS";
                v_scanTextDescr = "SMS";
            }  else {
                v_scanType = "TEXT";
                v_scanTextDescr = getResources().getString(R.string.generate_text);

                linearLayoutSearchGoogle.setVisibility(View.VISIBLE);
            }
        } else {
            tv_scanTextDescr.setVisibility(View.GONE);

            if (v_typeInfo.contains("CALENDAR_EVENT")) {
                v_scanType = "CALENDAR";
                v_scanTextDescr = getResources().getString(R.string.calendar_event);
            } else if (v_typeInfo.contains("EMAIL")) {
                v_scanTextDescr = getResources().getString(R.string.contact_email);
                v_scanType = "EMAIL";
            } else if (v_typeInfo.contains("GEO")) {
                v_scanTextDescr = getResources().getString(R.string.location);
                v_scanType = "GEO";
            }  else if (v_typeInfo.contains("PHONE")) {
            v_scanTextDescr = getResources().getString(R.string.contact_phone_number);
            v_scanType = "PHONE";
        }  else if (v_typeInfo.contains("SMS")) {
                v_scanTextDescr = "SMS";
                // SMS is stored with type "PHONE" here, while the content-based path stores "SMS".
                v_scanType = "PHONE";
            } else if (v_typeInfo.contains("URL")) {
                v_scanTextDescr = "URL address";
                v_scanType = "URL";

                linearLayoutSearchGoogle.setVisibility(View.GONE);
                linearLayoutSearchAmazon.setVisibility(View.GONE);
                linearLayoutSearchEbay.setVisibility(View.GONE);
            } else if (v_typeInfo.contains("WIFI")) {
                v_scanTextDescr = "Wi-Fi";
                // Wi-Fi, text and driver licence names all map to the stored type "QR", as does
                // any unlisted name.
                v_scanType = "QR";
            } else if (v_typeInfo.contains("TEXT")) {
                v_scanTextDescr = "Text";
                v_scanType = "QR";
            } else if (v_typeInfo.contains("DRIVER_LICENSE")) {
                v_scanTextDescr = "Driver License";
                v_scanType = "QR";
            }else if (v_typeInfo.contains("CONTACT_INFO")) {
                v_scanTextDescr = "Contact Info";
                v_scanType = "CONTACT";
            } else {
                v_scanType = "QR";
                tv_scanTextDescr.setVisibility(View.GONE);
            }
        }

        // Turns the scanner's format code into a readable label, e.g. "EAN_13" into "EAN-13", and
        // shows unknown codes as they are. The "scanFormat" extra must be present, because
        // switching on a null String throws.
        switch (v_scanFormat) {
            case "UPC_E":
                v_scFormat = "UPC-E";
                break;
            case "UPC_A":
                v_scFormat = "UPC-A";
                break;
            case "EAN_8":
                v_scFormat = "EAN-8";
                break;
            case "EAN_13":
                v_scFormat = "EAN-13";
                break;
            case "CODE_39":
                v_scFormat = "Code 39";
                break;
            case "CODE_93":
                v_scFormat = "Code 93";
                break;
            case "CODE_128":
                v_scFormat = "Code 128";
                break;
            case "DATA_MATRIX":
                v_scFormat = "Data Matrix";
                break;
            case "ITF":
                v_scFormat = "ITF";
                break;
            case "AZTEC":
                v_scFormat = "Aztec";
                break;
            case "PDF_417":
                v_scFormat = "PDF 417";
                break;
            case "QR_CODE":
                v_scFormat = getResources().getString(R.string.qr_code);
                break;
            case "CODABAR":
                v_scFormat = "Codabar";
                break;
            case "RSS_EXPANDED":
                v_scFormat = "RSS-Expanded";
                break;
            case "RSS_14":
                v_scFormat = "RSS-14";
                break;
            case "MAXICODE":
                v_scFormat = "MaxiCode";
                break;
            default:
                v_scFormat = v_scanFormat;
                break;
        }

        // The country lookup runs only for format codes containing "EAN" or "UPC". It reads the
        // first three, two and one characters of the raw text, which must therefore be at least
        // three characters long.
        if (v_scanFormat.contains("EAN") || v_scanFormat.contains("UPC")) {
            // Country of origin from the GS1 prefix: 3-digit prefixes first, then 2-digit, then 1-digit ones override
            v_country_code = v_scanText.substring(0, 3);

            // For example, "380…" matches Bulgaria here and no later case, so it stays Bulgaria.
            // "400…" matches nothing here and becomes Germany in the two-digit switch.
            switch (v_country_code) {

                case "380":
                    v_country_name = getResources().getString(R.string.bulgaria);
                    v_country_iso1 = "BG";
                    break;

                case "383":
                    v_country_name = getResources().getString(R.string.slovenia);
                    v_country_iso1 = "SI";
                    break;

                case "385":
                    v_country_name = getResources().getString(R.string.croatia);
                    v_country_iso1 = "HR";
                    break;

                case "387":
                    v_country_name = getResources().getString(R.string.bosnia_and_herz);
                    v_country_iso1 = "BA";
                    break;

                case "389":
                    v_country_name = getResources().getString(R.string.montenegro);
                    v_country_iso1 = "ME";
                    break;

                case "470":
                    v_country_name = getResources().getString(R.string.kyrgyzstan);
                    v_country_iso1 = "KG";
                    break;

                case "471":
                    v_country_name = getResources().getString(R.string.taiwan);
                    v_country_iso1 = "TW";
                    break;

                case "474":
                    v_country_name = getResources().getString(R.string.estonia);
                    v_country_iso1 = "EE";
                    break;

                case "475":
                    v_country_name = getResources().getString(R.string.latvia);
                    v_country_iso1 = "LV";
                    break;

                case "476":
                    v_country_name = getResources().getString(R.string.azerbaijan);
                    v_country_iso1 = "AZ";
                    break;

                case "477":
                    v_country_name = getResources().getString(R.string.lithuania);
                    v_country_iso1 = "LT";
                    break;

                case "478":
                    v_country_name = getResources().getString(R.string.uzbekistan);
                    v_country_iso1 = "UZ";
                    break;

                case "479":
                    v_country_name = getResources().getString(R.string.sri_lanka);
                    v_country_iso1 = "LK";
                    break;

                case "480":
                    v_country_name = getResources().getString(R.string.philippines);
                    v_country_iso1 = "PH";
                    break;

                case "481":
                    v_country_name = getResources().getString(R.string.belarus);
                    v_country_iso1 = "BY";
                    break;

                case "482":
                    v_country_name = getResources().getString(R.string.ukraine);
                    v_country_iso1 = "UA";
                    break;

                case "484":
                    v_country_name = getResources().getString(R.string.moldova);
                    v_country_iso1 = "MD";
                    break;

                case "485":
                    v_country_name = getResources().getString(R.string.armenia);
                    v_country_iso1 = "AM";
                    break;

                case "486":
                    v_country_name = getResources().getString(R.string.georgia);
                    v_country_iso1 = "GE";
                    break;

                case "487":
                    v_country_name = getResources().getString(R.string.kazakhstan);
                    v_country_iso1 = "KZ";
                    break;

                case "488":
                    v_country_name = getResources().getString(R.string.tajikistan);
                    v_country_iso1 = "TJ";
                    break;

                case "489":
                    v_country_name = getResources().getString(R.string.hong_kong);
                    v_country_iso1 = "HK";
                    break;

                case "520":
                    v_country_name = getResources().getString(R.string.greece);
                    v_country_iso1 = "GR";
                    break;

                case "521":
                    v_country_name = getResources().getString(R.string.greece);
                    v_country_iso1 = "GR";
                    break;

                case "528":
                    v_country_name = getResources().getString(R.string.lebanon);
                    v_country_iso1 = "LB";
                    break;

                case "529":
                    v_country_name = getResources().getString(R.string.cyprus);
                    v_country_iso1 = "CY";
                    break;

                case "530":
                    v_country_name = getResources().getString(R.string.albania);
                    v_country_iso1 = "AL";
                    break;

                case "531":
                    v_country_name = getResources().getString(R.string.macedonia);
                    v_country_iso1 = "MK";
                    break;

                case "535":
                    v_country_name = getResources().getString(R.string.malta);
                    v_country_iso1 = "MT";
                    break;

                case "539":
                    v_country_name = getResources().getString(R.string.ireland);
                    v_country_iso1 = "IE";
                    break;

                case "560":
                    v_country_name = getResources().getString(R.string.portugal);
                    v_country_iso1 = "PT";
                    break;

                case "569":
                    v_country_name = getResources().getString(R.string.iceland);
                    v_country_iso1 = "IS";
                    break;

                case "570":
                    v_country_name = getResources().getString(R.string.denmark);
                    v_country_iso1 = "DK";
                    break;

                case "590":
                    v_country_name = getResources().getString(R.string.poland);
                    v_country_iso1 = "PL";
                    break;

                case "594":
                    v_country_name = getResources().getString(R.string.romania);
                    v_country_iso1 = "RO";
                    break;

                case "599":
                    v_country_name = getResources().getString(R.string.hungary);
                    v_country_iso1 = "HU";
                    break;

                case "600":
                    v_country_name = getResources().getString(R.string.south_africa);
                    v_country_iso1 = "ZA";
                    break;

                case "601":
                    v_country_name = getResources().getString(R.string.south_africa);
                    v_country_iso1 = "ZA";
                    break;

                case "603":
                    v_country_name = getResources().getString(R.string.ghana);
                    v_country_iso1 = "GH";
                    break;

                case "604":
                    v_country_name = getResources().getString(R.string.senegal);
                    v_country_iso1 = "SN";
                    break;

                case "608":
                    v_country_name = getResources().getString(R.string.bahrain);
                    v_country_iso1 = "BH";
                    break;

                case "609":
                    v_country_name = getResources().getString(R.string.mauritius);
                    v_country_iso1 = "MU";
                    break;

                case "611":
                    v_country_name = getResources().getString(R.string.morocco);
                    v_country_iso1 = "MA";
                    break;

                case "613":
                    v_country_name = getResources().getString(R.string.algeria);
                    v_country_iso1 = "DZ";
                    break;

                case "615":
                    v_country_name = getResources().getString(R.string.nigeria);
                    v_country_iso1 = "NG";
                    break;

                case "616":
                    v_country_name = getResources().getString(R.string.kenya);
                    v_country_iso1 = "KE";
                    break;

                case "618":
                    v_country_name = getResources().getString(R.string.cote_divoire);
                    v_country_iso1 = "CI";
                    break;

                case "619":
                    v_country_name = getResources().getString(R.string.tunisia);
                    v_country_iso1 = "TN";
                    break;

                case "620":
                    v_country_name = getResources().getString(R.string.tanzania);
                    v_country_iso1 = "TZ";
                    break;

                case "621":
                    v_country_name = getResources().getString(R.string.syria);
                    v_country_iso1 = "SY";
                    break;

                case "622":
                    v_country_name = getResources().getString(R.string.egypt);
                    v_country_iso1 = "EG";
                    break;

                case "623":
                    v_country_name = getResources().getString(R.string.brunei);
                    v_country_iso1 = "BN";
                    break;

                case "624":
                    v_country_name = getResources().getString(R.string.libya);
                    v_country_iso1 = "LY";
                    break;

                case "625":
                    v_country_name = getResources().getString(R.string.jordan);
                    v_country_iso1 = "JO";
                    break;

                case "626":
                    v_country_name = getResources().getString(R.string.iran);
                    v_country_iso1 = "IR";
                    break;

                case "627":
                    v_country_name = getResources().getString(R.string.kuwait);
                    v_country_iso1 = "KW";
                    break;

                case "628":
                    v_country_name = getResources().getString(R.string.saudi_arabia);
                    v_country_iso1 = "SA";
                    break;

                case "629":
                    v_country_name = getResources().getString(R.string.united_arab_emirates);
                    v_country_iso1 = "AE";
                    break;

                case "729":
                    v_country_name = getResources().getString(R.string.israel);
                    v_country_iso1 = "IL";
                    break;

                case "740":
                    v_country_name = getResources().getString(R.string.guatemala);
                    v_country_iso1 = "GT";
                    break;

                case "741":
                    v_country_name = getResources().getString(R.string.el_salvador);
                    v_country_iso1 = "SV";
                    break;

                case "742":
                    v_country_name = getResources().getString(R.string.honduras);
                    v_country_iso1 = "HN";
                    break;

                case "743":
                    v_country_name = getResources().getString(R.string.nicaragua);
                    v_country_iso1 = "NI";
                    break;

                case "744":
                    v_country_name = getResources().getString(R.string.costa_rica);
                    v_country_iso1 = "CR";
                    break;

                case "754":
                    v_country_name = getResources().getString(R.string.canada);
                    v_country_iso1 = "CA";
                    break;

                case "755":
                    v_country_name = getResources().getString(R.string.canada);
                    v_country_iso1 = "CA";
                    break;

                case "759":
                    v_country_name = getResources().getString(R.string.venezuela);
                    v_country_iso1 = "VE";
                    break;

                case "770":
                    v_country_name = getResources().getString(R.string.colombia);
                    v_country_iso1 = "CO";
                    break;

                case "771":
                    v_country_name = getResources().getString(R.string.colombia);
                    v_country_iso1 = "CO";
                    break;

                case "773":
                    v_country_name = getResources().getString(R.string.uruguay);
                    v_country_iso1 = "UY";
                    break;

                case "775":
                    v_country_name = getResources().getString(R.string.peru);
                    v_country_iso1 = "PE";
                    break;

                case "777":
                    v_country_name = getResources().getString(R.string.bolivia);
                    v_country_iso1 = "BO";
                    break;

                case "778":
                    v_country_name = getResources().getString(R.string.argentina);
                    v_country_iso1 = "AR";
                    break;

                case "779":
                    v_country_name = getResources().getString(R.string.argentina);
                    v_country_iso1 = "AR";
                    break;

                case "780":
                    v_country_name = getResources().getString(R.string.chile);
                    v_country_iso1 = "CL";
                    break;

                case "784":
                    v_country_name = getResources().getString(R.string.paraguay);
                    v_country_iso1 = "PY";
                    break;

                case "786":
                    v_country_name = getResources().getString(R.string.ecuador);
                    v_country_iso1 = "EC";
                    break;

                case "789":
                    v_country_name = getResources().getString(R.string.brazil);
                    v_country_iso1 = "BR";
                    break;

                case "790":
                    v_country_name = getResources().getString(R.string.brazil);
                    v_country_iso1 = "BR";
                    break;

                case "850":
                    v_country_name = getResources().getString(R.string.cuba);
                    v_country_iso1 = "CU";
                    break;

                case "858":
                    v_country_name = getResources().getString(R.string.slovakia);
                    v_country_iso1 = "SK";
                    break;

                case "859":
                    v_country_name = getResources().getString(R.string.czech);
                    v_country_iso1 = "CZ";
                    break;

                case "860":
                    v_country_name = getResources().getString(R.string.serbia);
                    v_country_iso1 = "RS";
                    break;

                case "865":
                    v_country_name = getResources().getString(R.string.mongolia);
                    v_country_iso1 = "MN";
                    break;

                case "867":
                    v_country_name = getResources().getString(R.string.north_korea);
                    v_country_iso1 = "KP";
                    break;

                case "868":
                    v_country_name = getResources().getString(R.string.turkey);
                    v_country_iso1 = "TR";
                    break;

                case "869":
                    v_country_name = getResources().getString(R.string.turkey);
                    v_country_iso1 = "TR";
                    break;

                case "871":
                    v_country_name = getResources().getString(R.string.israel);
                    v_country_iso1 = "IL";
                    break;

                case "880":
                    v_country_name = getResources().getString(R.string.south_korea);
                    v_country_iso1 = "KR";
                    break;

                case "884":
                    v_country_name = getResources().getString(R.string.cambodia);
                    v_country_iso1 = "KH";
                    break;

                case "885":
                    v_country_name = getResources().getString(R.string.thailand);
                    v_country_iso1 = "TH";
                    break;

                case "888":
                    v_country_name = getResources().getString(R.string.singapore);
                    v_country_iso1 = "SG";
                    break;

                case "890":
                    v_country_name = getResources().getString(R.string.india);
                    v_country_iso1 = "IN";
                    break;

                case "893":
                    v_country_name = getResources().getString(R.string.vietnam);
                    v_country_iso1 = "VN";
                    break;

                case "894":
                    v_country_name = getResources().getString(R.string.bangladesh);
                    v_country_iso1 = "BD";
                    break;

                case "896":
                    v_country_name = getResources().getString(R.string.pakistan);
                    v_country_iso1 = "PK";
                    break;

                case "899":
                    v_country_name = getResources().getString(R.string.indonesia);
                    v_country_iso1 = "ID";
                    break;

                case "955":
                    v_country_name = getResources().getString(R.string.malaysia);
                    v_country_iso1 = "MY";
                    break;

                case "958":
                    v_country_name = getResources().getString(R.string.macau);
                    v_country_iso1 = "MO";
                    break;

                // Prefixes 977 to 979 name a publication type instead of a country and set the
                // flag code to "".
                case "977":
                    v_country_name = getResources().getString(R.string.serial_publications);
                    v_country_iso1 = "";
                    break;

                case "978":
                    v_country_name = getResources().getString(R.string.bookland);
                    v_country_iso1 = "";
                    break;

                case "979":
                    v_country_name = getResources().getString(R.string.bookland);
                    v_country_iso1 = "";
                    break;
            }

            // Cases covering two countries also set the second name or flag code, so any code
            // starting with "30" to "37" shows France and Monaco.
            v_country_code = v_scanText.substring(0, 2);
            switch (v_country_code) {

                case "30":
                    v_country_name = getResources().getString(R.string.france);
                    v_country_name2 = getResources().getString(R.string.monaco);
                    v_country_iso1 = "FR";
                    v_country_iso2 = "MC";
                    break;

                case "31":
                    v_country_name = getResources().getString(R.string.france);
                    v_country_name2 = getResources().getString(R.string.monaco);
                    v_country_iso1 = "FR";
                    v_country_iso2 = "MC";
                    break;

                case "32":
                    v_country_name = getResources().getString(R.string.france);
                    v_country_name2 = getResources().getString(R.string.monaco);
                    v_country_iso1 = "FR";
                    v_country_iso2 = "MC";
                    break;

                case "33":
                    v_country_name = getResources().getString(R.string.france);
                    v_country_name2 = getResources().getString(R.string.monaco);
                    v_country_iso1 = "FR";
                    v_country_iso2 = "MC";
                    break;

                case "34":
                    v_country_name = getResources().getString(R.string.france);
                    v_country_name2 = getResources().getString(R.string.monaco);
                    v_country_iso1 = "FR";
                    v_country_iso2 = "MC";
                    break;

                case "35":
                    v_country_name = getResources().getString(R.string.france);
                    v_country_name2 = getResources().getString(R.string.monaco);
                    v_country_iso1 = "FR";
                    v_country_iso2 = "MC";
                    break;

                case "36":
                    v_country_name = getResources().getString(R.string.france);
                    v_country_name2 = getResources().getString(R.string.monaco);
                    v_country_iso1 = "FR";
                    v_country_iso2 = "MC";
                    break;

                case "37":
                    v_country_name = getResources().getString(R.string.france);
                    v_country_name2 = getResources().getString(R.string.monaco);
                    v_country_iso1 = "FR";
                    v_country_iso2 = "MC";
                    break;

                case "40":
                    v_country_name = getResources().getString(R.string.germany);
                    v_country_iso1 = "DE";
                    break;

                case "41":
                    v_country_name = getResources().getString(R.string.germany);
                    v_country_iso1 = "DE";
                    break;

                case "42":
                    v_country_name = getResources().getString(R.string.germany);
                    v_country_iso1 = "DE";
                    break;

                case "43":
                    v_country_name = getResources().getString(R.string.germany);
                    v_country_iso1 = "DE";
                    break;

                case "44":
                    v_country_name = getResources().getString(R.string.germany);
                    v_country_iso1 = "DE";
                    break;

                case "45":
                    v_country_name = getResources().getString(R.string.japan);
                    v_country_iso1 = "JP";
                    break;

                case "46":
                    v_country_name = getResources().getString(R.string.russia);
                    v_country_iso1 = "RU";
                    break;

                case "49":
                    v_country_name = getResources().getString(R.string.japan);
                    v_country_iso1 = "JP";
                    break;

                case "50":
                    v_country_name = getResources().getString(R.string.united_kingdom);
                    v_country_iso1 = "GB";
                    break;

                case "54":
                    v_country_name = getResources().getString(R.string.belgium_and_luxemburg);
                    v_country_iso1 = "BE";
                    v_country_iso2 = "LU";
                    break;

                case "64":
                    v_country_name = getResources().getString(R.string.finland);
                    v_country_iso1 = "FI";
                    break;

                case "69":
                    v_country_name = getResources().getString(R.string.china);
                    v_country_iso1 = "CN";
                    break;

                case "70":
                    v_country_name = getResources().getString(R.string.norway);
                    v_country_iso1 = "NO";
                    break;

                case "73":
                    v_country_name = getResources().getString(R.string.sweden);
                    v_country_iso1 = "SE";
                    break;

                case "76":
                    v_country_name = getResources().getString(R.string.switzerland_and_liechtenstein);
                    v_country_iso1 = "CH";
                    v_country_iso2 = "LI";
                    break;

                case "80":
                    v_country_name = getResources().getString(R.string.italy);
                    v_country_iso1 = "IT";
                    break;

                case "81":
                    v_country_name = getResources().getString(R.string.italy);
                    v_country_iso1 = "IT";
                    break;

                case "82":
                    v_country_name = getResources().getString(R.string.italy);
                    v_country_iso1 = "IT";
                    break;

                case "83":
                    v_country_name = getResources().getString(R.string.italy);
                    v_country_iso1 = "IT";
                    break;

                case "84":
                    v_country_name = getResources().getString(R.string.spain);
                    v_country_iso1 = "ES";
                    break;

                case "87":
                    v_country_name = getResources().getString(R.string.netherlands);
                    v_country_iso1 = "NL";
                    break;

                case "90":
                    v_country_name = getResources().getString(R.string.austria);
                    v_country_iso1 = "AT";
                    break;

                case "91":
                    v_country_name = getResources().getString(R.string.austria);
                    v_country_iso1 = "AT";
                    break;

                case "93":
                    v_country_name = getResources().getString(R.string.australia);
                    v_country_iso1 = "AU";
                    break;

                case "94":
                    v_country_name = getResources().getString(R.string.new_zealand);
                    v_country_iso1 = "NZ";
                    break;

                case "96":
                    v_country_name = getResources().getString(R.string.gs1_global_office);
                    v_country_iso1 = "";
                    break;
            }

            // For example, a text starting "0" ends as USA with Canada as the second country, and
            // one starting "1" as USA alone.
            v_country_code = v_scanText.substring(0, 1);
            switch (v_country_code) {
                case "1":
                    v_country_name = getResources().getString(R.string.usa);
                    v_country_iso1 = "US";
                    break;

                case "0":
                    v_country_name = getResources().getString(R.string.usa);
                    v_country_name2 = getResources().getString(R.string.canada);
                    v_country_iso1 = "US";
                    v_country_iso2 = "CA";
                    break;
            }
        }

        // Flags are set from the ISO codes. iso1 is "" only in the publication and global-office
        // cases, and iso2 stays null unless a two-country case set it.
        FlagImageView flagImageView = findViewById(R.id.country_flag);
        flagImageView.setCountryCode(v_country_iso1);

        FlagImageView flagImageView2 = findViewById(R.id.country_flag2);
        flagImageView2.setCountryCode(v_country_iso2);

        // The country row appears only when a name was found. A second name also shows the title,
        // with the slash between the two names.
        if (!v_country_name.isEmpty()) {
            tv_country_name.setText(v_country_name);
            tv_country_name.setVisibility(View.VISIBLE);
            tv_country_title.setVisibility(View.VISIBLE);
        } else {
            tv_country_name.setVisibility(View.GONE);
            tv_country_title.setVisibility(View.GONE);
        }
        if (!v_country_name2.isEmpty()) {
            tv_country_name2.setText(v_country_name2);
            tv_country_name2.setVisibility(View.VISIBLE);
            tv_country_title.setVisibility(View.VISIBLE);
            tv_slash.setVisibility(View.VISIBLE);
        } else {
            tv_country_name2.setVisibility(View.GONE);
        }

        // The views are filled only now, after every parser branch has finished changing the
        // display text and the label.
        tv_scanFormat.setText(v_scFormat);
        tv_scanText.setText(v_showScreenScanText);
        tv_scanTextDescr.setText(v_scanTextDescr);

        // The timestamp is the moment this screen opened, formatted as "dd.MM.yyyy HH:mm:ss" in
        // the device locale; it is the time a new history record stores.
        Calendar c = Calendar.getInstance();
        Date date = c.getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault());
        v_scanDateTime = dateFormat.format(date);
        tv_scanDateTime.setText(v_scanDateTime);

        // The action bar title is the type label. Html.fromHtml skips tags it does not recognise,
        // so the label text is what shows.
        getSupportActionBar().setTitle(Html.fromHtml("<meduim>" + v_scanTextDescr + "</meduim>"));

        // Created here because the history branch below needs it for both inserting and looking
        // up.
        mDataBaseHelperScanHistory = new DataBaseHelperScanHistory(this);

        // A screen without a record id may create one, depending on whether it came from a live
        // scan or from the generator, and on the settings.
        if (v_scanId == null) {

            // Notes must not be null when inserted, so a missing extra becomes "".
            if (v_scanNotes == null) v_scanNotes = "";

            // v_scanning is compared only when auto-save is on, so its extra is needed only then.
            if(v_autoSaveScanHistory.equals("true") && v_scanning.equals("true")) {
                // With duplicates off, an existing record with the same text and format (a
                // non-zero id from the search) blocks the insert and leaves v_scanId null. Star
                // and note edits on this screen are then not saved.
                if (v_duplicatesOnOff.equals("false")) {
                    int id = mDataBaseHelperScanHistory.searchIdByTextAndFormat(v_scanText, v_scanFormat);

                    if (id == 0) {
                        // InsertData returns the new record's id, which the star and note handlers
                        // then use. The first column is written as an empty string, not as the
                        // type label.
                        v_scanId = mDataBaseHelperScanHistory.InsertData("", v_scanText, v_scanNotes, v_scanDateTime,
                                v_scanPreferred, v_showScreenScanText, v_scanType, v_scanFormat);
                    }
                } else {
                    v_scanId = mDataBaseHelperScanHistory.InsertData("", v_scanText, v_scanNotes, v_scanDateTime, v_scanPreferred, v_showScreenScanText
                            , v_scanType, v_scanFormat);
                }
            }

            // Generated codes are saved under their own setting, independent of the duplicate
            // switch.
            if(v_autoSaveGenerateHistory.equals("true") && v_generate.equals("true")){
                v_scanId =  mDataBaseHelperScanHistory.InsertData("",v_scanText,v_scanNotes,v_scanDateTime,v_scanPreferred,v_showScreenScanText
                        ,v_scanType,v_scanFormat);
            }
        } else {
            // Loads the stored record; the loop keeps the last row returned, and columns 1 to 8
            // replace the fields. The views were already filled from the fresh parse, so the
            // screen shows parsed values, while later saves write these stored values back.
            Cursor cursor = mDataBaseHelperScanHistory.getDataByRecordID(v_scanId);

            while (cursor.moveToNext()) {
                v_scanTextDescr = cursor.getString(1);
                v_scanText = cursor.getString(2);
                v_scanNotes = cursor.getString(3);
                v_scanDateTime = cursor.getString(4);
                v_scanPreferred = cursor.getString(5);
                v_showScreenScanText = cursor.getString(6);
                v_scanType = cursor.getString(7);
                v_scanFormat = cursor.getString(8);
            }
            cursor.close();

            // If no row was found, the flag keeps its "N" default and the empty star is shown.
            if (v_scanPreferred.equals("Y")) {
                iv_starChosen.setImageResource(android.R.drawable.btn_star_big_on);
            } else {
                iv_starChosen.setImageResource(android.R.drawable.btn_star_big_off);
            }

            // Stored notes are shown only when present; a null or empty note keeps both rows
            // hidden.
            if (v_scanNotes != null) {
                if (!v_scanNotes.isEmpty()) {
                    Log.d("v_scanNotes", v_scanNotes);
                    tv_scanNotes.setText(v_scanNotes);
                    tv_scanNotesDescr.setVisibility(View.VISIBLE);
                    tv_scanNotes.setVisibility(View.VISIBLE);
                }
            }
        }

        // A missing "generate" extra means the code was not generated.
        if(v_generate == null) v_generate = "false";

        // In generate mode this screen only prepares data. It forwards the same extras as the
        // viewer button plus "true" and the title, then finish() removes it so back does not
        // return here. The rest of onCreate still runs after finish().
        if(v_generate.equals("true")){
            Intent watchBarcodeIntent = new Intent(this, WatchBarcode.class);
            watchBarcodeIntent.putExtra("scanText", v_scanText);
            watchBarcodeIntent.putExtra("scanTextScreen", v_showScreenScanText);
            watchBarcodeIntent.putExtra("scanFormat", v_scanFormat);
            watchBarcodeIntent.putExtra("scanFormatDescr", v_scFormat);
            watchBarcodeIntent.putExtra("scanNotes", v_scanNotes);
            watchBarcodeIntent.putExtra("scanType", v_scanType);
            watchBarcodeIntent.putExtra("generate", "true");
            watchBarcodeIntent.putExtra("watchCodeTitle", v_watchCodeTitle);

            startActivity(watchBarcodeIntent);
            finish();
        }

        // Auto-open acts only on live scans with a parsed website; v_open_url is empty for every
        // type except URL texts and MECARD URL pieces.
        if (v_autoOpenWebsites.equals("true") && v_scanning.equals("true")) {
            if (v_open_url != null) {
                if (!v_open_url.equals("")) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(v_open_url)));
                }
            }
        }

        // Auto-copy puts the raw text, not the display text, on the clipboard, and only for live
        // scans.
        if (v_autoCopyToBuffer.equals("true") && v_scanning.equals("true")) {
            if (v_scanText != null) {
                if (!v_scanText.equals("")) {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText(v_scFormat, v_scanText);
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.сopied_to_clipboard), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflates the settings and delete items; returning true shows the menu.
        getMenuInflater().inflate(R.menu.scan_results_menu, menu);

        return true;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // Only forwards to the base class.
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Settings opens its own screen, and this screen stays underneath.
        if (item.getItemId() == R.id.settings) {
            Intent i = new Intent(this, SettingsActivity.class);
            startActivity(i);
        }

        // Delete first starts going back, which finishes the activity, and then removes the
        // record; the removal still runs because finishing does not stop this method. A screen
        // without a record closes with no toast.
        if (item.getItemId() == R.id.title_delete) {
            onSupportNavigateUp();

            if (v_scanId != null) {
                mDataBaseHelperScanHistory.deleteRecord(v_scanId);

                Toast.makeText(this, getResources().getString(R.string.deleted_from_history), Toast.LENGTH_SHORT).show();
            }
        }

        // Returning false for every item leaves the up arrow to AppCompatActivity, which routes it
        // to onSupportNavigateUp.
        return false;
    }


    @Override
    public boolean onSupportNavigateUp() {
        // Up behaves exactly like back: it closes this screen rather than navigating to a parent.
        onBackPressed();
        return true;
    }

    /**
     * Called when leaving the activity
     */
    @Override
    public void onPause() {
        // The banner is paused before the activity itself pauses; the null check covers a layout
        // without the ad view.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the activity
     */
    @Override
    public void onResume() {
        // The banner resumes only after the activity itself has resumed.
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    /**
     * Called before the activity is destroyed
     */
    @Override
    public void onDestroy() {
        // The banner is released before the activity's own teardown.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }
}
