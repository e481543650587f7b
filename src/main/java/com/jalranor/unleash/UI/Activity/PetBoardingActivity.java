/*
 * Shows one boarding facility picked from a list carried by the launching intent, lets the user
 * choose stay dates and an animal type, and sends a booking request. onCreate wires every view: a
 * range-mode calendar limited to the next 24 days, an image pager, bulleted highlights and
 * testimonials, mutually exclusive animal buttons and the book button. Calendar listeners store
 * check-in and check-out as epoch-millisecond strings, which the book button checks together with
 * the animal choice before opening a confirmation dialog. When that dialog calls back through
 * onComplete, boardingBooking sends the request and reports the result with a progress dialog, a
 * toast or a success dialog.
 */
package com.jalranor.unleash.UI.Activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.jalranor.unleash.R;
import com.jalranor.unleash.Retrofit.Model.Boarding.BoardingBooking;
import com.jalranor.unleash.Retrofit.Model.Boarding.BoardingData;
import com.jalranor.unleash.Retrofit.Model.Message;
import com.jalranor.unleash.Retrofit.RetofitUtil.RequestMaker;
import com.jalranor.unleash.Retrofit.RetofitUtil.RetrofitUtils;
import com.jalranor.unleash.UI.Adapter.ClinicImageAdapter;
import com.jalranor.unleash.UI.Adapter.DateListingAdapter;
import com.jalranor.unleash.UI.Base.BaseActivity;
import com.jalranor.unleash.UI.CustomView.CirclePageIndicator;
import com.jalranor.unleash.UI.Dialog.BookingSuccessDialog;
import com.jalranor.unleash.UI.Dialog.ConfirmBookingDialog;
import com.jalranor.unleash.UI.Dialog.DocumentDialog;
import com.jalranor.unleash.UI.Dialog.EProgressDialog;
import com.jalranor.unleash.Util.Constants;
import com.jalranor.unleash.Util.PrefUtil;
import com.jalranor.unleash.Util.Utils;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnRangeSelectedListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import android.support.v7.app.ActionBar;


/**
 * Implements the confirmation listener so that ConfirmBookingDialog, built with this activity, can
 * hand control back through onComplete.
 */
public class PetBoardingActivity extends BaseActivity implements ConfirmBookingDialog.OnBookingRequestListener {

    Toolbar toolbar;
    ActionBar actionBar;
    MaterialCalendarView calendarViewBoarding;
    ArrayList<Calendar> calendarList = new ArrayList<>();
    GridView gridViewCheckIn, gridViewCheckOut;
    DateListingAdapter dateListingAdapter;
    TextView preview, sendToMail, tv_highlights, tv_testimonials, tv_selected_check_in, tv_selected_check_out;
    ViewPager pager;
    CirclePageIndicator circlePageIndicator;
    ClinicImageAdapter clinicImageAdapter;
    Button btn_book_hotel;
    BoardingData boardingData;
    DocumentDialog documentDialog;
    EProgressDialog eProgressDialog;

    /**
     * An empty string means no date is chosen; otherwise each holds the epoch milliseconds of a
     * calendar day as text. Both are always set or cleared together, so the book button can test
     * each for emptiness.
     */
    String selectedCheckInDate = "", selectedCheckOutDate = "";

