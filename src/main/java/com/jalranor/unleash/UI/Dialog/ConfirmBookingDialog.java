/*
 * Asks the user to confirm a booking in a centered dialog. OK closes the dialog and then notifies
 * the hosting context through OnBookingRequestListener, while Cancel only closes it. The context
 * passed to the constructor must implement that interface, because it is cast to it at
 * construction.
 */
package com.jalranor.unleash.UI.Dialog;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalranor.unleash.R;
import com.jalranor.unleash.UI.CustomView.CustomAnimWidthCenterDialog;

public class ConfirmBookingDialog extends CustomAnimWidthCenterDialog {
    OnBookingRequestListener onBookingRequestListener;

    public ConfirmBookingDialog(Context context) {
        super(context);
        // A ClassCastException is thrown here when the context does not implement
        // OnBookingRequestListener, so the failure shows when the dialog is built rather than when
        // OK is pressed.
        onBookingRequestListener = (OnBookingRequestListener) context;
        setLayoutResource(R.layout.verify_booking_dialog);
    }

    @Override
    public void setUiBeforShow() {
        RelativeLayout rl_container = (RelativeLayout) findViewById(R.id.rl_container);
        // The empty listener makes the container clickable, so taps on it are consumed without
        // closing anything.
        rl_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        findViewById(R.id.btn_success_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfirmBookingDialog.this.dismiss();
                // onComplete runs after dismiss, so the listener is notified while the dialog is
                // already closing.
                onBookingRequestListener.onComplete();
            }
        });
        findViewById(R.id.btn_success_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfirmBookingDialog.this.dismiss();
            }
        });
    }

    /**
     * Callback implemented by the context that opens this dialog; onComplete fires only on OK,
     * never on Cancel.
     */
    public interface OnBookingRequestListener {
        void onComplete();
    }

}
