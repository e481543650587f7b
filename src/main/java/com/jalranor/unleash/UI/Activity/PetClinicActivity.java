/*
 * Lets a user book a vet appointment at one clinic, chosen from the clinic list passed in the
 * launching intent. The screen starts on the clinic's doctor list; when the header adapter reports
 * a chosen doctor through passDataToActivity, it swaps to a calendar-and-options panel and enables
 * only the time slots that doctor offers. Picking a date stores it and asks the server which slots
 * are free that day, narrowing the enabled slots further. The book button checks that date, slot,
 * pet type and service are all set, then shows a confirmation dialog whose onComplete callback
 * sends the appointment. Both network calls show the shared progress dialog and hide it on success
 * or error.
 */
package com.jalranor.unleash.UI.Activity;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalranor.unleash.R;
import com.jalranor.unleash.Retrofit.Model.Appointment.Appointment;
import com.jalranor.unleash.Retrofit.Model.Appointment.Availability;
import com.jalranor.unleash.Retrofit.Model.Appointment.CheckAvailability;
import com.jalranor.unleash.Retrofit.Model.Clinic.AvailableTime;
import com.jalranor.unleash.Retrofit.Model.Clinic.ClinicData;
import com.jalranor.unleash.Retrofit.Model.Clinic.Doctor;
import com.jalranor.unleash.Retrofit.Model.Message;
import com.jalranor.unleash.Retrofit.RetofitUtil.RequestMaker;
import com.jalranor.unleash.Retrofit.RetofitUtil.RetrofitUtils;
import com.jalranor.unleash.UI.Adapter.ClinicHeaderAdapter;
import com.jalranor.unleash.UI.Adapter.DateListingAdapter;
import com.jalranor.unleash.UI.Adapter.DoctorServiceAdapter;
import com.jalranor.unleash.UI.Base.BaseActivity;
import com.jalranor.unleash.UI.Communicator.AdapterCommunicator;
import com.jalranor.unleash.UI.Dialog.BookingSuccessDialog;
import com.jalranor.unleash.UI.Dialog.ConfirmBookingDialog;
import com.jalranor.unleash.UI.Dialog.EProgressDialog;
import com.jalranor.unleash.Util.Constants;
import com.jalranor.unleash.Util.PrefUtil;
import com.jalranor.unleash.Util.Utils;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import android.support.v7.app.ActionBar;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.NormalListDialog;


public class PetClinicActivity extends BaseActivity implements AdapterCommunicator, ConfirmBookingDialog.OnBookingRequestListener
{


	MaterialCalendarView materialCalendarView;


	ArrayList<Calendar> calendarList = new ArrayList<>();
	DateListingAdapter dateListingAdapter;

