/*
 * Checks where the splash screen sends the app in three states. A first launch opens the intro.
 * With the intro seen, it opens sign-in. With an AccountKit login and registration done, it opens
 * home. screenAfterSplash starts a new driver each time and settles 2500 ms, so the splash's timed
 * hand-off has run before the next screen is read.
 */
package com.jalranor.unleash.UI.Base;

import static org.junit.Assert.assertEquals;

import com.facebook.accountkit.AccessToken;
import com.facebook.accountkit.AccountKit;
import com.jalranor.unleash.AppDriver;
import com.jalranor.unleash.ServerTestBase;
import com.jalranor.unleash.UI.Activity.IntroActivity;
import com.jalranor.unleash.UI.Activity.NavigationActivity;
import com.jalranor.unleash.UI.LoginRegisterFlow.SignInActivity;
import com.jalranor.unleash.Util.Constants;
import com.jalranor.unleash.Util.PrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest extends ServerTestBase {

    private Class<?> screenAfterSplash() {
        AppDriver driver = new AppDriver();
        driver.start(SplashScreenActivity.class);
        driver.settle(2500);
        return driver.follow().getClass();
    }

    @Test
    public void startRoutesToIntroThenSignInThenHome() {
        // Fresh preferences hold no INTRO_FIRST_TIME flag, so the intro opens.
        assertEquals(IntroActivity.class, screenAfterSplash());

        PrefUtil prefUtil = new PrefUtil(RuntimeEnvironment.getApplication());
        prefUtil.setBooleanPref(Constants.INTRO_FIRST_TIME, true);
        assertEquals(SignInActivity.class, screenAfterSplash());

        // The preferences from the earlier step remain, so the third state needs both the
        // AccountKit token and REG_CHECK set.
        AccountKit.logIn(new AccessToken("phone:+919800000001"));
        prefUtil.setBooleanPref(Constants.REG_CHECK, true);
        assertEquals(NavigationActivity.class, screenAfterSplash());
    }
}
