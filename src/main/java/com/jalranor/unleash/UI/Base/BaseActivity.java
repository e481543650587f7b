/*
 * Base for the app's screens. It wraps each activity's context with Calligraphy so views take a
 * default font, and it sets that font configuration on create. It also holds a
 * CompositeSubscription that is unsubscribed in onDestroy, so subclasses add their Rx
 * subscriptions to it and must call super in both methods.
 */
package com.jalranor.unleash.UI.Base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.jalranor.unleash.R;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;
import rx.subscriptions.CompositeSubscription;

public class BaseActivity extends AppCompatActivity {
    public Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getBaseContext returns the context given to attachBaseContext, here the Calligraphy
        // wrapper, not the activity itself.
        mContext = getBaseContext();

        // default font configuration
        CalligraphyConfig.initDefault(
                new CalligraphyConfig.Builder()
                        .setDefaultFontPath("fonts/System San Francisco Display Regular.ttf")
                        .setFontAttrId(R.attr.fontPath)
                        .build()
        );
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // attachBaseContext runs before onCreate, so the font wrapper is in place before any
        // layout inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * The screen's requests, unsubscribed when it is destroyed, so that no reply reaches a screen
     * that is gone.
     */
    protected CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    protected void onDestroy() {
        // Once unsubscribed, the composite unsubscribes at once any subscription added afterwards.
        subscriptions.unsubscribe();
        super.onDestroy();
    }
}
