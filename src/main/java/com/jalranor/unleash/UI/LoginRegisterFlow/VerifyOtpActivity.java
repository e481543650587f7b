/*
 * Checks the OTP a user types against the server for the email given in the starting intent. After
 * a correct OTP it moves on according to the intent's type extra: forgotPassword leads to the
 * password reset screen with the same email, and any other value leads to the navigation screen.
 * Input must be four to nine digits before any request is sent, and the starting intent must carry
 * both extras.
 */
package com.jalranor.unleash.UI.LoginRegisterFlow;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.jalranor.unleash.R;
import com.jalranor.unleash.Retrofit.Model.Message;
import com.jalranor.unleash.Retrofit.Model.VerifyOTP.VerifyOtp;
import com.jalranor.unleash.Retrofit.RetofitUtil.RequestMaker;
import com.jalranor.unleash.Retrofit.RetofitUtil.RetrofitUtils;
import com.jalranor.unleash.UI.Activity.NavigationActivity;
import com.jalranor.unleash.UI.Base.BaseActivity;
import com.jalranor.unleash.UI.Dialog.EProgressDialog;
import com.jalranor.unleash.Util.Constants;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;


public class VerifyOtpActivity extends BaseActivity {

    Button btn_verify_otp;

    EditText et_Otp;
    EProgressDialog eProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.otp);
        eProgressDialog = new EProgressDialog();
        btn_verify_otp = (Button) findViewById(R.id.btn_verify_otp);
        et_Otp = (EditText) findViewById(R.id.et_Otp);
        btn_verify_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Four to nine digits are needed before the request is sent, so parseInt below
                // always gets a number that fits.
                if (et_Otp.getText().toString().matches("[0-9]{4,9}")) {
                    VerifyOTP();
                } else {
                    // Any other input, such as 123 or 12a4, keeps the user here with a toast and
                    // sends nothing, since matches tests the whole string.
                    Toast.makeText(getApplicationContext(), "Please enter pet_events proper otp", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void VerifyOTP() {

        VerifyOtp verifyOtp = new VerifyOtp();
        // The email comes from the caller's intent, not from a field on this screen.
        verifyOtp.setEmail(getIntent().getStringExtra("email"));
        // parseInt drops leading zeros, so "0123" is sent as 123; the server's OTP is a number too.
        verifyOtp.setOtp(Integer.parseInt(et_Otp.getText().toString()));
        eProgressDialog.show(getSupportFragmentManager(), Constants.E_PROGRESS_DIALOG);
        subscriptions.add(new RequestMaker().VerifyOTP(verifyOtp).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Message>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // On failure the user stays here and can correct the code and try again.
                eProgressDialog.dismiss();
                Toast.makeText(getApplicationContext(), RetrofitUtils.getErrorMessage(e), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(Message message) {
                eProgressDialog.dismiss();
                // The server's message is shown before leaving, and only on success.
                Toast.makeText(getApplicationContext(), message.getMessage(), Toast.LENGTH_SHORT).show();
                // Every caller must pass a type extra, because equals is called on it directly;
                // SignUpActivity passes signup.
                if (getIntent().getStringExtra("type").equals("forgotPassword")) {
                    Intent intent = new Intent(VerifyOtpActivity.this, PasswordResetActivity.class);
                    intent.putExtra("email", getIntent().getStringExtra("email"));
                    startActivity(intent);
                } else {
                    startActivity(new Intent(VerifyOtpActivity.this, NavigationActivity.class));
                }
                // finish() runs in both branches, so OTP entry leaves the back stack either way.
                finish();
            }
        }));
    }
}
