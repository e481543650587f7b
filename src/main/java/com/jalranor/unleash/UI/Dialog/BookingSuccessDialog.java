/*
 * Shows a centered dialog whose message view displays the text given at construction, and closes
 * when its OK button is pressed. The constructor only stores the text and picks the layout;
 * setUiBeforShow looks up the views, fills in the text and wires the clicks.
 */
package com.jalranor.unleash.UI.Dialog;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalranor.unleash.R;
import com.jalranor.unleash.UI.CustomView.CustomAnimWidthCenterDialog;

public class BookingSuccessDialog extends CustomAnimWidthCenterDialog {
    String text;

    public BookingSuccessDialog(Context context, String text) {
        super(context);
        this.text = text;
        setLayoutResource(R.layout.success_dialog);
    }

    @Override
    public void setUiBeforShow() {
        RelativeLayout rl_container = (RelativeLayout) findViewById(R.id.rl_container);
        TextView tv_content_msg = (TextView) findViewById(R.id.tv_content_msg);

        tv_content_msg.setText(text);

        // Setting a listener, even an empty one, makes the container clickable, so taps on it are
        // consumed there and do nothing.
        rl_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        findViewById(R.id.btn_success_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The outer-class reference is needed because a bare dismiss() inside the
                // anonymous listener would not resolve to the dialog.
                BookingSuccessDialog.this.dismiss();
            }
        });
    }

}
