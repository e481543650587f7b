package com.jalranor.unleash;

import android.app.Activity;

import com.jalranor.unleash.UI.Base.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as Android would, under Robolectric: the application from the manifest, then
 * SplashScreenActivity; runs past the splash delay and prints the screen that then shows and its
 * texts. The README gives the command; unleash.api.url points the app at the server.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppStart.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() {
        AppDriver driver = new AppDriver();
        driver.start(SplashScreenActivity.class);
        driver.settle(3000);
        Activity screen = driver.follow();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        for (String text : AppDriver.texts(screen)) {
            System.out.println("  " + text);
        }
    }
}
