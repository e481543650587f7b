/*
 * Shows one inbox booking passed in the launching Intent and, when the booking asks for it, takes
 * payment for it. onCreate reads the InboxData extra and fills the shared labels and values
 * according to its type (Appointment, Food Delivery, Boarding or Relocation). It also stores
 * amount, type, bookingId and paymentId in fields that the payment steps read later. The pay
 * button leads to getProfile, which fetches the user's profile for prefill and then calls
 * startPayment to open Razorpay Checkout. Checkout reports back through onPaymentSuccess or
 * onPaymentError, and success runs updatePayment to send the new payment id, booking id and type
 * to the server.
 */
package com.jalranor.unleash.UI.Activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.jalranor.unleash.R;
import com.jalranor.unleash.Retrofit.Model.Inbox.InboxData;
import com.jalranor.unleash.Retrofit.Model.Message;
import com.jalranor.unleash.Retrofit.Model.Payment.Payment;
import com.jalranor.unleash.Retrofit.Model.Profile.GetProfile;
import com.jalranor.unleash.Retrofit.Model.Profile.Profile;
import com.jalranor.unleash.Retrofit.RetofitUtil.RequestMaker;
import com.jalranor.unleash.Retrofit.RetofitUtil.RetrofitUtils;
import com.jalranor.unleash.UI.Base.BaseActivity;
import com.jalranor.unleash.UI.Dialog.EProgressDialog;
import com.jalranor.unleash.Util.Constants;
import com.jalranor.unleash.Util.Utils;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import org.json.JSONObject;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import android.support.v7.app.ActionBar;


public class InboxDetailActivity extends BaseActivity implements PaymentResultListener {

