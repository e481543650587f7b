/*
 * Drives the pet food order flow and the address screens under Robolectric. Each test signs in
 * with its own phone number, so pets, addresses and orders never mix between tests. Data is seeded
 * on the server through blocking Retrofit calls before any screen is tapped. Each order is checked
 * twice: on screen through toasts and dialog text, and on the server by reading the inbox or saved
 * address back. A refused order is shown by the server log string being identical before and after
 * the tap.
 */
package com.jalranor.unleash.UI.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.jalranor.unleash.AppDriver;
import com.jalranor.unleash.R;
import com.jalranor.unleash.Retrofit.Model.Inbox.InboxData;
import com.jalranor.unleash.Retrofit.Model.Inbox.UserId;
import com.jalranor.unleash.Retrofit.Model.Profile.GetProfile;
import com.jalranor.unleash.Retrofit.Model.Profile.PetProfile;
import com.jalranor.unleash.Retrofit.Model.ShippingAddress.ShippingAddress;
import com.jalranor.unleash.Retrofit.RetofitUtil.RequestMaker;
import com.jalranor.unleash.ServerTestBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The tall 2000dp screen lets the first rows of the address and service lists be laid out, so
 * getChildAt can return them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2000dp")
public class PetFoodActivityTest extends ServerTestBase {

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own driver and
     * no screens carry over.
     */
    private final AppDriver driver = new AppDriver();

    @Before
    public void grantLocation() {
        // Both location permissions are granted before every test, so the address and map screens
        // can read location without a prompt stopping the flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * The driver is settled after the click, so the work the click starts can run before the next
     * assertion reads the screen.
     */
    private void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        driver.settle();
    }

