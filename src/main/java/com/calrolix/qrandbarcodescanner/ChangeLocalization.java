/*
 * Reads the language code saved under "language" in "MyPrefs" and applies it as the locale of the
 * given context's resources. When nothing is saved yet and the system language is "az", "en" or
 * "ru", that code is adopted and stored. Later calls then take the stored value directly. For
 * example, on a first run on a Russian system, "ru" is saved and applied, and the next call reads
 * "ru" back.
 */
package com.calrolix.qrandbarcodescanner;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.util.Locale;

public class ChangeLocalization {
   /**
    * This field is overwritten on every call and holds no state between calls.
    */
   private static SharedPreferences sharedPref;

   public static void setLocale(Context context) {
      sharedPref = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
      String language = sharedPref.getString("language", "");
      Locale locale = new Locale(language);
      Resources resources = context.getResources();
      DisplayMetrics displayMetrics = resources.getDisplayMetrics();
      Configuration configuration = resources.getConfiguration();
      Locale.getDefault().getLanguage();
      // No saved language yet: adopt the system language if it is one of the supported ones
      if (language.isEmpty()) {
         sharedPref = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
         SharedPreferences.Editor editor = sharedPref.edit();
         if (Locale.getDefault().getLanguage().equals("az")) {
            locale = new Locale("az");
            editor.putString("language", "az");
            editor.apply();
         } else if (Locale.getDefault().getLanguage().equals("en")) {
            locale = new Locale("en");
            editor.putString("language", "en");
            editor.apply();
         } else if (Locale.getDefault().getLanguage().equals("ru")) {
            locale = new Locale("ru");
            editor.putString("language", "ru");
            editor.apply();
         }
      }

      // The shared Resources object is changed in place, so only strings looked up after this call
      // use the new locale.
      configuration.locale = locale;
      resources.updateConfiguration(configuration, displayMetrics);
   }
}
