// Stand-in for the AppIntro library's AppIntroPageTransformerType (not served by the registry
// here): written from its caller MyCustomAppIntro, which only uses the Fade transition.
package com.github.appintro;

import android.view.View;

/**
 * The kinds of transition AppIntro2.setTransformer() can apply when the pager moves between
 * slides.
 */
public abstract class AppIntroPageTransformerType {

    AppIntroPageTransformerType() {
    }

    // position is 0 for the slide in view, -1 / 1 for the slides just left / right of it.
    abstract void transformPage(View page, float position);

    /**
     * Slides stay in place and cross-fade: the leaving one fades out while the next fades in.
     */
    public static final class Fade extends AppIntroPageTransformerType {

        public static final Fade INSTANCE = new Fade();

        private Fade() {
        }

        @Override
        void transformPage(View page, float position) {
            if (position <= -1f || position >= 1f) {
                page.setTranslationX(0f);
                page.setAlpha(0f);
            } else {
                // Cancel the pager's own sliding so both slides overlap, then blend them.
                page.setTranslationX(-position * page.getWidth());
                page.setAlpha(1f - Math.abs(position));
            }
        }
    }
}
