// Stand-in for the AppIntro library's AppIntroFragment (not served by the registry here):
// written from its caller MyCustomAppIntro. One slide: title, image and description on a
// background colour, with its views built in code.
package com.github.appintro;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Lays one slide out as a centred column of title, a fixed 160 dp image and description, with both
 * texts white at a fixed 24 and 16 sp, whereas the library inflates its own layout resource;
 * newInstance keeps all four values as arguments, so the copies that AppIntro2's pager recreates
 * show the same slide.
 */
public class AppIntroFragment extends Fragment {

    private static final String ARG_TITLE = "title";
    private static final String ARG_DESCRIPTION = "description";
    private static final String ARG_IMAGE = "imageDrawable";
    private static final String ARG_BG_COLOR = "bgColor";

    public AppIntroFragment() {
    }

    public static AppIntroFragment newInstance(CharSequence title, CharSequence description, int imageDrawable, int bgColor) {
        Bundle args = new Bundle();
        args.putCharSequence(ARG_TITLE, title);
        args.putCharSequence(ARG_DESCRIPTION, description);
        args.putInt(ARG_IMAGE, imageDrawable);
        args.putInt(ARG_BG_COLOR, bgColor);

        AppIntroFragment fragment = new AppIntroFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        int padding = dp(24);

        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // The bottom padding keeps the text clear of AppIntro2's Skip / Next bar.
        layout.setPadding(padding, padding, padding, dp(72));
        layout.setBackgroundColor(args.getInt(ARG_BG_COLOR));
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        TextView title = new TextView(requireContext());
        title.setText(args.getCharSequence(ARG_TITLE));
        title.setTextColor(Color.WHITE);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        title.setGravity(Gravity.CENTER);
        layout.addView(title);

        ImageView image = new ImageView(requireContext());
        image.setImageResource(args.getInt(ARG_IMAGE));
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(dp(160), dp(160));
        imageParams.setMargins(0, padding, 0, padding);
        layout.addView(image, imageParams);

        TextView description = new TextView(requireContext());
        description.setText(args.getCharSequence(ARG_DESCRIPTION));
        description.setTextColor(Color.WHITE);
        description.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        description.setGravity(Gravity.CENTER);
        layout.addView(description);

        return layout;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