    RadioGroup rg_animal;
    RadioButton rb_cat, rb_dog, rb_other;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pet_boarding);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        eProgressDialog = new EProgressDialog();

        calendarViewBoarding = (MaterialCalendarView) findViewById(R.id.calendarViewBoarding);
        // Range mode allows a span of days to be picked; a fresh Date is passed to addDays because
        // that method changes the Date it receives.
        calendarViewBoarding.setSelectionMode(MaterialCalendarView.SELECTION_MODE_RANGE);
        calendarViewBoarding.state().edit().setMinimumDate(new Date())
                .setMaximumDate(addDays(new Date(), 24)).commit();

        gridViewCheckIn = (GridView) findViewById(R.id.gridViewCheckIn);
        gridViewCheckOut = (GridView) findViewById(R.id.gridViewCheckOut);

        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            toolbar.setTitle("PET BOARDING");
            toolbar.setTitleTextColor(getResources().getColor(R.color.title_color));
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(Utils.getColoredArrow(this));
        }

        preview = (TextView) findViewById(R.id.tv_preview);
        sendToMail = (TextView) findViewById(R.id.tv_send_to_mail);
        tv_highlights = (TextView) findViewById(R.id.tv_highlights);
        tv_selected_check_in = (TextView) findViewById(R.id.tv_selected_check_in);
        tv_selected_check_out = (TextView) findViewById(R.id.tv_selected_check_out);
        tv_testimonials = (TextView) findViewById(R.id.tv_testimonials);
        pager = (ViewPager) findViewById(R.id.vp_pet_clinic);
        circlePageIndicator = (CirclePageIndicator) findViewById(R.id.cpi_pet_clinic);
        btn_book_hotel = (Button) findViewById(R.id.btn_book_hotel);

        if (getIntent() != null) {
            // Requires the intent to carry a BoardingData parcelable list; the index falls back to
            // 0 when no position extra is present.
            boardingData = (BoardingData) getIntent().getParcelableArrayListExtra("BoardingData").get(
                    getIntent().getIntExtra("position", 0));

            ((TextView) findViewById(R.id.tv_toolbar_title)).setText(boardingData.getBusinessName());
            setPager(boardingData.getImages());

            // Each entry becomes a bullet, a space, a tab and the text, then a newline, so ["A",
            // "B"] gives "• \tA\n• \tB\n"; testimonials use the same format.
            String highlights = "";
            for (int i = 0; i < boardingData.getHighlights().size(); i++) {
                highlights += "•" + " \t" + boardingData.getHighlights().get(i) + "\n";
            }
            String testimonials = "";
            for (int i = 0; i < boardingData.getTestimonials().size(); i++) {
                testimonials += "•" + " \t" + boardingData.getTestimonials().get(i) + "\n";
            }
            tv_highlights.setText(highlights);
            tv_testimonials.setText(testimonials);
        }


        Calendar.getInstance();


        // Builds 14 Calendars, today plus the next 13 days, with time fields zeroed. Adding i to
        // DATE relies on Calendar's lenient rollover, so day 31 plus 1 becomes the 1st of the next
        // month.
        for (int i = 0; i < 14; i++) {
            Calendar calendar1 = Calendar.getInstance();
            calendar1.set(Calendar.MILLISECOND, 0);
            calendar1.set(Calendar.SECOND, 0);
            calendar1.set(Calendar.MINUTE, 0);
            calendar1.set(Calendar.HOUR, 0);
            calendar1.set(Calendar.DATE, calendar1.get(Calendar.DATE) + i);
            calendarList.add(calendar1);
        }
        calendarViewBoarding.setOnRangeSelectedListener(new OnRangeSelectedListener() {
            @Override
            public void onRangeSelected(MaterialCalendarView widget, List<CalendarDay> dates) {
                Log.i(getClass().getSimpleName(), "On range click listener");

                // The first entry of the range becomes check-in and the last becomes check-out;
                // for a three-day range that is index 0 and index 2. An empty list resets both
                // fields.
                if (dates.size() > 0) {
                    int millisIn, millisOut;
                    millisIn = 0;
                    millisOut = dates.size() - 1;
                    selectedCheckInDate = String.valueOf(dates.get(millisIn).getCalendar().getTimeInMillis());
                    selectedCheckOutDate = String.valueOf(dates.get(millisOut).getCalendar().getTimeInMillis());
                    tv_selected_check_in.setText("Check In : " + dates.get(millisIn).getDay() + "-"
                            + (dates.get(millisIn).getMonth() + 1) + "-" + dates.get(millisIn).getYear());
                    tv_selected_check_out.setText("Check Out : " + dates.get(millisOut).getDay() + "-"
                            + (dates.get(millisOut).getMonth() + 1) + "-" + dates.get(millisOut).getYear());
                } else {
                    clearDates();
                }
            }
        });

        // A single tap selects one day, so setDates uses it for both check-in and check-out;
        // deselecting clears both.
        calendarViewBoarding.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
                Log.i(getClass().getSimpleName(), "On range Date change listener");

                if (selected) {
                    setDates(date);
                } else {
                    clearDates();
                }
            }
        });

        calendarViewBoarding.setOnHoverListener(new View.OnHoverListener() {
            @Override
            public boolean onHover(View v, MotionEvent event) {
                Log.i(getClass().getSimpleName(), "On range Date Hover listener");
                // Returning false leaves the hover event unconsumed, so the calendar's own
                // handling still runs.
                return false;
            }
        });

        rg_animal = (RadioGroup) findViewById(R.id.rg_animal);
        rb_cat = (RadioButton) findViewById(R.id.rb_cat);
        rb_dog = (RadioButton) findViewById(R.id.rb_dog);
        rb_other = (RadioButton) findViewById(R.id.rb_other);

        // All three buttons route through clearTypeOfAnimal so only the tapped one stays checked.
        rb_cat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearTypeOfAnimal(v);
            }
        });
        rb_dog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearTypeOfAnimal(v);
            }
        });
        rb_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearTypeOfAnimal(v);
            }
        });

        documentDialog = new DocumentDialog(this, R.mipmap.boarding_application);
        preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                documentDialog.show();
            }
        });
        btn_book_hotel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Booking needs both dates and an animal; only then does the confirmation dialog
                // open, otherwise a toast asks for the missing fields.
                if (!selectedCheckInDate.equals("")
                        && !selectedCheckOutDate.equals("") && isAnimalSelected() != null) {
                    new ConfirmBookingDialog(PetBoardingActivity.this).show();
                } else {
                    Toast.makeText(getApplicationContext(), "Please select the required fields",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Resets the stored dates to the empty "unset" state and shows a dash for both labels.
     */
    private void clearDates() {
        selectedCheckInDate = "";
        selectedCheckOutDate = "";
        tv_selected_check_in.setText("Check In : " + "-");
        tv_selected_check_out.setText("Check Out : " + "-");
    }

    /**
     * Makes a one-day stay: check-in and check-out get the same milliseconds and the same
     * day-month-year label.
     */
    private void setDates(CalendarDay calendarDay) {
        selectedCheckInDate = String.valueOf(calendarDay.getCalendar().getTimeInMillis());
        selectedCheckOutDate = String.valueOf(calendarDay.getCalendar().getTimeInMillis());
        tv_selected_check_in.setText("Check In : " + calendarDay.getDay() + "-"
                + (calendarDay.getMonth() + 1) + "-" + calendarDay.getYear());
        tv_selected_check_out.setText("Check Out : " + calendarDay.getDay() + "-"
                + (calendarDay.getMonth() + 1) + "-" + calendarDay.getYear());
    }

    /**
     * The pager gets a new adapter over the image paths, a 5 dp margin converted to pixels between
     * pages, and the indicator bound to it.
     */
    private void setPager(ArrayList<String> imagePaths) {
        clinicImageAdapter = new ClinicImageAdapter(this, imagePaths);
        pager.setAdapter(clinicImageAdapter);
        pager.setOffscreenPageLimit(0);
        pager.setPageMargin(Utils.convertDip2Pixels(this, 5));
        circlePageIndicator.setViewPager(pager);
    }

    /**
     * Checks cat, then dog, then other, and returns the first checked button's label trimmed and
     * lowercased, or null when none is checked; the result is both the validation test and the
     * petType sent.
     */
    private String isAnimalSelected() {
        String animalSelected = null;
        if (rb_cat.isChecked()) {
            animalSelected = rb_cat.getText().toString().trim().toLowerCase();
        } else if (rb_dog.isChecked()) {
            animalSelected = rb_dog.getText().toString().trim().toLowerCase();
        } else if (rb_other.isChecked()) {
            animalSelected = rb_other.getText().toString().trim().toLowerCase();
        }
        return animalSelected;
    }

    /**
     * Unchecks every button, then checks the tapped view, so the cast assumes the view passed is
     * one of the RadioButtons.
     */
    private void clearTypeOfAnimal(View v) {
        rb_cat.setChecked(false);
        rb_dog.setChecked(false);
        rb_other.setChecked(false);
        ((RadioButton) v).setChecked(true);
    }

    /**
     * Changes the given Date in place and returns that same object. The 1000L makes the product
     * long arithmetic; 24 days adds 24 × 86,400,000 = 2,073,600,000 ms.
     */
    public static Date addDays(Date date, int days) {
        long millis = date.getTime();
        date.setTime(millis + days * 1000L * 60 * 60 * 24); // Time is given in milliseconds.
        return date;
    }

    /**
     * The home entry is the toolbar's back arrow and acts like the system back button; other items
     * go to the superclass.
     */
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

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Builds the request from current state: stored user id from preferences, the animal label,
     * this facility's id and the two millisecond strings. Assumes boardingData was set in
     * onCreate.
     */
    private void boardingBooking() {
        String petType;
        petType = isAnimalSelected();
        BoardingBooking boardingBooking = new BoardingBooking();
        boardingBooking.setUser_id(new PrefUtil(getApplicationContext()).getStringPref(Constants.USER_ID, ""));
        boardingBooking.setPetType(petType);
        boardingBooking.setBoarding_id(boardingData.get_id());
        boardingBooking.setFromDate(selectedCheckInDate);
        boardingBooking.setToDate(selectedCheckOutDate);


        // The progress dialog is shown before the request starts and is dismissed in both onError
        // and onNext, so every completed outcome closes it.
        eProgressDialog.show(getSupportFragmentManager(), Constants.E_PROGRESS_DIALOG);

        // onCompleted does nothing, so all user feedback comes from onError and onNext.
        subscriptions.add(new RequestMaker().boardingBooking(boardingBooking)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Message>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the text from RetrofitUtils.getErrorMessage is shown as a
                        // short toast.
                        eProgressDialog.dismiss();
                        Toast.makeText(PetBoardingActivity.this,
                                RetrofitUtils.getErrorMessage(e), Toast
                                        .LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(Message message) {
                        // On a response the success dialog shows the boarding_processed string
                        // resource.
                        eProgressDialog.dismiss();
                        new BookingSuccessDialog(PetBoardingActivity.this, getResources()
                                .getString(R.string.boarding_processed)).show();
                    }
                }));
    }

    /**
     * Callback from the confirmation dialog; it starts the network booking with whatever dates and
     * animal are selected at that moment.
     */
    @Override
    public void onComplete() {
        boardingBooking();
    }
}