    /**
     * Taps the request button and then OK in the dialog it raises. getLatestDialog returns
     * whichever dialog showed last, so it must be read right after the tap.
     */
    private void confirmOrder(Activity food) {
        click(food, R.id.btn_request_food);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_success_ok).performClick();
        driver.settle();
    }

    /**
     * Creates pet Rex and address Home for the signed-in user. Each call blocks with
     * toBlocking().first(), so both exist before a screen loads them. On screen these fields show
     * joined as Home,12 MG Road,Bangalore,Karnataka - 560001,Park, and the empty second line
     * leaves no trace in that text.
     */
    private static void addPetAndAddress() {
        PetProfile pet = new PetProfile();
        pet.setName("Rex");
        pet.setBreed("Beagle");
        RequestMaker.retrofitRequestInitializer.createPetProfile(pet).toBlocking().first();
        ShippingAddress address = new ShippingAddress();
        address.setName("Home");
        address.setAddress_line1("12 MG Road");
        address.setAddress_line2("");
        address.setCity("Bangalore");
        address.setState("Karnataka");
        address.setZip("560001");
        address.setLandmark("Park");
        address.setLat("12.97");
        address.setLon("77.59");
        RequestMaker.retrofitRequestInitializer.addShippingAddress(address).toBlocking().first();
    }

    @Test
    public void foodIsOrderedForThePickedPetAndAddress() {
        Activity home = driver.signInByPhone("+919800000601");
        addPetAndAddress();
        ((BottomNavigationBar) home.findViewById(R.id.bottom_navigation_bar)).selectTab(1);
        driver.settle();
        // Tab 1 of the bottom bar is the services list, and row 1 of rv_service opens the food
        // screen, as the class check below confirms.
        driver.tapRow(home, R.id.rv_service, 1);
        Activity food = driver.follow();
        assertEquals(PetFoodActivity.class, food.getClass());
        assertTrue(AppDriver.texts(food.findViewById(R.id.petSelector)).contains("Rex"));

        // With no plan, meal, proportion or topping picked, the order must be refused on the
        // device: the toast shows and the server log string does not change.
        String before = serverLog();
        confirmOrder(food);
        assertEquals("Please select the required fields", ShadowToast.getTextOfLatestToast());
        assertEquals(before, serverLog());

        // One tap per choice. The order read back below maps them as fifteen days to Every 15
        // days, beef to Beef, pieces to Pieces and krill to Krill.
        click(food, R.id.v_fifteen_days);
        click(food, R.id.v_beef);
        click(food, R.id.rb_pieces);
        click(food, R.id.rb_krill);
        // The location row opens the address list. Picking row 0 (Home) sends it back as a result,
        // and returnResult hands back the food activity that received it.
        click(food, R.id.rl_location);
        ListView addresses = (ListView) driver.follow().findViewById(R.id.lv_address);
        addresses.performItemClick(addresses.getChildAt(0), 0, 0);
        food = driver.returnResult();
        assertEquals("Home,12 MG Road,Bangalore,Karnataka - 560001,Park", ((TextView) food.findViewById(R.id.tv_loc_address)).getText().toString());

        confirmOrder(food);
        assertEquals(food.getString(R.string.food_delivery_processed),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content_msg)).getText().toString());
        // The order is read back from the inbox. Index 0 is its only entry, since this user booked
        // nothing else.
        InboxData order = new RequestMaker().getInbox(new UserId()).toBlocking().first().getData().get(0);
        assertEquals("Food Delivery", order.getType());
        assertEquals("Every 15 days", order.getFoodData().getFrequency());
        assertEquals("Beef", order.getFoodData().getMeal_options());
        assertEquals("Pieces", order.getFoodData().getMeal_proportions());
        assertEquals("Krill", order.getFoodData().getMeal_toppings());
    }

    @Test
    public void withNoPetTheFoodScreenLeadsToThePetProfile() {
        driver.signInByPhone("+919800000602");
        // For a user with no pet, starting the food screen opens PetProfileActivity at once, and
        // follow picks that screen up.
        Activity food = driver.start(PetFoodActivity.class);
        Activity pet = driver.follow();
        assertEquals(PetProfileActivity.class, pet.getClass());

        ((EditText) pet.findViewById(R.id.et_pet_name)).setText("Tom");
        ((EditText) pet.findViewById(R.id.et_pet_breed)).setText("Tabby");
        ((EditText) pet.findViewById(R.id.et_additional_info)).setText("Calm");
        click(pet, R.id.btn_save);
        // No weight view is touched, yet the server profile holds weight range 1 for the user's
        // first pet.
        assertEquals(1, new RequestMaker().getProfile(new GetProfile()).toBlocking().first().getData().getPetProfiles().get(0).getWeightRange());
        // Back returns to the food screen, which is still open, so the food reference is reused
        // below.
        driver.back();
        addPetAndAddress();
        click(food, R.id.rl_location);
        ListView addresses = (ListView) driver.follow().findViewById(R.id.lv_address);
        addresses.performItemClick(addresses.getChildAt(0), 0, 0);
        food = driver.returnResult();
        // Only an address has been chosen, so the order is still refused without any change to the
        // server log.
        String before = serverLog();
        confirmOrder(food);
        assertEquals("Please select the required fields", ShadowToast.getTextOfLatestToast());
        assertEquals(before, serverLog());
    }

    @Test
    public void anAddressIsAddedWhereTheMapCameraIs() {
        driver.signInByPhone("+919800000603");
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // With the GPS provider enabled on the shadow location manager, the simulated fix below
        // reaches the location screen.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Activity list = driver.start(AddressActivity.class);
        click(list, R.id.btn_add_address);
        Activity form = driver.follow();
        assertEquals(LocationActivity.class, form.getClass());

        // The fix at 18.52, 73.85 is what the saved address must carry, read back as the strings
        // "18.52" and "73.85".
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(18.52);
        fix.setLongitude(73.85);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locationManager).simulateLocation(fix);
        driver.settle();

        ((EditText) form.findViewById(R.id.et_address_line_one)).setText("4 FC Road");
        ((EditText) form.findViewById(R.id.et_address_city)).setText("Pune");
        ((EditText) form.findViewById(R.id.et_address_state)).setText("Maharashtra");
        ((EditText) form.findViewById(R.id.et_address_pincode)).setText("411004");
        // The name field is still empty, so saving is refused with a toast and the server log
        // stays the same.
        String before = serverLog();
        click(form, R.id.btn_select_location);
        assertEquals("Please fill the required fields", ShadowToast.getTextOfLatestToast());
        assertEquals(before, serverLog());

        ((EditText) form.findViewById(R.id.et_address_name)).setText("Office");
        // With the name filled in, the address is saved and the list screen gets the result, with
        // Office in its first row.
        click(form, R.id.btn_select_location);
        list = driver.returnResult();
        ShippingAddress saved = RequestMaker.retrofitRequestInitializer.getShippingAddress().toBlocking().first().getData().get(0);
        assertEquals("18.52", saved.getLat());
        assertEquals("73.85", saved.getLon());
        assertEquals("Office", ((TextView) ((ListView) list.findViewById(R.id.lv_address)).getChildAt(0)
                .findViewById(R.id.tv_address_name)).getText().toString());
    }
}
