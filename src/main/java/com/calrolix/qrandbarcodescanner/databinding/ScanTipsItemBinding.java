/*
 * Wraps the scan_tips_item layout, holding typed references to its root and four child views so
 * callers need no lookups of their own. Both inflate overloads end in bind, which resolves each
 * child by ID in turn and either builds the holder or throws, naming the first ID it failed to
 * find. The root must be a RelativeLayout, since it is cast to that type and also stored as
 * supportedFormatsItem.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.calrolix.qrandbarcodescanner.R;

public final class ScanTipsItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView barcode;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView supported;

  @NonNull
  public final RelativeLayout supportedFormatsItem;

  @NonNull
  public final TextView title;

  private ScanTipsItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView barcode,
      @NonNull CardView cardView, @NonNull ImageView supported,
      @NonNull RelativeLayout supportedFormatsItem, @NonNull TextView title) {
    this.rootView = rootView;
    this.barcode = barcode;
    this.cardView = cardView;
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
  public static ScanTipsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanTipsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view by hand below keeps attachment under this method's
    // control, while parent, when given, still supplies layout params. Callers must pass a
    // non-null parent whenever attachToParent is true, or addView fails.
    View root = inflater.inflate(R.layout.scan_tips_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanTipsItemBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump past the constructor, and id always holds the ID of
    // the last lookup tried, which is the one reported below.
    missingId: {
      id = R.id.barcode;
      ImageView barcode = rootView.findViewById(id);
      if (barcode == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.supported;
      ImageView supported = rootView.findViewById(id);
      if (supported == null) {
        break missingId;
      }

      // This field is the root itself rather than a lookup, so it needs no null check, but a root
      // of another type throws ClassCastException here.
      RelativeLayout supportedFormatsItem = (RelativeLayout) rootView;

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ScanTipsItemBinding((RelativeLayout) rootView, barcode, cardView, supported,
          supportedFormatsItem, title);
    }
    // For example, if cardView is absent, the message names the cardView resource, since id was
    // set just before that failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
