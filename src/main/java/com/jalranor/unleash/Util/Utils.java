/*
 * Stateless static helpers used by the screens. They tint the toolbar's back arrow, format
 * epoch-millisecond strings as dates, and convert dp to pixels. They also reverse-geocode a point,
 * read an EditText's trimmed text, check e-mail syntax and hide the soft keyboard. Each call
 * builds what it needs, such as a fresh SimpleDateFormat or Geocoder, so nothing is shared between
 * calls or threads.
 */
package com.jalranor.unleash.Util;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.support.v4.content.ContextCompat;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.jalranor.unleash.R;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Small helpers shared by the screens.
 */
public class Utils {

    /**
     * The up arrow in the toolbar's title colour.
     */
    public static Drawable getColoredArrow(Context context) {
        // mutate() gives this drawable its own state, so the colour filter does not tint other
        // drawables loaded from the same resource.
        Drawable arrow = ContextCompat.getDrawable(context, R.drawable.abc_ic_ab_back_material).mutate();
        // SRC_ATOP keeps the arrow's shape from its alpha and paints it entirely in the title
        // colour.
        arrow.setColorFilter(ContextCompat.getColor(context, R.color.title_color), PorterDuff.Mode.SRC_ATOP);
        return arrow;
    }

    /**
     * A date given in epoch milliseconds as text, such as "15 Jan 2030"; other text is returned as
     * it is.
     */
    public static String getDate(String millis) {
        try {
            // The string is read as milliseconds since the epoch and formatted in the device's
            // locale and time zone. Text such as "abc" fails Long.parseLong and is returned
            // unchanged.
            return new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(new Date(Long.parseLong(millis)));
        } catch (NumberFormatException e) {
            return millis;
        }
    }

    public static int convertDip2Pixels(Context context, int dip) {
        // The cast truncates the scaled value. At density 2.0, 16 dip gives 32. At density 1.5, 3
        // dip gives 4.5, which becomes 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
    }

    /**
     * The addresses that the geocoder gives for a point; empty where it gives none.
     */
    public static List<Address> getGeoLocation(Context context, double latitude, double longitude) {
        try {
            // Asking for one result means the list holds at most one address. A geocoder service
            // failure or an out-of-range latitude or longitude falls to the catch and yields an
            // empty list.
            return new Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
        } catch (IOException | IllegalArgumentException e) {
            return new ArrayList<>();
        }
    }

    public static String getTextValue(EditText editText) {
        return editText.getText().toString().trim();
    }

    public static boolean isValidEmail(String email) {
        // matches() requires the whole string to fit the pattern, not just part of it.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static void hideKeyboard(Activity activity) {
        // With no focused view there is no window token to close the keyboard for, so nothing is
        // done.
        View view = activity.getCurrentFocus();
        if (view != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
