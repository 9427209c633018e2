/*
 * Binds the generate_sms layout to typed references: an AdView, a LinearLayout, a ScrollView, two
 * EditText inputs each paired with an ImageButton, and a TextInputLayout. inflate creates the tree
 * and passes its root to bind, which finds all eight child views by id before constructing the
 * instance. Any missing view aborts bind with a NullPointerException naming its id.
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
import com.google.android.material.textfield.TextInputLayout;
import com.calrolix.qrandbarcodescanner.R;

public final class GenerateSmsBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view bind was given, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final LinearLayout ll11;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final EditText smsMessage;

  @NonNull
  public final ImageButton smsMessageClear;

  @NonNull
  public final EditText smsPhoneNumber;

  @NonNull
  public final ImageButton smsPhoneNumberClear;

  /**
   * Typed as the Material TextInputLayout, so the view with id textContainer must be that class or
   * a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final TextInputLayout textContainer;

  /**
   * Private so that bind, after checking every view, is the only caller.
   */
  private GenerateSmsBinding(@NonNull ConstraintLayout rootView, @NonNull AdView adView,
      @NonNull LinearLayout ll11, @NonNull ScrollView scrollView, @NonNull EditText smsMessage,
      @NonNull ImageButton smsMessageClear, @NonNull EditText smsPhoneNumber,
      @NonNull ImageButton smsPhoneNumberClear, @NonNull TextInputLayout textContainer) {
    this.rootView = rootView;
    this.adView = adView;
    this.ll11 = ll11;
    this.scrollView = scrollView;
    this.smsMessage = smsMessage;
    this.smsMessageClear = smsMessageClear;
    this.smsPhoneNumber = smsPhoneNumber;
    this.smsPhoneNumberClear = smsPhoneNumberClear;
    this.textContainer = textContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the root is returned detached and with no
   * container layout params.
   */
  @NonNull
  public static GenerateSmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenerateSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; parent, if non-null, only
    // supplies layout params, and attachment happens in the addView call below.
    View root = inflater.inflate(R.layout.generate_sms, parent, false);
    // Needs a non-null parent: a null parent here throws NullPointerException and no binding is
    // made.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView and its descendants for each id in order, from adView through textContainer;
   * with several missing, only the first in that order reaches the exception.
   */
  @NonNull
  public static GenerateSmsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.adView;
      AdView adView = rootView.findViewById(id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.ll11;
      LinearLayout ll11 = rootView.findViewById(id);
      if (ll11 == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.smsMessage;
      EditText smsMessage = rootView.findViewById(id);
      if (smsMessage == null) {
        break missingId;
      }

      id = R.id.smsMessageClear;
      ImageButton smsMessageClear = rootView.findViewById(id);
      if (smsMessageClear == null) {
        break missingId;
      }

      id = R.id.smsPhoneNumber;
      EditText smsPhoneNumber = rootView.findViewById(id);
      if (smsPhoneNumber == null) {
        break missingId;
      }

      id = R.id.smsPhoneNumberClear;
      ImageButton smsPhoneNumberClear = rootView.findViewById(id);
      if (smsPhoneNumberClear == null) {
        break missingId;
      }

      id = R.id.textContainer;
      TextInputLayout textContainer = rootView.findViewById(id);
      if (textContainer == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new GenerateSmsBinding((ConstraintLayout) rootView, adView, ll11, scrollView,
          smsMessage, smsMessageClear, smsPhoneNumber, smsPhoneNumberClear, textContainer);
    }
    // id still holds the failed lookup's id, so the message names that view, e.g.
    // "com.calrolix.qrandbarcodescanner:id/smsMessage".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
