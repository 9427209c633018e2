/*
 * Holds typed references for the supported_formats layout: a ConstraintLayout root holding an
 * AdView, a RelativeLayout named coordinator and a GridView. Callers either inflate the layout
 * through one of the two inflate methods or hand an existing view to bind, and both paths end in
 * the same lookups. bind checks the three children in the order ad view, coordinator, grid, and
 * stops at the first one missing.
 */
package com.calrolix.qrandbarcodescanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.AdView;
import com.calrolix.qrandbarcodescanner.R;

public final class SupportedFormatsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final RelativeLayout coordinator;

  @NonNull
  public final GridView gridView;

  private SupportedFormatsBinding(@NonNull ConstraintLayout rootView, @NonNull AdView adView,
      @NonNull RelativeLayout coordinator, @NonNull GridView gridView) {
    this.rootView = rootView;
    this.adView = adView;
    this.coordinator = coordinator;
    this.gridView = gridView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportedFormatsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupportedFormatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by the addView below instead of the inflater, so a null parent with
    // attachToParent set to true fails there.
    View root = inflater.inflate(R.layout.supported_formats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportedFormatsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID in id before running, so the error path can report which child
    // was not found.
    missingId: {
      id = R.id.adView;
      AdView adView = rootView.findViewById(id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.coordinator;
      RelativeLayout coordinator = rootView.findViewById(id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.gridView;
      GridView gridView = rootView.findViewById(id);
      if (gridView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, and any other type fails this cast.
      return new SupportedFormatsBinding((ConstraintLayout) rootView, adView, coordinator, gridView);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
