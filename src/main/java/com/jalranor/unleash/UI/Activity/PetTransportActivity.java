/*
 * Collects a transport date, origin and destination cities, and a domestic or international
 * choice, then books the relocation. onCreate limits the calendar range and wires the radio
 * buttons to isDomestic and the date listener to selectedBookingDate. The book button checks the
 * inputs and opens a ConfirmBookingDialog. The activity acts as that dialog's
 * OnBookingRequestListener, and onComplete is this class's only path into transportBooking.
 * transportBooking posts the request through an Rx Observable on the io scheduler and reports the
 * result on the main thread.
 */
package com.jalranor.unleash.UI.Activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.jalranor.unleash.R;
import com.jalranor.unleash.Retrofit.Model.Message;
import com.jalranor.unleash.Retrofit.Model.PetTraining.PetTrainingData;
import com.jalranor.unleash.Retrofit.Model.PetTransport.TransportBooking;
import com.jalranor.unleash.Retrofit.RetofitUtil.RequestMaker;
import com.jalranor.unleash.Retrofit.RetofitUtil.RetrofitUtils;
import com.jalranor.unleash.UI.Base.BaseActivity;
import com.jalranor.unleash.UI.CustomView.CirclePageIndicator;
import com.jalranor.unleash.UI.Dialog.BookingSuccessDialog;
import com.jalranor.unleash.UI.Dialog.ConfirmBookingDialog;
import com.jalranor.unleash.UI.Dialog.EProgressDialog;
import com.jalranor.unleash.Util.Constants;
import com.jalranor.unleash.Util.Utils;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import java.util.Date;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PetTransportActivity extends BaseActivity implements ConfirmBookingDialog.OnBookingRequestListener {

    Toolbar toolbar;

    MaterialCalendarView calendarViewTraining;

    Button btn_book_training;

    TextView tv_specialization;

    TextView tv_selected_booking_in;

    TextView tv_testimonials;

    ViewPager pager;

    CirclePageIndicator circlePageIndicator;

    ActionBar actionBar;

    EProgressDialog eProgressDialog;

    /**
     * Epoch milliseconds of the picked day, as a string. Empty means no date has been chosen yet.
     */
    String selectedBookingDate = "";

    PetTrainingData petTraining;

    RadioButton rb_international,rb_domestic;

    EditText et_from_location,et_to_location;

    /**
     * Stays true until the international button is clicked, and is sent as the domestic flag.
     */
    boolean isDomestic = true;

    TextView tv_preview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pet_tranport);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        eProgressDialog = new EProgressDialog();

        calendarViewTraining = (MaterialCalendarView) findViewById(R.id.calendarViewTraining);
        // Selectable days run from now to 24 days ahead. Each bound uses its own Date because
        // addDays mutates its argument.
        calendarViewTraining.state().edit()
                .setMinimumDate(new Date())
                .setMaximumDate(addDays(new Date(), 24))
                .commit();

        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();

        if (actionBar != null) {
            toolbar.setTitleTextColor(getResources().getColor(R.color.title_color));
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(Utils.getColoredArrow(this));
            ((TextView)findViewById(R.id.tv_toolbar_title)).setText(getResources().getString(R.string.pet_transport));
        }

        tv_specialization = (TextView) findViewById(R.id.tv_specialization);
        tv_selected_booking_in = (TextView) findViewById(R.id.tv_selected_booking_in);
        tv_testimonials = (TextView) findViewById(R.id.tv_testimonials);
        tv_preview = (TextView) findViewById(R.id.tv_preview);
        // The preview text is hidden from the start.
        tv_preview.setVisibility(View.GONE);
        pager = (ViewPager) findViewById(R.id.vp_pet_clinic);
        circlePageIndicator = (CirclePageIndicator) findViewById(R.id.cpi_pet_clinic);
        btn_book_training = (Button) findViewById(R.id.btn_book_training);
        rb_international= (RadioButton) findViewById(R.id.rb_international);
        rb_domestic= (RadioButton) findViewById(R.id.rb_domestic);
        et_to_location=(EditText) findViewById(R.id.et_to_location);
        et_from_location=(EditText) findViewById(R.id.et_from_location);

        calendarViewTraining.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
                // The selected flag is ignored, so a deselection keeps the last chosen date.
                selectedBookingDate = String.valueOf(date.getCalendar().getTimeInMillis());
                tv_selected_booking_in.setText("Booking Date: " + date.getDay() + "-" + (date.getMonth() + 1) + "-" + date.getYear());
            }
        });

        // The two buttons are kept exclusive by hand: each click clears both, checks the clicked
        // one and records the relocation type.
        rb_domestic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearTypeOfRelocation(view);
                isDomestic = true;
            }
        });
        rb_international.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearTypeOfRelocation(view);
                isDomestic = false;
            }
        });

        btn_book_training.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The date, the from city and the to city must be non-empty. The relocation type
                // always has a value, so it is not checked.
                if (selectedBookingDate.equals("") || et_from_location.getText().toString().equals("") || et_to_location.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), "Please select the required fields", Toast.LENGTH_SHORT).show();
                } else {
                    // Booking does not start here. transportBooking runs only from onComplete, the
                    // listener method this activity implements for the dialog.
                    new ConfirmBookingDialog(PetTransportActivity.this).show();
                }
            }
        });

        tv_preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

    }


    /**
     * Moves the given Date forward in place and returns it. The day count is multiplied in int
     * arithmetic, so the result is exact only up to 24 days: 24 × 86,400,000 = 2,073,600,000,
     * which is below 2,147,483,647.
     */
    public static Date addDays(Date date, int days) {
        date.setTime(date.getTime() + days * 1000 * 60 * 60 * 24);
        return date;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Expects view to be one of the two radio buttons, because the cast fails for any other view.
     */
    private void clearTypeOfRelocation(View view){
        rb_international.setChecked(false);
        rb_domestic.setChecked(false);
        ((RadioButton)view).setChecked(true);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Reads the location fields again when sending, so edits made after the book button was
     * pressed are included.
     */
    private void transportBooking() {
        TransportBooking transportBooking = new TransportBooking();
        transportBooking.setBookingDate(selectedBookingDate);
        transportBooking.setDomestic(isDomestic);
        transportBooking.setFromCity(et_from_location.getText().toString());
        transportBooking.setToCity(et_to_location.getText().toString());
        // The progress dialog is shown before subscribing, and both onError and onNext dismiss it.
        eProgressDialog.show(getSupportFragmentManager(), Constants.E_PROGRESS_DIALOG);
        Observable<Message> messageObservable = RequestMaker.retrofitRequestInitializer.transportBooking(transportBooking).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        subscriptions.add(messageObservable.subscribe(new Subscriber<Message>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                eProgressDialog.dismiss();
                Toast.makeText(PetTransportActivity.this, RetrofitUtils.getErrorMessage(e), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(Message message) {
                eProgressDialog.dismiss();
               // Success is shown in a dialog with the relocation_processed string once the
               // progress dialog has closed.
               new BookingSuccessDialog(PetTransportActivity.this,getResources().getString(R.string.relocation_processed)).show();
            }
        }));
    }

    /**
     * Callback from ConfirmBookingDialog.OnBookingRequestListener, and the only caller of
     * transportBooking in this class.
     */
    @Override
    public void onComplete() {
        transportBooking();
    }
}
