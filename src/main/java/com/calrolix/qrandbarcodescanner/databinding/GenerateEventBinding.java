/*
 * Binds the generate_event layout to typed fields, one per child view the layout must contain.
 * inflate builds the tree from R.layout.generate_event and passes its root to bind. bind runs
 * eighteen lookups by id and stops at the first one that finds nothing; otherwise it passes all
 * results plus the root to the private constructor. Callers then reach the views through the
 * public final fields and the layout root through getRoot, for example to hand it to a container.
 */
package com.calrolix.qrandbarcodescanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.AdView;
import com.calrolix.qrandbarcodescanner.R;

public final class GenerateEventBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; it is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final EditText description;

  @NonNull
  public final ImageButton descriptionClear;

  @NonNull
  public final EditText endDate;

  @NonNull
  public final ImageButton endDateClear;

  @NonNull
  public final EditText endTime;

  @NonNull
  public final ImageButton endTimeClear;

  @NonNull
  public final EditText eventTitle;

  @NonNull
  public final ImageButton eventTitleClear;

  @NonNull
  public final LinearLayout ll11;

  @NonNull
  public final EditText location;

  @NonNull
  public final ImageButton locationClear;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final EditText startDate;

  @NonNull
  public final ImageButton startDateClear;

  @NonNull
  public final EditText startTime;

  @NonNull
  public final ImageButton startTimeClear;

  /**
   * Declared as SwitchCompat, so the layout's view with id switchAllDay must be a SwitchCompat or
   * a subclass of it.
   */
  @NonNull
  public final SwitchCompat switchAllDay;

  /**
   * Private; bind calls it only after all eighteen views were found, so none of the final fields
   * can hold null.
   */
  private GenerateEventBinding(@NonNull ConstraintLayout rootView, @NonNull AdView adView,
      @NonNull EditText description, @NonNull ImageButton descriptionClear,
      @NonNull EditText endDate, @NonNull ImageButton endDateClear, @NonNull EditText endTime,
      @NonNull ImageButton endTimeClear, @NonNull EditText eventTitle,
      @NonNull ImageButton eventTitleClear, @NonNull LinearLayout ll11, @NonNull EditText location,
      @NonNull ImageButton locationClear, @NonNull ScrollView scrollView,
      @NonNull EditText startDate, @NonNull ImageButton startDateClear, @NonNull EditText startTime,
      @NonNull ImageButton startTimeClear, @NonNull SwitchCompat switchAllDay) {
    this.rootView = rootView;
    this.adView = adView;
    this.description = description;
    this.descriptionClear = descriptionClear;
    this.endDate = endDate;
    this.endDateClear = endDateClear;
    this.endTime = endTime;
    this.endTimeClear = endTimeClear;
    this.eventTitle = eventTitle;
    this.eventTitleClear = eventTitleClear;
    this.ll11 = ll11;
    this.location = location;
    this.locationClear = locationClear;
    this.scrollView = scrollView;
    this.startDate = startDate;
    this.startDateClear = startDateClear;
    this.startTime = startTime;
    this.startTimeClear = startTimeClear;
    this.switchAllDay = switchAllDay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and attachToParent false; the root comes
   * back unattached and without layout params from any container.
   */
  @NonNull
  public static GenerateEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenerateEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root itself; parent only supplies layout params, and the
    // addView call below does the attaching, so the returned view is the layout root.
    View root = inflater.inflate(R.layout.generate_event, parent, false);
    // Requires a non-null parent; a null parent with attachToParent true fails with
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each findViewById result is assigned to a typed local, so a view whose id matches but whose
   * class does not (say an EditText where a SwitchCompat is expected) throws ClassCastException at
   * that assignment rather than reaching the missing-id path.
   */
  @NonNull
  public static GenerateEventBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.adView;
      AdView adView = rootView.findViewById(id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.description;
      EditText description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.descriptionClear;
      ImageButton descriptionClear = rootView.findViewById(id);
      if (descriptionClear == null) {
        break missingId;
      }

      id = R.id.endDate;
      EditText endDate = rootView.findViewById(id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.endDateClear;
      ImageButton endDateClear = rootView.findViewById(id);
      if (endDateClear == null) {
        break missingId;
      }

      id = R.id.endTime;
      EditText endTime = rootView.findViewById(id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.endTimeClear;
      ImageButton endTimeClear = rootView.findViewById(id);
      if (endTimeClear == null) {
        break missingId;
      }

      id = R.id.eventTitle;
      EditText eventTitle = rootView.findViewById(id);
      if (eventTitle == null) {
        break missingId;
      }

      id = R.id.eventTitleClear;
      ImageButton eventTitleClear = rootView.findViewById(id);
      if (eventTitleClear == null) {
        break missingId;
      }

      id = R.id.ll11;
      LinearLayout ll11 = rootView.findViewById(id);
      if (ll11 == null) {
        break missingId;
      }

      id = R.id.location;
      EditText location = rootView.findViewById(id);
      if (location == null) {
        break missingId;
      }

      id = R.id.locationClear;
      ImageButton locationClear = rootView.findViewById(id);
      if (locationClear == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.startDate;
      EditText startDate = rootView.findViewById(id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.startDateClear;
      ImageButton startDateClear = rootView.findViewById(id);
      if (startDateClear == null) {
        break missingId;
      }

      id = R.id.startTime;
      EditText startTime = rootView.findViewById(id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.startTimeClear;
      ImageButton startTimeClear = rootView.findViewById(id);
      if (startTimeClear == null) {
        break missingId;
      }

      id = R.id.switchAllDay;
      SwitchCompat switchAllDay = rootView.findViewById(id);
      if (switchAllDay == null) {
        break missingId;
      }

      // Only reached when all eighteen lookups returned a view; the root cast fails with
      // ClassCastException if rootView is not a ConstraintLayout.
      return new GenerateEventBinding((ConstraintLayout) rootView, adView, description,
          descriptionClear, endDate, endDateClear, endTime, endTimeClear, eventTitle,
          eventTitleClear, ll11, location, locationClear, scrollView, startDate, startDateClear,
          startTime, startTimeClear, switchAllDay);
    }
    // On a break, id holds the last id tried: if endTime is absent, the lookups before it succeed,
    // id is R.id.endTime, and the message ends with that view's full resource name in
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned; callers get either a fully populated instance or this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
