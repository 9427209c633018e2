/*
 * Binds the fragment_url layout: the RelativeLayout root, which is exposed a second time as
 * fragmentUrl, plus an EditText and an ImageButton found by id. inflate creates the view tree and
 * passes it to bind. bind returns a complete binding or throws NullPointerException naming the
 * first id it could not find.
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

import com.calrolix.qrandbarcodescanner.R;

public final class FragmentUrlBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the root view itself, not a separate child view.
   */
  @NonNull
  public final RelativeLayout fragmentUrl;

  @NonNull
  public final EditText url;

  @NonNull
  public final ImageButton urlClear;

  private FragmentUrlBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout fragmentUrl, @NonNull EditText url,
      @NonNull ImageButton urlClear) {
    this.rootView = rootView;
    this.fragmentUrl = fragmentUrl;
    this.url = url;
    this.urlClear = urlClear;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUrlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_url, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUrlBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported.
    int id;
    missingId: {
      // fragmentUrl is taken from the root by a cast before any lookup runs. A root that is not a
      // RelativeLayout therefore fails with ClassCastException before any missing-id check.
      RelativeLayout fragmentUrl = (RelativeLayout) rootView;

      // url is checked before urlClear, so if both are absent only url is reported.
      id = R.id.url;
      EditText url = rootView.findViewById(id);
      if (url == null) {
        break missingId;
      }

      id = R.id.urlClear;
      ImageButton urlClear = rootView.findViewById(id);
      if (urlClear == null) {
        break missingId;
      }

      return new FragmentUrlBinding((RelativeLayout) rootView, fragmentUrl, url, urlClear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
