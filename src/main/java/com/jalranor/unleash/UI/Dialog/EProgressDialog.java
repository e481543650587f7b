/*
 * Provides a borderless, untitled progress spinner as a DialogFragment that screens show while a
 * request runs and dismiss when it ends. onCreateDialog builds a plain Dialog holding a
 * white-tinted ProgressBar on a transparent window, and onCreateView stops outside taps from
 * cancelling it. show adds the fragment under a tag suffixed with a counter kept in Constants. The
 * shown flag, which onDismiss clears, stops a second show call from adding the same instance while
 * it is up.
 */
package com.jalranor.unleash.UI.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;

import com.jalranor.unleash.Util.Constants;

public class EProgressDialog extends DialogFragment {

    public final static String PROGRESS_COUNT = "EProgressDialog.PROGRESS_COUNT";

    Context context;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    /**
     * This is set true after a successful show and cleared in onDismiss; while it is true, show
     * does nothing.
     */
    private boolean shown = false;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ProgressBar progressBar = new ProgressBar(getActivity());
        // SRC_IN with opaque white keeps the spinner's shape but paints all of it white.
        progressBar.getIndeterminateDrawable().setColorFilter(0xFFFFFFFF, android.graphics.PorterDuff.Mode.SRC_IN);
        dialog.setContentView(progressBar);
        // A ColorDrawable of color 0 is fully transparent, so only the spinner is visible over the
        // screen.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With this off, only the back key or a dismiss call can close the spinner.
        getDialog().setCanceledOnTouchOutside(false);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            if (!shown) {
                FragmentTransaction ft = manager.beginTransaction();
                // Each add bumps a shared counter, so the tag changes per call; with tag "X" and a
                // counter of 2, the fragment is added as "X3".
                int tagNumber = Constants.CUSTOM_PROGRESS_DIALOG_TAG + 1;
                ft.add(this, tag + tagNumber);

                // commit only schedules the add. If it throws, for example after the activity has
                // saved its state, the catch swallows the exception, and the counter and shown are
                // left unchanged.
                ft.commit();
                Constants.CUSTOM_PROGRESS_DIALOG_TAG = tagNumber;
                Log.v("", "CUSTOM_PROGRESS_DIALOG_TAG-tagNumber" + tagNumber);
                shown = true;

            }

        } catch (  Exception exception ) {
            // ignore
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // This is cleared before the superclass call so that a later show can add this instance
        // again.
        shown = false;
        super.onDismiss(dialog);
    }
}