    private static final String TAG = InboxDetailActivity.class.getSimpleName();
    Button btn_inbox_pay;
    EProgressDialog eProgressDialog;
    TextView tv_address_lab, tv_address, tv_navigate;
    TextView tv_info_one_lab, tv_info_two_lab, tv_info_three_lab;
    TextView tv_info_one, tv_info_two, tv_info_three;
    TextView tv_cost, tv_payment_success;
    TextView tv_inbox_header;
    TextView tv_inbox_sub_header;
    ImageView iv_inbox;
    /**
     * Booking shown on screen, read from the "inbox_detail" extra in onCreate; the click listeners
     * and startPayment read it afterwards.
     */
    InboxData inboxData;
    Toolbar toolbar;
    ActionBar actionBar;
    /**
     * Booking amount in whole currency units, copied from the type-specific data in onCreate. It
     * stays 0 when the type matches none of the four branches or its data is null; then a pay
     * click does nothing and the paid text is not shown.
     */
    int amount = 0;
    String type = "";
    String bookingId = "";
    /**
     * Payment id already stored on the booking, used only to decide whether to show the paid text.
     * The id returned by Checkout reaches updatePayment as a parameter and does not overwrite this
     * field.
     */
    String paymentId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inbox_detail);

        eProgressDialog = new EProgressDialog();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            toolbar.setTitleTextColor(getResources().getColor(R.color.title_color));
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(Utils.getColoredArrow(this));
            actionBar.setTitle("");
        }

        tv_address_lab = (TextView) findViewById(R.id.tv_address_lab);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_navigate = (TextView) findViewById(R.id.tv_navigate);
        tv_inbox_header = (TextView) findViewById(R.id.tv_inbox_header);
        tv_inbox_sub_header = (TextView) findViewById(R.id.tv_inbox_sub_header);
        tv_info_one_lab = (TextView) findViewById(R.id.tv_info_one_lab);
        tv_info_one = (TextView) findViewById(R.id.tv_info_one);
        tv_info_two_lab = (TextView) findViewById(R.id.tv_info_two_lab);
        tv_info_two = (TextView) findViewById(R.id.tv_info_two);
        tv_info_three_lab = (TextView) findViewById(R.id.tv_info_three_lab);
        tv_info_three = (TextView) findViewById(R.id.tv_info_three);
        tv_cost = (TextView) findViewById(R.id.tv_cost);
        tv_payment_success = (TextView) findViewById(R.id.tv_payment_success);
        iv_inbox = (ImageView) findViewById(R.id.iv_inbox);
        btn_inbox_pay = (Button) findViewById(R.id.btn_inbox_pay);

        if (getIntent() != null) {

            // The extra is cast to InboxData, so the launching activity must put a serializable
            // InboxData under "inbox_detail"; everything below reads it.
            inboxData = (InboxData) getIntent().getExtras().getSerializable("inbox_detail");

            // Set first as a default: Food Delivery replaces it with the food data's address and
            // Relocation replaces it with the relocation type.
            tv_address.setText(inboxData.getAddress());

            type = inboxData.getType();
            bookingId = inboxData.getBookingId();

            // Navigation needs both coordinates, so an empty latitude or longitude hides the link;
            // INVISIBLE keeps its space in the layout.
            if ((inboxData.getLatitude().equals("") || inboxData.getLongitude().equals(""))) {
                tv_navigate.setVisibility(View.INVISIBLE);
            }

            tv_inbox_header.setText(inboxData.getType());

            // The type string chooses which data object fills the three label/value pairs; an
            // unmatched type leaves the layout's own texts and amount 0.
            if (inboxData.getType().equals("Appointment")) {

                if (inboxData.getAppointmentData() != null) {

                    // A zero amount shows "N/A"; otherwise the ternary boxes the number and
                    // String.valueOf prints it, e.g. 450 becomes "450". The other three branches
                    // use the same pattern.
                    tv_cost.setText(String.valueOf(inboxData.getAppointmentData().getAmount() == 0 ? "N/A"
                            : inboxData.getAppointmentData().getAmount()));
                    tv_inbox_sub_header.setText(inboxData.getAppointmentData().getServiceType());
                    tv_info_one_lab.setText("Date");
                    tv_info_one.setText(Utils.getDate(inboxData.getAppointmentData().getBookingDate()));
                    tv_info_two_lab.setText("Time");
                    tv_info_two.setText(inboxData.getAppointmentData().getTimings());
                    tv_info_three_lab.setText("Doctor");
                    tv_info_three.setText(inboxData.getBusinessName());
                    setImage(R.mipmap.clinic);
                    // amount and paymentId are kept for the payment-state check below and for the
                    // pay click.
                    amount = inboxData.getAppointmentData().getAmount();
                    paymentId = inboxData.getAppointmentData().getPaymentID();
                }

            } else if (inboxData.getType().equals("Food Delivery")) {

                if (inboxData.getFoodData() != null) {

                    tv_cost.setText(String.valueOf(inboxData.getFoodData().getAmount() == 0 ? "N/A"
                            : inboxData.getFoodData().getAmount()));
                    tv_inbox_sub_header.setText(inboxData.getFoodData().getFrequency());
                    tv_info_one_lab.setText("Frequency");
                    tv_info_one.setText(inboxData.getFoodData().getFrequency());
                    tv_info_two_lab.setText("Meal Options");
                    // Toppings are appended in brackets only when non-null and non-empty. For
                    // example, options "Chicken" with toppings "Rice" gives "Chicken(Rice)", while
                    // a null or empty toppings value adds nothing.
                    tv_info_two.setText(inboxData.getFoodData().getMeal_options() +
                            ((inboxData.getFoodData().getMeal_toppings() == null) ? "" :
                                    inboxData.getFoodData().getMeal_toppings().equals("") ? "" :
                                            "(" + inboxData.getFoodData().getMeal_toppings() + ")"));
                    tv_info_three_lab.setText("Meal Proportions");
                    tv_info_three.setText(inboxData.getFoodData().getMeal_proportions());
                    tv_address.setText(inboxData.getFoodData().getAddress());
                    setImage(R.mipmap.food);
                    amount = inboxData.getFoodData().getAmount();
                    paymentId = inboxData.getFoodData().getPaymentID();
                }

            } else if (inboxData.getType().equals("Boarding")) {

                if (inboxData.getBoardingData() != null) {

                    tv_cost.setText(String.valueOf(inboxData.getBoardingData().getAmount() == 0 ? "N/A"
                            : inboxData.getBoardingData().getAmount()));
                    tv_inbox_sub_header.setText(inboxData.getBusinessName());
                    tv_info_one_lab.setText("From Date");
                    tv_info_one.setText(Utils.getDate(inboxData.getBoardingData().getFromDate()));
                    tv_info_two_lab.setText("To Date");
                    tv_info_two.setText(Utils.getDate(inboxData.getBoardingData().getToDate()));
                    tv_info_three_lab.setText("Pet Type");
                    tv_info_three.setText(inboxData.getBoardingData().getPetType());
                    setImage(R.mipmap.boarding);
                    amount = inboxData.getBoardingData().getAmount();
                    paymentId = inboxData.getBoardingData().getPaymentID();
                }

            } else if (inboxData.getType().equals("Relocation")) {

                if (inboxData.getRelocationData() != null) {

                    tv_cost.setText(String.valueOf(inboxData.getRelocationData().getAmount() == 0 ? "N/A"
                            : inboxData.getRelocationData().getAmount()));
                    tv_inbox_sub_header.setText("We will get back with confirmation");
                    tv_info_one_lab.setText("From Location");
                    tv_info_one.setText(inboxData.getRelocationData().getFromCity());
                    tv_info_two_lab.setText("To Location");
                    tv_info_two.setText(inboxData.getRelocationData().getToCity());
                    tv_info_three_lab.setText("Date");
                    tv_info_three.setText(Utils.getDate(inboxData.getRelocationData().getBookingDate()));
                    // Relocation reuses the address row: the label becomes "Relocation Type" and
                    // the value shows Domestic or International from isDomestic.
                    tv_address_lab.setText("Relocation Type");
                    tv_address.setText(inboxData.getRelocationData().isDomestic() ? "Domestic" : "International");
                    setImage(R.mipmap.relocation);
                    amount = inboxData.getRelocationData().getAmount();
                    paymentId = inboxData.getRelocationData().getPaymentID();
                }
            }


            // If payment is to be processed btn_inbox_pay as visible as tv_payment_success invisible
            // If payment is processed btn_inbox_pay as invisible as tv_payment_success visible
            // Else both btn_inbox_pay, tv_payment_success invisible

            if (inboxData.isShouldProcessPayment() == true) {

                btn_inbox_pay.setVisibility(View.VISIBLE);
                tv_payment_success.setVisibility(View.GONE);

            } else if (inboxData.isShouldProcessPayment() == false && amount > 0 &&
                    !paymentId.equals("")) {

                btn_inbox_pay.setVisibility(View.GONE);
                tv_payment_success.setVisibility(View.VISIBLE);

            } else {

                btn_inbox_pay.setVisibility(View.GONE);
                tv_payment_success.setVisibility(View.GONE);
            }

            btn_inbox_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // A zero amount means there is nothing to charge, so the click is ignored; the
                    // inboxData check guards the reads in startPayment.
                    if (amount > 0 && inboxData != null) {

                        getProfile(amount);
                    }
                }
            });

            tv_navigate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Coordinates are passed on as the strings stored in the booking, without
                    // parsing.
                    openMaps(inboxData.getLatitude(), inboxData.getLongitude());
                }
            });
        }
    }

    /**
     * Called once per type branch with that type's mipmap icon for iv_inbox.
     */
    private void setImage(int resId) {
        Picasso.with(this).load(resId).fit().into(iv_inbox);
    }

    private void openMaps(String latitude, String longitude) {

        // Builds a maps URL with the booking's "latitude,longitude" as the destination and hands
        // it to the app that handles ACTION_VIEW.
        Intent navigate = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://maps.google.com/maps?daddr=" + latitude + ","
                        + longitude));
        startActivity(navigate);
    }

    /**
     * Shows the progress dialog and requests the user's profile. On success it passes the email
     * and national phone number into startPayment for Checkout's prefill, carrying the amount
     * parameter through the callback unchanged.
     */
    public void getProfile(final int amount) {
        eProgressDialog.show(getSupportFragmentManager(), Constants.E_PROGRESS_DIALOG);
        final GetProfile getProfile = new GetProfile();
        getProfile.setId("");
        RequestMaker requestMaker = new RequestMaker();
        requestMaker.getProfile(getProfile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Profile>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both outcomes dismiss the dialog; onCompleted does nothing, so no
                        // payment starts after an error.
                        eProgressDialog.dismiss();
                        Toast.makeText(InboxDetailActivity.this, RetrofitUtils.getErrorMessage(e), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(Profile profile) {
                        try {
                            eProgressDialog.dismiss();
                            // A missing email or phone object becomes an empty string, so that
                            // prefill value is empty instead of the call failing.
                            String email = profile.getData().getEmail() == null ? "" :
                                    profile.getData().getEmail().getAddress();

                            String contact = profile.getData().getPhone() == null ? "" :
                                    profile.getData().getPhone().getNational_number();

                            startPayment(amount, email, contact);

                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(InboxDetailActivity.this, RetrofitUtils.getErrorMessage(e), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Builds the Checkout options from the booking and opens the payment screen. The result comes
     * back later in onPaymentSuccess or onPaymentError, because this activity is the
     * PaymentResultListener.
     */
    public void startPayment(int amount, String userEmail, String userContact) {

        final Activity activity = this;
        final Checkout checkout = new Checkout();

        try {
            JSONObject options = new JSONObject();
            options.put("name", inboxData.getBusinessName());
            // The booking id prefixed with "#" becomes the description, e.g. bookingId "1024"
            // gives "#1024".
            options.put("description", "#" + bookingId);
            options.put("image", "https://app.example/static/img/logo.svg");
            options.put("currency", "INR");
            // amount is kept in whole units and sent in hundredths, e.g. 450 becomes 45000.
            options.put("amount", amount * 100);

            JSONObject preFill = new JSONObject();
            preFill.put("email", userEmail);
            preFill.put("contact", userContact);

            options.put("prefill", preFill);

            JSONObject theme = new JSONObject();
            theme.put("color", "#EF2656");
            options.put("theme", theme);

            checkout.open(activity, options);

        } catch (Exception e) {
            // A failure while building the JSON or opening Checkout surfaces as a toast with the
            // exception message; no payment state changes.
            Toast.makeText(this, "Error in payment: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item is the up arrow enabled in onCreate; it behaves like Back.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Called by Razorpay Checkout when the payment succeeds.
     */
    @SuppressWarnings("unused")
    @Override
    public void onPaymentSuccess(String razorpayPaymentID) {
        try {
            // Record the payment against the booking
            updatePayment(razorpayPaymentID);
            // The toast shows the Checkout id; the server's reply from updatePayment is shown in
            // its own toast.
            Log.i(this.getClass().getSimpleName(), "razorpayPaymentID--success--" + razorpayPaymentID);
            Toast.makeText(this, "Payment Successful: " + razorpayPaymentID, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Log.e(TAG, "Exception in onPaymentSuccess", e);
        }
    }

    /**
     * Called by Razorpay Checkout when the payment fails.
     */
    @SuppressWarnings("unused")
    @Override
    public void onPaymentError(int code, String response) {
        try {
            // A failed payment is only logged and shown; nothing is sent to the server from here.
            Log.i(this.getClass().getSimpleName(), "razorpayPaymentID--failure--" + code + "--" + response);
            Toast.makeText(this, "Payment failed: " + code + " " + response, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Log.e(TAG, "Exception in onPaymentError", e);
        }
    }

    /**
     * Sends the Checkout payment id together with the bookingId and type saved in onCreate, using
     * the same dialog pattern as getProfile. The parameter shadows the paymentId field, which
     * keeps the earlier stored id. The pay button and paid text are not updated here; only the
     * server's message is toasted.
     */
    private void updatePayment(String paymentId) {
        eProgressDialog.show(getSupportFragmentManager(), Constants.E_PROGRESS_DIALOG);
        Payment payment = new Payment();
        payment.setBookingId(bookingId);
        payment.setType(type);
        payment.setPaymentID(paymentId);
        RequestMaker.retrofitRequestInitializer.updatePayment(payment)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Message>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        eProgressDialog.dismiss();
                        Toast.makeText(InboxDetailActivity.this, RetrofitUtils.getErrorMessage(e), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(Message message) {
                        eProgressDialog.dismiss();
                        Toast.makeText(InboxDetailActivity.this, message.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
