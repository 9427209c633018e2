package com.calrolix.qrandbarcodescanner;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Calendar;

/**
 * Screen that collects a title, start and end date and time, location and description, and builds
 * a VEVENT text for ScanResults. With the all-day switch on, the times are left out and DTSTART
 * and DTEND carry dates only.
 */
public class GenerateEvent extends AppCompatActivity {
    private AdView mAdView;
    EditText tv_eventTitle, tv_startDate, tv_startTime, tv_endDate, tv_endTime, tv_location, tv_description;
    ImageButton ib_clearEventTitle, ib_clearStartDate, ib_clearStartTime, ib_clearEndDate, ib_clearEndTime,
            ib_clearLocation, ib_clearDescription;
    SwitchCompat switchAllDay;
    String v_eventTitle, v_startDate, v_startTime, v_endDate, v_endTime, v_location, v_description, v_removeAds;
    String v_startYear, v_startMonth, v_startDay, v_startHour, v_startMinute;
    String v_endYear, v_endMonth, v_endDay, v_endHour, v_endMinute;
    /**
     * Both calendars are read but never written in this class. The pickers therefore always open
     * at the moment the activity was created, not at the value last chosen.
     */
    final Calendar startCalendar = Calendar.getInstance();
    final Calendar endCalendar = Calendar.getInstance();
    /**
     * Mirrors the all-day switch and is written only by its listener. It starts false, so both
     * times are required until the switch is turned on.
     */
    Boolean v_allDayChecked = false;
    private static SharedPreferences sharedPref;

