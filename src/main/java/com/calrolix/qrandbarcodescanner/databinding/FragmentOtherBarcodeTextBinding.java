/*
 * Inflates the fragment_other_barcode_text layout, or wraps a view that was already inflated, and
 * finds its four required child views by id. It keeps them in final fields next to the
 * RelativeLayout root. Both inflate overloads end in bind, the only place where views are looked
 * up. bind either returns a fully filled object or throws NullPointerException naming the first id
 * it could not find, so callers never receive a partly filled binding.
 */
package com.calrolix.qrandbarcodescanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.calrolix.qrandbarcodescanner.R;

public final class FragmentOtherBarcodeTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView barcodeType;

  @NonNull
  public final EditText generateOtherBarcodeText;

  @NonNull
  public final ImageButton generateOtherBarcodeTextClear;

  @NonNull
  public final TextInputLayout textContainer1;

  private FragmentOtherBarcodeTextBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView barcodeType, @NonNull EditText generateOtherBarcodeText,
      @NonNull ImageButton generateOtherBarcodeTextClear,
      @NonNull TextInputLayout textContainer1) {
    this.rootView = rootView;
    this.barcodeType = barcodeType;
    this.generateOtherBarcodeText = generateOtherBarcodeText;
    this.generateOtherBarcodeTextClear = generateOtherBarcodeTextClear;
    this.textContainer1 = textContainer1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtherBarcodeTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the new root stays detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtherBarcodeTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching is done by the addView call below, so bind
    // receives the same root view whichever way the caller chose. A non-null parent still lets the
    // inflater build layout params that match that parent.
    View root = inflater.inflate(R.layout.fragment_other_barcode_text, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtherBarcodeTextBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported.
    int id;
    // A failed lookup breaks out of this block while id still holds the id that failed. The four
    // lookups run in field order, so only the first absent view is reported: if both
    // generateOtherBarcodeText and textContainer1 are absent, only generateOtherBarcodeText
    // appears in the message.
    missingId: {
      id = R.id.barcodeType;
      TextView barcodeType = rootView.findViewById(id);
      if (barcodeType == null) {
        break missingId;
      }

      id = R.id.generateOtherBarcodeText;
      EditText generateOtherBarcodeText = rootView.findViewById(id);
      if (generateOtherBarcodeText == null) {
        break missingId;
      }

      id = R.id.generateOtherBarcodeTextClear;
      ImageButton generateOtherBarcodeTextClear = rootView.findViewById(id);
      if (generateOtherBarcodeTextClear == null) {
        break missingId;
      }

      id = R.id.textContainer1;
      TextInputLayout textContainer1 = rootView.findViewById(id);
      if (textContainer1 == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentOtherBarcodeTextBinding((RelativeLayout) rootView, barcodeType,
          generateOtherBarcodeText, generateOtherBarcodeTextClear, textContainer1);
    }
    // This is reached only through a break. getResourceName turns the int id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
