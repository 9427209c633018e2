/*
 * Gives typed access to the five child views of the generate_url layout and to its
 * ConstraintLayout root. The inflate overloads inflate R.layout.generate_url, optionally add the
 * result to a parent, then call bind. bind resolves each ID with findViewById and builds the
 * binding only when every lookup succeeds; otherwise it throws a NullPointerException naming the
 * first ID not found.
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

public final class GenerateUrlBinding implements ViewBinding {
  /**
   * Returned by getRoot; the public fields are the views found by searching from this root.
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
  public final ImageButton textClear;

  @NonNull
  public final EditText urlText;

  private GenerateUrlBinding(@NonNull ConstraintLayout rootView, @NonNull AdView adView,
      @NonNull LinearLayout ll11, @NonNull ScrollView scrollView, @NonNull ImageButton textClear,
      @NonNull EditText urlText) {
    this.rootView = rootView;
    this.adView = adView;
    this.ll11 = ll11;
    this.scrollView = scrollView;
    this.textClear = textClear;
    this.urlText = urlText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenerateUrlBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the caller to place getRoot into a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenerateUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.generate_url, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenerateUrlBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    // Breaking out of this block skips the constructor call and falls through to the throw below,
    // with id still set to the lookup that failed.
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

      id = R.id.textClear;
      ImageButton textClear = rootView.findViewById(id);
      if (textClear == null) {
        break missingId;
      }

      id = R.id.urlText;
      EditText urlText = rootView.findViewById(id);
      if (urlText == null) {
        break missingId;
      }

      // Reached only after all five lookups returned non-null views, which is what lets every
      // field carry @NonNull.
      return new GenerateUrlBinding((ConstraintLayout) rootView, adView, ll11, scrollView,
          textClear, urlText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
