/*
 * Binds the help layout to twelve typed child views under a ConstraintLayout root. Both inflate
 * overloads inflate R.layout.help and delegate to bind, so bind is the one place where views are
 * resolved and validated. bind searches from the given root for each of the twelve IDs in a fixed
 * order and calls the private constructor only if none is null. On the first absent view it skips
 * every later lookup and throws a NullPointerException carrying that view's resource name. All
 * fields are final, so a binding never switches to a different view tree after creation.
 */
package com.calrolix.qrandbarcodescanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.AdView;
import com.calrolix.qrandbarcodescanner.R;

public final class HelpBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; the twelve public fields are views found by searching from this
   * root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final LinearLayout linear1;

  @NonNull
  public final LinearLayout linearLayoutScanAdvices;

  @NonNull
  public final LinearLayout linearLayoutScanDoesntWork;

  @NonNull
  public final LinearLayout linearLayoutSupportedCodes;

  @NonNull
  public final TextView scanAdvices;

  @NonNull
  public final ImageView scanAdvicesIcon;

  @NonNull
  public final TextView scanDoesntWork;

  @NonNull
  public final ImageView scanDoesntWorkIcon;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView supportedCodes;

  @NonNull
  public final ImageView supportedCodesIcon;

  /**
   * Private so that every instance passes through bind's null checks; it only stores its thirteen
   * arguments.
   */
  private HelpBinding(@NonNull ConstraintLayout rootView, @NonNull AdView adView,
      @NonNull LinearLayout linear1, @NonNull LinearLayout linearLayoutScanAdvices,
      @NonNull LinearLayout linearLayoutScanDoesntWork,
      @NonNull LinearLayout linearLayoutSupportedCodes, @NonNull TextView scanAdvices,
      @NonNull ImageView scanAdvicesIcon, @NonNull TextView scanDoesntWork,
      @NonNull ImageView scanDoesntWorkIcon, @NonNull ScrollView scrollView,
      @NonNull TextView supportedCodes, @NonNull ImageView supportedCodesIcon) {
    this.rootView = rootView;
    this.adView = adView;
    this.linear1 = linear1;
    this.linearLayoutScanAdvices = linearLayoutScanAdvices;
    this.linearLayoutScanDoesntWork = linearLayoutScanDoesntWork;
    this.linearLayoutSupportedCodes = linearLayoutSupportedCodes;
    this.scanAdvices = scanAdvices;
    this.scanAdvicesIcon = scanAdvicesIcon;
    this.scanDoesntWork = scanDoesntWork;
    this.scanDoesntWorkIcon = scanDoesntWorkIcon;
    this.scrollView = scrollView;
    this.supportedCodes = supportedCodes;
    this.supportedCodesIcon = supportedCodesIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the result must be placed into a container by the
    // caller via getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is never delegated to the inflater; when attachToParent is true the root is added
    // with addView below, which throws a NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    // The twelve lookups run top to bottom, and a break leaves this block with id set to the
    // lookup that returned null, so only the first absent view is reported even if several are
    // absent.
    missingId: {
      // Lookups are by ID alone, so a view with the right ID but a different class would fail at
      // the assignment with ClassCastException rather than reach the null check.
      id = R.id.adView;
      AdView adView = rootView.findViewById(id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.linear1;
      LinearLayout linear1 = rootView.findViewById(id);
      if (linear1 == null) {
        break missingId;
      }

      id = R.id.linearLayoutScanAdvices;
      LinearLayout linearLayoutScanAdvices = rootView.findViewById(id);
      if (linearLayoutScanAdvices == null) {
        break missingId;
      }

      id = R.id.linearLayoutScanDoesntWork;
      LinearLayout linearLayoutScanDoesntWork = rootView.findViewById(id);
      if (linearLayoutScanDoesntWork == null) {
        break missingId;
      }

      id = R.id.linearLayoutSupportedCodes;
      LinearLayout linearLayoutSupportedCodes = rootView.findViewById(id);
      if (linearLayoutSupportedCodes == null) {
        break missingId;
      }

      id = R.id.scanAdvices;
      TextView scanAdvices = rootView.findViewById(id);
      if (scanAdvices == null) {
        break missingId;
      }

      id = R.id.scanAdvicesIcon;
      ImageView scanAdvicesIcon = rootView.findViewById(id);
      if (scanAdvicesIcon == null) {
        break missingId;
      }

      id = R.id.scanDoesntWork;
      TextView scanDoesntWork = rootView.findViewById(id);
      if (scanDoesntWork == null) {
        break missingId;
      }

      id = R.id.scanDoesntWorkIcon;
      ImageView scanDoesntWorkIcon = rootView.findViewById(id);
      if (scanDoesntWorkIcon == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.supportedCodes;
      TextView supportedCodes = rootView.findViewById(id);
      if (supportedCodes == null) {
        break missingId;
      }

      id = R.id.supportedCodesIcon;
      ImageView supportedCodesIcon = rootView.findViewById(id);
      if (supportedCodesIcon == null) {
        break missingId;
      }

      // Every local passed here is known to be non-null because each lookup above either succeeded
      // or broke out; the root must also be a ConstraintLayout for the cast to succeed.
      return new HelpBinding((ConstraintLayout) rootView, adView, linear1, linearLayoutScanAdvices,
          linearLayoutScanDoesntWork, linearLayoutSupportedCodes, scanAdvices, scanAdvicesIcon,
          scanDoesntWork, scanDoesntWorkIcon, scrollView, supportedCodes, supportedCodesIcon);
    }
    // getResourceName converts the integer id into its resource name so the exception message
    // identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
