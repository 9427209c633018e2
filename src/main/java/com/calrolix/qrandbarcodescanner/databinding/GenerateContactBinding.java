/*
 * Binds the generate_contact layout: a ConstraintLayout root holding an AdView, a ScrollView, a
 * LinearLayout and eight EditText fields. Each EditText field has a matching ImageButton field
 * whose name adds the suffix Clear. bind resolves all nineteen children by id, one at a time in a
 * fixed order, and returns a binding only when every one is present. The first absent id stops the
 * search and becomes the NullPointerException message. inflate only builds or attaches the view
 * tree and then defers to bind, and the constructor only stores the references.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.AdView;
import com.calrolix.qrandbarcodescanner.R;

public final class GenerateContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up first in bind, so a missing adView is reported before any contact field is checked.
   */
  @NonNull
  public final AdView adView;

  @NonNull
  public final EditText address;

  /**
   * bind checks each EditText before its Clear button, so if both are absent the EditText is
   * named.
   */
  @NonNull
  public final ImageButton addressClear;

  @NonNull
  public final EditText email;

  @NonNull
  public final ImageButton emailClear;

  @NonNull
  public final EditText firstName;

  @NonNull
  public final ImageButton firstNameClear;

  /**
   * Looked up under R.id.ll11, between firstNameClear and notes in bind's order.
   */
  @NonNull
  public final LinearLayout ll11;

  @NonNull
  public final EditText notes;

  @NonNull
  public final ImageButton notesClear;

  @NonNull
  public final EditText organization;

  @NonNull
  public final ImageButton organizationClear;

  @NonNull
  public final EditText phoneNumber;

  @NonNull
  public final ImageButton phoneNumberClear;

  /**
   * The field is scrollView, but bind finds it under the layout id scroll_view.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final EditText surname;

  @NonNull
  public final ImageButton surnameClear;

  @NonNull
  public final EditText website;

  @NonNull
  public final ImageButton websiteClear;

  /**
   * The constructor is private, so instances come only from bind, which has already checked each
   * argument for null. Many parameters share the type EditText or ImageButton, so swapping two of
   * them would compile yet store the wrong views.
   */
  private GenerateContactBinding(@NonNull ConstraintLayout rootView, @NonNull AdView adView,
      @NonNull EditText address, @NonNull ImageButton addressClear, @NonNull EditText email,
      @NonNull ImageButton emailClear, @NonNull EditText firstName,
      @NonNull ImageButton firstNameClear, @NonNull LinearLayout ll11, @NonNull EditText notes,
      @NonNull ImageButton notesClear, @NonNull EditText organization,
      @NonNull ImageButton organizationClear, @NonNull EditText phoneNumber,
      @NonNull ImageButton phoneNumberClear, @NonNull ScrollView scrollView,
      @NonNull EditText surname, @NonNull ImageButton surnameClear, @NonNull EditText website,
      @NonNull ImageButton websiteClear) {
    // These are plain reference stores; no view is read or changed here.
    this.rootView = rootView;
    this.adView = adView;
    this.address = address;
    this.addressClear = addressClear;
    this.email = email;
    this.emailClear = emailClear;
    this.firstName = firstName;
    this.firstNameClear = firstNameClear;
    this.ll11 = ll11;
    this.notes = notes;
    this.notesClear = notesClear;
    this.organization = organization;
    this.organizationClear = organizationClear;
    this.phoneNumber = phoneNumber;
    this.phoneNumberClear = phoneNumberClear;
    this.scrollView = scrollView;
    this.surname = surname;
    this.surnameClear = surnameClear;
    this.website = website;
    this.websiteClear = websiteClear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenerateContactBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenerateContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; attaching happens through addView below, so bind receives the
    // same root either way. A non-null parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.generate_contact, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenerateContactBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported.
    int id;
    // The nineteen lookups run in sequence, and each one overwrites id before calling
    // findViewById. For example, if email is absent, the adView, address and addressClear lookups
    // succeed, id is R.id.email at the break, and the message ends with that id's resource name.
    missingId: {
      id = R.id.adView;
      AdView adView = rootView.findViewById(id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.address;
      EditText address = rootView.findViewById(id);
      if (address == null) {
        break missingId;
      }

      id = R.id.addressClear;
      ImageButton addressClear = rootView.findViewById(id);
      if (addressClear == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      id = R.id.emailClear;
      ImageButton emailClear = rootView.findViewById(id);
      if (emailClear == null) {
        break missingId;
      }

      id = R.id.firstName;
      EditText firstName = rootView.findViewById(id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.firstNameClear;
      ImageButton firstNameClear = rootView.findViewById(id);
      if (firstNameClear == null) {
        break missingId;
      }

      id = R.id.ll11;
      LinearLayout ll11 = rootView.findViewById(id);
      if (ll11 == null) {
        break missingId;
      }

      id = R.id.notes;
      EditText notes = rootView.findViewById(id);
      if (notes == null) {
        break missingId;
      }

      id = R.id.notesClear;
      ImageButton notesClear = rootView.findViewById(id);
      if (notesClear == null) {
        break missingId;
      }

      id = R.id.organization;
      EditText organization = rootView.findViewById(id);
      if (organization == null) {
        break missingId;
      }

      id = R.id.organizationClear;
      ImageButton organizationClear = rootView.findViewById(id);
      if (organizationClear == null) {
        break missingId;
      }

      id = R.id.phoneNumber;
      EditText phoneNumber = rootView.findViewById(id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.phoneNumberClear;
      ImageButton phoneNumberClear = rootView.findViewById(id);
      if (phoneNumberClear == null) {
        break missingId;
      }

      // The layout id scroll_view differs from the field name, and an error message shows
      // scroll_view.
      id = R.id.scroll_view;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.surname;
      EditText surname = rootView.findViewById(id);
      if (surname == null) {
        break missingId;
      }

      id = R.id.surnameClear;
      ImageButton surnameClear = rootView.findViewById(id);
      if (surnameClear == null) {
        break missingId;
      }

      id = R.id.website;
      EditText website = rootView.findViewById(id);
      if (website == null) {
        break missingId;
      }

      id = R.id.websiteClear;
      ImageButton websiteClear = rootView.findViewById(id);
      if (websiteClear == null) {
        break missingId;
      }

      // The arguments must match the constructor parameters one for one. The root cast throws
      // ClassCastException if the generate_contact root is not a ConstraintLayout.
      return new GenerateContactBinding((ConstraintLayout) rootView, adView, address, addressClear,
          email, emailClear, firstName, firstNameClear, ll11, notes, notesClear, organization,
          organizationClear, phoneNumber, phoneNumberClear, scrollView, surname, surnameClear,
          website, websiteClear);
    }
    // getResourceName gives the full package:type/entry name of the failing id; for an id the
    // resources do not contain, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
