/*
 * Wraps the tree inflated from R.layout.scan_tips, giving typed access to an AdView, a
 * RelativeLayout and a GridView found by id, with the same inflate-then-bind flow and failure rule
 * as the scan results binding.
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

public final class ScanTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final RelativeLayout coordinator;

  @NonNull
  public final GridView gridView;

  private ScanTipsBinding(@NonNull ConstraintLayout rootView, @NonNull AdView adView,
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
  public static ScanTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the new root rather than parent; attaching happens below,
    // and that needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.scan_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanTipsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks adView, then coordinator, then gridView; the first one absent ends the block with id
    // holding its resource id.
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

      // rootView must be a ConstraintLayout; any other root type fails this cast after all three
      // lookups have succeeded.
      return new ScanTipsBinding((ConstraintLayout) rootView, adView, coordinator, gridView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the first missing id in lookup order, as a full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
