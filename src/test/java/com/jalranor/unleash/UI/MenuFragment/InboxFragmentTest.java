/*
 * Tests the inbox tab and InboxDetailActivity using bookings made straight on the server. book()
 * creates an appointment, a pet food order, a boarding and a transport booking for the signed-in
 * user. getInbox returns them in that order, while the on-screen list shows them reversed:
 * relocation is row 0 there and entry 3 in getInbox. Detail screens are started with the InboxData
 * item as the inbox_detail extra. Opening an item marks it read and lowers the tab badge. Paying
 * sets the appointment's payment id and clears shouldProcessPayment.
 */
package com.jalranor.unleash.UI.MenuFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.jalranor.unleash.AppDriver;
import com.jalranor.unleash.R;
import com.jalranor.unleash.Retrofit.Model.Appointment.Appointment;
import com.jalranor.unleash.Retrofit.Model.Boarding.BoardingBooking;
import com.jalranor.unleash.Retrofit.Model.Inbox.InboxData;
import com.jalranor.unleash.Retrofit.Model.Inbox.UserId;
import com.jalranor.unleash.Retrofit.Model.PetFood.PetFood;
import com.jalranor.unleash.Retrofit.Model.PetTransport.TransportBooking;
import com.jalranor.unleash.Retrofit.Model.Profile.PetProfile;
import com.jalranor.unleash.Retrofit.Model.ID;
import com.jalranor.unleash.Retrofit.RetofitUtil.RequestMaker;
import com.jalranor.unleash.Retrofit.RetofitUtil.RetrofitRequestInitializer;
import com.jalranor.unleash.ServerTestBase;
import com.jalranor.unleash.UI.Activity.InboxDetailActivity;
import com.jalranor.unleash.UI.Activity.NavigationActivity;
import com.jalranor.unleash.Util.Constants;
import com.jalranor.unleash.Util.PrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The 2000dp height lets all four inbox rows be laid out for getChildAt.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class InboxFragmentTest extends ServerTestBase {

    private final AppDriver driver = new AppDriver();
    private final RequestMaker requestMaker = new RequestMaker();
    /**
     * The field is static so the counter keeps rising across test instances. JUnit creates one
     * instance per test, so an instance field would restart at 0.
     */
    private static int day;

    /** Books one of each of the inbox's four kinds for the signed-in user. */
    private void book() {
        RetrofitRequestInitializer api = RequestMaker.retrofitRequestInitializer;
        // The user id is the one sign-in wrote to preferences. The appointment, pet, food order
        // and boarding carry it; the transport booking sets none.
        String userId = new PrefUtil(RuntimeEnvironment.getApplication()).getStringPref(Constants.USER_ID, "");
        Appointment appointment = new Appointment();
        appointment.setHospital_id("c1");
        appointment.setDoctor_id(1);
        appointment.setUser_id(userId);
        // Each test books its own day, so the clinic's slot is free.
        appointment.setBookingTime(String.valueOf(1900000000000L + 86400000L * ++day));
        appointment.setTime("morning");
        appointment.setServiceType("Check-up");
        appointment.setTypeOfPet("dog");
        requestMaker.appointment(appointment).toBlocking().first();
        PetProfile pet = new PetProfile();
        pet.setName("Rex");
        pet.setUser_id(userId);
        api.createPetProfile(pet).toBlocking().first();
        ID id = new ID();
        id.setId(userId);
        PetFood food = new PetFood();
        // The food order needs a pet id, so the pet is created first and its id read back from
        // dogProfile, taking entry 0, this user's only pet.
        food.setPet_id(api.dogProfile(id).toBlocking().first().getData().get(0).get_id());
        food.setUser_id(userId);
        food.setAddress("12 MG Road");
        // These fields are sent as numbers. The detail screen shows frequency 7 as Every 7 days,
        // option 1 as Chicken(Egg) and proportion 2 as Mince.
        food.setFrequency(7);
        food.setMeal_options(1);
        food.setMeal_proportions(2);
        food.setMeal_toppings(3);
        api.petFood(food).toBlocking().first();
        BoardingBooking boarding = new BoardingBooking();
        boarding.setBoarding_id("b1");
        boarding.setUser_id(userId);
        boarding.setFromDate("1900000000000");
        boarding.setToDate("1900200000000");
        boarding.setPetType("dog");
        requestMaker.boardingBooking(boarding).toBlocking().first();
        TransportBooking transport = new TransportBooking();
        transport.setFromCity("Pune");
        transport.setToCity("Goa");
        transport.setDomestic(true);
        transport.setBookingDate("1900000000000");
        api.transportBooking(transport).toBlocking().first();
    }

    private List<InboxData> inbox() {
        return requestMaker.getInbox(new UserId()).toBlocking().first().getData();
    }

    private Activity detail(InboxData item) {
        return driver.start(new Intent(RuntimeEnvironment.getApplication(), InboxDetailActivity.class).putExtra("inbox_detail", item));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void openingABookingMarksItReadAndLowersTheBadge() {
        driver.signInByPhone("+919800000301");
        book();
        Activity home = driver.start(NavigationActivity.class);
        BottomNavigationBar tabs = (BottomNavigationBar) home.findViewById(R.id.bottom_navigation_bar);
        // The badge reads 4, one for each unread booking.
        assertTrue(AppDriver.texts(tabs).contains("4"));
        // Tab 3 of the bottom bar holds the inbox list.
        tabs.selectTab(3);
        driver.settle();
        ListView list = (ListView) home.findViewById(R.id.lv_inbox);
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("Relocation", ((TextView) list.getChildAt(0).findViewById(R.id.tv_notification_title)).getText().toString());

        // Row 0 on screen is the relocation, which is entry 3 of getInbox. Opening it marks that
        // entry read and the badge drops to 3.
        list.performItemClick(list.getChildAt(0), 0, 0);
        driver.settle();
        assertEquals(InboxDetailActivity.class, driver.follow().getClass());
        assertTrue(inbox().get(3).isRead());
        assertTrue(AppDriver.texts(tabs).contains("3"));
    }

    @Test
    public void eachKindOfBookingShowsItsDetails() {
        driver.signInByPhone("+919800000302");
        book();
        List<InboxData> items = inbox();

        Activity appointment = detail(items.get(0));
        assertEquals("Appointment", text(appointment, R.id.tv_inbox_header));
        assertEquals("Check-up", text(appointment, R.id.tv_inbox_sub_header));
        assertEquals("morning", text(appointment, R.id.tv_info_two));
        // The clinic name, the cost 500 and the coordinates below are not part of what book()
        // sent, so they come from the server's data for hospital c1.
        assertEquals("Paws Clinic", text(appointment, R.id.tv_info_three));
        assertEquals("500", text(appointment, R.id.tv_cost));
        // Navigate starts an intent whose data is a directions URL to the clinic's coordinates.
        appointment.findViewById(R.id.tv_navigate).performClick();
        assertEquals("http://maps.google.com/maps?daddr=12.9716,77.5946",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData().toString());

        Activity food = detail(items.get(1));
        assertEquals("Every 7 days", text(food, R.id.tv_info_one));
        assertEquals("Chicken(Egg)", text(food, R.id.tv_info_two));
        assertEquals("Mince", text(food, R.id.tv_info_three));
        assertEquals("12 MG Road", text(food, R.id.tv_address));

        Activity boarding = detail(items.get(2));
        assertEquals("Happy Tails Boarding", text(boarding, R.id.tv_inbox_sub_header));
        assertEquals("dog", text(boarding, R.id.tv_info_three));

        // The relocation has no cost or place, so its cost reads N/A, navigate is hidden but keeps
        // its space, and the pay button is taken out of the layout.
        Activity relocation = detail(items.get(3));
        assertEquals("Pune", text(relocation, R.id.tv_info_one));
        assertEquals("Goa", text(relocation, R.id.tv_info_two));
        assertEquals("Domestic", text(relocation, R.id.tv_address));
        assertEquals("N/A", text(relocation, R.id.tv_cost));
        assertEquals(View.INVISIBLE, relocation.findViewById(R.id.tv_navigate).getVisibility());
        assertEquals(View.GONE, relocation.findViewById(R.id.btn_inbox_pay).getVisibility());
    }

    @Test
    public void payingIsRefusedByTheStandInAndRecordedWhenPaid() {
        driver.signInByPhone("+919800000303");
        book();
        InboxDetailActivity detail = (InboxDetailActivity) detail(inbox().get(0));
        // Only the appointment, entry 0, is paid here, and its pay button is visible.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_inbox_pay).getVisibility());
        // In the test run, paying through the button fails, which leaves paymentID empty and
        // shouldProcessPayment true.
        detail.findViewById(R.id.btn_inbox_pay).performClick();
        driver.settle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Payment failed"));
        assertEquals("", inbox().get(0).getAppointmentData().getPaymentID());
        assertTrue(inbox().get(0).isShouldProcessPayment());

        // The payment service answers paid: only a test may say so.
        detail.onPaymentSuccess("pay_test_1");
        // Once onPaymentSuccess is called directly with an id, the server stores that id as the
        // appointment's paymentID and clears shouldProcessPayment.
        driver.settle();
        assertEquals("pay_test_1", inbox().get(0).getAppointmentData().getPaymentID());
        assertFalse(inbox().get(0).isShouldProcessPayment());
    }
}
