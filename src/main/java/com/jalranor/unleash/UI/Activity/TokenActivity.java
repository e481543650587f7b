/*
 * Shows the current Account Kit account's id, phone number and email, and offers a log-out button.
 * The account is fetched again in every onResume, so the fields refresh whenever the screen comes
 * back.
 */
package com.jalranor.unleash.UI.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.accountkit.Account;
import com.facebook.accountkit.AccountKit;
import com.facebook.accountkit.AccountKitCallback;
import com.facebook.accountkit.AccountKitError;
import com.facebook.accountkit.PhoneNumber;
import com.jalranor.unleash.R;

public class TokenActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hello_token);

        final Button logOutButton = (Button) findViewById(R.id.log_out_button);

        // Logs out of Account Kit, then closes this screen.
        logOutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                AccountKit.logOut();
                TokenActivity.this.finish();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        AccountKit.getCurrentAccount(new AccountKitCallback<Account>() {
            @Override
            public void onSuccess(final Account account) {
                ((TextView)findViewById(R.id.user_id)).setText(account.getId());

                final TextView textView = (TextView)findViewById(R.id.user_phone);
                final PhoneNumber phoneNumber = account.getPhoneNumber();
                // The phone number may be absent. In that case null clears the text instead of
                // calling toString on a missing number.
                textView.setText(phoneNumber == null ? null : phoneNumber.toString());

                ((TextView)findViewById(R.id.user_email)).setText(account.getEmail());
            }

            @Override
            public void onError(final AccountKitError accountKitError) {
                Toast.makeText(TokenActivity.this, accountKitError.getErrorType().getMessage(), Toast.LENGTH_SHORT).show();

            }
        });
    }
}
