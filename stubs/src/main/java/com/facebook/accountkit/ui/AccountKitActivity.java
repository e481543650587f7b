/*
 * Stand-in for Account Kit's sign-in screen, which needs Facebook's service: a plain screen that
 * asks for the phone number or the e-mail address, by the configuration's login type, and returns
 * a login result whose token names that account. Back cancels.
 */
package com.facebook.accountkit.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.facebook.accountkit.AccessToken;
import com.facebook.accountkit.AccountKit;

public class AccountKitActivity extends Activity {

    public enum ResponseType {
        CODE, TOKEN
    }

    public static final String ACCOUNT_KIT_ACTIVITY_CONFIGURATION = "AccountKitConfiguration";
    public static final String ACCOUNT_KIT_ACTIVITY_LOGIN_RESULT = "AccountKitLoginResult";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AccountKitConfiguration configuration =
                (AccountKitConfiguration) getIntent().getSerializableExtra(ACCOUNT_KIT_ACTIVITY_CONFIGURATION);
        // Only the login type is read; a CODE response type still yields a token, where Account
        // Kit returns an authorization code.
        final boolean phone = configuration.loginType == LoginType.PHONE;
        final EditText input = new EditText(this);
        input.setHint(phone ? "Phone number" : "E-mail address");
        input.setInputType(phone ? InputType.TYPE_CLASS_PHONE : InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        Button next = new Button(this);
        next.setText("Next");
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String value = input.getText().toString().trim();
                if (TextUtils.isEmpty(value)) {
                    input.setError(phone ? "Enter your phone number" : "Enter your e-mail address");
                    return;
                }
                // Any non-blank entry signs in at once, with no code sent or checked as Account
                // Kit does.
                AccessToken accessToken = new AccessToken((phone ? "phone:" : "email:") + value);
                AccountKit.logIn(accessToken);
                setResult(RESULT_OK, new Intent().putExtra(ACCOUNT_KIT_ACTIVITY_LOGIN_RESULT, accessToken.getAccountId()));
                finish();
            }
        });
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(input);
        layout.addView(next);
        setContentView(layout);
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }
}
