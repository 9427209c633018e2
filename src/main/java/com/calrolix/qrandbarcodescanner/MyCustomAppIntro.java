/*
 * Shows a four-page introduction built on the AppIntro2 library and closes itself when the user
 * skips or finishes. onCreate registers the slides in display order and sets a fade transition
 * between them. The skip and done callbacks both end the activity, so whatever launched it comes
 * back to the front.
 */
package com.calrolix.qrandbarcodescanner;

import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.github.appintro.AppIntro2;
import com.github.appintro.AppIntroFragment;
import com.github.appintro.AppIntroPageTransformerType;

public class MyCustomAppIntro extends AppIntro2 {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each slide takes a title string, a description string, an icon drawable and a background
        // colour; all four use purple_500, so only the text and icon differ between pages.
        addSlide(AppIntroFragment.newInstance(getResources().getString(R.string.app_intro_title1), getResources().getString(R.string.app_intro_descr1), R.drawable.ic_baseline_emoji_people_24, ContextCompat.getColor(this, R.color.purple_500)));

        addSlide(AppIntroFragment.newInstance(getResources().getString(R.string.app_intro_title2), getResources().getString(R.string.app_intro_descr2), R.drawable.ic_slide2, ContextCompat.getColor(this, R.color.purple_500)));

        addSlide(AppIntroFragment.newInstance(getResources().getString(R.string.app_intro_title3), getResources().getString(R.string.app_intro_descr3), R.drawable.ic_baseline_live_help_24, ContextCompat.getColor(this, R.color.purple_500)));

        addSlide(AppIntroFragment.newInstance(getResources().getString(R.string.app_intro_title4), getResources().getString(R.string.app_intro_descr4), R.drawable.ic_baseline_app_settings_alt_24, ContextCompat.getColor(this, R.color.purple_500)));

        setTransformer(AppIntroPageTransformerType.Fade.INSTANCE);

    }

    @Override
    protected void onSkipPressed(Fragment currentFragment) {
        super.onSkipPressed(currentFragment);
        // super runs first so the library sees the skip, then finish() closes the activity.
        finish();
    }

    @Override
    protected void onDonePressed(Fragment currentFragment) {
        super.onDonePressed(currentFragment);
        finish();
    }
}
