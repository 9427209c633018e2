/*
 * Binds the fragment_video_id layout: the RelativeLayout root, which is also exposed as
 * fragmentVideoID, an EditText and an ImageButton. inflate builds the view tree without attaching
 * it, adds it to the parent on request and calls bind. bind finds the two children by id and
 * returns a binding only if both are present; otherwise it throws NullPointerException with the
 * resource name of the first absent id.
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

public final class FragmentVideoIdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the root view under a second name; bind fills it by casting, not by an id lookup.
   */
  @NonNull
  public final RelativeLayout fragmentVideoID;

  @NonNull
  public final EditText videoID;

  @NonNull
  public final ImageButton videoIDClear;

  private FragmentVideoIdBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout fragmentVideoID, @NonNull EditText videoID,
      @NonNull ImageButton videoIDClear) {
    this.rootView = rootView;
    this.fragmentVideoID = fragmentVideoID;
    this.videoID = videoID;
    this.videoIDClear = videoIDClear;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_video_id, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoIdBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported.
    int id;
    missingId: {
      // This cast runs before the lookups, so a root that is not a RelativeLayout fails with
      // ClassCastException before any id is checked.
      RelativeLayout fragmentVideoID = (RelativeLayout) rootView;

      id = R.id.videoID;
      EditText videoID = rootView.findViewById(id);
      if (videoID == null) {
        break missingId;
      }

      // This line runs only when videoID was found, so a message naming videoIDClear means videoID
      // exists.
      id = R.id.videoIDClear;
      ImageButton videoIDClear = rootView.findViewById(id);
      if (videoIDClear == null) {
        break missingId;
      }

      return new FragmentVideoIdBinding((RelativeLayout) rootView, fragmentVideoID, videoID,
          videoIDClear);
    }
    // getResourceName turns the failing int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
