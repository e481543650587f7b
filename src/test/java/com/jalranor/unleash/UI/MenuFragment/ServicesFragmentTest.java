/*
 * Covers the services tab for a signed-in user who has one pet: each test taps a service row,
 * usually then a listing, follows the screen that opens and books from it. A booking is first
 * tried without its fields, where a toast must appear and the server log must stay unchanged. It
 * is then confirmed and read back from the inbox or, for training, from the server's recorded
 * bookings. Helpers tap calendar days through reflection, pick items from the newest list dialog
 * and build the expected date text. Each test signs in with its own number, so the first inbox
 * item is the booking that test made.
 */
package com.jalranor.unleash.UI.MenuFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.jalranor.unleash.AppDriver;
import com.jalranor.unleash.R;
import com.jalranor.unleash.Retrofit.Model.Inbox.InboxData;
import com.jalranor.unleash.Retrofit.Model.Inbox.UserId;
import com.jalranor.unleash.Retrofit.Model.Profile.PetProfile;
import com.jalranor.unleash.Retrofit.RetofitUtil.RequestMaker;
import com.jalranor.unleash.ServerTestBase;
import com.jalranor.unleash.UI.Activity.PetBoardingActivity;
import com.jalranor.unleash.UI.Activity.PetClinicActivity;
import com.jalranor.unleash.UI.Activity.PetTrainingActivity;
import com.jalranor.unleash.UI.Activity.PetTransportActivity;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2000dp")
public class ServicesFragmentTest extends ServerTestBase {

    private final AppDriver driver = new AppDriver();

    /** Signs in with a pet and opens the services tab. */
    private Activity services(String phone) {
        Activity home = driver.signInByPhone(phone);
        PetProfile pet = new PetProfile();
        pet.setName("Rex");
        // Made through the app's own request code and waited on with toBlocking().first(), so the
        // pet exists on the server before the tab loads.
        RequestMaker.retrofitRequestInitializer.createPetProfile(pet).toBlocking().first();
        ((BottomNavigationBar) home.findViewById(R.id.bottom_navigation_bar)).selectTab(1);
        driver.settle();
        return home;
    }

