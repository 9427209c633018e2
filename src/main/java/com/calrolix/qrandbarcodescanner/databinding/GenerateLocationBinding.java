/*
 * Wraps the generate_location layout in typed fields for its two EditText inputs, their two
 * ImageButtons, an AdView and a LinearLayout. inflate creates the tree and hands its root to bind.
 * bind checks six ids in turn and builds an instance only when all are present; the first absent
 * id ends bind with a NullPointerException.
 */
package com.calrolix.qrandbarcodescanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.AdView;
import com.calrolix.qrandbarcodescanner.R;

public final class GenerateLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final EditText latitude;

  @NonNull
  public final ImageButton latitudeClear;

  @NonNull
  public final LinearLayout ll11;

  @NonNull
  public final EditText longtitude;

  @NonNull
  public final ImageButton longtitudeClear;

  /**
   * Private; bind supplies every argument after a successful null check, so all fields are set
   * once and are not null.
   */
  private GenerateLocationBinding(@NonNull ConstraintLayout rootView, @NonNull AdView adView,
      @NonNull EditText latitude, @NonNull ImageButton latitudeClear, @NonNull LinearLayout ll11,
      @NonNull EditText longtitude, @NonNull ImageButton longtitudeClear) {
    this.rootView = rootView;
    this.adView = adView;
    this.latitude = latitude;
    this.latitudeClear = latitudeClear;
    this.ll11 = ll11;
    this.longtitude = longtitude;
    this.longtitudeClear = longtitudeClear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached root: no parent, no attachment.
   */
  @NonNull
  public static GenerateLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenerateLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the root unattached while letting parent shape its layout params; a true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.generate_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Because lookups go in alphabetical id order, a layout missing both latitude and longtitude
   * reports latitude, the earlier one, and stops there.
   */
  @NonNull
  public static GenerateLocationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.adView;
      AdView adView = rootView.findViewById(id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.latitude;
      EditText latitude = rootView.findViewById(id);
      if (latitude == null) {
        break missingId;
      }

      id = R.id.latitudeClear;
      ImageButton latitudeClear = rootView.findViewById(id);
      if (latitudeClear == null) {
        break missingId;
      }

      id = R.id.ll11;
      LinearLayout ll11 = rootView.findViewById(id);
      if (ll11 == null) {
        break missingId;
      }

      id = R.id.longtitude;
      EditText longtitude = rootView.findViewById(id);
      if (longtitude == null) {
        break missingId;
      }

      id = R.id.longtitudeClear;
      ImageButton longtitudeClear = rootView.findViewById(id);
      if (longtitudeClear == null) {
        break missingId;
      }

      // All six views were found; casting rootView to ConstraintLayout throws ClassCastException
      // if the layout root is another type.
      return new GenerateLocationBinding((ConstraintLayout) rootView, adView, latitude,
          latitudeClear, ll11, longtitude, longtitudeClear);
    }
    // id still holds the failed lookup's id, so the message names that view, e.g.
    // "com.calrolix.qrandbarcodescanner:id/longtitude".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
