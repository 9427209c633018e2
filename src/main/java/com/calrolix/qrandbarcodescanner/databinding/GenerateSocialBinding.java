/*
 * Holds typed references to the views of the generate_social layout, so callers can reach them
 * without their own findViewById calls. Either inflate overload builds the view tree from
 * R.layout.generate_social and hands its root to bind. bind looks up ten child views by ID and
 * passes them, with the root, to the private constructor. Every field is final and set once there,
 * so a binding stays tied to the view tree it was built from. If any of the ten views is absent,
 * bind throws instead of returning a partly filled binding.
 */
package com.calrolix.qrandbarcodescanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.calrolix.qrandbarcodescanner.R;

public final class GenerateSocialBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which can return it typed as ConstraintLayout
   * because bind casts the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final View indicator;

  @NonNull
  public final LinearLayout ll11;

  @NonNull
  public final TextView openSocialWebsite;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ImageView socialIcon;

  @NonNull
  public final TextView socialList;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so instances come only from bind, which has already checked every view argument for
   * null.
   */
  private GenerateSocialBinding(@NonNull ConstraintLayout rootView, @NonNull AdView adView,
      @NonNull FrameLayout frameLayout, @NonNull View indicator, @NonNull LinearLayout ll11,
      @NonNull TextView openSocialWebsite, @NonNull ScrollView scrollView,
      @NonNull ImageView socialIcon, @NonNull TextView socialList, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.adView = adView;
    this.frameLayout = frameLayout;
    this.indicator = indicator;
    this.ll11 = ll11;
    this.openSocialWebsite = openSocialWebsite;
    this.scrollView = scrollView;
    this.socialIcon = socialIcon;
    this.socialList = socialList;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenerateSocialBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout parameters from a container and is
    // not attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenerateSocialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root;
    // attaching is left to the explicit addView below, and attachToParent true with a null parent
    // fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.generate_social, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenerateSocialBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the ID that was not
    // found. Reaching the return at the end of the block means all ten views exist.
    missingId: {
      id = R.id.adView;
      AdView adView = rootView.findViewById(id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.indicator;
      View indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.ll11;
      LinearLayout ll11 = rootView.findViewById(id);
      if (ll11 == null) {
        break missingId;
      }

      id = R.id.openSocialWebsite;
      TextView openSocialWebsite = rootView.findViewById(id);
      if (openSocialWebsite == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.socialIcon;
      ImageView socialIcon = rootView.findViewById(id);
      if (socialIcon == null) {
        break missingId;
      }

      id = R.id.socialList;
      TextView socialList = rootView.findViewById(id);
      if (socialList == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new GenerateSocialBinding((ConstraintLayout) rootView, adView, frameLayout, indicator,
          ll11, openSocialWebsite, scrollView, socialIcon, socialList, tabLayout, viewPager);
    }
    // Only reached through a break, so id is the first absent view in lookup order; for example,
    // if both socialIcon and tabLayout were absent, only socialIcon would be named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
