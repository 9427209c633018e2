/*
 * Maps the views of the generate_phone layout to public final fields, each typed by the class the
 * code expects at that id. inflate creates the tree from R.layout.generate_phone and passes its
 * root to bind. bind looks up nine ids in order and only then calls the private constructor; an
 * absent view throws a NullPointerException carrying that view's resource name. getRoot returns
 * the ConstraintLayout root for the caller to display.
 */
package com.calrolix.qrandbarcodescanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.AdView;
import com.calrolix.qrandbarcodescanner.R;

public final class GeneratePhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdView adView;

  /**
   * Typed TextView, so the view at this id must be a TextView or a subclass; any other class makes
   * bind throw ClassCastException.
   */
  @NonNull
  public final TextView countryCodesList;

  @NonNull
  public final LinearLayout ll11;

  @NonNull
  public final TextView phoneDescription;

  @NonNull
  public final EditText phoneNumber;

  @NonNull
  public final ImageButton phoneNumberClear;

  @NonNull
  public final ImageView phoneTypeIcon;

  @NonNull
  public final TextView phoneTypeList;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Only bind calls this, with each argument already checked non-null.
   */
  private GeneratePhoneBinding(@NonNull ConstraintLayout rootView, @NonNull AdView adView,
      @NonNull TextView countryCodesList, @NonNull LinearLayout ll11,
      @NonNull TextView phoneDescription, @NonNull EditText phoneNumber,
      @NonNull ImageButton phoneNumberClear, @NonNull ImageView phoneTypeIcon,
      @NonNull TextView phoneTypeList, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.adView = adView;
    this.countryCodesList = countryCodesList;
    this.ll11 = ll11;
    this.phoneDescription = phoneDescription;
    this.phoneNumber = phoneNumber;
    this.phoneNumberClear = phoneNumberClear;
    this.phoneTypeIcon = phoneTypeIcon;
    this.phoneTypeList = phoneTypeList;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, leaving the caller to add getRoot() to a
   * hierarchy.
   */
  @NonNull
  public static GeneratePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeneratePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach here; if parent is given it only provides layout params, and
    // addView below does the attaching, which requires parent to be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.generate_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The nine lookups share the single id variable, each overwriting it before its search, so after
   * any break it names exactly the lookup that failed.
   */
  @NonNull
  public static GeneratePhoneBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.adView;
      AdView adView = rootView.findViewById(id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.countryCodesList;
      TextView countryCodesList = rootView.findViewById(id);
      if (countryCodesList == null) {
        break missingId;
      }

      id = R.id.ll11;
      LinearLayout ll11 = rootView.findViewById(id);
      if (ll11 == null) {
        break missingId;
      }

      id = R.id.phoneDescription;
      TextView phoneDescription = rootView.findViewById(id);
      if (phoneDescription == null) {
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

      id = R.id.phoneTypeIcon;
      ImageView phoneTypeIcon = rootView.findViewById(id);
      if (phoneTypeIcon == null) {
        break missingId;
      }

      id = R.id.phoneTypeList;
      TextView phoneTypeList = rootView.findViewById(id);
      if (phoneTypeList == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout throws ClassCastException if the root has another
      // type.
      return new GeneratePhoneBinding((ConstraintLayout) rootView, adView, countryCodesList, ll11,
          phoneDescription, phoneNumber, phoneNumberClear, phoneTypeIcon, phoneTypeList, scrollView);
    }
    // Trace: with phoneTypeIcon absent, the first six lookups succeed, id becomes
    // R.id.phoneTypeIcon, the break skips the rest, and getResourceName turns that id into its
    // package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
