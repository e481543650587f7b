/*
 * Takes a new password twice and, when both entries match and are longer than six characters,
 * sends it in a reset request with the email from the launching intent. On success it opens
 * NavigationActivity and finishes. The email comes from the "email" string extra, which the screen
 * that starts this one has to supply. A progress dialog covers the request and is dismissed in
 * both callbacks.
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
import com.jalranor.unleash.Retrofit.Model.SignIn.SignIn;
import com.jalranor.unleash.Retrofit.RetofitUtil.RequestMaker;
import com.jalranor.unleash.Retrofit.RetofitUtil.RetrofitUtils;
import com.jalranor.unleash.UI.Activity.NavigationActivity;
import com.jalranor.unleash.UI.Base.BaseActivity;
import com.jalranor.unleash.UI.Dialog.EProgressDialog;
import com.jalranor.unleash.Util.Constants;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;


public class PasswordResetActivity extends BaseActivity {
    Button btn_reset_password;
    EditText et_password,et_confirmPassword;
    /**
     * One spinner instance is reused across taps; its shown flag stops a second add while a
     * request is running.
     */
    EProgressDialog eProgressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reset_password);


        eProgressDialog = new EProgressDialog();


        btn_reset_password = (Button) findViewById(R.id.btn_reset_password);
        et_password = (EditText) findViewById(R.id.et_password);
        et_confirmPassword = (EditText) findViewById(R.id.et_confirmPassword);

        btn_reset_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only the confirm field's length is tested, but equals forces both fields to
                // match. For example, "1234567" (7 characters) passes and "123456" (6) fails.
                if (et_confirmPassword.getText().toString().length()>6 &&
                        et_confirmPassword.getText().toString().equals(et_password.getText().toString())) {
                    VerifyOTP();

                } else {
                    // The same toast is shown for a password that is too short and for one that
                    // does not match.
                    Toast.makeText(getApplicationContext(), "Please enter pet_events proper otp", Toast.LENGTH_SHORT).show();

                }

            }
        });
    }





    /**
     * Sends the reset request: a SignIn object carries the email extra and the confirmed password
     * to RequestMaker.resetPassword.
     */
    private void VerifyOTP() {

        final SignIn signIn = new SignIn();
        // If the intent has no "email" extra, getStringExtra returns null and null is set as the
        // email.
        signIn.setEmail(getIntent().getStringExtra("email"));
        signIn.setPassword(et_confirmPassword.getText().toString());

        eProgressDialog.show(getSupportFragmentManager(), Constants.E_PROGRESS_DIALOG);

        subscriptions.add(new RequestMaker().resetPassword(signIn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Message>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        eProgressDialog.dismiss();
                        Toast.makeText(getApplicationContext(), RetrofitUtils.getErrorMessage(e), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(Message message) {
                        eProgressDialog.dismiss();
                        Toast.makeText(getApplicationContext(), message.getMessage(), Toast.LENGTH_SHORT).show();
                        // finish removes this screen, so back from NavigationActivity does not
                        // return to the reset form.
                        startActivity(new Intent(PasswordResetActivity.this, NavigationActivity.class));
                        finish();
                    }

                }));
    }


}
