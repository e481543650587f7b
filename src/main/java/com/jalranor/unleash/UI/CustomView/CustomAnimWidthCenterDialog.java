package com.jalranor.unleash.UI.CustomView;

import android.content.Context;
import android.view.Gravity;

/**
 * A CustomAnimWidthDialog in the middle of the screen.
 */
public class CustomAnimWidthCenterDialog extends CustomAnimWidthDialog {

    public CustomAnimWidthCenterDialog(Context context) {
        super(context);
        getWindow().setGravity(Gravity.CENTER);
    }
}