	RecyclerView rv_doctor;
	Toolbar toolbar;
	ActionBar actionBar;
	ClinicData clinicData;
	AppCompatSpinner spinner_service;
	Button btn_book_appointment;
	ScrollView sv_calender_info;
	RadioGroup rg_animal, rg_time;
	RadioButton rb_bird, rb_cat, rb_dog, rb_other, rb_after_noon, rb_evening, rb_late_moring, rb_late_evening, rb_moring;
	/**
	 * Index into clinicData's doctor list, set by passDataToActivity; checkAvailability and
	 * appointment read it, so they only work once a doctor has been chosen.
	 */
	int selectedDoctorPosition = -1;
	/**
	 * Both stay blank until the user picks a service and a calendar date; selectedDate holds the
	 * day as epoch milliseconds in string form.
	 */
	String selectedService = "",selectedDate="";
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pet_clinic);
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		spinner_service = (AppCompatSpinner) findViewById(R.id.spinner_service);
		btn_book_appointment = (Button) findViewById(R.id.btn_book_appointment);
		rv_doctor = (RecyclerView) findViewById(R.id.rv_doctor);
		sv_calender_info = (ScrollView) findViewById(R.id.sv_calender_info);
		materialCalendarView = (MaterialCalendarView) findViewById(R.id.calendarView);
		et_spinner_service = (EditText) findViewById(R.id.et_spinner_service);
		setSupportActionBar(toolbar);
		eProgressDialog = new EProgressDialog();
		actionBar = getSupportActionBar();
		if (null != actionBar)
		{
			toolbar.setTitle("PET CLINIC");
			toolbar.setTitleTextColor(getResources().getColor(R.color.title_color));
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setHomeAsUpIndicator(Utils.getColoredArrow(this));
		}
		spinner_service.getBackground().setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);

		if (null != getIntent())
		{
			// Takes the clinic at index "position" (default 0) from the parcelable list extra
			// "clinicInfo"; the casts and get assume the launching code supplied both extras.
			clinicData = (ClinicData) getIntent().getParcelableArrayListExtra("clinicInfo").get(getIntent().getIntExtra("position", 0));
			TextView tv_toolbar_title = (TextView) findViewById(R.id.tv_toolbar_title);
			tv_toolbar_title.setText(clinicData.getBusinessName());
			rv_doctor.setLayoutManager(new LinearLayoutManager(PetClinicActivity.this));
			// The adapter gets this activity so it can call back into passDataToActivity when a
			// doctor is chosen.
			rv_doctor.setAdapter(new ClinicHeaderAdapter(clinicData,PetClinicActivity.this));

		}

		Calendar cc = Calendar.getInstance();
		// Builds fourteen Calendar objects, one per day starting today; each loop pass makes a new
		// instance, so every list entry is a distinct day rather than one shared object.
		for (int i = 0; i < 14; i++)
		{
			cc = Calendar.getInstance();
			cc.set(Calendar.MILLISECOND, 0);
			cc.set(Calendar.SECOND, 0);
			cc.set(Calendar.MINUTE, 0);
			cc.set(Calendar.HOUR, 0);
			cc.set(Calendar.DATE, cc.get(Calendar.DATE) + i);
			calendarList.add(cc);
		}
		dateListingAdapter = new DateListingAdapter(PetClinicActivity.this, calendarList);

		rg_animal = (RadioGroup) findViewById(R.id.rg_animal);
		rg_time = (RadioGroup) findViewById(R.id.rg_time);
		rb_bird = (RadioButton) findViewById(R.id.rb_bird);
		rb_cat = (RadioButton) findViewById(R.id.rb_cat);
		rb_dog = (RadioButton) findViewById(R.id.rb_dog);
		rb_other = (RadioButton) findViewById(R.id.rb_other);
		rb_late_evening = (RadioButton) findViewById(R.id.rb_late_evening);
		rb_evening = (RadioButton) findViewById(R.id.rb_evening);
		rb_after_noon = (RadioButton) findViewById(R.id.rb_after_noon);
		rb_late_moring = (RadioButton) findViewById(R.id.rb_late_moring);
		rb_moring = (RadioButton) findViewById(R.id.rb_moring);

		// Pet-type buttons all go through clearTypeOfAnimal, which leaves only the clicked one
		// checked.
		rb_bird.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				clearTypeOfAnimal(v);
			}
		});
		rb_cat.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				clearTypeOfAnimal(v);
			}
		});
		rb_dog.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				clearTypeOfAnimal(v);
			}
		});
		rb_other.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				clearTypeOfAnimal(v);
			}
		});

		// Time-slot buttons all go through clearTiming, which likewise keeps a single slot
		// checked.
		rb_late_evening.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				clearTiming(v);
			}
		});
		rb_after_noon.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				clearTiming(v);
			}
		});
		rb_late_moring.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				clearTiming(v);
			}
		});
		rb_evening.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				clearTiming(v);
			}
		});
		rb_moring.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				clearTiming(v);
			}
		});

		btn_book_appointment.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Booking goes ahead only when a date has been picked, one slot and one pet type
				// are checked, and the service field has text; otherwise a toast asks for the
				// missing fields.
				if(selectedDate.equals("")||isTimeSelected()==null||isAnimalSelected()==null||et_spinner_service.getText().toString().equals(""))
					Toast.makeText(getApplicationContext(),"Please select the required fields",Toast.LENGTH_SHORT).show();
				else
				new ConfirmBookingDialog(PetClinicActivity.this).show();
			}
		});

		// Limits the calendar to today through fifteen days ahead; each bound gets its own new
		// Date because addDays changes the Date it is given.
		materialCalendarView.state().edit()
				.setMinimumDate(new Date())
				.setMaximumDate(addDays(new Date(), 15))
				.commit();
		materialCalendarView.setOnDateChangedListener(new OnDateSelectedListener()
		{
			@Override
			public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected)
			{
				// The same millisecond string is kept for the booking and sent as the availability
				// query date.
				selectedDate = String.valueOf(date.getCalendar().getTimeInMillis());
				checkAvailability(String.valueOf(date.getCalendar().getTimeInMillis()));
			}
		});
	}

	/**
	 * Returns the checked slot's view tag, trimmed and lower-cased, or null when no slot is
	 * checked; the button handler and appointment rely on that null to mean "not chosen".
	 */
	private String isTimeSelected()
	{

		if (rb_late_evening.isChecked())
			return rb_late_evening.getTag().toString().trim().toLowerCase();
		else if (rb_late_moring.isChecked())
			return rb_late_moring.getTag().toString().trim().toLowerCase();
		else if (rb_after_noon.isChecked())
			return rb_after_noon.getTag().toString().trim().toLowerCase();
		else if (rb_moring.isChecked())
			return rb_moring.getTag().toString().trim().toLowerCase();
		else if (rb_evening.isChecked())
			return rb_evening.getTag().toString().trim().toLowerCase();
		else return null;


	}

	/**
	 * Unlike the slot lookup, reads the visible button text, trimmed and lower-cased, so the pet
	 * type sent to the server is whatever label the layout shows.
	 */
	private String isAnimalSelected()
	{

		if (rb_bird.isChecked())
			return rb_bird.getText().toString().trim().toLowerCase();
		else if (rb_cat.isChecked())
			return rb_cat.getText().toString().trim().toLowerCase();
		else if (rb_dog.isChecked())
			return rb_dog.getText().toString().trim().toLowerCase();
		else if (rb_other.isChecked())
			return rb_other.getText().toString().trim().toLowerCase();
		else return null;


	}

	/**
	 * Unchecks all four pet-type buttons and then checks the clicked one, so exactly one stays
	 * checked whatever the layout grouping.
	 */
	private void clearTypeOfAnimal(View v)
	{

		rb_cat.setChecked(false);
		rb_dog.setChecked(false);
		rb_bird.setChecked(false);
		rb_other.setChecked(false);
		((RadioButton) v).setChecked(true);

	}
	private void clearTiming(View v)
	{

		rb_late_evening.setChecked(false);
		rb_late_moring.setChecked(false);
		rb_moring.setChecked(false);
		rb_evening.setChecked(false);
		rb_after_noon.setChecked(false);
		((RadioButton) v).setChecked(true);

	}

	/**
	 * Changes the given Date in place and returns that same object. The millisecond product is int
	 * arithmetic: 15 days gives 15 × 86,400,000 = 1,296,000,000, and it fits in an int only up to
	 * 24 days.
	 */
	public static Date addDays(Date date, int days)
	{
		date.setTime(date.getTime() + (1000 * 60 * 60 * 24 * days));
		return date;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean flag = false;
		switch (item.getItemId())
		{
			// The toolbar's home arrow goes through onBackPressed, so it first leaves the calendar
			// panel before leaving the screen.
			case android.R.id.home:
				onBackPressed();
				flag = true;
				break;

			default:
				flag = super.onOptionsItemSelected(item);
				break;
		}

		return flag;
	}

	AvailableTime availableTime;
	EditText et_spinner_service;

	/**
	 * Called with the chosen doctor's index in clinicData's doctor list; it switches panels,
	 * records the index, and prepares the service picker and the slot buttons for that doctor.
	 */
	@Override
	public void passDataToActivity(final int selectedSercvice)
	{
		rv_doctor.setVisibility(View.GONE);
		sv_calender_info.setVisibility(View.VISIBLE);
		selectedDoctorPosition = selectedSercvice;
		new DoctorServiceAdapter(
				getApplicationContext(), clinicData.getDoctor().get(
				selectedSercvice).getServices());
		// The service choices come from the clinic's specialization list, copied into a String
		// array so the list dialog can show them.
		Object[] objectArray = clinicData.getSpecialization().toArray();
		final String[] services = Arrays.copyOf(objectArray, objectArray.length, String[].class);
		final NormalListDialog normalListDialog = new NormalListDialog(this, services);
		normalListDialog.setOnOperItemClickL(new OnOperItemClickL()
		{
			@Override
			public void onOperItemClick(AdapterView<?> parent, View
					view, int position, long id)
			{
				// Keeps the picked service in the field and also shows it in the text box, which
				// the book button checks.
				selectedService = services[position];
				et_spinner_service.setText(selectedService);
				normalListDialog.dismiss();
			}
		});
		normalListDialog.title("Services");
		normalListDialog.titleBgColor(getResources().getColor(R.color.colorAccent));
		et_spinner_service.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				normalListDialog.show();
			}
		});
		// Kept in a field because checkAvailability's response handler combines these per-doctor
		// flags with each day's availability.
		availableTime = clinicData.getDoctor().get(
				selectedSercvice).getAvailableTime();
		// Before any date is picked, each slot is enabled purely by whether this doctor offers it.
		rb_moring.setEnabled(availableTime.getMorning());
		rb_late_moring.setEnabled(availableTime.getLateMorning());
		rb_evening.setEnabled(availableTime.getEvening());
		rb_after_noon.setEnabled(availableTime.isAfterNoon());
		rb_late_evening.setEnabled(availableTime.getLateEvening());
		// A day already picked is checked again for this doctor.
		if (!selectedDate.equals(""))
			checkAvailability(selectedDate);
	}



	@Override
	public void onBackPressed()
	{
		// While the calendar panel is showing, back returns to the doctor list instead of closing
		// the activity.
		if (sv_calender_info.getVisibility() == View.VISIBLE)
		{
			rv_doctor.setVisibility(View.VISIBLE);
			sv_calender_info.setVisibility(View.GONE);
		}
		else
			super.onBackPressed();
	}


	@Override
	public void onComplete()
	{
		appointment();
	}

