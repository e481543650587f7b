package com.jalranor.unleash.UI.Base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.f;

import com.jalranor.unleash.R;

/**
 * Common parent for screens that need the default font and the wrapped base context.
 */
public class BaseActivity extends f {
    public Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the base context, not the activity, so it is unsuitable for work that needs an
        // activity.
        mContext = getBaseContext();

        // default font configuration
        e.a.a.a.a_2.a(
                new e.a.a.a.a_2.a_3()
                        .a("fonts/System San Francisco Display Regular.ttf")
                        .a(R.attr.fontPath)
                        .a()
        );
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The context is wrapped before attaching so the font settings apply to inflated views.
        super.attachBaseContext(e.a.a.a.b_2.a(newBase));
    }
}