    /**
     * The method overrides onCreate method, that is called at the launch of the activity
     * It handles localization, ad display and it locates the edit text fields and ImageButtons and sets their listeners
     * It also sets up the datepicker and the timepicker and sets the date and time format inside the edit text fields
     *
     * @param savedInstanceState - the saved instance of the activity
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // it changes the app language according to user's choice
        ChangeLocalization.setLocale(GenerateEvent.this);
        // the corresponding layout is inflated
        setContentView(R.layout.generate_event);
        // the name of the type of code being generated is displayed on the action bar
        String title = getResources().getString(R.string.calendar_event);
        getSupportActionBar().setTitle(Html.fromHtml("<medium>" + title + "</medium>"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // it sets like visible or invisible the ad displayed at the bottom of the screen
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        sharedPref = getSharedPreferences("MyPrefs", Activity.MODE_PRIVATE);
        v_removeAds = sharedPref.getString("removeAds", "");
        // Same rule as the other generators: ads show unless the stored value contains "true". A
        // missing key yields "".
        if (v_removeAds == null || !v_removeAds.contains("true"))
            mAdView.loadAd(adRequest);
        else
            mAdView.setVisibility(View.GONE);
        // edit text fields are located inside the layout
        tv_eventTitle = findViewById(R.id.eventTitle);
        tv_startDate = findViewById(R.id.startDate);
        tv_startTime = findViewById(R.id.startTime);
        tv_endTime = findViewById(R.id.endTime);
        tv_endDate = findViewById(R.id.endDate);
        tv_location = findViewById(R.id.location);
        tv_description = findViewById(R.id.description);
        // ImageButton elements are located inside the layout
        ib_clearEventTitle = findViewById(R.id.eventTitleClear);
        ib_clearStartDate = findViewById(R.id.startDateClear);
        ib_clearStartTime = findViewById(R.id.startTimeClear);
        ib_clearEndDate = findViewById(R.id.endDateClear);
        ib_clearEndTime = findViewById(R.id.endTimeClear);
        ib_clearLocation = findViewById(R.id.locationClear);
        ib_clearDescription = findViewById(R.id.descriptionClear);
        // Switch element is located inside the layout
        switchAllDay = findViewById(R.id.switchAllDay);
        // The switch does not disable the time fields or their pickers. A time can still be chosen
        // while it is on.
        switchAllDay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            /**
             * The method overrides onCheckedChanged method, so it determines what happens when User clicks on Switch element
             * When the switch is on, the start time and end time edit texts are emptied and their errors are cleared
             * When the switch is off, start time and end time's value is taken into consideration when creating the QR/Bar Code
             *
             * @param buttonView - corresponds to the parent view
             * @param isChecked - corresponds to the state of the switch
             */
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                // The times are emptied because generation requires both time fields to be empty
                // while the switch is on. Their red state is cleared too, since they are no longer
                // required.
                if (isChecked) {
                    v_allDayChecked = true;
                    tv_startTime.setText("");
                    tv_endTime.setText("");
                    tv_startTime.setError(null);
                    tv_startTime.setBackgroundResource(R.drawable.edittext_rounded);
                    tv_endTime.setError(null);
                    tv_endTime.setBackgroundResource(R.drawable.edittext_rounded);
                }
                else {
                    v_allDayChecked = false;
                }
            }
        });
        // when the corresponding ImageButton is clicked, the corresponding edit text is cleared
        ib_clearEventTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_eventTitle.setText("");
            }
        });
        // when the corresponding ImageButton is clicked, the corresponding edit text is cleared
        ib_clearLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_location.setText("");
            }
        });
        // when the corresponding ImageButton is clicked, the corresponding edit text is cleared
        ib_clearDescription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_description.setText("");
            }
        });
        // Datepicker and Timepicker are set
        final DatePickerDialog.OnDateSetListener startDate = new DatePickerDialog.OnDateSetListener() {
            /**
             * The method overrides onDateSet method that defines what happens after clicking on the datepicker
             * The method sets the date that User has chosen into the corresponding edit text
             *
             * @param view - corresponds to parent view
             * @param year - the year that the User has set
             * @param monthOfYear - the month that the User has set, starting from 0
             * @param dayOfMonth - the day that the User has set
             */
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                v_startYear = String.valueOf(year);
                // The day is padded to two digits, e.g. 5 becomes "05". The month arrives 0-based,
                // so index 2 becomes "03". The year is used as given. The shown "05.03.2026" text
                // is what DTSTART is built from.
                if (dayOfMonth < 10) {
                    v_startDay = "0" + dayOfMonth;
                } else {
                    v_startDay = String.valueOf(dayOfMonth);
                }
                if (monthOfYear + 1 < 10) {
                    v_startMonth = "0" + (monthOfYear + 1);
                } else {
                    v_startMonth = String.valueOf(monthOfYear + 1);
                }
                tv_startDate.setText(v_startDay + "." + v_startMonth + "." + v_startYear);
            }
        };
        final TimePickerDialog.OnTimeSetListener startTime = new TimePickerDialog.OnTimeSetListener() {
            /**
             * The method overrides onTimeSet method that defines what happens after clicking on the timepicker
             * The method sets the time that User has chosen into the corresponding edit text
             *
             * @param view - corresponds to parent view
             * @param hourOfDay - the hour that the User has set
             * @param minute - the minute that the User has set
             */
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // The picker runs in 24-hour mode, so hourOfDay is 0 to 23. Hour 9 and minute 7
                // give "09:07".
                if (hourOfDay < 10) {
                    v_startHour = "0" + hourOfDay;
                } else {
                    v_startHour = String.valueOf(hourOfDay);
                }
                if (minute < 10) {
                    v_startMinute = "0" + minute;
                } else {
                    v_startMinute = String.valueOf(minute);
                }
                tv_startTime.setText(v_startHour + ":" + v_startMinute);
            }
        };
        final DatePickerDialog.OnDateSetListener endDate = new DatePickerDialog.OnDateSetListener() {
            /**
             * The method overrides onDateSet method that defines what happens after clicking on the datepicker
             * The method sets the date that User has chosen into the corresponding edit text
             *
             * @param view - corresponds to parent view
             * @param year - the year that the User has set
             * @param monthOfYear - the month that the User has set, starting from 0
             * @param dayOfMonth - the day that the User has set
             */
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Same padding and 0-based month correction as the start date. The shown text
                // feeds DTEND.
                v_endYear = String.valueOf(year);
                if (dayOfMonth < 10) {
                    v_endDay = "0" + dayOfMonth;
                } else {
                    v_endDay = String.valueOf(dayOfMonth);
                }
                if (monthOfYear + 1 < 10) {
                    v_endMonth = "0" + (monthOfYear + 1);
                } else {
                    v_endMonth = String.valueOf(monthOfYear + 1);
                }
                tv_endDate.setText(v_endDay + "." + v_endMonth + "." + v_endYear);
            }
        };
        final TimePickerDialog.OnTimeSetListener endTime = new TimePickerDialog.OnTimeSetListener() {
            /**
             * The method overrides onTimeSet method that defines what happens after clicking on the timepicker
             * The method sets the time that User has chosen into the corresponding edit text
             *
             * @param view - corresponds to parent view
             * @param hourOfDay - the hour that the User has set
             * @param minute - the minute that the User has set
             */
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // Same two-digit padding as the start time. For example, 18 and 5 give "18:05".
                if (hourOfDay < 10) {
                    v_endHour = "0" + hourOfDay;
                } else {
                    v_endHour = String.valueOf(hourOfDay);
                }
                if (minute < 10) {
                    v_endMinute = "0" + minute;
                } else {
                    v_endMinute = String.valueOf(minute);
                }
                tv_endTime.setText(v_endHour + ":" + v_endMinute);
            }
        };
        // when the corresponding ImageButton is clicked, a datepicker for the start date is shown
        ib_clearStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three date clear buttons and the date fields open the same listeners, so
                // both paths write the same fields.
                new DatePickerDialog(GenerateEvent.this, startDate, startCalendar.get(Calendar.YEAR), startCalendar.get(Calendar.MONTH),
                        startCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        // when the corresponding ImageButton is clicked, a timepicker for the start time is shown
        ib_clearStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The final true selects 24-hour mode, which the HH:mm text and the DTSTART digits
                // rely on.
                new TimePickerDialog(GenerateEvent.this, startTime, startCalendar.get(Calendar.HOUR_OF_DAY), startCalendar.get(Calendar.MINUTE),
                        true).show();
            }
        });
        // when the corresponding ImageButton is clicked, a datepicker for the end date is shown
        ib_clearEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(GenerateEvent.this, endDate, endCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.MONTH),
                        endCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        // when the corresponding ImageButton is clicked, a timepicker for the end time is shown
        ib_clearEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new TimePickerDialog(GenerateEvent.this, endTime, endCalendar.get(Calendar.HOUR_OF_DAY), endCalendar.get(Calendar.MINUTE),
                        true).show();
            }
        });
        // when the corresponding edit text is clicked, a datepicker for the start date is shown
        tv_startDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(GenerateEvent.this, startDate, startCalendar.get(Calendar.YEAR), startCalendar.get(Calendar.MONTH),
                        startCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        // when the corresponding edit text is clicked, a timepicker for the start time is shown
        tv_startTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new TimePickerDialog(GenerateEvent.this, startTime, startCalendar.get(Calendar.HOUR_OF_DAY), startCalendar.get(Calendar.MINUTE),
                        true).show();
            }
        });
        // when the corresponding edit text is clicked, a datepicker for the end date is shown
        tv_endDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(GenerateEvent.this, endDate, endCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.MONTH),
                        endCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        // when the corresponding edit text is clicked, a timepicker for the end time is shown
        tv_endTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new TimePickerDialog(GenerateEvent.this, endTime, endCalendar.get(Calendar.HOUR_OF_DAY), endCalendar.get(Calendar.MINUTE),
                        true).show();
            }
        });
    }


    /**
     * The method overrides onCreateOptionsMenu method, and it sets the menu that is used on this activity
     *
     * @param menu - the menu
     * @return true - returns true so the menu to be displayed
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.accept_menu, menu);
        return true;
    }

    /**
     * The method overrides onOptionsItemSelected method, that defines what happens when User clicks the accept button
     * The method generates the text that is used for representing the current information in QR/Bar Code
     * After clicking the accept button, ScanResults activity is opened, and the generated text is given to the activity
     * If any necessary information is missing, the corresponding edit texts' borders are turned red and an error is displayed, prompting the User to fill the form before proceeding further
     *
     * @param item - the item of the menu
     * @return false - it always returns false
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) { // used for checking the item selected
        if (item.getItemId() == R.id.accept) {
            // saves the text from each edit text
            v_eventTitle = tv_eventTitle.getText().toString();
            v_startDate = tv_startDate.getText().toString();
            v_startTime = tv_startTime.getText().toString();
            v_endDate = tv_endDate.getText().toString();
            v_endTime = tv_endTime.getText().toString();
            v_location = tv_location.getText().toString();
            v_description = tv_description.getText().toString();
            // if necessary edit texts are empty, it displays an error message and the text in each edit text is checked
            if (v_eventTitle.equals("")) {
                tv_eventTitle.setError("Required field");
                tv_eventTitle.setBackgroundResource(R.drawable.edittest_rounded_red);
            }
            else {
                tv_eventTitle.setBackgroundResource(R.drawable.edittext_rounded);
            }
            if (v_startDate.equals("")) {
                tv_startDate.setError("Required field");
                tv_startDate.setBackgroundResource(R.drawable.edittest_rounded_red);
            }
            else {
                tv_startDate.setBackgroundResource(R.drawable.edittext_rounded);
            }
            // A start time is required only while the switch is off. This reads the field
            // directly, which holds the same text as v_startTime.
            if (tv_startTime.getText().toString().equals("") && v_allDayChecked == false) {
                tv_startTime.setError("Required field");
                tv_startTime.setBackgroundResource(R.drawable.edittest_rounded_red);
            }
            else {
                tv_startTime.setBackgroundResource(R.drawable.edittext_rounded);
            }
            if (v_endDate.equals("")) {
                tv_endDate.setError("Required field");
                tv_endDate.setBackgroundResource(R.drawable.edittest_rounded_red);
            }
            else {
                tv_endDate.setBackgroundResource(R.drawable.edittext_rounded);
            }
            // An end time is required only while the switch is off, like the start time.
            if (tv_endTime.getText().toString().equals("") && v_allDayChecked == false) {
                tv_endTime.setError("Required field");
                tv_endTime.setBackgroundResource(R.drawable.edittest_rounded_red);
            }
            else {
                tv_endTime.setBackgroundResource(R.drawable.edittext_rounded);
            }
            // if necessary edit texts are not empty, the corresponding string is generated in order to proceed to the creation of the QR/Bar Code
            if (!v_eventTitle.equals("")
                    && !v_startDate.equals("") && ((!tv_startTime.getText().toString().equals("") && v_allDayChecked == false) || (tv_startTime.getText().toString().equals("") && v_allDayChecked == true))
                    && !v_endDate.equals("") && ((tv_endTime.getText().toString().equals("") && v_allDayChecked == true) || (!tv_endTime.getText().toString().equals("") && v_allDayChecked == false))) {
                // generates strings that are necessary for creating the QR/Bar Code
                // allDayChecked = false - means that the startTime and endTime will be taken into consideration
                String eventInfo = "BEGIN:VEVENT" + "\n"
                        + "SUMMARY:" + v_eventTitle + "\n";
                // The date parts are read back from the dd.MM.yyyy texts, which a recreated screen
                // restores while the parts its pickers set are gone.
                v_startDay = v_startDate.substring(0, 2);
                v_startMonth = v_startDate.substring(3, 5);
                v_startYear = v_startDate.substring(6);
                v_endDay = v_endDate.substring(0, 2);
                v_endMonth = v_endDate.substring(3, 5);
                v_endYear = v_endDate.substring(6);
                // Generation needs the title and both dates filled, and each time field empty
                // exactly when the switch is on. A time picked after turning the switch on
                // therefore blocks generation and marks no field. An empty start time gives a
                // date-only value.
                if (v_startTime.equals("")) {
                    // The date is the year followed by the padded month and day, e.g. month "03"
                    // and day "05" end in "0305".
                    eventInfo += "DTSTART:" + v_startYear + v_startMonth + v_startDay + "\n";
                }
                else {
                    // The colon is removed and "00" is added as seconds, so "09:07" becomes
                    // "T090700", a local time with no "Z", as picked.
                    eventInfo += "DTSTART:" + v_startYear + v_startMonth + v_startDay + "T" + v_startTime.replaceAll(":", "") + "00" + "\n";
                }
                // DTEND follows the same date-only or date-time rule as DTSTART.
                if (v_endTime.equals("")) {
                    eventInfo += "DTEND:" + v_endYear + v_endMonth + v_endDay + "\n";
                }
                else {
                    eventInfo += "DTEND:" + v_endYear + v_endMonth + v_endDay + "T" + v_endTime.replaceAll(":", "") + "00" + "\n";
                }
                // LOCATION is always written, even when empty. DESCRIPTION is written only when
                // text was entered.
                eventInfo += "LOCATION:" + v_location + "\n";
                if (!v_description.equals("")){
                    eventInfo += "DESCRIPTION:" + v_description + "\n";
                }
                // Lines are separated by "\n", and the text ends at END:VEVENT with no trailing
                // newline.
                eventInfo += "END:VEVENT";
                // the generated event text is logged under the STARTDATE tag
                Log.d("STARTDATE", eventInfo);
                // opens the ScanResults activity and sends the necessary information
                Intent intent = new Intent(GenerateEvent.this, ScanResults.class);
                intent.putExtra("scanText", eventInfo);
                intent.putExtra("scanFormat", "QR_CODE");
                intent.putExtra("scanType", "CALENDAR");
                // These flags are Strings, not booleans, so the receiver must read them with
                // getStringExtra.
                intent.putExtra("generate", "true");
                intent.putExtra("scanning", "false");
                startActivity(intent);
            }

        }
        // Returning false leaves the up arrow and other items to AppCompatActivity, which routes
        // the up arrow to onSupportNavigateUp.
        return false;
    }

    /**
     * The method overrides onSupportNavigateUp method, so clicking the back button of the action bar acts like the back key
     *
     * @return true - it returns true
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Called when leaving the activity
     */
    @Override
    public void onPause() {
        // The ad is paused before the superclass call and resumed after it in onResume. The null
        // check covers an ad view that was never assigned.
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
        // The ad is released before the activity is destroyed, guarded like the other lifecycle
        // calls.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }
}
