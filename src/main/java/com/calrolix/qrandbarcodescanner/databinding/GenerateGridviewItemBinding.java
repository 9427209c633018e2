/*
 * Binds the generate_gridview_item layout, whose root is a LinearLayout, to typed fields for its
 * image, title and nested layout. inflate builds the view from that layout and passes it to bind,
 * which finds barcode, linearLayoutAddContact and title by id and throws a NullPointerException
 * naming the first one absent.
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
import androidx.viewbinding.ViewBinding;

import com.calrolix.qrandbarcodescanner.R;

public final class GenerateGridviewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView barcode;

  @NonNull
  public final LinearLayout linearLayoutAddContact;

  /**
   * Refers to the root view itself, the same object getRoot returns, not to a separate child.
   */
  @NonNull
  public final LinearLayout linearLayoutAddContact1;

  @NonNull
  public final TextView title;

  private GenerateGridviewItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView barcode,
      @NonNull LinearLayout linearLayoutAddContact, @NonNull LinearLayout linearLayoutAddContact1,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.barcode = barcode;
    this.linearLayoutAddContact = linearLayoutAddContact;
    this.linearLayoutAddContact1 = linearLayoutAddContact1;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenerateGridviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenerateGridviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout params; attachment, if asked for,
    // is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.generate_gridview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenerateGridviewItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.barcode;
      ImageView barcode = rootView.findViewById(id);
      if (barcode == null) {
        break missingId;
      }

      id = R.id.linearLayoutAddContact;
      LinearLayout linearLayoutAddContact = rootView.findViewById(id);
      if (linearLayoutAddContact == null) {
        break missingId;
      }

      // No lookup is made: this field is the root, so it cannot be missing, but the cast throws
      // ClassCastException if rootView is not a LinearLayout.
      LinearLayout linearLayoutAddContact1 = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new GenerateGridviewItemBinding((LinearLayout) rootView, barcode,
          linearLayoutAddContact, linearLayoutAddContact1, title);
    }
    // If title alone is missing, barcode and linearLayoutAddContact are found first, id ends as
    // R.id.title, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
