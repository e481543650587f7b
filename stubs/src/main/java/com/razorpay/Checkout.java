/*
 * Stand-in for Razorpay's payment screen, a billing service that can't be had here. It answers
 * unpaid: open() reports a payment error to the activity, which is the PaymentResultListener.
 */
package com.razorpay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class Checkout {

    public static final int PAYMENT_ERROR = 2;

    public void open(final Activity activity, JSONObject options) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ((PaymentResultListener) activity).onPaymentError(PAYMENT_ERROR, "Payment is not available");
            }
        });
    }
}
