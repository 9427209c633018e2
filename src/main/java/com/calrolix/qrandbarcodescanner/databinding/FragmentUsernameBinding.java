/*
 * Binds the fragment_username layout, exposing an EditText, an ImageButton and the RelativeLayout
 * root, which also appears as fragmentUsername. The path runs from inflate, through an optional
 * addView to the parent, to bind. bind resolves the two children by id and either returns a
 * complete binding or throws NullPointerException naming the first absent id.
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

public final class FragmentUsernameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText fragUsername;

  /**
   * Refers to the root view; no id lookup backs this field.
   */
  @NonNull
  public final RelativeLayout fragmentUsername;

  @NonNull
  public final ImageButton usernameClear;

  private FragmentUsernameBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText fragUsername, @NonNull RelativeLayout fragmentUsername,
      @NonNull ImageButton usernameClear) {
    this.rootView = rootView;
    this.fragUsername = fragUsername;
    this.fragmentUsername = fragmentUsername;
    this.usernameClear = usernameClear;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUsernameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUsernameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_username, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUsernameBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported.
    int id;
    missingId: {
      id = R.id.frag_username;
      EditText fragUsername = rootView.findViewById(id);
      if (fragUsername == null) {
        break missingId;
      }

      // The cast comes after the frag_username lookup. A missing frag_username is therefore
      // reported before a root of the wrong type would throw ClassCastException.
      RelativeLayout fragmentUsername = (RelativeLayout) rootView;

      id = R.id.usernameClear;
      ImageButton usernameClear = rootView.findViewById(id);
      if (usernameClear == null) {
        break missingId;
      }

      return new FragmentUsernameBinding((RelativeLayout) rootView, fragUsername,
          fragmentUsername, usernameClear);
    }
    // id is frag_username or usernameClear, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
