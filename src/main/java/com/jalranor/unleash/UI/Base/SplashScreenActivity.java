/*
 * Shows a splash layout, then after a two-second delay routes once to one of three screens and
 * finishes. A current Account Kit token together with the REG_CHECK flag leads to
 * NavigationActivity. Otherwise, if INTRO_FIRST_TIME is set, Hotline user data and the local cache
 * are cleared before SignInActivity opens. If neither holds, IntroActivity opens.
 */
package com.jalranor.unleash.UI.Base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.facebook.accountkit.AccountKit;
import com.freshdesk.hotline.Hotline;
import com.jalranor.unleash.R;
import com.jalranor.unleash.Retrofit.RetofitUtil.PersistentCookieStore;
import com.jalranor.unleash.UI.Activity.IntroActivity;
import com.jalranor.unleash.UI.Activity.NavigationActivity;
import com.jalranor.unleash.UI.LoginRegisterFlow.SignInActivity;
import com.jalranor.unleash.Util.ClearCache;
import com.jalranor.unleash.Util.Constants;
import com.jalranor.unleash.Util.PrefUtil;

public class SplashScreenActivity extends BaseActivity {

    /**
     * Delay in milliseconds before routing.
     */
    private static int SPLASH_TIME_OUT = 2000;
    /**
     * Created during field setup on the main thread, so the posted runnable runs on the UI thread.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splashscreen);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                checkLogin();
            }
        }, SPLASH_TIME_OUT);
    }

    @Override
    protected void onDestroy() {
        // A splash screen that is left early routes nowhere.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void checkLogin() {
        // Logs only the stored cookie count; routing does not depend on it.
        Log.i(getClass().getSimpleName(), "PersistentCookieStore Splash screen ->" + new PersistentCookieStore(getApplicationContext()).getCookies().size());

        // Both conditions are required; a token without the REG_CHECK flag falls through to the
        // sign-in or intro path.
        if (AccountKit.getCurrentAccessToken() != null
                && new PrefUtil(SplashScreenActivity.this).getBooleanPref(Constants.REG_CHECK, false)) {
            startActivity(new Intent(this, NavigationActivity.class));
        }
        else {
            // A missing flag reads as false and leads to the intro screen.
            if (new PrefUtil(SplashScreenActivity.this).getBooleanPref(Constants.INTRO_FIRST_TIME, false)) {
                Hotline.clearUserData(getApplicationContext());
                new ClearCache(SplashScreenActivity.this).clear();
                startActivity(new Intent(this, SignInActivity.class));
            } else {
                startActivity(new Intent(this, IntroActivity.class));
            }
        }

        // Finishing removes the splash screen from the back stack, so pressing back never returns
        // to it.
        finish();
    }


}
