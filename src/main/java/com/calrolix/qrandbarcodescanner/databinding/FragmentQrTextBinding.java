/*
 * Wraps the fragment_qr_text layout: its RelativeLayout root plus an EditText, an ImageButton and
 * a TextInputLayout, each found by id. inflate builds the view tree and hands it to bind, which
 * resolves the children. bind can also be called alone on a view that was inflated elsewhere. A
 * binding is returned only when every child is found; otherwise a NullPointerException names the
 * first id that was absent.
 */
package com.calrolix.qrandbarcodescanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.calrolix.qrandbarcodescanner.R;

public final class FragmentQrTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same object as the root view. bind fills it with the cast root rather than with an
   * id lookup.
   */
  @NonNull
  public final RelativeLayout fragmentQrText;

  @NonNull
  public final EditText generateQRText;

  @NonNull
  public final ImageButton generateQRTextClear;

  @NonNull
  public final TextInputLayout textContainer;

  private FragmentQrTextBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout fragmentQrText, @NonNull EditText generateQRText,
      @NonNull ImageButton generateQRTextClear, @NonNull TextInputLayout textContainer) {
    this.rootView = rootView;
    this.fragmentQrText = fragmentQrText;
    this.generateQRText = generateQRText;
    this.generateQRTextClear = generateQRTextClear;
    this.textContainer = textContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQrTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQrTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_qr_text, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQrTextBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported.
    int id;
    missingId: {
      // The root also serves as fragmentQrText, so no id is checked for it. A root of any other
      // type throws ClassCastException here, before any lookup runs.
      RelativeLayout fragmentQrText = (RelativeLayout) rootView;

      id = R.id.generateQRText;
      EditText generateQRText = rootView.findViewById(id);
      if (generateQRText == null) {
        break missingId;
      }

      id = R.id.generateQRTextClear;
      ImageButton generateQRTextClear = rootView.findViewById(id);
      if (generateQRTextClear == null) {
        break missingId;
      }

      id = R.id.textContainer;
      TextInputLayout textContainer = rootView.findViewById(id);
      if (textContainer == null) {
        break missingId;
      }

      return new FragmentQrTextBinding((RelativeLayout) rootView, fragmentQrText, generateQRText,
          generateQRTextClear, textContainer);
    }
    // id holds whichever lookup returned null first, in the order generateQRText,
    // generateQRTextClear, textContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
