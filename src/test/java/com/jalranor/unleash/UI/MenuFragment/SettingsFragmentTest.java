/*
 * Exercises the settings page reached from the navigation drawer: editing the owner's profile, and
 * creating, editing and deleting a pet through the pet profile screen it opens. Each change is
 * first tried with a missing or bad field, where a toast must appear and the server log must stay
 * the same. The change is then saved and read back with a fresh profile request. The pet test also
 * switches to the services tab midway and checks that the services page is shown.
 */
package com.jalranor.unleash.UI.MenuFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.jalranor.unleash.AppDriver;
import com.jalranor.unleash.R;
import com.jalranor.unleash.Retrofit.Model.Profile.GetProfile;
import com.jalranor.unleash.Retrofit.Model.Profile.PetProfile;
import com.jalranor.unleash.Retrofit.Model.Profile.ProfileData;
import com.jalranor.unleash.Retrofit.RetofitUtil.RequestMaker;
import com.jalranor.unleash.ServerTestBase;
import com.jalranor.unleash.UI.Activity.NavigationActivity;
import com.jalranor.unleash.UI.Activity.PetProfileActivity;
import com.roughike.swipeselector.SwipeSelector;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SettingsFragmentTest extends ServerTestBase {

    private final AppDriver driver = new AppDriver();

    private Activity settings(String phone) {
        Activity home = driver.signInByPhone(phone);
        driver.selectDrawerItem(home, R.id.nav_settings);
        return home;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static ProfileData profile() {
        // Each call is a new request for the session's user, so the values come from the server,
        // not from the screen.
        return new RequestMaker().getProfile(new GetProfile()).toBlocking().first().getData();
    }

    /** Taps the pet that the settings page's selector shows, and opens its profile. */
    private Activity openShownPet(Activity home) {
        LinearLayout page = (LinearLayout) home.findViewById(R.id.ll_swipe_page);
        assertEquals(1, page.getChildCount());
        View item = ((SwipeSelector) page.getChildAt(0)).getChildAt(1);
        // Child 1 of the selector is the view tapped; a down and an up at the same point, 50 ms
        // apart, reach it as a tap.
        item.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        item.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 5, 5, 0));
        Activity pet = driver.follow();
        // The edit control is tapped first, so callers can type and save at once.
        pet.findViewById(R.id.tv_edit).performClick();
        return pet;
    }

    @Test
    public void profileIsEditedWithinTheScreensChecks() {
        Activity home = settings("+919800000401");
        // The server sends the number without its "+"; past ten digits the leading ones become the
        // country prefix, so +919800000401 shows as its last ten digits, 9800000401.
        assertEquals("9800000401", ((EditText) home.findViewById(R.id.et_profile_number)).getText().toString());
        // The first tap on the edit icon unlocks the fields, and the second one saves.
        home.findViewById(R.id.iv_profile_edit).performClick();
        type(home, R.id.et_profile_name, "Ravi");
        type(home, R.id.et_profile_city, "Chennai");
        type(home, R.id.et_profile_email, "not-an-address");
        String before = serverLog();
        // The malformed e-mail blocks the save: a toast appears and no request reaches the server.
        home.findViewById(R.id.iv_profile_edit).performClick();
        assertEquals("Please enter required fields", ShadowToast.getTextOfLatestToast());
        assertEquals(before, serverLog());

        type(home, R.id.et_profile_email, "ravi@example.org");
        ((CheckBox) home.findViewById(R.id.sc_notification)).setChecked(false);
        home.findViewById(R.id.iv_profile_edit).performClick();
        driver.settle();
        assertEquals("Profile Updated", ShadowToast.getTextOfLatestToast());
        assertEquals("Ravi", profile().getName());
        assertEquals("Chennai", profile().getCity());
        assertEquals("ravi@example.org", profile().getEmail().getAddress());
        assertFalse(profile().getNotification());
        // After a save the fields are locked again.
        assertFalse(home.findViewById(R.id.et_profile_name).isEnabled());
    }

    @Test
    public void petsAreCreatedEditedAndDeleted() {
        Activity home = settings("+919800000402");
        BottomNavigationBar tabs = (BottomNavigationBar) home.findViewById(R.id.bottom_navigation_bar);
        home.findViewById(R.id.iv_pet_profile_add).performClick();
        Activity pet = driver.follow();
        pet.findViewById(R.id.v_cat).performClick();
        driver.settle();
        type(pet, R.id.et_pet_name, "Misty");
        type(pet, R.id.et_pet_breed, "Persian");
        String before = serverLog();
        // With only name and breed filled, the pet cannot be saved.
        pet.findViewById(R.id.btn_save).performClick();
        assertEquals("Please fill the required fields", ShadowToast.getTextOfLatestToast());
        assertEquals(before, serverLog());
        driver.settle();
        type(pet, R.id.et_additional_info, "Shy");
        ((DiscreteSeekBar) pet.findViewById(R.id.dsb_age_group)).setProgress(3);
        ((DiscreteSeekBar) pet.findViewById(R.id.dsb_weight)).setProgress(12);
        pet.findViewById(R.id.rb_meat_week).performClick();
        driver.settle();
        pet.findViewById(R.id.btn_save).performClick();
        driver.settle();
        home = driver.back();
        PetProfile misty = profile().getPetProfiles().get(0);
        // Choosing the cat view stores the pet type as 2.
        assertEquals(2, misty.getTypeOfPet());
        assertEquals(3, misty.getAgeGroup());
        assertEquals(3, misty.getWeightRange());
        assertEquals(3, misty.getFeedingHistory());

        pet = openShownPet(home);
        type(pet, R.id.et_pet_name, "Misty Blue");
        pet.findViewById(R.id.btn_save).performClick();
        driver.settle();
        home = driver.back();
        misty = profile().getPetProfiles().get(0);
        assertEquals("Misty Blue", misty.getName());
        assertEquals(3, misty.getAgeGroup());
        assertEquals(3, misty.getWeightRange());
        // Saving only a new name keeps age group and weight range, and the stored size is small.
        assertEquals("small", misty.getSize());

        tabs.selectTab(1);
        driver.settle();
        // The services tab must replace the page in fragment_container with a ServicesFragment.
        Fragment page = ((NavigationActivity) home).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(page instanceof ServicesFragment);

        driver.selectDrawerItem(home, R.id.nav_settings);
        // The remove button deletes the pet that openShownPet opened.
        openShownPet(home).findViewById(R.id.btn_remove).performClick();
        driver.settle();
        home = driver.back();
        assertTrue(profile().getPetProfiles().isEmpty());
        // With no pets left, the swipe page holds no selector.
        assertEquals(0, ((LinearLayout) home.findViewById(R.id.ll_swipe_page)).getChildCount());
    }
}
