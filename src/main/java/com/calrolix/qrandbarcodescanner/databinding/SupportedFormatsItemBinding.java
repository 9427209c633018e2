/*
 * Binds the supported_formats_item layout, exposing two ImageViews, a TextView and the root
 * RelativeLayout. It resolves the same IDs as the scan tips item holder apart from cardView. The
 * two inflate methods create the view and hand it to bind, which finds each child by ID, stops at
 * the first missing one and throws with its resource name. The root is stored twice, as the
 * getRoot value and as supportedFormatsItem, so both always refer to the same view.
 */
package com.calrolix.qrandbarcodescanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calrolix.qrandbarcodescanner.R;

public final class SupportedFormatsItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView barcode;

  @NonNull
  public final ImageView supported;

  @NonNull
  public final RelativeLayout supportedFormatsItem;

  @NonNull
  public final TextView title;

  private SupportedFormatsItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView barcode,
      @NonNull ImageView supported, @NonNull RelativeLayout supportedFormatsItem,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.barcode = barcode;
    this.supported = supported;
    this.supportedFormatsItem = supportedFormatsItem;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportedFormatsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, returning a view that is not attached to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupportedFormatsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied through the addView below rather than by the inflater, so parent
    // must not be null when it is true.
    View root = inflater.inflate(R.layout.supported_formats_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportedFormatsItemBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return, so reaching the lines after it means a lookup
    // came back null.
    missingId: {
      id = R.id.barcode;
      ImageView barcode = rootView.findViewById(id);
      if (barcode == null) {
        break missingId;
      }

      id = R.id.supported;
      ImageView supported = rootView.findViewById(id);
      if (supported == null) {
        break missingId;
      }

      // Taken from the root instead of a lookup, so it needs no null check, and a root that is not
      // a RelativeLayout throws ClassCastException here.
      RelativeLayout supportedFormatsItem = (RelativeLayout) rootView;

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new SupportedFormatsItemBinding((RelativeLayout) rootView, barcode, supported,
          supportedFormatsItem, title);
    }
    // The ID reported is whichever was assigned last, for example title's if only that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
