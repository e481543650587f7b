/*
 * Validates an email and password locally, signs in through RequestMaker, and on success stores a
 * registration flag and the returned user id before opening NavigationActivity. attemptLogin
 * clears old errors and checks the fields; it then either focuses the bad field, or shows the
 * inline progress bar and calls Login, which adds the EProgressDialog. Both request callbacks hide
 * both indicators. The forgot-password and sign-up links open their screens and finish this one,
 * and onActivityResult forwards results to a fragment tagged SOCIAL_NETWORK_TAG when one is
 * attached.
 */
package com.jalranor.unleash.UI.LoginRegisterFlow;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jalranor.unleash.R;
import com.jalranor.unleash.Retrofit.Model.SignIn.SignIn;
import com.jalranor.unleash.Retrofit.Model.SignIn.SignInResponse;
import com.jalranor.unleash.Retrofit.RetofitUtil.RequestMaker;
import com.jalranor.unleash.Retrofit.RetofitUtil.RetrofitUtils;
import com.jalranor.unleash.UI.Activity.NavigationActivity;
import com.jalranor.unleash.UI.Base.BaseActivity;
import com.jalranor.unleash.UI.Dialog.EProgressDialog;
import com.jalranor.unleash.Util.Constants;
import com.jalranor.unleash.Util.PrefUtil;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;


/**
 * A login screen that offers login via email/password.
 */

public class LoginActivity extends BaseActivity {

    /**
     * This is the tag onActivityResult uses to find the fragment that should also receive activity
     * results.
     */
    public final static String SOCIAL_NETWORK_TAG = "SocialIntegrationMain.SOCIAL_NETWORK_TAG";
    // UI Reference
    private EditText et_email, et_password;
    /**
     * An inline ProgressBar shown next to the dialog spinner during sign-in and hidden again in
     * both request callbacks.
     */
    private View mProgressView;
    EProgressDialog eProgressDialog;

    Button btn_sign_in, btn_sign_up_link;
    TextView forgotpassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);

        // Set up the login form.

        eProgressDialog = new EProgressDialog();
        et_email = (EditText) findViewById(R.id.et_email);
        et_password = (EditText) findViewById(R.id.et_password);
        forgotpassword = (TextView) findViewById(R.id.forgotpassword);
        mProgressView = (ProgressBar) findViewById(R.id.login_progress);



        btn_sign_in = (Button) findViewById(R.id.btn_sign_in);
        btn_sign_up_link = (Button) findViewById(R.id.btn_sign_up_link);

        btn_sign_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attemptLogin();
            }
        });

        forgotpassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because this screen is finished, ForgotPasswordActivity starts a new
                // LoginActivity on back.
                startActivity(new Intent(LoginActivity.this, ForgotPasswordActivity.class));
                finish();
            }
        });
        btn_sign_up_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, SignUpActivity.class));
                finish();
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a fragment attached under SOCIAL_NETWORK_TAG gets the result; when none is found,
        // the superclass call above is the only handling.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(SOCIAL_NETWORK_TAG);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /*
        ************** Attempt For Manual Login  *******

     */

    private void attemptLogin() {

        // Reset errors.
        et_email.setError(null);
        et_password.setError(null);

        // Store values at the time of the login attempt.
        String email = et_email.getText().toString();
        String password = et_password.getText().toString();

        boolean cancel = false;
        View focusView = null;

        // Check for a valid password, if the user entered one.
        if (!TextUtils.isEmpty(password) && !isPasswordValid(password)) {
            et_password.setError(getString(R.string.error_invalid_password));
            focusView = et_password;
            cancel = true;
        }

        // Check for a valid email address.
        if (TextUtils.isEmpty(email)) {
            et_email.setError(getString(R.string.error_field_required));
            focusView = et_email;
            cancel = true;
        } else if (!isEmailValid(email)) {
            et_email.setError(getString(R.string.error_invalid_email));
            focusView = et_email;
            cancel = true;
        }

        // focusView is non-null here whenever cancel is true, because every branch that sets
        // cancel also sets focusView.
        if (cancel) {
            // There was an error;
            focusView.requestFocus();
        } else {
            mProgressView.setVisibility(View.VISIBLE);

            Login();
        }
    }

    private boolean isEmailValid(String email) {
        // Any string containing "@" passes, such as "a@"; no other format is checked.
        return email.contains("@");
    }

    private boolean isPasswordValid(String password) {
        // Requires at least five characters, counted before trimming.
        return password.length() > 4;
    }




   /* ******************************************************************************
   *************************** Api Calling Start *********************************
   ****************************************************************************** */


    private void Login() {

        final SignIn signIn = new SignIn();
        // Both values are trimmed here, though validation used the untrimmed text, so " a@b " is
        // sent as "a@b".
        signIn.setEmail(et_email.getText().toString().trim());
        signIn.setPassword(et_password.getText().toString().trim());

        // This is shown in addition to mProgressView, so both indicators are visible until a
        // callback hides them.
        eProgressDialog.show(getSupportFragmentManager(), Constants.E_PROGRESS_DIALOG);

        subscriptions.add(new RequestMaker().SignIn(signIn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SignInResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        eProgressDialog.dismiss();
                        mProgressView.setVisibility(View.GONE);
                        Toast.makeText(getApplicationContext(), RetrofitUtils.getErrorMessage(e), Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onNext(SignInResponse signInResponse) {
                        eProgressDialog.dismiss();
                        mProgressView.setVisibility(View.GONE);
                        // REG_CHECK and USER_ID are written through PrefUtil before
                        // NavigationActivity is started.
                        new PrefUtil(LoginActivity.this).setBooleanPref(Constants.REG_CHECK, true);

                        new PrefUtil(LoginActivity.this).setStringPref(Constants.USER_ID, signInResponse.getId());

                        startActivity(new Intent(LoginActivity.this, NavigationActivity.class));
                        // finish removes the login screen, so back from NavigationActivity does
                        // not return to it.
                        finish();

                    }

                }));
    }

   /* ******************************************************************************
   *************************** Api Calling End *********************************
   ****************************************************************************** */

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
