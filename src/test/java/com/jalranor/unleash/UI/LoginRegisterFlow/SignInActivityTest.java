/*
 * Tests the intro pager and the AccountKit sign-in paths: phone sign-in to home, sign-out clearing
 * the user's state, email sign-in that waits on the accounts permission, cancelling, and the token
 * screen. The helper signInByPhone asserts that home opened and returns the stored user id. This
 * lets a test compare ids across separate sign-ins. The preferences are read through the
 * application context throughout.
 */
package com.jalranor.unleash.UI.LoginRegisterFlow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.facebook.accountkit.AccountKit;
import com.freshdesk.hotline.Hotline;
import com.jalranor.unleash.AppDriver;
import com.jalranor.unleash.R;
import com.jalranor.unleash.Retrofit.RetofitUtil.PersistentCookieStore;
import com.jalranor.unleash.ServerTestBase;
import com.jalranor.unleash.UI.Activity.IntroActivity;
import com.jalranor.unleash.UI.Activity.NavigationActivity;
import com.jalranor.unleash.UI.Activity.TokenActivity;
import com.jalranor.unleash.Util.Constants;
import com.jalranor.unleash.Util.PrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest extends ServerTestBase {

    private final AppDriver driver = new AppDriver();
    private final PrefUtil prefUtil = new PrefUtil(RuntimeEnvironment.getApplication());

    private String signInByPhone(String number) {
        assertEquals(NavigationActivity.class, driver.signInByPhone(number).getClass());
        return prefUtil.getStringPref(Constants.USER_ID, "");
    }

    @Test
    public void introStepsItsPagesAndItsStartButtonOpensSignIn() {
        Activity intro = driver.start(IntroActivity.class);
        ViewPager pager = (ViewPager) intro.findViewById(R.id.view_pager);
        // Jumping to page 1 without animation must still shift iv_text_one sideways, checked
        // against 0 with a 0.01 tolerance.
        pager.setCurrentItem(1, false);
        driver.settle();
        assertEquals(1, pager.getCurrentItem());
        assertNotEquals(0f, intro.findViewById(R.id.iv_text_one).getTranslationX(), 0.01f);

        intro.findViewById(R.id.btn_intro_starter).performClick();
        assertEquals(SignInActivity.class, driver.follow().getClass());
        // The start button also records INTRO_FIRST_TIME as true, which is what later routes the
        // splash past the intro.
        assertTrue(prefUtil.getBooleanPref(Constants.INTRO_FIRST_TIME, false));
    }

    @Test
    public void phoneSignInOpensHomeAndSignOutForgetsTheUser() {
        String userId = signInByPhone("+919811112222");
        assertFalse(userId.isEmpty());
        assertTrue(prefUtil.getBooleanPref(Constants.REG_CHECK, false));
        // Sign-in also sets the Hotline user's external id to the same user id.
        assertEquals(userId, Hotline.getInstance(RuntimeEnvironment.getApplication()).getUser().getExternalId());

        NavigationActivity home = (NavigationActivity) driver.current();
        // Logout from the drawer opens one screen first. After 2500 ms of settling, the app
        // reaches SignInActivity.
        driver.selectDrawerItem(home, R.id.nav_logout);
        driver.follow();
        driver.settle(2500);
        assertEquals(SignInActivity.class, driver.follow().getClass());
        // Sign-out clears the AccountKit token, the stored user id, the Hotline external id and
        // the persisted cookies.
        assertNull(AccountKit.getCurrentAccessToken());
        assertEquals("", prefUtil.getStringPref(Constants.USER_ID, ""));
        assertNull(Hotline.getInstance(RuntimeEnvironment.getApplication()).getUser().getExternalId());
        assertTrue(new PersistentCookieStore(RuntimeEnvironment.getApplication()).getCookies().isEmpty());

        // Signing in again with the same number yields the same user id.
        assertEquals(userId, signInByPhone("+919811112222"));
    }

    @Test
    public void emailSignInAsksForTheAccountsPermissionFirst() {
        Activity signIn = driver.start(SignInActivity.class);
        // The first tap only asks for the permission, so the app stays on SignInActivity until the
        // permission is granted and an account is entered.
        signIn.findViewById(R.id.btn_email_login).performClick();
        assertEquals(SignInActivity.class, driver.follow().getClass());
        driver.grantRequestedPermission(signIn);
        driver.enterAccount("ann@example.org");
        assertEquals(NavigationActivity.class, driver.follow().getClass());
        assertEquals("email:ann@example.org", AccountKit.getCurrentAccessToken().getToken());
    }

    @Test
    public void backOnTheSignInScreenCancels() {
        // Back on the number login screen returns a result to SignInActivity. That result shows
        // the cancel toast and stores no user id.
        driver.start(SignInActivity.class).findViewById(R.id.btn_number_login).performClick();
        driver.follow().onBackPressed();
        driver.returnResult();
        assertEquals("Login Cancelled", ShadowToast.getTextOfLatestToast());
        assertEquals("", prefUtil.getStringPref(Constants.USER_ID, ""));
    }

    @Test
    public void tokenScreenShowsTheAccountAndSignsOut() {
        signInByPhone("+919833334444");
        Activity token = driver.start(TokenActivity.class);
        assertEquals("+919833334444", ((TextView) token.findViewById(R.id.user_phone)).getText().toString());
        // Log out clears the token and finishes the token screen.
        token.findViewById(R.id.log_out_button).performClick();
        assertNull(AccountKit.getCurrentAccessToken());
        assertTrue(token.isFinishing());
    }
}
