/*
 * Shows a dialog with an image loaded from the int passed to the constructor, plus a close label
 * that dismisses it. The constructor keeps the context and the int, and setUiBeforShow finds the
 * views, wires the clicks and starts the Picasso load.
 */
package com.jalranor.unleash.UI.Dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.jalranor.unleash.R;
import com.jalranor.unleash.UI.CustomView.CustomAnimDialog;

public class DocumentDialog extends CustomAnimDialog {
    /**
     * Passed to Picasso's load(int), which treats it as a drawable resource id.
     */
    int document;

    public DocumentDialog(Context context, int document) {
        super(context);
        this.context = context;
        this.document = document;
        setLayoutResource(R.layout.dialog_document);
    }

    /**
     * Kept so that Picasso.with has a Context when setUiBeforShow runs.
     */
    Context context;

    @Override
    public void setUiBeforShow() {
        ImageView iv_document = (ImageView) findViewById(R.id.iv_document);
        TextView tv_document_close = (TextView) findViewById(R.id.tv_document_close);
        RelativeLayout rl_container = (RelativeLayout) findViewById(R.id.rl_container);
        // The empty listener makes the container clickable, so taps on it are consumed and only
        // the close label dismisses the dialog.
        rl_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        tv_document_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Loads the resource id into the image view through Picasso's request chain using the
        // stored context.
        Picasso.with(context).load(document).fit().into(iv_document);
    }
}
