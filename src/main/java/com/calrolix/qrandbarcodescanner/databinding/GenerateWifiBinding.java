/*
 * Binds the generate_wifi layout to eight typed child views and its ConstraintLayout root. inflate
 * builds the tree from R.layout.generate_wifi, adds it to the parent only when asked, and always
 * finishes through bind. bind looks up the eight IDs in a fixed order and stops at the first one
 * that yields null, turning its ID into a resource name for the exception. A returned binding
 * therefore holds a non-null reference in every field, all final and fixed for the binding's life.
 */
package com.calrolix.qrandbarcodescanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.AdView;
import com.calrolix.qrandbarcodescanner.R;

public final class GenerateWifiBinding implements ViewBinding {
  /**
   * Private so the root is read through getRoot, as the ViewBinding interface expects.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final LinearLayout ll11;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final EditText wifiName;

  @NonNull
  public final ImageButton wifiNameClear;

  @NonNull
  public final EditText wifiPassword;

  @NonNull
  public final ImageButton wifiPasswordClear;

  @NonNull
  public final TextView wifiType;

  /**
   * Private; only bind calls it, after confirming that all eight child views were found.
   */
  private GenerateWifiBinding(@NonNull ConstraintLayout rootView, @NonNull AdView adView,
      @NonNull LinearLayout ll11, @NonNull ScrollView scrollView, @NonNull EditText wifiName,
      @NonNull ImageButton wifiNameClear, @NonNull EditText wifiPassword,
      @NonNull ImageButton wifiPasswordClear, @NonNull TextView wifiType) {
    this.rootView = rootView;
    this.adView = adView;
    this.ll11 = ll11;
    this.scrollView = scrollView;
    this.wifiName = wifiName;
    this.wifiNameClear = wifiNameClear;
    this.wifiPassword = wifiPassword;
    this.wifiPasswordClear = wifiPasswordClear;
    this.wifiType = wifiType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenerateWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false, so the root is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenerateWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only shapes the root's layout parameters; the root is added to parent
    // solely by the addView call, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.generate_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenerateWifiBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    // Lookups go adView, ll11, scrollView, wifiName, wifiNameClear, wifiPassword,
    // wifiPasswordClear, wifiType; if, say, wifiPassword and wifiType were both absent, the break
    // at wifiPassword means only that ID is reported.
    missingId: {
      id = R.id.adView;
      AdView adView = rootView.findViewById(id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.ll11;
      LinearLayout ll11 = rootView.findViewById(id);
      if (ll11 == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.wifiName;
      EditText wifiName = rootView.findViewById(id);
      if (wifiName == null) {
        break missingId;
      }

      id = R.id.wifiNameClear;
      ImageButton wifiNameClear = rootView.findViewById(id);
      if (wifiNameClear == null) {
        break missingId;
      }

      id = R.id.wifiPassword;
      EditText wifiPassword = rootView.findViewById(id);
      if (wifiPassword == null) {
        break missingId;
      }

      id = R.id.wifiPasswordClear;
      ImageButton wifiPasswordClear = rootView.findViewById(id);
      if (wifiPasswordClear == null) {
        break missingId;
      }

      id = R.id.wifiType;
      TextView wifiType = rootView.findViewById(id);
      if (wifiType == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout, else the cast throws ClassCastException
      // before a binding exists.
      return new GenerateWifiBinding((ConstraintLayout) rootView, adView, ll11, scrollView,
          wifiName, wifiNameClear, wifiPassword, wifiPasswordClear, wifiType);
    }
    // Reached only by a break, so id always names a view that was not found under rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
