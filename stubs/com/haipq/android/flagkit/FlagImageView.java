// Stand-in for the FlagKit library's FlagImageView (not served by the registry here): written
// from its callers ScanResults and layout scan_results. Instead of a flag it shows a plain
// placeholder drawn in code: the country code in white on a grey card.
package com.haipq.android.flagkit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.Locale;

public class FlagImageView extends AppCompatImageView {

    public FlagImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // code is an ISO country code such as "US"; null or "" clears the image.
    public void setCountryCode(String code) {
        if (code == null || code.isEmpty()) {
            setImageDrawable(null);
            setContentDescription(null);
            return;
        }
        code = code.toUpperCase(Locale.ROOT);

        // A 3:2 card, 36 x 24 dp.
        float density = getResources().getDisplayMetrics().density;
        int width = Math.round(36 * density);
        int height = Math.round(24 * density);

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.GRAY);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextSize(12 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        // Centres the text vertically: the baseline sits below the middle by half the text height.
        float baseline = height / 2f - (paint.descent() + paint.ascent()) / 2f;
        canvas.drawText(code, width / 2f, baseline, paint);

        setImageDrawable(new BitmapDrawable(getResources(), bitmap));
        setContentDescription(code);
    }
}
