/*
 * Covers the email account flow: sign-up verified by a mailed OTP, login field and password
 * checks, password reset through an OTP, and the links and back buttons between the login, sign-up
 * and forgot-password screens. Each helper types into EditTexts, clicks the submit button, settles
 * and returns the screen follow reports. A test can therefore tell success (a new activity) from
 * refusal (the same one) by its class or identity. The OTPs are fetched with otpFor, so the tests
 * use the real code.
 */
package com.jalranor.unleash.UI.LoginRegisterFlow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.jalranor.unleash.AppDriver;
import com.jalranor.unleash.R;
import com.jalranor.unleash.ServerTestBase;
import com.jalranor.unleash.UI.Activity.NavigationActivity;
import com.jalranor.unleash.Util.ClearCache;
import com.jalranor.unleash.Util.Constants;
import com.jalranor.unleash.Util.PrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends ServerTestBase {

    private final AppDriver driver = new AppDriver();

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Every sign-up field is fixed except the email, so repeating an email tests the duplicate
     * case. The password secret1 is the one logIn uses later.
     */
    private Activity signUp(String email) {
        Activity signUp = driver.start(SignUpActivity.class);
        type(signUp, R.id.et_name, "Ann");
        type(signUp, R.id.et_email, email);
        type(signUp, R.id.mobile_number, "9800000000");
        type(signUp, R.id.et_password, "secret1");
        signUp.findViewById(R.id.email_sign_in_button).performClick();
        driver.settle();
        return driver.follow();
    }

    private Activity logIn(String email, String password) {
        Activity login = driver.start(LoginActivity.class);
        type(login, R.id.et_email, email);
        type(login, R.id.et_password, password);
        login.findViewById(R.id.btn_sign_in).performClick();
        driver.settle();
        return driver.follow();
    }

    /**
     * Returns the screen after verifying. A rejected code leaves the same verify activity, which
     * the test checks by identity.
     */
    private Activity enterOtp(Activity verify, String otp) {
        type(verify, R.id.et_Otp, otp);
        verify.findViewById(R.id.btn_verify_otp).performClick();
        driver.settle();
        return driver.follow();
    }

    @Test
    public void signUpIsVerifiedByTheMailedOtp() {
        Activity verify = signUp("new@example.org");
        assertEquals(VerifyOtpActivity.class, verify.getClass());
        // Sign-up stores a user id in preferences even before the OTP is checked.
        assertFalse(new PrefUtil(RuntimeEnvironment.getApplication()).getStringPref(Constants.USER_ID, "").isEmpty());

        String otp = otpFor("new@example.org");
        // An 11-digit code is refused for its form, with the toast text exactly as the app writes
        // it.
        assertEquals(verify, enterOtp(verify, "12345678901"));
        assertEquals("Please enter pet_events proper otp", ShadowToast.getTextOfLatestToast());
        // This builds a well-formed wrong code: 1000, unless the real OTP is 1000, in which case
        // 1001, so it never matches the mailed one.
        assertEquals(verify, enterOtp(verify, otp.equals("1000") ? "1001" : "1000"));
        assertEquals("Invalid OTP", ShadowToast.getTextOfLatestToast());
        assertEquals(NavigationActivity.class, enterOtp(verify, otp).getClass());

        // Signing up again with the same email stays on SignUpActivity.
        assertEquals(SignUpActivity.class, signUp("new@example.org").getClass());
        assertEquals("User already exists", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logInChecksItsFieldsThenThePassword() {
        signUp("log@example.org");

        // Empty fields are caught on the form: the email field shows the required-field error and
        // the server log does not change.
        String before = serverLog();
        Activity login = logIn("", "");
        assertEquals(LoginActivity.class, login.getClass());
        assertEquals(login.getString(R.string.error_field_required), ((EditText) login.findViewById(R.id.et_email)).getError().toString());
        assertEquals(before, serverLog());

        assertEquals(LoginActivity.class, logIn("log@example.org", "wrong1").getClass());
        assertEquals("Invalid e-mail or password", ShadowToast.getTextOfLatestToast());

        // The stored user id is blanked first, so the check below proves the successful login
        // wrote it again.
        new PrefUtil(RuntimeEnvironment.getApplication()).setStringPref(Constants.USER_ID, "");
        assertEquals(NavigationActivity.class, logIn("log@example.org", "secret1").getClass());
        assertFalse(new PrefUtil(RuntimeEnvironment.getApplication()).getStringPref(Constants.USER_ID, "").isEmpty());
    }

    @Test
    public void forgottenPasswordIsResetThroughTheMailedOtp() {
        signUp("reset@example.org");
        // ClearCache.clear() runs between sign-up and reset, and the home screen reached after the
        // reset must still load without a sign-in-again toast.
        new ClearCache(RuntimeEnvironment.getApplication()).clear();
        Activity login = driver.start(LoginActivity.class);
        login.findViewById(R.id.forgotpassword).performClick();
        Activity forgot = driver.follow();
        type(forgot, R.id.et_email, "reset@example.org");
        forgot.findViewById(R.id.btn_reset_password).performClick();
        driver.settle();
        Activity reset = enterOtp(driver.follow(), otpFor("reset@example.org"));
        assertEquals(PasswordResetActivity.class, reset.getClass());
        type(reset, R.id.et_password, "newsecret");
        type(reset, R.id.et_confirmPassword, "newsecret");
        reset.findViewById(R.id.btn_reset_password).performClick();
        driver.settle();
        Activity home = driver.follow();
        assertEquals(NavigationActivity.class, home.getClass());
        // A second settle lets the home screen finish loading. No sign-in-again toast and four
        // articles show the reset left a working session.
        driver.settle();
        assertFalse(ShadowToast.showedToast("Please sign in again"));
        assertEquals(4, ((RecyclerView) home.findViewById(R.id.article_recycler_view)).getAdapter().getItemCount());

        // After the reset the old password keeps the user on LoginActivity, and the new one opens
        // home.
        assertEquals(LoginActivity.class, logIn("reset@example.org", "secret1").getClass());
        assertEquals(NavigationActivity.class, logIn("reset@example.org", "newsecret").getClass());
    }

    @Test
    public void linksAndBackButtonsLeadWhereTheCodeSays() {
        // Back from sign-up and back from forgot-password each return to LoginActivity. current()
        // supplies the login screen for the second tap.
        Activity login = driver.start(LoginActivity.class);
        login.findViewById(R.id.btn_sign_up_link).performClick();
        Activity signUp = driver.follow();
        assertEquals(SignUpActivity.class, signUp.getClass());
        signUp.onBackPressed();
        assertEquals(LoginActivity.class, driver.follow().getClass());

        driver.current().findViewById(R.id.forgotpassword).performClick();
        Activity forgot = driver.follow();
        forgot.onBackPressed();
        assertEquals(LoginActivity.class, driver.follow().getClass());
    }
}
