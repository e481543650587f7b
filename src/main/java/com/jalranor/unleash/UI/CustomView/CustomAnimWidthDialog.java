package com.jalranor.unleash.UI.CustomView;

import android.content.Context;

/**
 * A CustomAnimDialog nine tenths of the screen wide.
 */
public class CustomAnimWidthDialog extends CustomAnimDialog {

    public CustomAnimWidthDialog(Context context) {
        super(context);
        widthScale(0.9f);
    }
}
