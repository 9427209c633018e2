/*
 * Shows the about screen and, in onCreate, applies the saved app language before the layout is
 * inflated. A banner ad is shown unless the "removeAds" preference holds "true". The ad view is
 * then paused, resumed and destroyed along with the activity.
 */
package com.calrolix.qrandbarcodescanner;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AboutApp extends AppCompatActivity {
   String v_removeAds;
   private AdView mAdView;
   private SharedPreferences sharedPref;

   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The locale must be set before setContentView, so that the layout and title strings resolve
      // in the saved language.
      ChangeLocalization.setLocale(this);
      this.setContentView(R.layout.about_app);
      this.getSupportActionBar().setTitle(Html.fromHtml("<medium>" + this.getResources().getString(R.string.about_app) + "</medium>"));
      this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      this.mAdView = this.findViewById(R.id.adView);
      AdRequest request = (new AdRequest.Builder()).build();
      // Mode 0 is private mode, and "MyPrefs" is the same file that ChangeLocalization reads the
      // language from.
      this.sharedPref = this.getApplication().getSharedPreferences("MyPrefs", 0);
      String removeAds = this.sharedPref.getString("removeAds", "");
      this.v_removeAds = removeAds;
      // This is a substring test, so any stored value containing "true" hides the banner. The
      // empty default leaves ads on and requests one.
      if (removeAds != null && removeAds.contains("true")) {
         this.mAdView.setVisibility(View.GONE);
      } else {
         this.mAdView.loadAd(request);
      }

   }

   /**
    * The up arrow behaves exactly like the back button and closes this screen.
    */
   public boolean onSupportNavigateUp() {
      this.onBackPressed();
      return true;
   }

   /**
    * The null checks in these lifecycle methods guard against the layout lacking an adView, in
    * which case the ad calls are skipped.
    */
   public void onPause() {
      AdView adView = this.mAdView;
      if (adView != null) {
         adView.pause();
      }

      super.onPause();
   }

   public void onResume() {
      super.onResume();
      AdView adView = this.mAdView;
      if (adView != null) {
         adView.resume();
      }

   }

   public void onDestroy() {
      AdView adView = this.mAdView;
      if (adView != null) {
         adView.destroy();
      }

      super.onDestroy();
   }
}
