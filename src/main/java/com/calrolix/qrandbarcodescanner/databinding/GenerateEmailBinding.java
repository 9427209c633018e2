/*
 * Gives callers typed, non-null references to the views of the generate_email layout. Either
 * inflate overload builds the view tree from that layout and hands its root to bind. bind looks up
 * ten child views by id and, only when every lookup succeeds, builds an immutable instance whose
 * getRoot returns the ConstraintLayout root. If a view is missing, bind throws a
 * NullPointerException naming it, so no instance with a null field can exist.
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

public final class GenerateEmailBinding implements ViewBinding {
  /**
   * Root of the layout, exposed only through getRoot; typed ConstraintLayout because bind casts
   * the passed view to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final LinearLayout ll11;

  @NonNull
  public final EditText mailAddress;

  @NonNull
  public final ImageButton mailAddressClear;

  @NonNull
  public final EditText mailMessage;

  @NonNull
  public final ImageButton mailMessageClear;

  @NonNull
  public final EditText mailSubject;

  @NonNull
  public final ImageButton mailSubjectClear;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextInputLayout textContainer;

  /**
   * Private, so bind is the only path to an instance and each argument has already passed its null
   * check.
   */
  private GenerateEmailBinding(@NonNull ConstraintLayout rootView, @NonNull AdView adView,
      @NonNull LinearLayout ll11, @NonNull EditText mailAddress,
      @NonNull ImageButton mailAddressClear, @NonNull EditText mailMessage,
      @NonNull ImageButton mailMessageClear, @NonNull EditText mailSubject,
      @NonNull ImageButton mailSubjectClear, @NonNull ScrollView scrollView,
      @NonNull TextInputLayout textContainer) {
    this.rootView = rootView;
    this.adView = adView;
    this.ll11 = ll11;
    this.mailAddress = mailAddress;
    this.mailAddressClear = mailAddressClear;
    this.mailMessage = mailMessage;
    this.mailMessageClear = mailMessageClear;
    this.mailSubject = mailSubject;
    this.mailSubjectClear = mailSubjectClear;
    this.scrollView = scrollView;
    this.textContainer = textContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the returned root is detached and the caller
   * must place getRoot() into a view hierarchy.
   */
  @NonNull
  public static GenerateEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenerateEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given: the inflater still uses parent to build
    // layout params for the root. Attachment happens below under this method's control, so inflate
    // returns the layout root instead of parent.
    View root = inflater.inflate(R.layout.generate_email, parent, false);
    // With attachToParent true, parent must be non-null, otherwise addView throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in alphabetical id order and findViewById searches rootView and its descendants,
   * so when several views are missing only the first in that order, such as mailAddress before
   * mailSubject, is reported.
   */
  @NonNull
  public static GenerateEmailBinding bind(@NonNull View rootView) {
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

      id = R.id.mailAddress;
      EditText mailAddress = rootView.findViewById(id);
      if (mailAddress == null) {
        break missingId;
      }

      id = R.id.mailAddressClear;
      ImageButton mailAddressClear = rootView.findViewById(id);
      if (mailAddressClear == null) {
        break missingId;
      }

      id = R.id.mailMessage;
      EditText mailMessage = rootView.findViewById(id);
      if (mailMessage == null) {
        break missingId;
      }

      id = R.id.mailMessageClear;
      ImageButton mailMessageClear = rootView.findViewById(id);
      if (mailMessageClear == null) {
        break missingId;
      }

      id = R.id.mailSubject;
      EditText mailSubject = rootView.findViewById(id);
      if (mailSubject == null) {
        break missingId;
      }

      id = R.id.mailSubjectClear;
      ImageButton mailSubjectClear = rootView.findViewById(id);
      if (mailSubjectClear == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textContainer;
      TextInputLayout textContainer = rootView.findViewById(id);
      if (textContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when all
      // ten ids were found.
      return new GenerateEmailBinding((ConstraintLayout) rootView, adView, ll11, mailAddress,
          mailAddressClear, mailMessage, mailMessageClear, mailSubject, mailSubjectClear,
          scrollView, textContainer);
    }
    // id still holds the failed lookup's id, so the message names that view, e.g.
    // "com.calrolix.qrandbarcodescanner:id/mailSubject".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
