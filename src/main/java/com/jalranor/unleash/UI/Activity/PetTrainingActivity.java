/*
 * Shows one training provider picked from a list passed in the Intent, and lets the user book a
 * session with it. onCreate reads the provider at the given position and fills the image pager,
 * the bulleted specialization and testimonial text, and a list dialog of services. The calendar
 * listener writes selectedBookingDate and the dialog writes selectedReason. The book button checks
 * both before trainingBooking sends them. The booking runs as an Rx Observable on the io
 * scheduler, is observed on the main thread, and keeps a progress dialog up while the request
 * runs.
 */
package com.jalranor.unleash.UI.Activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.NormalListDialog;
import com.jalranor.unleash.R;
import com.jalranor.unleash.Retrofit.Model.Message;
import com.jalranor.unleash.Retrofit.Model.PetTraining.PetTrainingData;
import com.jalranor.unleash.Retrofit.Model.PetTraining.TrainingBooking;
import com.jalranor.unleash.Retrofit.RetofitUtil.RequestMaker;
import com.jalranor.unleash.Retrofit.RetofitUtil.RetrofitUtils;
import com.jalranor.unleash.UI.Adapter.ClinicImageAdapter;
import com.jalranor.unleash.UI.Base.BaseActivity;
import com.jalranor.unleash.UI.CustomView.CirclePageIndicator;
import com.jalranor.unleash.UI.Dialog.EProgressDialog;
import com.jalranor.unleash.Util.Constants;
import com.jalranor.unleash.Util.PrefUtil;
import com.jalranor.unleash.Util.Utils;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PetTrainingActivity extends BaseActivity {

    Toolbar toolbar;

    MaterialCalendarView calendarViewTraining;

    Button btn_book_training;

    EditText et_reason_for_appointment;

    TextView tv_specialization;

    TextView tv_selected_booking_in;

    TextView tv_testimonials;

    ViewPager pager;

    CirclePageIndicator circlePageIndicator;

    ActionBar actionBar;

    ClinicImageAdapter clinicImageAdapter;

    EProgressDialog eProgressDialog;

    /**
     * Epoch milliseconds of the picked day, as a string. It stays empty until a date is tapped,
     * and the book button treats empty as no date chosen.
     */
    String selectedBookingDate = "";

    /**
     * Set only from the services dialog, so typing in the reason field alone cannot pass the book
     * button's check.
     */
    String selectedReason = "";

    /**
     * Provider taken from the Intent list. trainingBooking reads its id, so it must be set before
     * any booking.
     */
    PetTrainingData petTraining;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pet_training);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        eProgressDialog = new EProgressDialog();

        calendarViewTraining = (MaterialCalendarView) findViewById(R.id.calendarViewTraining);
        // Limits selectable days to the range from now to 24 days ahead. addDays changes the Date
        // it is given, so each bound gets its own new Date.
        calendarViewTraining.state().edit()
                .setMinimumDate(new Date())
                .setMaximumDate(addDays(new Date(), 24))
                .commit();

        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();

        if (actionBar != null) {
            toolbar.setTitle("PET TRAINING");
            toolbar.setTitleTextColor(getResources().getColor(R.color.title_color));
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(Utils.getColoredArrow(this));
        }

        et_reason_for_appointment = (EditText) findViewById(R.id.et_reason_for_appointment);
        tv_specialization = (TextView) findViewById(R.id.tv_specialization);
        tv_selected_booking_in = (TextView) findViewById(R.id.tv_selected_booking_in);
        tv_testimonials = (TextView) findViewById(R.id.tv_testimonials);
        pager = (ViewPager) findViewById(R.id.vp_pet_clinic);
        circlePageIndicator = (CirclePageIndicator) findViewById(R.id.cpi_pet_clinic);
        btn_book_training = (Button) findViewById(R.id.btn_book_training);

        if (getIntent() != null) {
            // Precondition: the caller puts a parcelable list under petTraining and a valid index
            // under position, which defaults to 0. A missing list or an index out of range fails
            // here.
            petTraining = (PetTrainingData) getIntent().getParcelableArrayListExtra("petTraining").get(getIntent().getIntExtra("position", 0));
            ((TextView) findViewById(R.id.tv_toolbar_title)).setText(petTraining.getOwnerName());
            setPager(petTraining.getImages());
            // Each entry becomes a line that starts with a bullet. For example, [Agility,
            // Obedience] gives •Agility\n•Obedience\n, and an empty list leaves the view blank.
            String specialization = "";
            for (int i = 0; i < petTraining.getSpecialization().size(); i++) {
                specialization += "•" + petTraining.getSpecialization().get(i) + "\n";
            }

            String testimonials = "";
            for (int i = 0; i < petTraining.getTestimonials().size(); i++) {
                testimonials += "•" + petTraining.getTestimonials().get(i) + "\n";
            }

            tv_specialization.setText(specialization);
            tv_testimonials.setText(testimonials);

            // Copying into a String[] requires every service to be a String, or Arrays.copyOf
            // throws ArrayStoreException. The dialog lists the services in the same order, so a
            // clicked position indexes reasons directly.
            final Object[] services = petTraining.getServices().toArray();
            final String[] reasons = Arrays.copyOf(services, services.length, String[].class);

            final NormalListDialog normalListDialog = new NormalListDialog(PetTrainingActivity.this, reasons);
            normalListDialog.title("Behavioral Issues");
            normalListDialog.titleBgColor(getResources().getColor(R.color.colorAccent));
            normalListDialog.setOnOperItemClickL(new OnOperItemClickL() {
                @Override
                public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                    selectedReason = reasons[position];
                    et_reason_for_appointment.setText(selectedReason);
                    normalListDialog.dismiss();
                }
            });
            // Tapping the reason field opens the services list. A pick fills both selectedReason
            // and the field, then closes the list.
            et_reason_for_appointment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    normalListDialog.show();
                }
            });
        }

        calendarViewTraining.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
                // Stores the chosen CalendarDay's instant in milliseconds. The selected flag is
                // ignored, so deselecting a day keeps the last date.
                selectedBookingDate = String.valueOf(date.getCalendar().getTimeInMillis());
                tv_selected_booking_in.setText("Travel Date: " + date.getDay() + "-" + (date.getMonth() + 1) + "-" + date.getYear());
            }
        });
        btn_book_training.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Booking needs all three values to be non-empty: a date, a reason picked from the
                // dialog, and text still in the field. Clearing the field after a pick blocks
                // booking even though selectedReason keeps its value.
                if (selectedBookingDate.equals("") || selectedReason.equals("") || et_reason_for_appointment.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), "Please select the required fields", Toast.LENGTH_SHORT).show();
                } else {
                    trainingBooking();
                }
            }
        });

    }


    private void setPager(ArrayList<String> images) {
        clinicImageAdapter = new ClinicImageAdapter(this, images);
        pager.setAdapter(clinicImageAdapter);
        pager.setOffscreenPageLimit(0);
        pager.setPageMargin(Utils.convertDip2Pixels(this, 5));
        circlePageIndicator.setViewPager(pager);
    }

    /**
     * Adds whole days to the given Date in place and returns that same Date. The product is
     * computed in int arithmetic, so it holds only while days × 86,400,000 fits in an int. For 24
     * days that gives 2,073,600,000, just under 2,147,483,647.
     */
    public static Date addDays(Date date, int days) {
        date.setTime(date.getTime() + days * 1000 * 60 * 60 * 24);
        return date;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back button.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void trainingBooking() {
        TrainingBooking trainingBooking = new TrainingBooking();
        // The user id comes from saved preferences and is empty when none is stored. The other
        // fields are the date in milliseconds, the chosen service and the provider id.
        trainingBooking.setUser_id(new PrefUtil(this.getApplicationContext()).getStringPref(Constants.USER_ID, ""));
        trainingBooking.setBookingDate(selectedBookingDate);
        trainingBooking.setServiceType(selectedReason);
        trainingBooking.setTraining_id(petTraining.get_id());
        // The progress dialog is shown before subscribing and dismissed in both onError and
        // onNext, so it closes however the single request ends.
        eProgressDialog.show(getSupportFragmentManager(), Constants.E_PROGRESS_DIALOG);
        Observable<Message> messageObservable = RequestMaker.retrofitRequestInitializer.trainingBooking(trainingBooking).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        subscriptions.add(messageObservable.subscribe(new Subscriber<Message>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                eProgressDialog.dismiss();
                // RetrofitUtils turns the throwable into the text shown in the toast.
                Toast.makeText(PetTrainingActivity.this, RetrofitUtils.getErrorMessage(e), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(Message message) {
                eProgressDialog.dismiss();

            }
        }));
    }
}
