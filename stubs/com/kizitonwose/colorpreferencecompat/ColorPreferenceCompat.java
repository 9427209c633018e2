// Stand-in for the ColorPreferenceCompat library's ColorPreferenceCompat (not served by the
// registry here): written from its callers SettingsActivity, xml/root_preferences and
// WatchBarcode, which reads the stored int from the default shared preferences. Its icon is a
// swatch of the current colour; a click offers a short list of colours.
package com.kizitonwose.colorpreferencecompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;

public class ColorPreferenceCompat extends Preference {

    private static final int[] COLORS = {Color.BLACK, Color.DKGRAY, Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN, Color.MAGENTA};
    private static final String[] COLOR_NAMES = {"Black", "Dark grey", "Red", "Green", "Blue", "Yellow", "Cyan", "Magenta"};

    private int value;

    public ColorPreferenceCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
        showValue();
    }

    // android:defaultValue may be a colour literal, a @color reference or an integer.
    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        return a.getInt(index, Color.BLACK);
    }

    @Override
    protected void onSetInitialValue(Object defaultValue) {
        int defaultColor = defaultValue == null ? 0 : (Integer) defaultValue;
        setValue(getPersistedInt(defaultColor));
    }

    @Override
    protected void onClick() {
        // Each entry is a coloured square followed by the colour's name.
        CharSequence[] items = new CharSequence[COLORS.length];
        for (int i = 0; i < COLORS.length; i++) {
            SpannableString item = new SpannableString("\u25A0  " + COLOR_NAMES[i]);
            item.setSpan(new ForegroundColorSpan(COLORS[i]), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            items[i] = item;
        }

        new AlertDialog.Builder(getContext())
                .setTitle(getTitle())
                .setItems(items, (dialog, which) -> {
                    if (callChangeListener(COLORS[which])) {
                        setValue(COLORS[which]);
                    }
                })
                .show();
    }

    private void setValue(int color) {
        value = color;
        persistInt(color);
        showValue();
    }

    private void showValue() {
        float density = getContext().getResources().getDisplayMetrics().density;
        int size = Math.round(24 * density);

        GradientDrawable swatch = new GradientDrawable();
        swatch.setShape(GradientDrawable.OVAL);
        swatch.setColor(value);
        // The grey ring keeps white or transparent colours visible.
        swatch.setStroke(Math.max(1, Math.round(density)), Color.GRAY);
        swatch.setSize(size, size);
        setIcon(swatch);
    }
}
