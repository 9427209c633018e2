/*
 * Inflates fragment_generate without attaching it, adds it to the parent only on request, then
 * bind finds the grid by id and wraps root and grid together; a missing grid ends in a
 * NullPointerException that names the id.
 */
package com.calrolix.qrandbarcodescanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calrolix.qrandbarcodescanner.R;

/**
 * Binds R.layout.fragment_generate: a RelativeLayout holding the grid of the twelve generate
 * choices.
 */
public final class FragmentGenerateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GridView gridView;

  /**
   * Only bind calls this private constructor, after checking the grid, so gridView is never null
   * here.
   */
  private FragmentGenerateBinding(@NonNull RelativeLayout rootView, @NonNull GridView gridView) {
    this.rootView = rootView;
    this.gridView = gridView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGenerateBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, giving the root no parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind receives the layout root. Parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_generate, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGenerateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is kept before the lookup so a failed lookup can name it below.
      id = R.id.gridView;
      GridView gridView = rootView.findViewById(id);
      if (gridView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new FragmentGenerateBinding((RelativeLayout) rootView, gridView);
    }
    // getResourceName gives the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