private void appointment()
{
	// Both values are non-null here because the book button only opens the confirmation dialog
	// after checking them.
	String bookingTime = isTimeSelected();
	String petType = isAnimalSelected();
	Appointment appointment = new Appointment();
	appointment.setHospital_id(clinicData.getId());
	appointment.setBookingTime(selectedDate);
	appointment.setDoctor_id(clinicData.getDoctor().get(
			selectedDoctorPosition).getId());
	// Whitespace is removed from the slot tag, so a tag such as "late morning" is sent as
	// "latemorning".
	appointment.setTime(bookingTime.replaceAll("\\s+",""));
	appointment.setServiceType(selectedService);
	appointment.setTypeOfPet(petType);
	// The user id comes from saved preferences, with an empty string when none is stored.
	appointment.setUser_id(new PrefUtil(getApplicationContext()).getStringPref(Constants.USER_ID, ""));

	eProgressDialog.show(getSupportFragmentManager(), Constants.E_PROGRESS_DIALOG);
	// onError shows the message that RetrofitUtils extracts from the failure; onNext shows the
	// success dialog. The progress dialog is dismissed in both, as onCompleted does nothing.
	subscriptions.add(new RequestMaker().appointment(appointment).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Message>()
	{
		@Override
		public void onCompleted()
		{
		}

		@Override
		public void onError(Throwable e)
		{
			eProgressDialog.dismiss();
			Toast.makeText(PetClinicActivity.this, RetrofitUtils.getErrorMessage(e), Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onNext(Message message)
		{
			eProgressDialog.dismiss();
			new BookingSuccessDialog(PetClinicActivity.this, getResources().getString(R.string.appointment_processed)).show();

		}
	}));
}

	EProgressDialog eProgressDialog;

	/**
	 * Sends hospital, doctor and the chosen day to the server, then refreshes which slot buttons
	 * are enabled; it relies on passDataToActivity having set selectedDoctorPosition and
	 * availableTime first.
	 */
	private void checkAvailability(String bookingDate)
	{
		CheckAvailability checkAvailability = new CheckAvailability();
		checkAvailability.setHospital_id(clinicData.getId());
		checkAvailability.setBookingDate(bookingDate);
		checkAvailability.setDoctor_id(clinicData.getDoctor().get(
				selectedDoctorPosition).getId());
		eProgressDialog.show(getSupportFragmentManager(), Constants.E_PROGRESS_DIALOG);
		subscriptions.add(new RequestMaker().checkAvailability(checkAvailability).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Availability>()
		{
			@Override
			public void onCompleted()
			{

			}

			@Override
			public void onError(Throwable e)
			{
				eProgressDialog.dismiss();
				Toast.makeText(PetClinicActivity.this,RetrofitUtils.getErrorMessage(e),Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onNext(Availability availability)
			{
				// Dismissed here and in onError, since only one of the two runs for this request
				// and onCompleted is empty.
				eProgressDialog.dismiss();
				// a slot is enabled only if the doctor offers it and it is still free on that day
				rb_moring.setEnabled(availableTime.getMorning() ? availability.getData().isMorning() : false);
				rb_late_moring.setEnabled(availableTime.getLateMorning() ? availability.getData().isLateMorning() : false);
				rb_evening.setEnabled(availableTime.getEvening() ? availability.getData().isEvening() : false);
				rb_late_evening.setEnabled(availableTime.getLateEvening() ? availability.getData().isLateEvening() : false);
				rb_after_noon.setEnabled(availableTime.isAfterNoon() ? availability.getData().isAfterNoon() : false);
				// a slot that is taken on this day can no longer stay chosen
				for (RadioButton slot : new RadioButton[]{rb_moring, rb_late_moring, rb_evening, rb_late_evening, rb_after_noon})
					slot.setChecked(slot.isChecked() && slot.isEnabled());
			}
		}));
	}


}
