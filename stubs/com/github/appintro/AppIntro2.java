// Stand-in for the AppIntro library's AppIntro2 activity (not served by the registry here):
// written from its caller MyCustomAppIntro. A ViewPager2 pages through the added slides; a bar
// over its bottom edge holds Skip and Next, and Next turns into Done on the last slide.
package com.github.appintro;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;

public class AppIntro2 extends AppCompatActivity {

    private final ArrayList<Fragment> slides = new ArrayList<Fragment>();
    private ViewPager2 pager;
    private SlidesAdapter adapter;
    private Button skipButton;
    private Button nextButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FrameLayout root = new FrameLayout(this);

        pager = new ViewPager2(this);
        // FragmentStateAdapter needs the pager to have an id to keep its pages' state.
        pager.setId(View.generateViewId());
        adapter = new SlidesAdapter();
        pager.setAdapter(adapter);
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout bar = new LinearLayout(this);
        bar.setOrientation(LinearLayout.HORIZONTAL);

        skipButton = new Button(this);
        skipButton.setText("Skip");
        skipButton.setOnClickListener(view -> onSkipPressed(getCurrentSlide()));
        bar.addView(skipButton);

        // Empty space pushes Next / Done to the right edge.
        bar.addView(new View(this), new LinearLayout.LayoutParams(0, 0, 1f));

        nextButton = new Button(this);
        nextButton.setText("Next");
        nextButton.setOnClickListener(view -> {
            if (isLastSlide()) {
                onDonePressed(getCurrentSlide());
            } else {
                pager.setCurrentItem(pager.getCurrentItem() + 1);
            }
        });
        bar.addView(nextButton);

        root.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                updateNextButton();
            }
        });

        setContentView(root);
    }

    // Adds a slide after the ones already added.
    public void addSlide(@NonNull Fragment fragment) {
        slides.add(fragment);
        adapter.notifyItemInserted(slides.size() - 1);
        updateNextButton();
    }

    public void setTransformer(@NonNull AppIntroPageTransformerType transformer) {
        pager.setPageTransformer(transformer::transformPage);
    }

    // Called with the added slide in view when Skip is pressed; the subclass decides what follows.
    protected void onSkipPressed(Fragment currentFragment) {
    }

    // Called with the last slide when Done is pressed; the subclass decides what follows.
    protected void onDonePressed(Fragment currentFragment) {
    }

    private boolean isLastSlide() {
        return pager.getCurrentItem() >= slides.size() - 1;
    }

    private Fragment getCurrentSlide() {
        if (slides.isEmpty()) {
            return null;
        }
        return slides.get(pager.getCurrentItem());
    }

    private void updateNextButton() {
        nextButton.setText(isLastSlide() ? "Done" : "Next");
    }

    private class SlidesAdapter extends FragmentStateAdapter {

        SlidesAdapter() {
            super(AppIntro2.this);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // A fresh copy each time: the adapter may drop a far-away page and ask for it again.
            Fragment slide = slides.get(position);
            Fragment page = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), slide.getClass().getName());
            page.setArguments(slide.getArguments());
            return page;
        }

        @Override
        public int getItemCount() {
            return slides.size();
        }
    }
}
