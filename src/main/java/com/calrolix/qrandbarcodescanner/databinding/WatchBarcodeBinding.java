/*
 * Binds the watch_barcode layout, whose ConstraintLayout root holds an AdView, an image, four
 * LinearLayouts and two text views. Instances come only from inflate or bind: inflate creates the
 * view tree, and bind resolves all seven children by ID in a fixed order, from the ad view to
 * scanType. If any lookup returns null, bind stops there and throws an exception naming that
 * resource, so a returned holder always has every field filled. Fields are final and set once in
 * the private constructor, so the references never change for the life of the holder.
 */
package com.calrolix.qrandbarcodescanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.AdView;
import com.calrolix.qrandbarcodescanner.R;

public final class WatchBarcodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final ImageView barcodeImage;

  @NonNull
  public final LinearLayout linear1;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final TextView scanText;

  @NonNull
  public final TextView scanType;

  /**
   * Private so that every instance passes through bind's null checks first.
   */
  private WatchBarcodeBinding(@NonNull ConstraintLayout rootView, @NonNull AdView adView,
      @NonNull ImageView barcodeImage, @NonNull LinearLayout linear1,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2,
      @NonNull LinearLayout linearLayout4, @NonNull TextView scanText, @NonNull TextView scanType) {
    this.rootView = rootView;
    this.adView = adView;
    this.barcodeImage = barcodeImage;
    this.linear1 = linear1;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
    this.linearLayout4 = linearLayout4;
    this.scanText = scanText;
    this.scanType = scanType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WatchBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, so the root gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatchBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the addView below does it instead, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.watch_barcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatchBarcodeBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every findViewById, so when a lookup fails it still holds that
    // lookup's ID for the message after the block.
    missingId: {
      id = R.id.adView;
      AdView adView = rootView.findViewById(id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.barcode_image;
      ImageView barcodeImage = rootView.findViewById(id);
      if (barcodeImage == null) {
        break missingId;
      }

      // The four layout containers are checked in the order linear1, linearLayout, linearLayout2,
      // linearLayout4, and only the first missing one is reported.
      id = R.id.linear1;
      LinearLayout linear1 = rootView.findViewById(id);
      if (linear1 == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = rootView.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = rootView.findViewById(id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.scanText;
      TextView scanText = rootView.findViewById(id);
      if (scanText == null) {
        break missingId;
      }

      id = R.id.scanType;
      TextView scanType = rootView.findViewById(id);
      if (scanType == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast even when all children were found.
      return new WatchBarcodeBinding((ConstraintLayout) rootView, adView, barcodeImage, linear1,
          linearLayout, linearLayout2, linearLayout4, scanText, scanType);
    }
    // Reached only by a break; for example, a layout lacking scanText but having scanType reports
    // scanText, because the search stops there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