    private static Button meetMyVet(Activity clinic) {
        RecyclerView page = (RecyclerView) clinic.findViewById(R.id.rv_doctor);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, which would
        // end the test with a NullPointerException here.
        return (Button) page.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_meet_my_vet);
    }

    private static CalendarDay day(int daysFromToday) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, daysFromToday);
        return CalendarDay.from(calendar);
    }

    /** Taps a day on the calendar, as a user would. */
    private void pick(Activity activity, int calendarId, CalendarDay day) throws Exception {
        // getDeclaredMethod searches MaterialCalendarView alone, not its superclasses, so a
        // changed name or parameter list fails the test with NoSuchMethodException; setAccessible
        // lets the call through whatever the method's access, and true marks the day as selected.
        Method click = MaterialCalendarView.class.getDeclaredMethod("onDateClicked", CalendarDay.class, boolean.class);
        click.setAccessible(true);
        click.invoke(activity.findViewById(calendarId), day, true);
        driver.settle();
    }

    private static String dayText(CalendarDay day) {
        // Day, month and year joined by dashes, without zero padding; Calendar.MONTH counts from
        // 0, hence the +1, so the 7th of month index 0 gives "7-1-" followed by the year.
        return day.getDay() + "-" + (day.getCalendar().get(Calendar.MONTH) + 1) + "-" + day.getYear();
    }

    /** Picks an item of the list dialog that shows last. */
    private void pickFromList(int position) {
        // Searches the newest dialog's whole view tree, because the list sits somewhere inside the
        // dialog's layout; a dialog without a list gives null and a NullPointerException on the
        // next line.
        ListView list = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        list.performItemClick(list.getChildAt(position), position, position);
    }

    /**
     * Depth-first in child order: the first ListView found wins, and null comes back when the tree
     * has none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Books from a screen whose button needs its fields: first without them, then confirmed. */
    private void checkThenBook(Activity activity, int buttonId, boolean ready) {
        activity.findViewById(buttonId).performClick();
        // Without its fields the screen must refuse with this toast; callers compare server logs
        // to show that no request went out.
        if (!ready) {
            assertEquals("Please select the required fields", ShadowToast.getTextOfLatestToast());
            return;
        }
        // Closes the success dialog and settles, so that later steps act on the screen itself.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_success_ok).performClick();
        driver.settle();
    }

    private static List<InboxData> inbox() {
        // An empty UserId names no user, so the server answers for the session the app signed in
        // with; items come oldest first.
        return new RequestMaker().getInbox(new UserId()).toBlocking().first().getData();
    }

    @Test
    public void clinicVisitIsBookedInAFreeSlot() throws Exception {
        Activity home = services("+919800000501");
        driver.tapRow(home, R.id.rv_service, 0);
        driver.tapRow(home, R.id.article_recycler_view, 0);
        Activity clinic = driver.follow();
        assertEquals(PetClinicActivity.class, clinic.getClass());
        // The booking form stays hidden until a vet is chosen and then takes the place of the
        // doctor list.
        assertFalse(clinic.findViewById(R.id.sv_calender_info).isShown());
        meetMyVet(clinic).performClick();
        driver.settle();
        assertTrue(clinic.findViewById(R.id.sv_calender_info).isShown());
        assertFalse(clinic.findViewById(R.id.rv_doctor).isShown());
        String before = serverLog();
        checkThenBook(clinic, R.id.btn_book_appointment, false);
        // Equal logs before and after show that the refused booking sent no request.
        assertEquals(before, serverLog());

        pick(clinic, R.id.calendarView, day(2));
        // Two days ahead, the morning slot is open and the afternoon one is not, as the
        // availability call reports.
        assertTrue(clinic.findViewById(R.id.rb_moring).isEnabled());
        assertFalse(clinic.findViewById(R.id.rb_after_noon).isEnabled());
        clinic.findViewById(R.id.rb_moring).performClick();
        clinic.findViewById(R.id.et_spinner_service).performClick();
        pickFromList(1);
        assertEquals("Surgery", ((EditText) clinic.findViewById(R.id.et_spinner_service)).getText().toString());
        clinic.findViewById(R.id.rb_dog).performClick();
        checkThenBook(clinic, R.id.btn_book_appointment, true);
        assertEquals(clinic.getString(R.string.appointment_processed),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content_msg)).getText().toString());

        InboxData booked = inbox().get(0);
        assertEquals("Appointment", booked.getType());
        assertEquals("morning", booked.getAppointmentData().getTimings());
        assertEquals("Surgery", booked.getAppointmentData().getServiceType());
        // Picking the same day again asks for availability anew; the server now counts the morning
        // booking, so that slot turns off and unchecked while late morning stays open.
        pick(clinic, R.id.calendarView, day(2));
        assertFalse(clinic.findViewById(R.id.rb_moring).isEnabled());
        assertFalse(((RadioButton) clinic.findViewById(R.id.rb_moring)).isChecked());
        assertTrue(clinic.findViewById(R.id.rb_late_moring).isEnabled());

        // The first back returns from the form to the doctor list; only the second one leaves the
        // clinic screen.
        clinic.onBackPressed();
        assertTrue(clinic.findViewById(R.id.rv_doctor).isShown());
        assertFalse(clinic.findViewById(R.id.sv_calender_info).isShown());
        clinic.onBackPressed();
        assertTrue(clinic.isFinishing());
    }

    @Test
    public void clinicWithoutBookingCallsItsOwner() {
        Activity home = services("+919800000505");
        driver.tapRow(home, R.id.rv_service, 0);
        driver.tapRow(home, R.id.article_recycler_view, 2);
        Activity clinic = driver.follow();
        Button call = meetMyVet(clinic);
        assertEquals("Call", call.getText().toString());
        call.performClick();
        // Before the phone permission is granted, the tap starts something other than a call.
        assertNotEquals(Intent.ACTION_CALL, shadowOf(clinic).getNextStartedActivity().getAction());
        driver.grantRequestedPermission(clinic);
        call.performClick();
        Intent started = shadowOf(clinic).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, started.getAction());
        assertEquals("tel:9800000003", started.getDataString());

        clinic.finish();
        driver.back();
        driver.tapRow(home, R.id.article_recycler_view, 3);
        assertEquals("Call", meetMyVet(driver.follow()).getText().toString());
    }

    @Test
    public void aServiceOpensOnceWhenTheScreenComesBack() {
        Activity home = services("+919800000506");
        driver.tapRow(home, R.id.rv_service, 3);
        driver.follow().finish();
        driver.back();
        driver.tapRow(home, R.id.rv_service, 3);
        int started = 0;
        // getNextStartedActivity removes what it returns, so the loop counts every start still
        // queued after the second tap; a count above one would mean that a single tap opened the
        // screen twice.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            started++;
        }
        assertEquals(1, started);
    }

    @Test
    public void boardingIsBookedForAPickedStay() throws Exception {
        Activity home = services("+919800000502");
        driver.tapRow(home, R.id.rv_service, 2);
        driver.tapRow(home, R.id.article_recycler_view, 0);
        Activity boarding = driver.follow();
        assertEquals(PetBoardingActivity.class, boarding.getClass());
        checkThenBook(boarding, R.id.btn_book_hotel, false);

        // The first tapped day becomes the check-in and the second the check-out, so the order of
        // these two calls matters.
        pick(boarding, R.id.calendarViewBoarding, day(1));
        pick(boarding, R.id.calendarViewBoarding, day(3));
        assertEquals("Check In : " + dayText(day(1)), ((TextView) boarding.findViewById(R.id.tv_selected_check_in)).getText().toString());
        assertEquals("Check Out : " + dayText(day(3)), ((TextView) boarding.findViewById(R.id.tv_selected_check_out)).getText().toString());
        boarding.findViewById(R.id.rb_cat).performClick();
        checkThenBook(boarding, R.id.btn_book_hotel, true);

        InboxData booked = inbox().get(0);
        assertEquals("Boarding", booked.getType());
        assertEquals("Happy Tails Boarding", booked.getBusinessName());
        // The check-out reaches the server as the picked day's epoch milliseconds, written as
        // text.
        assertEquals(String.valueOf(day(3).getCalendar().getTimeInMillis()), booked.getBoardingData().getToDate());
    }

    @Test
    public void trainingIsBookedForAServiceAndADay() throws Exception {
        Activity home = services("+919800000503");
        driver.tapRow(home, R.id.rv_service, 4);
        // Row 4 shows the training listings within the same screen, so the toolbar title changes
        // and no screen is followed yet.
        assertTrue(((TextView) home.findViewById(R.id.tv_toolbar_title)).getText().toString().contains("Training"));
        driver.tapRow(home, R.id.article_recycler_view, 1);
        Activity training = driver.follow();
        assertEquals(PetTrainingActivity.class, training.getClass());
        checkThenBook(training, R.id.btn_book_training, false);

        training.findViewById(R.id.et_reason_for_appointment).performClick();
        pickFromList(0);
        pick(training, R.id.calendarViewTraining, day(4));
        assertEquals("Travel Date: " + dayText(day(4)), ((TextView) training.findViewById(R.id.tv_selected_booking_in)).getText().toString());
        // The test taps book directly, and the server keeps training bookings apart from the
        // inbox, so they are read from the server's own list.
        training.findViewById(R.id.btn_book_training).performClick();
        driver.settle();
        assertEquals("Agility", server.trainingBookings().get(0).get("serviceType").getAsString());
        assertEquals("t2", server.trainingBookings().get(0).get("training_id").getAsString());
    }

    @Test
    public void transportIsBookedAsARelocation() throws Exception {
        Activity home = services("+919800000504");
        driver.tapRow(home, R.id.rv_service, 3);
        Activity transport = driver.follow();
        assertEquals(PetTransportActivity.class, transport.getClass());
        ((EditText) transport.findViewById(R.id.et_from_location)).setText("Pune");
        // Only the origin is filled at this point, so the screen must still refuse.
        checkThenBook(transport, R.id.btn_book_training, false);

        ((EditText) transport.findViewById(R.id.et_to_location)).setText("Delhi");
        transport.findViewById(R.id.rb_international).performClick();
        pick(transport, R.id.calendarViewTraining, day(5));
        checkThenBook(transport, R.id.btn_book_training, true);

        InboxData booked = inbox().get(0);
        assertEquals("Relocation", booked.getType());
        assertEquals("Delhi", booked.getRelocationData().getToCity());
        assertFalse(booked.getRelocationData().isDomestic());
    }
}
